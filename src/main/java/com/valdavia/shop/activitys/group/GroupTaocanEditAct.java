/*
 * An Android screen for creating or editing a group-buy set meal. When it opens with a "tId" it
 * loads the existing record and fills the form; without one it starts empty. The form collects a
 * main picture, a name, special notes, the content groups of goods, a price, a commission
 * percentage, a start and end time, detail pictures and buyer notes. Several fields are edited in
 * child screens, and their lists come back through onActivityResult. Saving runs in a fixed order:
 * validate and build nowParams, upload the main picture, upload the detail pictures on worker
 * threads, then submit. Each step starts the next through the main-thread handler.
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
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.PicAndDescBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.beans.TChooseGoodsBean;
import com.valdavia.shop.beans.TaocanDetail;
import com.valdavia.shop.beans.TaocanItem;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.net.GeneralOnSubscribe;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.MoneyUtils;
import com.valdavia.shop.tools.NumberUtils;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.NoticeDialog;
import com.valdavia.shop.ui.PointInputFilter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The shared fields (mainPic, pics, the other lists and the times) are both what the form shows
 * and what gets submitted. setPics, setBuyNotes and setTaocanContentDesc turn an empty list into
 * null, so elsewhere null means "not set".
 */
public class GroupTaocanEditAct extends BaseActivity {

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
    @BindView(R.id.delIv)
    ImageView delIv;
    @BindView(R.id.click_change_tv)
    TextView clickChangeTv;
    @BindView(R.id.photo_layout)
    FrameLayout photoLayout;
    @BindView(R.id.taocan_name_et)
    EditText taocanNameEt;
    @BindView(R.id.edit_must_know_layout)
    LinearLayout editMustKnowLayout;
    @BindView(R.id.mustKnowSetTv)
    TextView mustKnowSetTv;
    @BindView(R.id.taocanContentLayout)
    LinearLayout taocanContentLayout;
    @BindView(R.id.taocanContentTv)
    TextView taocanContentTv;
    @BindView(R.id.taocan_price_et)
    EditText taocanPriceEt;
    @BindView(R.id.drawPropEdit)
    EditText drawPropEdit;
    @BindView(R.id.startTimeLayout)
    LinearLayout startTimeLayout;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.endTimeLayout)
    LinearLayout endTimeLayout;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.detaiLayout)
    LinearLayout detaiLayout;
    @BindView(R.id.detailSetTv)
    TextView detailSetTv;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.reviewFailLayout)
    LinearLayout reviewFailLayout;
    @BindView(R.id.reviewFailReasonTv)
    TextView reviewFailReasonTv;
    @BindView(R.id.specialDescLayout)
    LinearLayout specialDescLayout;
    @BindView(R.id.specialDescTv)
    TextView specialDescTv;

    /**
     * Both times stay null until the user picks one or the loaded detail parses. setUploadHashMaps
     * rejects a save while either is null or when the start is not strictly before the end.
     */
    private Date startTime;
    private Date endTime;

    /**
     * pics, buyNotes and taocanItems are replaced whole by the results of child screens.
     * specialDescs can hold an empty list rather than null, because setSpecialDesc keeps any
     * non-null list it is given.
     */
    private ArrayList<PicAndDescBean> pics;
    private ArrayList<BuyBean> buyNotes;
    private ArrayList<TaocanItem> taocanItems;
    private ArrayList<String> specialDescs;

    /**
     * The REQUEST_* codes share onActivityResult with PictureConfig.CHOOSE_REQUEST,
     * PictureConfig.REQUEST_CAMERA and UCrop.REQUEST_CROP, so they must not collide with those
     * values. The UPLOAD_* codes are handler message codes, not request codes.
     */
    private final int UPLOAD_PIC_COMPLETE = 1;
    private final int UPLOAD_MAIN_PIC_SUCCESS = 3;
    private final int UPLOAD_MAIN_PIC_FAIL = 4;
    private final int REQUEST_EDIT_BUY_NOTE = 5;
    private final int REQUEST_EDIT_PIC_CONTENT = 6;
    private final int REQUEST_EDIT_TAOCAN_CONTENT = 7;
    private final int REQUEST_EDIT_SPECIAL_DESC = 8;
    /**
     * tId is empty for a new set meal. It decides the title, whether the detail is loaded, whether
     * leaving asks for confirmation, and the "type" sent on save ("1" for new, "2" for edit).
     */
    private String tId;

    /**
     * mainPic is null when no main picture is chosen. Otherwise it holds either a remote URL from
     * the loaded detail or a LocalMedia from the picker, plus any crop path added later.
     */
    private PicAndDescBean mainPic;
    /**
     * The watcher caps the commission field at 100. Typing "150" makes getBigDecimal return 150,
     * which is over 100, so the text becomes "100" with the cursor at the end.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener is removed before setText because setText would otherwise call
            // afterTextChanged again from inside itself.
            drawPropEdit.removeTextChangedListener(this);
            BigDecimal bigDecimal = NumberUtils.getBigDecimal(s.toString());
            // The check goes through doubleValue, so "100" and "100.00" are kept and only values
            // strictly above 100 are replaced.
            if (bigDecimal.doubleValue() > 100) {
                drawPropEdit.setText("100");
                drawPropEdit.setSelection("100".length());
            }
            drawPropEdit.addTextChangedListener(this);
        }

    };
    /**
     * This collects the subscriptions of the detail load and the final submit, so onDestroy can
     * cancel both.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * This handler is created on the main thread, so messages from the OkHttp callback and the
     * polling thread run their toasts, loading changes and next upload step on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj carries the picture-upload executor. isTerminated is checked again here,
                // so the submit only runs after every upload task has ended.
                case UPLOAD_PIC_COMPLETE:
                    ExecutorService single = (ExecutorService) msg.obj;
                    if (single.isTerminated()) {
                        hideLoading();
                        // Some uploads may have failed quietly on their worker threads.
                        // checkAllPics finds them, because a picture that failed still reports
                        // shouldUpload.
                        boolean allUpload = checkAllPics();
                        if (allUpload) {
                            uploadTaocan();
                        } else {
                            toast("商品图文上传失败，请重新上传");
                        }
                    }
                    break;
                // This is the second stage of a save: once the main picture has a remote URL, or
                // needed no upload, the detail pictures go next.
                case UPLOAD_MAIN_PIC_SUCCESS:
                    hideLoading();
                    uploadPics();
                    break;
                case UPLOAD_MAIN_PIC_FAIL:
                    hideLoading();
                    toast("上传主图失败，请重新提交");
                    break;
            }
        }
    };

    /**
     * The extras bundle gets no null check, so it must be present, but "tId" may be absent.
     */
    @Override
    public void initParms(Bundle parms) {
        tId = parms.getString("tId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_group_taocan_edit;
    }

    /**
     * Every clickable view, including the back arrow, goes to this activity, whose widgetClick
     * switches on the view id.
     */
    @Override
    public void initView(View view) {
        if (TextUtils.isEmpty(tId)) {
            titleTv.setText("新增团购套餐");
        } else {
            titleTv.setText("编辑团购套餐");
        }
        addGoodPic.setOnClickListener(this);
        editMustKnowLayout.setOnClickListener(this);
        taocanContentLayout.setOnClickListener(this);
        detaiLayout.setOnClickListener(this);
        specialDescLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        delIv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        clickChangeTv.setOnClickListener(this);

        // The cap watcher and the input filter act together. The filter limits what can be typed
        // and the watcher clamps the value.
        drawPropEdit.addTextChangedListener(watcher);
        drawPropEdit.setFilters(new InputFilter[]{new PointInputFilter(5, 2)});
    }

    /**
     * The detail is requested only when editing. A new set meal starts with every field empty.
     */
    @Override
    public void doBusiness(Context mContext) {
        if (!TextUtils.isEmpty(tId)) {
            getTaocanDetail();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.save_btn:
                tryUpload();
                break;
            // The first tap with no picture opens the source chooser. With a picture, it re-crops
            // the current image, preferring the local file path over the remote URL.
            case R.id.add_good_pic:
                if (mainPic == null) {
                    showPictureActionSheet();
                } else {
                    String url;
                    // A picked LocalMedia wins over the remote URL, so after picking a new file
                    // the crop works on that file and not on the older server image.
                    if (mainPic.getLocalMedia() != null
                            && !TextUtils.isEmpty(mainPic.getLocalMedia().getPath())) {
                        url = mainPic.getLocalMedia().getPath();
                    } else {
                        url = mainPic.getPic();
                    }
                    startCrop(url);
                }
                break;
            // This "change" label always reopens the chooser. A new pick replaces mainPic
            // entirely, dropping any earlier crop.
            case R.id.click_change_tv:
                showPictureActionSheet();
                break;
            // Deleting clears mainPic, so validation fails with the main-picture message until a
            // new one is chosen.
            case R.id.delIv:
                addGoodPic.setImageResource(R.drawable.add_photo_icon);
                mainPic = null;
                delIv.setVisibility(View.INVISIBLE);
                clickChangeTv.setVisibility(View.INVISIBLE);
                break;
            // Each child screen gets the current list, which may be null, under the key it
            // returns. onActivityResult routes each result by its request code.
            case R.id.edit_must_know_layout:
                Bundle b = new Bundle();
                b.putParcelableArrayList("noteList", buyNotes);
                startActivityForResult(AddBuyNoteAct.class, b, REQUEST_EDIT_BUY_NOTE);
                break;
            case R.id.specialDescLayout:
                b = new Bundle();
                b.putStringArrayList("specialDesc", specialDescs);
                startActivityForResult(SpecialDescAct.class, b, REQUEST_EDIT_SPECIAL_DESC);
                break;
            // The picker opens on the current start time, or on now if there is none.
            case R.id.startTimeLayout:
                Calendar startCalendar = Calendar.getInstance();
                if (startTime != null) {
                    startCalendar.setTime(startTime);
                }
                // The type array turns on year, month, day, hour and minute but not seconds. The
                // range starts at the current moment, so past times cannot be picked.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        setStartTime(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setDate(startCalendar)
                        .setRangDate(Calendar.getInstance(), null)
                        .isDialog(true)
                        .build();
                // In dialog mode the picker is restyled as a full-width sheet: no side margins,
                // anchored to the bottom, with a slide animation.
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
            // This mirrors the start picker, but stores into endTime. The order of the two times
            // is not checked here; setUploadHashMaps checks it on save.
            case R.id.endTimeLayout:
                Calendar endCalendar = Calendar.getInstance();
                if (endTime != null) {
                    endCalendar.setTime(endTime);
                }
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        setEndTime(date);
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setDate(endCalendar)
                        .setRangDate(Calendar.getInstance(), null)
                        .isDialog(true)
                        .build();
                mDialog = pvTime.getDialog();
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
            // The detail pictures round-trip through EditTaocanPicDetailAct under the "pics" key,
            // and come back through setPics.
            case R.id.detaiLayout:
                b = new Bundle();
                b.putParcelableArrayList("pics", pics);
                startActivityForResult(EditTaocanPicDetailAct.class, b, REQUEST_EDIT_PIC_CONTENT);
                break;
            case R.id.taocanContentLayout:
                b = new Bundle();
                b.putParcelableArrayList("taocanItems", taocanItems);
                startActivityForResult(EditTaocanInListAct.class, b, REQUEST_EDIT_TAOCAN_CONTENT);
                break;
        }
    }

    /**
     * Clearing disposes any running detail load or submit, so their callbacks cannot touch views
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{null};
    }

    /**
     * The which values 1 and 2 go to the album and the camera. Any other value does nothing.
     */
    private void showPictureActionSheet() {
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
        }, new SheetItemBean(getString(R.string.choose_photo_from_album)),
                new SheetItemBean(getString(R.string.take_photo_str)));
    }

    /**
     * This loads the set meal from the read interface ("rtgoods", "querySetmealDetail") on the io
     * scheduler and fills the form on the main thread.
     */
    private void getTaocanDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tId", tId);
        Observable.create(new GeneralOnSubscribe<>(
                HostApiUtil.getInstance().getReadInterfaceUrl(),
                "rtgoods",
                "querySetmealDetail",
                params,
                TaocanDetail.class)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<TaocanDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<TaocanDetail> resultBean) {
                        // The form is filled only from onNext. The loading indicator stays up
                        // until onComplete or onError hides it.
                        setTaocanDetail(resultBean.getResult());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        // Network failures and interface failures show a toast. Any other error
                        // only hides the loading indicator.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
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
     * This copies the loaded record into the form field by field. The list fields go through the
     * same setters the child screens use, so their "set" labels and null handling match a manual
     * edit.
     */
    private void setTaocanDetail(TaocanDetail taocanDetail) {
        //审核失败原因
        if (!TextUtils.isEmpty(taocanDetail.getReason())) {
            reviewFailLayout.setVisibility(View.VISIBLE);
            reviewFailReasonTv.setText(taocanDetail.getReason());
        }
        //主图
        if (!TextUtils.isEmpty(taocanDetail.getPic())) {
            PicAndDescBean picBean = new PicAndDescBean();
            picBean.setPic(taocanDetail.getPic());
            mainPic = picBean;
            Tools.loadImg(this, taocanDetail.getPic(), addGoodPic);
            delIv.setVisibility(View.VISIBLE);
            clickChangeTv.setVisibility(View.VISIBLE);
        }
        //套餐名称
        taocanNameEt.setText(taocanDetail.getName());
        //特别说明
        setSpecialDesc((ArrayList<String>) taocanDetail.getSpecial());
        //套餐中商品
        setTaocanContentDesc((ArrayList<TaocanItem>) taocanDetail.getAlist());
        //套餐价格
        taocanPriceEt.setText(taocanDetail.getPrice());
        //抽成比例
        drawPropEdit.setText(taocanDetail.getShopComm());
        //开始结束时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Both times are parsed inside one try. If the begin time fails to parse, the end time is
        // skipped too, and both stay unset with no message. The server format matches formatTime,
        // while the screen shows slashes.
        try {
            setStartTime(format.parse(taocanDetail.getBeginTime()));
            setEndTime(format.parse(taocanDetail.getEndTime()));
        } catch (ParseException e) {
        }
        //商品图文
        setPics((ArrayList<PicAndDescBean>) taocanDetail.getClist());
        //买家须知
        setBuyNotes((ArrayList<BuyBean>) taocanDetail.getBlist());

    }

    /**
     * An empty or null list becomes null and clears the "已设置" label. Any other list is kept as
     * given, not copied.
     */
    private void setPics(ArrayList<PicAndDescBean> picList) {
        if (picList == null || picList.size() == 0) {
            pics = null;
            detailSetTv.setText("");
        } else {
            pics = picList;
            detailSetTv.setText("已设置");
        }
    }

    /**
     * Buyer notes use the same null-for-empty rule as setPics. They are optional at save time and
     * are sent as null when absent.
     */
    private void setBuyNotes(ArrayList<BuyBean> noteList) {
        if (noteList == null || noteList.size() == 0) {
            buyNotes = null;
            mustKnowSetTv.setText("");
        } else {
            buyNotes = noteList;
            mustKnowSetTv.setText("已设置");
        }
    }

    /**
     * This is the server format, used when sending. It must match the format setTaocanDetail
     * parses, so that a loaded time survives an unchanged save.
     */
    private String formatTime(Date time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(time);
    }

    /**
     * Display only: slashes instead of dashes, minute precision. The stored Date keeps its full
     * value.
     */
    private void setStartTime(Date startTime) {
        this.startTime = startTime;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        startTimeTv.setText(dateFormat.format(startTime));
    }

    private void setEndTime(Date endTime) {
        this.endTime = endTime;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        endTimeTv.setText(dateFormat.format(endTime));
    }

    /**
     * This both updates the display and returns the comma-joined text that setUploadHashMaps sends
     * as "specialDesc". For example, ["a","b","c"] gives "a,b,c". A null list returns null and
     * clears the field; an empty list returns "" and is stored.
     */
    private String setSpecialDesc(ArrayList<String> list) {
        String result = null;
        if (list == null) {
            specialDescTv.setText("");
            specialDescs = null;
        } else {
            specialDescs = list;
            result = "";
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                result = result.concat(s);
                if (i < list.size() - 1) {
                    //不是最后一条
                    result = result.concat(",");
                }
            }
            specialDescTv.setText(result);
        }
        return result;
    }

    /**
     * The summary shows the number of goods across all groups and an "original price" total. Each
     * group with sList adds either its most expensive line times the optional number, or the sum
     * of every line, depending on how optionalNumber compares with the line count.
     */
    private void setTaocanContentDesc(ArrayList<TaocanItem> list) {
        if (list == null || list.size() == 0) {
            taocanContentTv.setText("");
            taocanItems = null;
        } else {
            taocanItems = list;
            int totalCount = 0;
            BigDecimal totalPrice = new BigDecimal("0");
            for (TaocanItem item : list) {
                ArrayList<TChooseGoodsBean> sList = item.getSList();
                if (sList != null) {
                    totalCount += sList.size();
                    BigDecimal optionalNumber = MoneyUtils.getBigDecimal(item.getOptionalNumber());
                    // intValue truncates, so an optional number of "1.5" counts as 1 here, while
                    // the multiplication below uses 1.5.
                    if (optionalNumber.intValue() < sList.size()) {
                        //可选数量少于商品数：取最贵商品的小计 x 可选数量
                        BigDecimal maxSubtotal = new BigDecimal("0");
                        for (TChooseGoodsBean goodsBean : sList) {
                            BigDecimal goodsPrice = MoneyUtils.getBigDecimal(goodsBean.getGoodsPrice());
                            BigDecimal count = MoneyUtils.getBigDecimal(goodsBean.getGoodsCount());
                            BigDecimal goodsMulti = goodsPrice.multiply(count);
                            if (maxSubtotal.compareTo(goodsMulti) < 0) {
                                maxSubtotal = goodsMulti;
                            }
                        }
                        // For example, with optional number 1 and lines of 10×2 and 15×1, the
                        // largest subtotal is 20, so 20×1 = 20 is added. The count still grows by
                        // 2.
                        totalPrice = totalPrice.add(maxSubtotal.multiply(optionalNumber));
                    } else {
                        //可选数量不少于商品数：全部商品的价格 x 数量相加
                        for (TChooseGoodsBean goodsBean : sList) {
                            // For example, with optional number 3 and the same two lines, both are
                            // summed: 20 + 15 = 35.
                            BigDecimal count = MoneyUtils.getBigDecimal(goodsBean.getGoodsCount());
                            BigDecimal price = MoneyUtils.getBigDecimal(goodsBean.getGoodsPrice());
                            totalPrice = totalPrice.add(count.multiply(price));
                        }

                    }
                }


            }
            // The total goes through MoneyUtils.formatMoney before it is put into the
            // "已选择%d个商品，原价共%s元" template.
            String totalPriceString = MoneyUtils.formatMoney(totalPrice);
            String format = "已选择%d个商品，原价共%s元";
            taocanContentTv.setText(String.format(Locale.CHINA, format, totalCount, totalPriceString));
        }
    }

    /**
     * Storage and camera permissions are requested together. A refusal shows the permission notice
     * and does not open the gallery.
     */
    private void goToPickPhoto() {
        Tools.requestPermission(this, new PermissionListener() {
            @Override
            public void onGranted() {
                // Single selection, cropped to a square. Request code CHOOSE_REQUEST is handled in
                // onActivityResult.
                PictureSelector.create(GroupTaocanEditAct.this)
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
                ToastUtils.getInstance(GroupTaocanEditAct.this).showMessage(getString(R.string.permission_notice_str));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * This needs the same permission set as the gallery path. Either picker's result arrives in
     * onActivityResult with the first LocalMedia as the new main picture.
     */
    private void goToShot() {
        Tools.requestPermission(this, new PermissionListener() {
            @Override
            public void onGranted() {

                // Camera capture also returns with request code CHOOSE_REQUEST and a square crop.
                PictureSelector.create(GroupTaocanEditAct.this)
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
                ToastUtils.getInstance(GroupTaocanEditAct.this).showMessage(getString(R.string.permission_notice_str));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    /**
     * Only RESULT_OK results are handled. Each request code below is checked on its own, so the
     * order of the checks does not matter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the first selected item is used. A new PicAndDescBean replaces mainPic, so any
            // remote URL or crop from before is dropped.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                final LocalMedia media = medias.get(0);
                PicAndDescBean picAndDescBean = new PicAndDescBean();
                picAndDescBean.setLocalMedia(media);
                mainPic = picAndDescBean;
                clickChangeTv.setVisibility(View.VISIBLE);
                Tools.loadImg(this, picAndDescBean.getPathToShow(), addGoodPic);
                delIv.setVisibility(View.VISIBLE);
            }
            // A result with no extras is treated as an empty list, which clears the buyer notes.
            if (requestCode == REQUEST_EDIT_BUY_NOTE) {
                Bundle extras = data.getExtras();
                ArrayList<BuyBean> noteList = null;
                if (extras != null) {
                    noteList = extras.getParcelableArrayList("noteList");
                }
                setBuyNotes(noteList);
            }
            // A null intent leaves the current list untouched. An intent without the key clears it
            // through setPics.
            if (requestCode == REQUEST_EDIT_PIC_CONTENT && data != null) {
                ArrayList<PicAndDescBean> pics = data.getParcelableArrayListExtra("pics");
                setPics(pics);
            }
            if (requestCode == REQUEST_EDIT_TAOCAN_CONTENT && data != null) {
                ArrayList<TaocanItem> taocanItems = data.getParcelableArrayListExtra("taocanItems");
                setTaocanContentDesc(taocanItems);
            }
            if (requestCode == REQUEST_EDIT_SPECIAL_DESC && data != null) {
                ArrayList<String> specialDescs = data.getStringArrayListExtra("specialDesc");
                setSpecialDesc(specialDescs);
            }
            // The crop was started from widgetClick, so mainPic is the picture being cropped.
            // Where the crop path is stored depends on whether that picture is remote-only or has
            // a local file.
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                final String cutPath = resultUri.getPath();
                final PicAndDescBean picBean = mainPic;
                LocalMedia media = picBean.getLocalMedia();
                // For a remote-only picture, the crop is stored on the bean and marked as not
                // uploaded, so the next save uploads it. For a local file, the crop is recorded on
                // its LocalMedia.
                if (!TextUtils.isEmpty(picBean.getPic())
                        && (media == null || TextUtils.isEmpty(media.getPath()))) {
                    picBean.setCutImgUploaded(false);
                    picBean.setCutPath(cutPath);
                } else {
                    media.setCut(true);
                    media.setCutPath(cutPath);
                }
                Tools.loadImg(this, picBean.getPathToShow(), addGoodPic);
            }
        }
    }

    /**
     * This is the first upload step. Both outcomes end in a handler message, and only
     * UPLOAD_MAIN_PIC_SUCCESS moves on to uploadPics.
     */
    private void uploadMainPic() {
        if (mainPic == null) {
            toast("请添加主图");
            return;
        } else if (!mainPic.shouldUpload()) {
            handler.sendEmptyMessage(UPLOAD_MAIN_PIC_SUCCESS);
        } else {
            showLoading();
            // An empty upload path fails at once through the handler, with no request sent.
            String path = mainPic.getPathToUpload();
            if (TextUtils.isEmpty(path)) {
                handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
            } else {
                OkHttpUtils.getInstance().doFile(
                        HostApiUtil.getInstance().getCommonInterfaceUrl(),
                        path, 1, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (response.isSuccessful()) {
                                    String string = response.body().string();
                                    // A body starting with "http" is taken as the stored file's
                                    // URL. Any other body counts as a failure. Marking the crop as
                                    // uploaded keeps the next save from sending it again.
                                    if (string.startsWith("http")) {
                                        mainPic.setPic(string);
                                        if (!TextUtils.isEmpty(mainPic.getCutPath())) {
                                            mainPic.setCutImgUploaded(true);
                                        }
                                        handler.sendEmptyMessage(UPLOAD_MAIN_PIC_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
                                    }
                                } else {
                                    response.close();
                                    handler.sendEmptyMessage(UPLOAD_MAIN_PIC_FAIL);
                                }
                            }
                        });
            }
        }

    }

    /**
     * The second upload step. pics is non-null here because validation requires at least two
     * pictures. Each picture that still needs uploading becomes one task on the pool.
     */
    private void uploadPics() {
        showLoading();
        // Up to 20 uploads run at the same time. Tasks beyond that wait in the pool's queue.
        final ExecutorService uploadService = Executors.newFixedThreadPool(20);
        for (final PicAndDescBean pdb : pics) {
            // Pictures that already have a usable remote URL are skipped. A failed task just
            // leaves its bean unchanged, and checkAllPics catches it later.
            if (pdb.shouldUpload()) {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String path = pdb.getPathToUpload();
                            if (!TextUtils.isEmpty(path)) {
                                Response response = OkHttpUtils.getInstance().doFile(
                                        HostApiUtil.getInstance().getCommonInterfaceUrl(),
                                        path, 1);
                                if (response.isSuccessful()) {
                                    String string = response.body().string();
                                    // This uses the same "http" prefix rule as uploadMainPic. On
                                    // success the URL and the crop-uploaded flag are written onto
                                    // the shared bean that uploadTaocan sends later.
                                    if (string.startsWith("http")) {
                                        pdb.setPic(string);
                                        if (!TextUtils.isEmpty(pdb.getCutPath())) {
                                            pdb.setCutImgUploaded(true);
                                        }
                                    }
                                } else {
                                    response.close();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                };
                uploadService.execute(runnable);
            }
        }
        // shutdown lets queued tasks finish but takes no new ones. This is what lets isTerminated
        // become true once every upload has ended.
        uploadService.shutdown();
        ExecutorService loopCheckService = Executors.newCachedThreadPool();
        // A separate thread polls until the upload pool has ended, then posts UPLOAD_PIC_COMPLETE
        // so the result check and the submit run on the main thread.
        Runnable loopCheck = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (uploadService.isTerminated()) {
                        break;
                    }
                }
                Message message = handler.obtainMessage();
                message.what = UPLOAD_PIC_COMPLETE;
                // The executor rides along as msg.obj, so the handler can confirm it has
                // terminated before reading results.
                message.obj = uploadService;
                message.sendToTarget();
            }
        };
        loopCheckService.execute(loopCheck);
        loopCheckService.shutdown();
    }

    private final int OK = 0;
    private final int NO_MAIN_PIC = 1;
    private final int NO_NAME = 2;
    private final int NO_SPECIAL_DESC = 3;
    private final int COMPLETE_TAOCAN_CONTENT = 4;
    private final int PRICE_ERROR = 5;
    private final int DRAW_ERROR = 6;
    private final int START_TIME_ERROE = 7;
    private final int END_TIME_ERROR = 8;
    private final int TIME_ERROR = 9;
    private final int PIC_DESC_ERROR = 10;

    /**
     * This maps each error code to its toast. OK and unknown codes show nothing.
     */
    private void toastError(int error) {
        switch (error) {
            case NO_MAIN_PIC:
                toast("请选择主图");
                break;
            case NO_NAME:
                toast("请输入套餐名称");
                break;
            case NO_SPECIAL_DESC:
                toast("请设置特别说明");
                break;
            case COMPLETE_TAOCAN_CONTENT:
                toast("请设置套餐内容");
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
        }
    }

    /**
     * The cancel button, labelled "leave", exits through the superclass back handling, which skips
     * this activity's confirmation check. The "stay" button does nothing.
     */
    private void showExitAskDialog() {
        NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setTitleContent("", 0, "是否放弃此次编辑？", 0);
        dialog.setBtnTv(R.string.leave, 0, R.string.stay, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                GroupTaocanEditAct.super.onBackPressed();
            }

            @Override
            public void sureBtn() {

            }
        });
        dialog.show();
    }

    /**
     * Only a new set meal with some input asks before leaving. Editing an existing one always
     * exits directly.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(tId)) {
            if (exitWhenCreate()) {
                showExitAskDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns false, meaning leave without asking, only when there is no main picture and every
     * other field is empty or null. Entering just a price, for example, makes it return true.
     */
    private boolean exitWhenCreate() {
        if (mainPic == null) {
            String name = taocanNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)
                    && (specialDescs == null || specialDescs.size() <= 0)
                    && (taocanItems == null || taocanItems.size() <= 0)
                    && TextUtils.isEmpty(taocanPriceEt.getText())
                    && TextUtils.isEmpty(drawPropEdit.getText())
                    && startTime == null
                    && endTime == null
                    && (pics == null || pics.size() <= 0)
                    && (buyNotes == null || buyNotes.size() <= 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * This map is reused by every save. It is cleared and refilled by setUploadHashMaps, then
     * uploadTaocan adds "pic" and "cList" after the uploads finish.
     */
    HashMap<String, Object> nowParams = new HashMap<>(30);

    /**
     * Returns null when the form is valid and nowParams is fully built. Otherwise it returns the
     * message for the first failing check, in the order main picture, name, special notes,
     * content, price, commission, times, pictures. On a failure the map is left partly filled
     * until the next call clears it.
     */
    private String setUploadHashMaps() {
        String result = null;
        nowParams.clear();
        nowParams.put("shopId", ContactUtils.SHOPID);
        // A non-empty tId sends "type" "2" with the id. Otherwise "type" is "1" and no id is sent.
        if (!TextUtils.isEmpty(tId)) {
            nowParams.put("tId", tId);
            nowParams.put("type", "2");
        } else {
            nowParams.put("type", "1");
        }
        // A main picture counts if it has either a remote URL or a LocalMedia. Uploading is left
        // to uploadMainPic.
        if (mainPic == null || (TextUtils.isEmpty(mainPic.getPic()) && mainPic.getLocalMedia() == null)) {
            result = "请选择主图";
        } else {
            String name = taocanNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                result = "请输入套餐名称";
            } else {
                nowParams.put("name", name);
                //特别说明
                if (specialDescs == null || specialDescs.size() == 0) {
                    result = "请设置特别说明";
                } else {
                    nowParams.put("specialDesc", setSpecialDesc(specialDescs));
                    //套餐内容
                    if (taocanItems == null || taocanItems.size() < 1) {
                        result = "请设置套餐内容";
                    } else {
                        // Each content group needs a name, an optional number and at least one
                        // good. The first group missing any of these stops validation with its own
                        // message.
                        for (TaocanItem item : taocanItems) {
                            if (TextUtils.isEmpty(item.getSName())) {
                                return "请设置套餐内容的名称";
                            } else if (TextUtils.isEmpty(item.getOptionalNumber())) {
                                return "请设置套餐内容的可选数量";
                            } else if (item.getSList() == null || item.getSList().size() == 0) {
                                return "请设置套餐内容的商品";
                            }
                        }
                        nowParams.put("list", taocanItems);
                        //价格
                        if (TextUtils.isEmpty(taocanPriceEt.getText())) {
                            return "请输入6位（最多包含2个小数点）以下的价格！";
                        } else {
                            nowParams.put("price", taocanPriceEt.getText().toString());
                            //抽成比例
                            if (TextUtils.isEmpty(drawPropEdit.getText())) {
                                return "请输入0 - 100之间的抽成比例！";
                            } else {
                                nowParams.put("shopComm", drawPropEdit.getText().toString());
                                //开始结束时间
                                if (startTime == null) {
                                    return "请选择开始时间！";
                                } else if (endTime == null) {
                                    return "请选择结束时间！";
                                } else if (startTime.compareTo(endTime) >= 0) {
                                    return "结束时间需大于开始时间！";
                                } else {
                                    nowParams.put("beginTime", formatTime(startTime));
                                    nowParams.put("endTime", formatTime(endTime));

                                    //商品图文
                                    if (pics == null) {
                                        return "请设置商品图文！";
                                    } else if (pics.size() < 2) {
                                        return "商品图文需至少上传2张！";
                                    } else {
                                        // At least two detail pictures are required, and each must
                                        // have a remote URL or a LocalMedia. One empty entry fails
                                        // the whole save.
                                        for (PicAndDescBean picBean : pics) {
                                            if (TextUtils.isEmpty(picBean.getPic())
                                                    && picBean.getLocalMedia() == null) {
                                                return "请设置商品图文！";
                                            }
                                        }
                                        //买家须知
                                        if (buyNotes != null && buyNotes.size() > 0) {
                                            // Buyer notes are optional. The key is always present,
                                            // holding null when there are none.
                                            nowParams.put("bList", buyNotes);
                                        } else {
                                            nowParams.put("bList", null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * This is the save button's entry point. An invalid form only shows a toast; a valid one
     * starts the upload chain.
     */
    private void tryUpload() {
        String result = setUploadHashMaps();
        if (!TextUtils.isEmpty(result)) {
            toast(result);
        } else {
            uploadMainPic();
        }

    }

    /**
     * Returns true only when pics is non-empty and no picture still needs uploading. A null or
     * empty list returns false, which shows the upload-failure toast.
     */
    private boolean checkAllPics() {
        boolean result = false;
        if (pics != null && pics.size() > 0) {
            result = true;
            for (PicAndDescBean bean : pics) {
                if (bean.shouldUpload()) {
                    result = false;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * This is the last step. It runs only after every upload, so mainPic.getPic() and every entry
     * in pics now hold server URLs.
     */
    private void uploadTaocan() {
        nowParams.put("pic", mainPic.getPic());
        nowParams.put("cList", pics);
        Observable.create(new GeneralOnSubscribe<>(
                HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "wtgoods",
                "updateTSetmeal",
                nowParams,
                Object.class)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<Object> resultBean) {
                        // The server's description is shown whatever the result. Only result code
                        // "0" returns RESULT_OK and closes the screen; any other code keeps the
                        // form open for another try.
                        toast(resultBean.getResultdesc());
                        if ("0".equals(resultBean.getResultcode())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else {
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
     * Crops to a fixed square, with free-style crop and the bottom controls turned off. Each
     * output file gets a new timestamp name in the disk cache dir.
     */
    protected void startCrop(String originalPath) {
        final UCrop.Options options = new UCrop.Options();

        options.setToolbarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);


        // A remote URL is passed to UCrop as a parsed URI, and a local path is wrapped as a file
        // URI. The result returns through UCrop.REQUEST_CROP.
        boolean isHttp = PictureMimeType.isHttp(originalPath);

        UCrop.of(isHttp ? Uri.parse(originalPath) : Uri.fromFile(new File(originalPath)), Uri.fromFile(new File(Tools.getDiskCacheDir(this), System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }
}
