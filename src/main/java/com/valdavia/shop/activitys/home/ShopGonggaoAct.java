/*
 * Edits the shop's notice text and saves it by posting shopId and shopNotice to the
 * "writeShop"/"updateShopBusinessStatus" write interface, adding delNotice=1 when the text has
 * been cleared. Both the save button and the back button route through updateShopInfo. The back
 * button does so only after a confirmation dialog, and only when the text differs from the value
 * passed in. The OkHttp callback runs off the main thread and forwards its outcome as a message to
 * mHandler. mHandler hides the loading indicator, shows the server's description or a network
 * error, and closes the screen on success.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ShopGonggaoAct extends BaseActivity {

    /**
     * Message codes passed from the network callback to mHandler.
     */
    private static final int UPDATE_SHOP = 1;
    private static final int UPDATE_SHOP_FAIL = 2;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.gg_et)
    EditText ggEt;
    /**
     * Notice text passed in under "ggStr"; the field is compared against it to decide whether
     * anything changed, and it may be null.
     */
    private String mGgStr;
    /**
     * Set just before each save and read again when the reply arrives, to pick the silent or
     * toast-and-close path.
     */
    private boolean isDelete = false;

    @Override
    public void initParms(Bundle parms) {
        mGgStr = parms.getString("ggStr");
    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_gonggao;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.dpgg_str);
        backIv.setOnClickListener(this);
        rightTv.setText(R.string.save);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        rightIv.setVisibility(View.GONE);
        backTv.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(Context mContext) {
        ggEt.setText(mGgStr);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Without this check, a screen opened with no notice and left empty would show the
                // dialog, because "".equals(null) is false.
                if (mGgStr == null && TextUtils.isEmpty(ggEt.getText().toString())) {
                    finish();
                    return;
                }
                if (ggEt.getText().toString().equals(mGgStr)) {
                    finish();
                } else if (!ggEt.getText().toString().equals(mGgStr)) {
                    if (!TextUtils.isEmpty(ggEt.getText().toString())) {//修改后文本框为空则删除公告提示，否则就是更新公告
                        isDelete = false;
                    } else {
                        isDelete = true;
                    }
                    NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
                    dialog.setContentStr("信息已更改，是否保存？");
                    dialog.setBtnTv(R.string.cancel_str, 0, R.string.sure_str, 0);
                    dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {
                            // Declining discards the edit and closes without a request.
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void sureBtn() {
                            updateShopInfo();
                        }
                    });
                    dialog.show();
                }
                break;
            // Saving skips the dialog; an unchanged text still closes without a request, because
            // updateShopInfo checks for it.
            case R.id.right_tv:
                if (!TextUtils.isEmpty(ggEt.getText().toString())) {
                    isDelete = false;
                } else {
                    isDelete = true;
                }
                updateShopInfo();
                break;
        }
    }

    private void updateShopInfo() {
        // Example: original "Closed Monday" with the field still "Closed Monday" closes at once
        // with no request.
        if (ggEt.getText().toString().equals(mGgStr)) {
            finish();
            return;
        } else {
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("shopId", ContactUtils.SHOPID);
            params.put("shopNotice", ggEt.getText().toString());
            // The empty shopNotice is still sent alongside this marker.
            if (isDelete) {
                params.put("delNotice", "1");
            }
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateShopBusinessStatus", params, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(UPDATE_SHOP_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Only a 2xx status is parsed; any other status closes the response and
                        // reports failure.
                        if (response.isSuccessful()) {// 200
                            hideLoading();
                            // Reading the body as a string consumes and closes it, so it can be
                            // read only once.
                            String str = response.body().string();
                            ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = UPDATE_SHOP;
                            msg.obj = resultBean;
                            // The parsed result travels in msg.obj so the UI work happens on the
                            // handler's thread.
                            mHandler.sendMessage(msg);
                        } else {//非200
                            response.close();
                            mHandler.sendEmptyMessage(UPDATE_SHOP_FAIL);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(UPDATE_SHOP_FAIL);
                    }
                }
            });
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SHOP:
                    hideLoading();
                    ResultBean updateResultBean = (ResultBean) msg.obj;
                    // Result code "0" means success: the screen closes, and the server's
                    // description is shown first unless the notice was deleted.
                    if ("0".equals(updateResultBean.getResultcode())) {
                        if (isDelete) {
                            finish();
                        } else {
                            toast(updateResultBean.getResultdesc());
                            finish();
                        }
                    } else {
                        // On any other code the screen stays open with the edits intact, so the
                        // user can retry.
                        toast(updateResultBean.getResultdesc());
                    }
                    break;
                case UPDATE_SHOP_FAIL:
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
        // Returns mHandler as this screen's only handler for the base class.
        return new Handler[]{mHandler};
    }
}
