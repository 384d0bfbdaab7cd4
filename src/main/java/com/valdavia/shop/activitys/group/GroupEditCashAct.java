/*
 * Creates a new voucher or edits an existing one. When cId is present, the screen loads the stored
 * record and fills the form; otherwise it starts blank with the 100 face value checked. Form state
 * lives in fields (mainPic, pics, buyNotes, specialDescs, introduction, faceValue, startTime,
 * endTime) that sub-screens update through onActivityResult and the setter methods. Saving is a
 * fixed chain: setUploadHashMaps validates and fills nowParams, uploadMainPic sends the main
 * image, the handler then starts uploadPics for the detail images, and once that pool has
 * terminated and checkAllPics passes, uploadCash posts nowParams to the write interface.
 * Background upload results reach the main thread through the handler messages.
 */
package com.valdavia.shop.activitys.group;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xtwl.city.shop.R;
import com.yalantis.ucrop.UCrop;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BuyBean;
import com.valdavia.shop.beans.CashDetail;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.PicAndDescBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.net.GeneralOnSubscribe;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.NumberUtils;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.NoticeDialog;
import com.valdavia.shop.ui.PointInputFilter;
import com.valdavia.shop.ui.SetValueDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

public class GroupEditCashAct extends BaseActivity{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.add_good_pic)
    ImageView addGoodPic;
    @BindView(R.id.photo_layout)
    FrameLayout photoLayout;
    @BindView(R.id.cashNameEt)
    EditText cashNameEt;
    @BindView(R.id.detailSetTv)
    TextView detailSetTv;
    @BindView(R.id.detaiLayout)
    LinearLayout detaiLayout;
    @BindView(R.id.introduceSetTv)
    TextView introduceSetTv;
    @BindView(R.id.introduceLayout)
    LinearLayout introduceLayout;
    @BindView(R.id.startTimeLayout)
    LinearLayout startTimeLayout;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.endTimeLayout)
    LinearLayout endTimeLayout;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.click_change_tv)
    TextView clickChangeTv;
    @BindView(R.id.delIv)
    ImageView delIv;
    @BindView(R.id.specialDescTv)
    TextView specialDescTv;
    @BindView(R.id.value1_cb)
    CheckBox value1Cb;
    @BindView(R.id.value2_cb)
    CheckBox value2Cb;
    @BindView(R.id.value3_cb)
    CheckBox value3Cb;
    @BindView(R.id.value4_cb)
    CheckBox value4Cb;
    @BindView(R.id.value_other_cb)
    TextView valueOtherCb;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.taocan_price_et)
    EditText taocanPriceEt;
    @BindView(R.id.specialDescLayout)
    LinearLayout specialDescLayout;
    @BindView(R.id.drawPropEdit)
    EditText drawPropEdit;
    @BindView(R.id.mustKnowSetTv)
    TextView mustKnowSetTv;
    @BindView(R.id.edit_must_know_layout)
    LinearLayout editMustKnowLayout;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.reviewFailReasonTv)
    TextView reviewFailReasonTv;
    @BindView(R.id.reviewFailLayout)
    LinearLayout reviewFailLayout;

    /**
     * Id of the voucher being edited. Null or empty means creation mode, which sets the title,
     * checks the 100 box by default, enables the discard prompt on back and sends type "1" instead
     * of "2".
     */
    private String cId;

    //图文上传完成
    private final int UPLOAD_PIC_COMPELETE = 1;

    //主图上传成功
    private final int UPLOAD_MAIN_PIC_SUCCESS=3;
    //主图上传失败
    private final int UPLOAD_MAIN_PIC_FAIL=4;


    //购买须知编辑
    private final int REQUEST_EDIT_BUY_NOTE=5;
    //图文编辑
    private final int REQUEST_EDIT_PIC_CONTENT=6;
    //简介编辑
    private final int REQUEST_EDIT_INTRODUCTION=7;
    //特殊说明设置
    private final int REQUEST_EDIT_SPECIAL_DESC=8;


    private ExecutorService singleThreadExecutor=Executors.newSingleThreadExecutor();


    /**
     * Holds the subscriptions of the detail query and the save request so that onDestroy can
     * dispose them and their callbacks stop touching views after the screen is gone.
     */
    private CompositeDisposable disposables=new CompositeDisposable();


    //主图
    private PicAndDescBean mainPic;

    //简介
    private String introduction;

    //购买须知
    private ArrayList<BuyBean> buyNotes;

    //图文详情
    private ArrayList<PicAndDescBean> pics;

    /**
     * Both stay null until picked in a time picker or parsed from loaded detail. They are written
     * only through setStartTime and setEndTime, so the labels always match them. Saving requires
     * startTime to be strictly earlier than endTime.
     */
    private Date startTime,endTime;
    /**
     * The face value actually sent, as a string. The checkbox listeners write it ("10", "20",
     * "50", "100"), as do the custom value dialog and loaded detail. In creation mode it starts as
     * "100" through the value4Cb listener, and exitWhenCreate treats that value as untouched.
     */
    private String faceValue;
    //特殊说明
    private ArrayList<String> specialDescs;

    /**
     * Caps the commission field at 100. Any text whose numeric value is above 100 is replaced with
     * "100" and the cursor moves to the end. For example, typing "150" leaves "100", while "99.5"
     * or "100" stay as typed.
     */
    private TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener is detached first because the setText below would otherwise call
            // afterTextChanged again from inside itself.
            drawPropEdit.removeTextChangedListener(this);
            BigDecimal bigDecimal= NumberUtils.getBigDecimal(s.toString());
            if (bigDecimal.doubleValue()>100){
                drawPropEdit.setText("100");
                drawPropEdit.setSelection("100".length());
            }
            // The listener is re-attached so that later edits are capped as well.
            drawPropEdit.addTextChangedListener(this);
        }
    };

    /**
     * Created by the no-argument constructor during field initialisation, so it runs on the main
     * thread. The OkHttp callback thread and the polling thread in uploadPics post here, and each
     * message moves the save chain one step forward or stops it with a toast.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                // Also sent directly by uploadMainPic when the main image needs no upload, so the
                // detail images are the next step in both cases.
                case UPLOAD_MAIN_PIC_SUCCESS:
                    hideLoading();
                    uploadPics();
                    break;
                // After a failed main-image upload the save stops here. The user has to tap save
                // again, which re-runs validation from the start.
                case UPLOAD_MAIN_PIC_FAIL:
                    hideLoading();
                    toast("上传主图失败，请重新提交");
                    break;
                case UPLOAD_PIC_COMPELETE:
                    // msg.obj carries the detail upload pool. isTerminated confirms that every
                    // upload task has returned before the results are checked.
                    ExecutorService single= (ExecutorService) msg.obj;
                    if (single.isTerminated()){
                        hideLoading();
                        // checkAllPics fails when any image still reports shouldUpload, meaning
                        // its upload did not record a URL. The save is then abandoned. On the next
                        // save, uploadPics sends again only those beans whose shouldUpload is
                        // still true.
                        if (checkAllPics()){
                            uploadCash();
                        }else{
                            toast("商品图文上传失败，请重新上传");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{
                null
        };
    }

    private final int OK=0;
    //未选主图
    private final int NO_MAIN_PIC=1;
    //未输入名称
    private final int NO_NAME=2;
    //未设置特殊说明
    private final int NO_SPECIAL_DESC=3;
    //未选择正确面值
    private final int FACE_VALUE_ERROR=4;
    //未输入价格
    private final int PRICE_ERROR=5;
    //请输入0-100之间的抽成比例
    private final int DRAW_ERROR=6;
    //请选择开始时间
    private final int START_TIME_ERROE=7;
    //请选择结束时间
    private final int END_TIME_ERROR=8;
    //请选择正确的时间
    private final int TIME_ERROR=9;
    //请设置图文
    private final int PIC_DESC_ERROR=10;

    /**
     * Request parameters, rebuilt from a cleared map by setUploadHashMaps on every save attempt.
     * uploadCash adds "pic" and "cList" only after the uploads finish, so nothing may clear this
     * map between validation and submission.
     */
    HashMap<String, Object> nowParams = new HashMap<String, Object>(30);
    @Override
    public void initParms(Bundle parms) {
        // A missing "cId" key leaves cId null, which the rest of the screen treats as creation
        // mode.
        cId=parms.getString("cId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_group_edit_cash;
    }

    @Override
    public void initView(View view) {
        addGoodPic.setOnClickListener(this);
        editMustKnowLayout.setOnClickListener(this);
        detaiLayout.setOnClickListener(this);
        specialDescLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        delIv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        backIv.setOnClickListener(this);
        clickChangeTv.setOnClickListener(this);
        // This must run before value4Cb.setChecked(true) below. Otherwise the listener would not
        // exist yet, and faceValue and valueTv would not be set to the 100 default.
        initCheckBoxes();
        drawPropEdit.addTextChangedListener(watcher);
        drawPropEdit.setFilters(new InputFilter[]{new PointInputFilter(5,2)});
        // Only creation mode pre-checks value4Cb. In edit mode the boxes are set later by
        // setCashDetail from the loaded face value.
        if (TextUtils.isEmpty(cId)){
            titleTv.setText("新增代金券");
            value4Cb.setChecked(true);
        }else{
            titleTv.setText("编辑代金券");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Detail is fetched only in edit mode. A new voucher starts from the blank form built in
        // initView.
        if (!TextUtils.isEmpty(cId)){
            getCashDetail();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch(v.getId()){
            case R.id.save_btn:
                tryUpload();
                break;
            case R.id.add_good_pic:
                // With no main image, the tap offers album or camera. Once an image exists, the
                // tap opens the cropper on it, preferring the local file path and falling back to
                // the remote pic URL for an image loaded from the server.
                if (mainPic==null){
                    showPictureActionSheet();
                }else{
                    String url;
                    if (mainPic.getLocalMedia()==null||TextUtils.isEmpty(mainPic.getLocalMedia().getPath())){
                        url=mainPic.getPic();
                    }else{
                        url=mainPic.getLocalMedia().getPath();
                    }
                    startCrop(url);
                }
                break;
            case R.id.click_change_tv:
                showPictureActionSheet();
                break;
            case R.id.delIv:
                // Clearing mainPic makes setUploadHashMaps reject the save until a new image is
                // chosen. It also makes exitWhenCreate stop counting the image.
                addGoodPic.setImageResource(R.drawable.add_photo_icon);
                mainPic=null;
                delIv.setVisibility(View.INVISIBLE);
                clickChangeTv.setVisibility(View.INVISIBLE);
                break;
            case R.id.edit_must_know_layout:
                // The current list goes to the sub-screen and may be null. The edited list returns
                // under REQUEST_EDIT_BUY_NOTE and is normalised by setBuyNotes.
                Bundle b=new Bundle();
                b.putParcelableArrayList("noteList",buyNotes);
                startActivityForResult(AddBuyNoteAct.class,b,REQUEST_EDIT_BUY_NOTE);
                break;
            case R.id.specialDescLayout:
                Bundle bundle=new Bundle();
                bundle.putStringArrayList("specialDesc",specialDescs);
                startActivityForResult(SpecialDescAct.class,bundle,REQUEST_EDIT_SPECIAL_DESC);
                break;
            case R.id.startTimeLayout://开始时间监听
                // The picker opens on the previously chosen start time, or on the current moment
                // when none is set yet.
                Calendar startCalendar = Calendar.getInstance();
                if (startTime!=null){
                    startCalendar.setTime(startTime);
                }
                // Year, month, day, hour and minute are shown, and seconds are hidden by the final
                // false. The range starts at the current moment with no upper bound, so a past
                // start time cannot be picked here.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        setStartTime(date);
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setDate(startCalendar)
                        .setRangDate(Calendar.getInstance(), null)
                        .isDialog(true)
                        .build();

                // In dialog mode the container is stretched to full width at the bottom and the
                // window slides in from below. getDialog and getWindow are null-checked before
                // use.
                Dialog mDialog = pvTime.getDialog();
                if (mDialog != null) {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    pvTime.getDialogContainerLayout().setLayoutParams(params);

                    Window dialogWindow = mDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    }
                }
                pvTime.show();
                break;
            case R.id.endTimeLayout://结束时间监听
                // The end picker is bounded only by the current moment, not by startTime. The
                // order of the two times is checked only when saving.
                Calendar endCalendar = Calendar.getInstance();
                if (endTime!=null){
                    endCalendar.setTime(endTime);
                }
                TimePickerView pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        setEndTime(date);
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setDate(endCalendar)
                        .setRangDate(Calendar.getInstance(), null)
                        .isDialog(true)
                        .build();

                Dialog mDialog2 = pvTime2.getDialog();
                if (mDialog2 != null) {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    pvTime2.getDialogContainerLayout().setLayoutParams(params);

                    Window dialogWindow = mDialog2.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    }
                }
                pvTime2.show();
                break;
            case R.id.detaiLayout:
                // The detail image list returns under REQUEST_EDIT_PIC_CONTENT. setPics turns an
                // empty list into null.
                Bundle b0=new Bundle();
                b0.putParcelableArrayList("pics",pics);
                startActivityForResult(EditTaocanPicDetailAct.class,b0,REQUEST_EDIT_PIC_CONTENT);
                break;
            case R.id.introduceLayout:
                // The introduction sub-screen reports back with resultCode 9 rather than through
                // this request code. That case is handled at the end of onActivityResult.
                Bundle b1=new Bundle();
                b1.putString("noteDesc",introduction);
                startActivityForResult(SetCashDetailAct.class,b1,REQUEST_EDIT_INTRODUCTION);
                break;
            case R.id.back_iv:
                // Going through onBackPressed means the discard prompt also applies to the title
                // bar back icon.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests before teardown keeps their onNext and onComplete from
        // updating views of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    private void showPictureActionSheet() {
        // The which values follow the order in which the sheet items are passed: 1 is the album
        // item and 2 is the camera item.
        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        goToPickPhoto();
                        break;
                    case 2:
                        goToShot();
                        break;
                }
            }
        }, new SheetItemBean(getString(R.string.choose_photo_from_album)), new SheetItemBean(getString(R.string.take_photo_str)));
    }

    /**
     * 获取代金券详情
     */
    private void getCashDetail(){
        // Queries the read interface with cId and delivers the result on the main thread. The
        // loading indicator appears on subscribe and is hidden on error or completion. Errors
        // other than IOException and InterfaceFailException produce no toast.
        HashMap<String,Object> params=new HashMap<>();
        params.put("cId",cId);
        Observable.create(new GeneralOnSubscribe<CashDetail>(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods","queryVoucherDetials",params,CashDetail.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<CashDetail>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GeneralResultBean<CashDetail> resultBean) {
                        setCashDetail(resultBean.getResult());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        hideLoading();
                        if (e instanceof IOException){
                            toast(R.string.bad_network);
                        }else if (e instanceof InterfaceFailException){
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     *设置代金券详情
     * @param cashDetail
     */
    private void setCashDetail(CashDetail cashDetail){
        // A non-empty review reason reveals the failure banner. Otherwise the banner keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(cashDetail.getReason())){
            reviewFailLayout.setVisibility(View.VISIBLE);
            reviewFailReasonTv.setText(cashDetail.getReason());
        }
        // A server image becomes mainPic with only pic set and no LocalMedia. The crop handler in
        // onActivityResult and the click handler use exactly that shape to tell a remote image
        // from a local one.
        if (!TextUtils.isEmpty(cashDetail.getPic())){
            PicAndDescBean picBean=new PicAndDescBean();
            picBean.setPic(cashDetail.getPic());
            mainPic=picBean;
            Tools.loadImg(this,cashDetail.getPic(),addGoodPic);
            delIv.setVisibility(View.VISIBLE);
            clickChangeTv.setVisibility(View.VISIBLE);
        }
        cashNameEt.setText(cashDetail.getName());
        setSpecialDesc((ArrayList<String>) cashDetail.getSpecial());
        String value=cashDetail.getFaceValue();
        // faceValue is assigned before any box is checked, so a custom amount outside 10/20/50/100
        // is still kept. In that branch no box ends up checked and valueTv is not updated here.
        faceValue=value;
        // Checking a preset box fires its listener, which sets faceValue to the same string and
        // updates valueTv.
        if (value.equals("10")){
            value1Cb.setChecked(true);
            value4Cb.setChecked(false);
        }else if (value.equals("20")){
            value2Cb.setChecked(true);
            value4Cb.setChecked(false);
        }else if (value.equals("50")){
            value3Cb.setChecked(true);
            value4Cb.setChecked(false);
        }else if (value.equals("100")){
            value4Cb.setChecked(true);
        }else{
            value4Cb.setChecked(false);
        }
        taocanPriceEt.setText(cashDetail.getPrice());
        drawPropEdit.setText(cashDetail.getShopComm());

        // Server times use "yyyy-MM-dd HH:mm", the same pattern formatTime(Date) writes back. A
        // ParseException stops at the failing field, so if the start time parses but the end time
        // does not, only the start time is set.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            setStartTime(format.parse(cashDetail.getBeginTime()));
            setEndTime(format.parse(cashDetail.getEndTime()));
        } catch (ParseException e) {
        }
        // These casts expect the bean getters to return ArrayList instances or null. setPics and
        // setBuyNotes then normalise empty lists to null.
        setPics((ArrayList<PicAndDescBean>) cashDetail.getClist());
        setIntroduction(cashDetail.getIntroduction());
        setBuyNotes((ArrayList<BuyBean>) cashDetail.getBlist());
    }

    /**
     * An empty list is stored as null, so every null check elsewhere treats "no images" and "empty
     * list" alike. The label reads "已设置" only when images exist.
     */
    private void setPics(ArrayList<PicAndDescBean> picList){
        if (picList==null||picList.size()==0){
            pics=null;
            detailSetTv.setText("");
        }else{
            pics=picList;
            detailSetTv.setText("已设置");
        }
    }

    /**
     * An empty string is stored as null, so setUploadHashMaps omits the introduction parameter in
     * that case.
     */
    private void setIntroduction(String s){
        if (TextUtils.isEmpty(s)){
            introduction=null;
            introduceSetTv.setText("");
        }else{
            introduction=s;
            introduceSetTv.setText("已设置");
        }
    }

    /**
     * Uses the same normalisation as setPics. An empty or missing list leaves buyNotes null, and
     * bList is then sent as null.
     */
    private void setBuyNotes(ArrayList<BuyBean> noteList){
        if (noteList==null||noteList.size()==0){
            buyNotes=null;
            mustKnowSetTv.setText("");
        }else{
            buyNotes=noteList;
            mustKnowSetTv.setText("已设置");
        }
    }

    private String formatTime(String originTime){
        return originTime.replace("-","/");
    }

    /**
     * Produces the request format for beginTime and endTime. It matches the pattern setCashDetail
     * parses, so a loaded time is sent back unchanged when untouched.
     */
    private String formatTime(Date time){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(time);
    }

    private void setStartTime(Date startTime) {
        this.startTime = startTime;

        // The label uses slashes while the request uses dashes. The stored Date is what gets sent,
        // so the display pattern can change without affecting the request.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        startTimeTv.setText(dateFormat.format(startTime));
    }

    private void setEndTime(Date endTime) {
        this.endTime = endTime;

        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        endTimeTv.setText(dateFormat.format(endTime));

    }

    /**
     * Stores the list and shows it joined with commas. It also returns that joined string, which
     * setUploadHashMaps sends as specialDesc. For example, ["A","B","C"] becomes "A,B,C", an empty
     * list yields "" rather than null, and null clears the field and returns null.
     */
    private String setSpecialDesc(ArrayList<String> list) {
        if (list == null) {
            specialDescTv.setText("");
            specialDescs=null;
            return null;
        }
        specialDescs=list;
        String descs = "";
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            descs = descs + str;
            if (i < list.size() - 1) {
                descs += ",";
            }
        }
        specialDescTv.setText(descs);
        return descs;
    }

    /**
     * 去选择照片
     */
    private void goToPickPhoto() {

        // After storage and camera permissions are granted, the gallery opens in single-select
        // mode with its camera tile off, and cropping is forced to a 1:1 ratio. The result returns
        // under PictureConfig.CHOOSE_REQUEST. If the permissions are denied, only a toast is
        // shown.
        Tools.requestPermission(this, new PermissionListener() {
            @Override
            public void onGranted() {
                PictureSelector.create(GroupEditCashAct.this)
                        .openGallery(PictureMimeType.ofImage())
                        .rotateEnabled(true)
                        .enableCrop(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onDenied() {
                ToastUtils.getInstance(GroupEditCashAct.this).showMessage(getString(R.string.permission_notice_str));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    /**
     * 拍照
     */
    private void goToShot() {
        // Uses the same 1:1 crop settings as goToPickPhoto but starts from the camera. The result
        // returns under the same request code.
        Tools.requestPermission(this, new PermissionListener() {
            @Override
            public void onGranted() {
                PictureSelector.create(GroupEditCashAct.this)
                        .openCamera(PictureMimeType.ofImage())
                        .rotateEnabled(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onDenied() {
                ToastUtils.getInstance(GroupEditCashAct.this).showMessage(getString(R.string.permission_notice_str));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch inside this block needs RESULT_OK. Each requestCode is tested in a separate
        // if rather than an else chain, so the codes must not overlap.
        if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST is the request code passed to PictureSelector by both goToPickPhoto and
            // goToShot, and REQUEST_CAMERA is handled the same way. Only the first selected item is used.
            if (requestCode == PictureConfig.CHOOSE_REQUEST||requestCode==PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia=localMediaList.get(0);
                // A new bean replaces mainPic entirely. Any earlier server URL is dropped together
                // with the old bean.
                PicAndDescBean picAndDescBean=new PicAndDescBean();
                picAndDescBean.setLocalMedia(localMedia);
                mainPic=picAndDescBean;
                clickChangeTv.setVisibility(View.VISIBLE);
                Tools.loadImg(this,picAndDescBean.getPathToShow(),addGoodPic);
                delIv.setVisibility(View.VISIBLE);
            }
            if (requestCode==REQUEST_EDIT_BUY_NOTE){
                // A result without extras, or without the "noteList" key, clears the notes through
                // setBuyNotes.
                Bundle b=data.getExtras();
                ArrayList<BuyBean> noteList=null;
                if (b!=null){
                   noteList=b.getParcelableArrayList("noteList");
                }
                setBuyNotes(noteList);
            }

            if (requestCode==REQUEST_EDIT_PIC_CONTENT){
               if (data!=null){
                   ArrayList<PicAndDescBean> pics=data.getParcelableArrayListExtra("pics");
                   setPics(pics);
               }
            }

            if (requestCode==REQUEST_EDIT_SPECIAL_DESC){
               if (data!=null){
                   ArrayList<String> specialDescs=data.getStringArrayListExtra("specialDesc");
                   setSpecialDesc(specialDescs);
               }
            }

            if (requestCode==UCrop.REQUEST_CROP){
                // The crop output comes from the UCrop session that startCrop opened on the
                // current mainPic. When the bean has no remote pic, or has a local file, the crop
                // is attached to its LocalMedia. Otherwise it is a server image, so the cut path
                // goes on the bean itself and is flagged as not uploaded yet.
                Uri resultUri=UCrop.getOutput(data);
                String cutPath=resultUri.getPath();
                PicAndDescBean picBean=mainPic;
                LocalMedia localMedia=picBean.getLocalMedia();
                if (TextUtils.isEmpty(picBean.getPic())||(localMedia!=null&&!TextUtils.isEmpty(localMedia.getPath()))){
                    localMedia.setCut(true);
                    localMedia.setCutPath(cutPath);
                }else{
                    picBean.setCutImgUploaded(false);
                    picBean.setCutPath(cutPath);
                }
                // The preview switches to getPathToShow, which for either branch above now
                // reflects the cropped file.
                Tools.loadImg(this,picBean.getPathToShow(),addGoodPic);
            }

        }
        //简介编辑页返回
        if (resultCode==9){
            String cashDesc=null;
            if (data!=null){
                Bundle b=data.getExtras();
                cashDesc=b.getString("desc");
            }
            setIntroduction(cashDesc);
        }
    }

    /**
     * 上传主图
     */
    private void uploadMainPic(){
        // First network step of a save, reached only after validation passed. An unchanged main
        // image skips straight to the success message, and an empty upload path counts as failure.
        // The OkHttp callbacks run off the main thread, so they only post handler messages.
        if (mainPic==null){
            toast("请添加主图");
            return;
        }
        if (!mainPic.shouldUpload()){//主图无更改不用重新上传
            handler.sendEmptyMessage(UPLOAD_MAIN_PIC_SUCCESS);
            return;
        }
        showLoading();
        String path=mainPic.getPathToUpload();
        if (TextUtils.isEmpty(path)){
            handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
            return;
        }
        OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), path, 1, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // A body starting with "http" is taken as the stored image URL and written
                    // into mainPic. Any other body counts as a failed upload.
                    if (result.startsWith("http")){
                        mainPic.setPic(result);
                        // When a cropped file was the one sent, the cut image is recorded as
                        // uploaded along with the new URL.
                        if (!TextUtils.isEmpty(mainPic.getCutPath()))
                            mainPic.setCutImgUploaded(true);
                        handler.sendEmptyMessage(UPLOAD_MAIN_PIC_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
                    }
                }else{
                    // On the error path the response is closed explicitly. On success the body is
                    // consumed by string().
                    response.close();
                    handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
                }
            }
        });
    }

    /**
     * 开启线程池上传所有图和裁剪图
     */
    private void uploadPics(){
        // Each bean whose shouldUpload is true gets its own task on a 20-thread pool. Each task
        // uploads synchronously and writes the returned URL into its own bean. A failed task
        // leaves its bean unchanged, so checkAllPics catches it later. pics is non-null here
        // because setUploadHashMaps required at least two entries.
        showLoading();
        ExecutorService uploadService= Executors.newFixedThreadPool(20);
        for (final PicAndDescBean pdb:pics){
            if (pdb.shouldUpload()){
                uploadService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String path=pdb.getPathToUpload();
                            // An empty path ends the task without setting pic. The bean still
                            // reports shouldUpload, so the save fails at checkAllPics.
                            if (TextUtils.isEmpty(path)){
                                return;
                            }
                            Response response= OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(),path,1);
                            try {
                                if (response.isSuccessful()) {
                                    String result = response.body().string();
                                    // As with the main image, only a body starting with "http" is
                                    // stored as the image URL.
                                    if (result.startsWith("http")){
                                        pdb.setPic(result);
                                        if (!TextUtils.isEmpty(pdb.getCutPath()))
                                            pdb.setCutImgUploaded(true);
                                    }
                                }
                            } finally {
                                // The response is closed in finally whether or not the body was
                                // read, including when string() throws.
                                response.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        // shutdown rejects new tasks but lets the queued uploads finish. Without it the pool would
        // never reach the terminated state the watcher waits for.
        uploadService.shutdown();
        ExecutorService loopCheckService=Executors.newCachedThreadPool();
        loopCheckService.execute(new Runnable() {
            @Override
            public void run() {
                // Spins until every upload task has returned, then posts UPLOAD_PIC_COMPELETE with
                // the pool attached so the handler can confirm termination itself.
                while (!uploadService.isTerminated()){}
                Message message=handler.obtainMessage();
                message.what=UPLOAD_PIC_COMPELETE;
                message.obj=uploadService;
                message.sendToTarget();
            }
        });
        loopCheckService.shutdown();
    }

    private void toastError(int error){
        switch(error){
            case NO_MAIN_PIC:
                toast("请选择主图");
                break;
            case NO_NAME:
                toast("请输入套餐名称");
                break;
            case NO_SPECIAL_DESC:
                toast("请设置特别说明");
                break;
            case FACE_VALUE_ERROR:
                toast("请选择正确的面值！");
                break;
            case PRICE_ERROR:
                toast("请输入6位（最多包含2个小数点）以下的价格！");
                break;
            case DRAW_ERROR:
                toast("请输入0 - 100之间的抽成比例！");
                break;
            case START_TIME_ERROE:
                toast("请选择开始时间！");
                break;
            case END_TIME_ERROR:
                toast("请选择结束时间！");
                break;
            case TIME_ERROR:
                toast("结束时间需大于开始时间！");
                break;
            case PIC_DESC_ERROR:
                toast("请设置商品图文！");
                break;
            default:
                break;
        }
    }

    private void showExitAskDialog() {
        // The dialog's cancel slot is labelled leave and its sure slot stay. Leaving calls
        // super.onBackPressed directly, bypassing this class's override so the prompt does not
        // open again.
        NoticeDialog dialog=new NoticeDialog(this,R.style.myDialogTheme);
        dialog.setTitleContent("",0,"是否放弃此次编辑？",0);
        dialog.setBtnTv(R.string.leave,0,R.string.stay,0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                GroupEditCashAct.super.onBackPressed();
            }

            @Override
            public void sureBtn() {

            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The prompt appears only in creation mode and only when exitWhenCreate finds input. In
        // edit mode back always exits without asking.
        if (TextUtils.isEmpty(cId)){
            if (exitWhenCreate()){
                showExitAskDialog();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Returns true as soon as any field differs from the blank creation state. This includes a
     * chosen image, a name, special notes, price, commission, a time, detail images, buy notes or
     * an introduction.
     */
    private boolean exitWhenCreate(){
        if (mainPic!=null){
            return true;
        }

        String name=cashNameEt.getText().toString().trim();
        if (!TextUtils.isEmpty(name))
            return true;

        if (specialDescs!=null&&specialDescs.size()>0)
            return true;

        if (!TextUtils.isEmpty(taocanPriceEt.getText())){
            return true;
        }

        if (!TextUtils.isEmpty(drawPropEdit.getText())){
            return true;
        }

        // The creation default is "100" because initView checks value4Cb. Any other value counts
        // as input: choosing 20 gives 20.0, which is not 100, so the method returns true.
        BigDecimal faceValueBg=NumberUtils.getBigDecimal(faceValue);
        if (faceValueBg.doubleValue()!=100){
            return true;
        }

        if (startTime!=null||endTime!=null){
            return true;
        }

        if (pics!=null&&pics.size()>0){
            return true;
        }

        if (buyNotes!=null&&buyNotes.size()>0){
            return true;
        }

        if (!TextUtils.isEmpty(introduction)){
            return true;
        }

        return false;
    }

    //校验输入并填充上传参数，返回错误提示，校验通过返回null
    private String setUploadHashMaps() {
        // Checks run in order and return at the first failure, so the user sees one problem at a
        // time. On failure nowParams is left partly filled, which is harmless because the next
        // attempt clears it first. The type parameter is "2" when cId exists and "1" otherwise.
        nowParams.clear();
        nowParams.put("shopId", ContactUtils.SHOPID);
        if (!TextUtils.isEmpty(cId)) {
            nowParams.put("cId", cId);
            nowParams.put("type","2");
        }else{
            nowParams.put("type","1");
        }


        // The main image passes with either a remote URL or a local LocalMedia. The actual upload
        // happens later in uploadMainPic.
        if (mainPic==null||(TextUtils.isEmpty(mainPic.getPic())&&mainPic.getLocalMedia()==null)){
           return "请选择主图！";
        }

        String name=cashNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            return "请输入套餐名称";
        }
        nowParams.put("name",name);

        if (specialDescs == null || specialDescs.size() == 0) {
            return "请设置特别说明";
        }
        // setSpecialDesc re-joins the list with commas, refreshes the label, and returns the
        // string sent as specialDesc.
        nowParams.put("specialDesc", setSpecialDesc(specialDescs));

        if (TextUtils.isEmpty(faceValue)) {
            return "请选择正确的面值！";
        }

        // A face value whose numeric value is zero is rejected, for example "0" or "0.00". The
        // value is not compared against the preset list, so custom amounts pass.
        if (NumberUtils.getBigDecimal(faceValue).doubleValue() == 0) {
            return "请选择正确的面值！";
        }
        nowParams.put("faceValue", faceValue);

        // Only emptiness of the price is checked here. The text is sent as typed.
        if (TextUtils.isEmpty(taocanPriceEt.getText())) {
            return "请输入6位（最多包含2个小数点）以下的价格！";
        }
        nowParams.put("price", taocanPriceEt.getText().toString());

        // Only emptiness is checked here. The upper bound of 100 is enforced while typing by the
        // watcher.
        if (TextUtils.isEmpty(drawPropEdit.getText())) {
            return "请输入0 - 100之间的抽成比例！";
        }
        nowParams.put("shopComm", drawPropEdit.getText().toString());

        if (startTime == null) {
            return "请选择开始时间！";
        }
        if (endTime == null) {
            return "请选择结束时间！";
        }
        // compareTo is greater than or equal to zero when the times are equal, so equal start and
        // end times are rejected. The start must be strictly earlier.
        if (startTime.compareTo(endTime) >= 0) {
            return "结束时间需大于开始时间！";
        }
        nowParams.put("beginTime", formatTime(startTime));
        nowParams.put("endTime", formatTime(endTime));

        if (pics==null){
            return "请设置商品图文！";
        }

        // At least two detail images are required. Each one must have a remote URL or local media
        // so that uploadPics has something to send or keep.
        if (pics.size()<2){
            return "商品图文需至少上传2张！";
        }
        for (PicAndDescBean picBean:pics){
            if (TextUtils.isEmpty(picBean.getPic())&&picBean.getLocalMedia()==null){
                return "请设置商品图文！";
            }
        }

        if (!TextUtils.isEmpty(introduction)){
            nowParams.put("introduction",introduction);
        }

        // bList is always present in the map. It is set to null when there are no notes, which
        // HashMap accepts.
        if (buyNotes != null && buyNotes.size() > 0) {
            nowParams.put("bList", buyNotes);
        } else {
            nowParams.put("bList", null);
        }
        return null;
    }

    /**
     * Either shows the first validation message, or starts the upload chain that ends in
     * uploadCash through the handler.
     */
    private void tryUpload() {
        String result=setUploadHashMaps();
        if (!TextUtils.isEmpty(result)){
            toast(result);
        }else{
            uploadMainPic();
        }
    }

    /**
     * Returns true only when the list is non-empty and no bean still reports shouldUpload, meaning
     * every detail image now has its server URL.
     */
    private boolean checkAllPics(){
        if (pics==null||pics.size()==0){
            return false;
        }
        for (PicAndDescBean bean:pics){
            if (bean.shouldUpload())
                return false;
        }
        return true;
    }

    /**
     * Final step. It adds the main image URL, now set by uploadMainPic, and the full detail bean
     * list to the parameters validated earlier. The server message is always shown. Result code
     * "0" marks success, sets RESULT_OK and closes the screen; any other code keeps the form open
     * for another try.
     */
    private void uploadCash() {
        nowParams.put("pic", mainPic.getPic());
        nowParams.put("cList",pics);
        Observable.create(new GeneralOnSubscribe<>(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wtgoods","updateTCashcoupon",nowParams,Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GeneralResultBean<Object> resultBean) {
                        toast(resultBean.getResultdesc());
                        if ("0".equals(resultBean.getResultcode())){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        hideLoading();
                        // IOExceptions show the network string resource. Every other error shows
                        // its own message, unlike getCashDetail, which stays silent for unknown
                        // types.
                        if (e instanceof IOException){
                            toast(R.string.bad_network);
                        }else{
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Makes the four boxes act as one choice. Checking a box sets faceValue and the label, then
     * unchecks the others, whose listeners ignore the false state. Unchecking a box by tapping it
     * leaves faceValue as it was.
     */
    private void initCheckBoxes() {
        value1Cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    valueTv.setText(R.string.value1);
                    faceValue = "10";
                    if (value2Cb.isChecked()) {
                        value2Cb.setChecked(false);
                    }
                    if (value3Cb.isChecked()) {
                        value3Cb.setChecked(false);
                    }
                    if (value4Cb.isChecked()) {
                        value4Cb.setChecked(false);
                    }
                }
            }
        });
        value2Cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    valueTv.setText(R.string.value2);
                    faceValue = "20";
                    if (value1Cb.isChecked()) {
                        value1Cb.setChecked(false);
                    }
                    if (value3Cb.isChecked()) {
                        value3Cb.setChecked(false);
                    }
                    if (value4Cb.isChecked()) {
                        value4Cb.setChecked(false);
                    }
                }
            }
        });
        value3Cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    valueTv.setText(R.string.value3);
                    faceValue = "50";
                    if (value2Cb.isChecked()) {
                        value2Cb.setChecked(false);
                    }
                    if (value1Cb.isChecked()) {
                        value1Cb.setChecked(false);
                    }
                    if (value4Cb.isChecked()) {
                        value4Cb.setChecked(false);
                    }
                }
            }
        });
        value4Cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    valueTv.setText(R.string.value4);
                    faceValue = "100";
                    if (value2Cb.isChecked()) {
                        value2Cb.setChecked(false);
                    }
                    if (value3Cb.isChecked()) {
                        value3Cb.setChecked(false);
                    }
                    if (value1Cb.isChecked()) {
                        value1Cb.setChecked(false);
                    }
                }
            }
        });
        // A custom amount from SetValueDialog becomes faceValue as entered, and the label shows it
        // followed by "元". Then all four boxes are unchecked, which does not change faceValue
        // because their listeners act only on true.
        valueOtherCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetValueDialog setValueDialog = new SetValueDialog(GroupEditCashAct.this, R.style.myDialogTheme);
                setValueDialog.setAddTypeListener(new SetValueDialog.AddTypeListener() {
                    @Override
                    public void updateType(String value) {
                        valueTv.setText(value + "元");
                        faceValue = value;
                        value1Cb.setChecked(false);
                        value2Cb.setChecked(false);
                        value3Cb.setChecked(false);
                        value4Cb.setChecked(false);
                    }
                });
                setValueDialog.show();
            }
        });
    }

    /**
     * 裁剪图片
     * @param originalPath 要裁剪图片的路径
     */
    protected void startCrop(String originalPath) {
        // Opens a fixed 1:1 crop with the bottom controls hidden. An http path is passed as a
        // parsed URI and a local path as a file URI. The output is a new jpg named by the current
        // time in the disk cache directory, and the result returns under UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        boolean isHttp=PictureMimeType.isHttp(originalPath);
        UCrop.of(isHttp?Uri.parse(originalPath):Uri.fromFile(new File(originalPath)), Uri.fromFile(new File(Tools.getDiskCacheDir(this), System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }
}
