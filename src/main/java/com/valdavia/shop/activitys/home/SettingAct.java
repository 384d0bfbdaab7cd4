/*
 * Shop settings screen: its rows open the application record or the change-password screen, and
 * the logo row lets the user take or pick a photo that is uploaded and then shown as the new logo.
 * The logo flow runs choosePhoto, then onActivityResult with the picker's result, then uploadImg,
 * whose network callbacks post to mHandler. The handler hides the loading indicator and either
 * loads the returned image into the logo view or shows a network error.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.join.ApplyRecordAct;
import com.valdavia.shop.activitys.group.ChangePassAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SettingAct extends BaseActivity {
    /**
     * Message code for a successful logo upload; failures use the shared ContactUtils.ON_FAIL.
     */
    private static final int UPDATE_SHOP_PIC = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.shop_logo_iv)
    ImageView shopLogoIv;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.pass_tv)
    TextView passTv;
    @BindView(R.id.shop_check_tv)
    TextView shopCheckTv;
    @BindView(R.id.print_tv)
    TextView printTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.logout_btn)
    Button logoutBtn;
    @BindView(R.id.shop_logo_ll)
    LinearLayout shopLogoLl;
    @BindView(R.id.shop_pass_ll)
    LinearLayout shopPassLl;
    @BindView(R.id.shop_audit_ll)
    LinearLayout shopAuditLl;
    @BindView(R.id.print_ll)
    LinearLayout printLl;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_setting;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Wires the clickable rows and the back icon to widgetClick.
     */
    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.setting);
        backIv.setOnClickListener(this);
        shopCheckTv.setOnClickListener(this);
        shopLogoLl.setOnClickListener(this);
        shopPassLl.setOnClickListener(this);
        shopAuditLl.setOnClickListener(this);
        printLl.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Both the audit row and the check label open the application record.
            case R.id.shop_audit_ll:
            case R.id.shop_check_tv:
                startActivity(ApplyRecordAct.class);
                break;
            case R.id.shop_pass_ll:
                startActivity(ChangePassAct.class);
                break;
            case R.id.shop_logo_ll:
                choosePhoto();
                break;


        }
    }

    private void choosePhoto() {
        // The sheet has an empty title; item 1 takes a photo and item 2 picks from the album, each
        // with a round crop.
        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                Tools.takePhotoWithRoundCrop(SettingAct.this);
                                break;
                            case 2:
                                Tools.choosePhotoWithRoundCorp(SettingAct.this);
                                break;
                        }
                    }
                }
                , new SheetItemBean("拍照"), new SheetItemBean("从相册选取"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick or another request code does
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and only when it has a compressed
                    // copy; that compressed file is what gets uploaded.
                    LocalMedia localMedia = localMedias.get(0);
                    if (localMedia.isCompressed()) {
                        uploadImg(localMedia.getCompressPath());
                    }
                    break;
            }
        }
    }

    private void uploadImg(String path) {


        // The loading indicator shown here is hidden by the handler on both the success and the
        // failure message.
        showLoading();
        OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), path, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call still posts ON_FAIL so the handler clears the loading indicator.
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-empty body is treated as the uploaded image's address. A failure, an empty
                // body or a non-2xx status all report ON_FAIL.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_SHOP_PIC;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the @BindView fields among the activity's views, so binding follows
        // super.onCreate.
        ButterKnife.bind(this);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SHOP_PIC:
                    hideLoading();
                    // The string returned by the upload goes through Tools.getPngUrl before
                    // loading; only the logo view changes here.
                    String url= (String) msg.obj;
                    Tools.loadImg(SettingAct.this, Tools.getPngUrl(url),shopLogoIv);
                    break;
                // ON_FAIL is the shared failure code for the upload.
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler to the base class.
        return new Handler[]{mHandler};
    }
}
