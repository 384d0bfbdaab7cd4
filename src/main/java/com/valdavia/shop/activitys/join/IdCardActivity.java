/*
 * Collects a legal representative's name, ID number and front and back ID photos, and hands them
 * back to the launching screen. initParms reads an editable flag and an optional bean from the
 * launch bundle, initView fills the views from that bean, and doBusiness wires the listeners and
 * locks or unlocks the inputs. A photo tap records the side in flag and opens a camera/album
 * sheet. onActivityResult then uploads the compressed image on an OkHttp thread, and mHandler
 * stores the returned URL in the bean slot chosen by flag. Save checks the ID number, posts the
 * data and returns the bean as result code 7.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.IDCardInfoBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.IDCard;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请页面法人信息
 */
public class IdCardActivity extends BaseActivity {
    /**
     * Message codes exchanged between the upload callback and mHandler.
     */
    private static final int UPLOAD_IMG_SUCCESS = 0X001;
    private static final int UPLOAD_IMG_FAIL = 0X002;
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
    @BindView(R.id.aduit_fail_reason_ll)
    LinearLayout aduitFailReasonLl;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.front_pic_iv)
    ImageView frontPicIv;
    @BindView(R.id.reverse_pic_iv)
    ImageView reversePicIv;
    @BindView(R.id.legal_name_et)
    EditText legalNameEt;
    @BindView(R.id.legal_card_et)
    EditText legalCardEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * 默认法人信息可编辑
     */
    private boolean isEditable;
    /**
     * Starts as an empty bean so getters in setIdCardInfo and updateSaveBtnState have an object to
     * read even when the caller passes none.
     */
    IDCardInfoBean idCardInfoBean = new IDCardInfoBean();
    /**
     * 当前点击事件，0:正面，1:反面
     */
    private int flag = 0;

    @Override
    public void initParms(Bundle parms) {
        isEditable = parms.getBoolean("isEditable", true);
        // The default empty bean is kept when the caller passed none, so later getters still have
        // an object to read.
        if(parms.getSerializable("idCardInfoBean")!=null){
            idCardInfoBean = (IDCardInfoBean) parms.getSerializable("idCardInfoBean");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_id_card;
    }

    @Override
    public void initView(View view) {
        setIdCardInfo();
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.legal_ic_card);
        backIv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        frontPicIv.setOnClickListener(this);
        reversePicIv.setOnClickListener(this);
        legalCardEt.addTextChangedListener(textWatcher);
        legalNameEt.addTextChangedListener(textWatcher);
        // updateSaveBtnState is called directly so the button reflects values already in the bean
        // even if no text changes afterwards.
        applyEditableState();
        updateSaveBtnState();
    }

    /**
     * In read-only mode both images and both fields are disabled and save is hidden. Leaving
     * through the back key or the back icon is then the only action.
     */
    private void applyEditableState() {
        if(isEditable){//可编辑
            frontPicIv.setClickable(true);
            frontPicIv.setEnabled(true);
            reversePicIv.setClickable(true);
            reversePicIv.setEnabled(true);
            legalNameEt.setFocusable(true);
            legalNameEt.setEnabled(true);
            legalCardEt.setFocusable(true);
            legalCardEt.setEnabled(true);
            saveBtn.setVisibility(View.VISIBLE);
        }else{//不可编辑
            frontPicIv.setClickable(false);
            frontPicIv.setEnabled(false);
            reversePicIv.setClickable(false);
            reversePicIv.setEnabled(false);
            legalNameEt.setFocusable(false);
            legalNameEt.setEnabled(false);
            legalCardEt.setFocusable(false);
            legalCardEt.setEnabled(false);
            saveBtn.setVisibility(View.GONE);

        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn://保存
                try {
                    // The number is lower-cased before validation. A ParseException from the
                    // validator is only logged and leaves the screen open. doSave is asynchronous
                    // and its outcome is not awaited, because backUp finishes the activity right
                    // after.
                    if (IDCard.IDCardValidate(legalCardEt.getText().toString().toLowerCase())) {
                        doSave();
                        backUp();
                    } else {
                        toast("身份证号码输入错误，请检查修改");
                    }
                } catch (ParseException e){
                    e.printStackTrace();
                }
                break;
            case R.id.back_iv:
                // When editable, the back icon asks before leaving. Leaving this way finishes
                // without setResult, so the caller gets no bean, unlike the system back key, which
                // goes through backUp.
                if (isEditable) {
                    showNoticeDialog(R.string.leave, 0, R.string.stay, 0,
                            "放弃编辑", 0, "是否放弃此次编辑？", 0, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void cancelBtn() {
                                    finish();
                                }

                                @Override
                                public void sureBtn() {

                                }
                            });

                } else {
                    finish();
                }
                break;
            case R.id.front_pic_iv://正面图片
                // mHandler reads flag when the upload finishes, to decide which bean field and
                // image view receive the URL.
                flag = 0;
                choosePhoto();
                break;
            case R.id.reverse_pic_iv://反面图片
                flag = 1;
                choosePhoto();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backUp();
    }

    /**
     * Copies the current text into the bean and returns it under the same "idCardInfoBean" key
     * that initParms reads, with result code 7.
     */
    private void backUp() {
        refreshInfo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("idCardInfoBean", idCardInfoBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(7, intent);
        finish();
    }

    private void setIdCardInfo() {
        if (idCardInfoBean != null) {
            // A non-empty cAudit shows the audit-failure panel with that text; otherwise the panel
            // is hidden.
            if(TextUtils.isEmpty(idCardInfoBean.getcAudit())){
                aduitFailReasonLl.setVisibility(View.GONE);
            }else{
                aduitFailReasonLl.setVisibility(View.VISIBLE);
                reasonTv.setText(idCardInfoBean.getcAudit());
            }
            if(!TextUtils.isEmpty(idCardInfoBean.getIdCardNo())){
                legalCardEt.setText(idCardInfoBean.getIdCardNo());
            }
            if(!TextUtils.isEmpty(idCardInfoBean.getIdCardName())){
                legalNameEt.setText(idCardInfoBean.getIdCardName());
            }
            if(!TextUtils.isEmpty(idCardInfoBean.getIdCardFontImg())){
                Tools.loadImg(IdCardActivity.this, idCardInfoBean.getIdCardFontImg(),frontPicIv);
            }
            if(!TextUtils.isEmpty(idCardInfoBean.getIdCardBackImg())){
                Tools.loadImg(IdCardActivity.this, idCardInfoBean.getIdCardBackImg(),reversePicIv);
            }
        }
    }

    /**
     * One watcher is shared by the name and number fields, so every edit in either field
     * re-evaluates the save button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSaveBtnState();
        }
    };

    /**
     * 刷新身份证信息
     */
    private void refreshInfo() {

        // Only the text fields are copied here; the image URLs were already written into the bean
        // by mHandler.
        idCardInfoBean.setIdCardName(legalNameEt.getText().toString());
        idCardInfoBean.setIdCardNo(legalCardEt.getText().toString());
    }

    private void choosePhoto() {
        // The switch maps which == 1 to the camera and which == 2 to the album; any other value
        // does nothing.
        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        Tools.takePhoto(IdCardActivity.this);
                        break;
                    case 2:
                        Tools.choosePhoto(IdCardActivity.this);
                        break;
                    default:
                        break;
                }
            }
        }, new SheetItemBean(getString(R.string.take_photo_str)),
                new SheetItemBean(getString(R.string.choose_photo_from_album)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera or album results are handled, and only the first selected item is
        // used. If that item is not compressed, nothing is uploaded and no message is shown.
        if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST: 相册选择，REQUEST_CAMERA: 拍照
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {

                LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                if(media.isCompressed()){
                    uploadImg(media.getCompressPath());
                }
            }
        }
    }

    private void uploadImg(String path) {
        // Both handler branches call hideLoading, so each path of the upload callback must post
        // exactly one message.
        showLoading();
        OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), path, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The whole response body is treated as the uploaded image URL and later
                    // stored in the bean as is.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_IMG_SUCCESS;
                        msg.obj = rv;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                } else {
                    // The body is closed explicitly on this path; on the success path, reading it
                    // with string() consumes it.
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }
    /**
     * Save is enabled only when both image URLs and both text fields are non-empty. For example,
     * with the name and number typed but no back image, the button stays grey and disabled.
     */
    private void updateSaveBtnState() {
        if (!TextUtils.isEmpty(idCardInfoBean.getIdCardFontImg())
                && !TextUtils.isEmpty(idCardInfoBean.getIdCardBackImg())
                && !TextUtils.isEmpty(legalNameEt.getText().toString())
                && !TextUtils.isEmpty(legalCardEt.getText().toString())) {
            saveBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            saveBtn.setEnabled(false);
        }
    }

    /**
     * Sends the shop id, isCommit "0", the name, the number and both image URLs (idPics for the
     * front, idPics1 for the back) to writeShop/addShopInfo.
     */
    private void doSave() {
        refreshInfo();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("isCommit", "0");
        params.put("legalPersonName", idCardInfoBean.getIdCardName());
        params.put("legalPersonId", idCardInfoBean.getIdCardNo());
        params.put("idPics", idCardInfoBean.getIdCardFontImg());
        params.put("idPics1", idCardInfoBean.getIdCardBackImg());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "addShopInfo", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });

    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the UI thread
     * during construction. That is why handleMessage can update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    hideLoading();
                    String url = (String) msg.obj;
                    // flag 0 means the front side; any other value fills the back side.
                    if (flag == 0) {//正面
                        idCardInfoBean.setIdCardFontImg(url);
                        Tools.loadImg(IdCardActivity.this, url, frontPicIv);
                    } else {
                        idCardInfoBean.setIdCardBackImg(url);
                        Tools.loadImg(IdCardActivity.this, url, reversePicIv);
                    }
                    // A new URL may complete the four required values, so the save button is
                    // re-checked here.
                    updateSaveBtnState();
                    break;
                case UPLOAD_IMG_FAIL:
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call assigns them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

}
