/*
 * Shows a screen that loads after-sale orders for the current shop. initView sets up the title,
 * the back button and a vertical list, then doBusiness fires the first request. getOrderAfter
 * posts shopId and page to the readShop/queryOrderAfter read endpoint and turns the outcome into a
 * message for mHandler. Results therefore come back through the handler, not straight from the
 * network callback. page is the only state shared between calls, and a refresh puts it back to 1.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OrderAfterAct extends BaseActivity {
    private static final int GET_ORDER_AFTER_SUCCESS = 0;
    private static final int GET_ORDER_AFTER_FAIL = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.order_after_rv)
    RecyclerView orderAfterRv;
    @BindView(R.id.refresh_sv)
    SpringView refreshSv;
    /**
     * Page number sent with each request. It starts at 1, and every refreshing call resets it to
     * 1.
     */
    private int page = 1;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_order_after;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.order_after_str);
        errorLayout.bindView(refreshSv);
        orderAfterRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load is a refresh with the loading view shown, so page goes to 1 whatever it
        // held.
        getOrderAfter(true,true);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it is tied
     * to that thread's looper. Its messages are handled there, not on the thread that runs the
     * network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDER_AFTER_SUCCESS:

                    break;
                case GET_ORDER_AFTER_FAIL:

                    break;
            }
        }
    };

    /**
     * isRefresh chooses page 1 over the current page. isShowLoading chooses whether errorLayout
     * shows its loading state before the request goes out.
     */
    private void getOrderAfter(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            page = 1;
        }

        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(page));
        if (isShowLoading) {
            errorLayout.showLoading();
        }

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryOrderAfter", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ORDER_AFTER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body with string() also closes it, so only the unsuccessful
                    // branch needs an explicit close. Here, only whether the text is empty decides
                    // between the success and failure messages.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ORDER_AFTER_SUCCESS;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_ORDER_AFTER_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_ORDER_AFTER_FAIL);
                }
            }
        });
    }
}
