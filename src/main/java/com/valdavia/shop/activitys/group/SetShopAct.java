/*
 * Edits shop description text and posts it to the shop write service. The "flag" extra picks the
 * mode: 3 shows one field for the business-hours note, and any other value shows two fields for
 * special notes. The Serializable "shopSetResultBean" extra, if present, prefills the fields.
 * Saving checks the first field, then sends a POST whose callback runs on a network thread and
 * passes either a parsed ResultBean or a failure code to mHandler. mHandler does the UI work and
 * closes the page only when the result code is "0".
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.ShopSetResultBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 门店设置的子页：flag 3 编辑营业时间说明，flag 4 编辑两条特别说明，保存到 updateSetShopList。
 */
public class SetShopAct extends BaseActivity {
    /**
     * Only this value is compared, so every other flag falls into the special-notes branch.
     */
    private static final int FLAG_TIME = 3;
    private static final int SET_SUCCESS = 1;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.desc_et)
    EditText descEt;
    @BindView(R.id.desc1_et)
    EditText desc1Et;

    private int flag;
    private ShopSetResultBean shopSetResultBean;

    /**
     * Built without a looper argument while the activity is being created, so it is bound to that
     * thread's looper. Messages sent from the OkHttp callback are handled there and may touch
     * views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.what == SET_SUCCESS) {
                ResultBean resultBean = (ResultBean) msg.obj;
                if ("0".equals(resultBean.getResultcode())) {
                    // The server's description is toasted whether or not the save worked; on code
                    // "0" the toast appears after the page has begun to close.
                    finish();
                }
                toast(resultBean.getResultdesc());
            } else {
                toast(R.string.bad_network);
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        flag = parms.getInt("flag");
        shopSetResultBean = (ShopSetResultBean) parms.getSerializable("shopSetResultBean");
    }

    @Override
    public int getLayout() {
        return R.layout.act_set_shop;
    }

    @Override
    public void initView(View view) {
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        // Null-checked, so a missing extra or missing result leaves the fields empty instead of
        // failing.
        ShopSetResultBean.ResultBean result = shopSetResultBean == null ? null : shopSetResultBean.getResult();
        if (flag == FLAG_TIME) {
            titleTv.setText(R.string.set_shop_time_title);
            descEt.setHint(R.string.set_shop_time_hint);
            desc1Et.setVisibility(View.GONE);
            if (result != null) {
                descEt.setText(result.getBusinessHourDesc());
            }
        } else {
            titleTv.setText(R.string.set_shop_special_title);
            if (result != null) {
                descEt.setText(result.getSpecialDesc());
                desc1Et.setText(result.getSpecialDesc1());
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.right_tv:
                save();
                break;
        }
    }

    private void save() {
        String desc = descEt.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            // Only the first field is required; in special mode the second may be empty and is
            // sent as "".
            toast(flag == FLAG_TIME ? R.string.set_shop_time_hint : R.string.special_desc_hint);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        if (flag == FLAG_TIME) {
            params.put("businessHourDesc", desc);
        } else {
            params.put("specialDesc", desc);
            params.put("specialDesc1", desc1Et.getText().toString().trim());
        }
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), ContactUtils.WRITE_SHOP_T_MOUDLAR, ContactUtils.SET_SHOP_INFO, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = SET_SUCCESS;
                    // body().string() reads and closes the body. The reply is parsed here on the
                    // network thread, so the handler gets a ready object.
                    msg.obj = JSON.parseObject(response.body().string(), ResultBean.class);
                    mHandler.sendMessage(msg);
                } else {
                    // Closed here because an unsuccessful response's body is never read.
                    response.close();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
