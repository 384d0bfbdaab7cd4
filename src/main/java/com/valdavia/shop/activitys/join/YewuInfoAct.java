/*
 * Shows the review status of two business rows, bank card and storefront environment, and opens
 * the matching detail screen with freshly fetched data. initParms reads the two status codes from
 * the launching bundle, and initView paints them through setStatus. A click on a row stores the
 * destination in mJumpType and calls getShopAuditInfo. The OkHttp callback runs off the UI thread
 * and forwards the parsed reply or a failure to mHandler. mHandler hides the loading indicator and
 * starts BankInfoAct or ShopEnvironmentAct according to mJumpType.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.ShopEnvironmentAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 业务信息
 */
public class YewuInfoAct extends BaseActivity {
    //审核状态
    private static final String STATUS_SHZ = "0";//审核中
    private static final String STATUS_YTG = "1";//已通过
    private static final String STATUS_WTG = "2";//未通过
    private static final String STATUS_WSC = "3";//未上传

    /**
     * Message codes for mHandler; the switch ignores any other what value.
     */
    private static final int GET_AUDITINFO_SUCCESS = 3;
    private static final int GET_AUDITINFO_FAIL = 4;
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
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.bankinfo_status_tv)
    TextView bankinfoStatusTv;
    @BindView(R.id.bankinfo_ll)
    LinearLayout bankinfoLl;
    @BindView(R.id.dphjt_status_tv)
    TextView dphjtStatusTv;
    @BindView(R.id.dphjt_info_ll)
    LinearLayout dphjtInfoLl;
    /**
     * Raw status codes from the launching bundle. If a key is absent the value is null, and
     * setStatus then leaves that row's text as the layout defines it.
     */
    private String bankStatus;
    private String hjtStatus;
    /**
     * Set by widgetClick just before each request and read only when the reply arrives, so a
     * second click before the reply changes which screen the earlier reply opens.
     */
    private int mJumpType = 1;// 1-银行卡 2-门头环境
    private ShopRegistBean mShopRegistBean;
    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the activity,
     * which lets the OkHttp callbacks hand results back to that thread for UI work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_AUDITINFO_SUCCESS:
                    hideLoading();
                    ShopRegistResult shopRegistResult = (ShopRegistResult) msg.obj;
                    // Only a result code of "0" with a non-null payload opens a screen; any other
                    // reply just ends the loading state.
                    if ("0".equals(shopRegistResult.getResultcode()) && shopRegistResult.getResult() != null) {
                        mShopRegistBean = shopRegistResult.getResult();
                        if (mJumpType == 1) {
                            Bundle b = new Bundle();
                            // The bean's values go into the bundle as returned, nulls included,
                            // under these exact keys.
                            b.putString("khr", mShopRegistBean.getAccountHolder());
                            b.putString("yhkh", mShopRegistBean.getBankCard());
                            b.putString("khh", mShopRegistBean.getOpeningBank());
                            b.putString("bAudit", mShopRegistBean.getbAudit());
                            startActivity(BankInfoAct.class, b);
                        } else if (mJumpType == 2) {
                            Bundle b = new Bundle();
                            // The key is spelled eAduit, not like the getter; any reader of this
                            // bundle must use that exact string.
                            b.putString("eAduit", mShopRegistBean.geteAudit());
                            b.putString("storePics", mShopRegistBean.getStorePics());
                            b.putString("kitchenPics", mShopRegistBean.getKitchenPics());
                            b.putString("hallPics", mShopRegistBean.getHallPics());
                            startActivity(ShopEnvironmentAct.class, b);
                        }
                    }
                    break;
                case GET_AUDITINFO_FAIL:
                    hideLoading();
                    // Reached on transport failure, on a non-successful HTTP status, or on any
                    // exception while reading or parsing the body.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // Expects a non-null bundle.
        bankStatus = parms.getString("bankStatus");
        hjtStatus = parms.getString("hjtStatus");
    }

    @Override
    public int getLayout() {
        return R.layout.act_yewu_layout;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText("业务信息");
        backIv.setOnClickListener(this);
        bankinfoLl.setOnClickListener(this);
        dphjtInfoLl.setOnClickListener(this);
        // setStatus is called only from here, so the labels show the launch values and no reply
        // from getShopAuditInfo updates them.
        setStatus();
    }

    private void setStatus() {
        // Calling equals on the constant means a null status matches no branch instead of
        // throwing. For example, bankStatus "2" shows 审核未通过 in color_ff2422, and "3" shows 未上传 in
        // color_999999.
        if (STATUS_SHZ.equals(bankStatus)) {
            bankinfoStatusTv.setText("审核中");
            bankinfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_f18900));
        } else if (STATUS_YTG.equals(bankStatus)) {
            bankinfoStatusTv.setText("已通过");
            bankinfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
        } else if (STATUS_WSC.equals(bankStatus)) {
            bankinfoStatusTv.setText("未上传");
            bankinfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else if (STATUS_WTG.equals(bankStatus)) {
            bankinfoStatusTv.setText("审核未通过");
            bankinfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
        }

        if (STATUS_SHZ.equals(hjtStatus)) {
            dphjtStatusTv.setText("审核中");
            dphjtStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_f18900));
        } else if (STATUS_YTG.equals(hjtStatus)) {
            dphjtStatusTv.setText("已通过");
            dphjtStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
        } else if (STATUS_WSC.equals(hjtStatus)) {
            dphjtStatusTv.setText("未上传");
            dphjtStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else if (STATUS_WTG.equals(hjtStatus)) {
            dphjtStatusTv.setText("审核未通过");
            dphjtStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // Handles clicks on the three views given this listener in initView; back closes the
        // screen.
        switch (v.getId()) {
            case R.id.bankinfo_ll://账号信息
                mJumpType = 1;
                getShopAuditInfo();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.dphjt_info_ll://门头环境
                mJumpType = 2;
                getShopAuditInfo();
                break;
        }
    }

    /**
     * The request carries only shopId from ContactUtils.SHOPID, so both rows send the identical
     * request and mJumpType alone decides what is opened.
     */
    private void getShopAuditInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // mHandler hides this indicator on both the success and the failure message.
        showLoading();

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryAppAuditByType", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read once into a string, then parsed with fastjson into
                        // ShopRegistResult.
                        String rv = response.body().string();
                        if (!TextUtils.isEmpty(rv)) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_AUDITINFO_SUCCESS;
                            msg.obj = JSON.parseObject(rv, ShopRegistResult.class);
                            msg.sendToTarget();
                        }
                    } else {
                        // The unsuccessful response is closed here because its body is never read.
                        response.close();
                        mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                }
            }
        });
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
