/*
 * Shows the settlement breakdown of one order within a bill and links to that order's details.
 * billId and orderCode come from the intent extras and are posted together under the readSettle
 * and queryAppSettleDetail names. The callback hands a parsed bean or a failure code to mHandler.
 * On the main thread, mHandler stores the bean in resultBean and then either fills the amount rows
 * through setDate or toasts the server's message. The order row's click handling reads that stored
 * bean, so it does nothing until a response has been handled.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.SettleDetailDescBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettleDetailDescAct extends BaseActivity {

    private static final int DETAIL_SUCCESS = 2;
    private static final int BAD_NETWORK = 10001;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.prder_tv)
    TextView prderTv;
    @BindView(R.id.dispatch_money_tv)
    TextView dispatchMoneyTv;
    @BindView(R.id.yjje_tv)
    TextView yjjeTv;
    @BindView(R.id.refund_tv)
    TextView refundTv;
    @BindView(R.id.settle_tv)
    TextView settleTv;
    @BindView(R.id.order_detail_ll)
    LinearLayout orderDetailLl;

    private String billId;
    private String orderCode;
    /**
     * This field holds the last bean delivered to mHandler. It is null until the first parsed
     * response arrives and is read by widgetClick.
     */
    private SettleDetailDescBean resultBean;

    @Override
    public void initParms(Bundle parms) {
        billId = getIntent().getExtras().getString("billId");
        // The request sends both extras; a missing one goes into the map as null.
        orderCode = getIntent().getExtras().getString("orderCode");
    }

    @Override
    public int getLayout() {
        return R.layout.act_settle_detail_desc;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        orderDetailLl.setOnClickListener(this);
        titleTv.setText(R.string.settle_detail);
    }

    @Override
    public void doBusiness(Context mContext) {
        initData();
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("billId", billId);
        params.put("orderCode", orderCode);
        // The request posts billId and orderCode to the read-interface URL.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "queryAppSettleDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(BAD_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the body fully and closes it.
                        String json = response.body().string();
                        SettleDetailDescBean resultBean = JSON.parseObject(json, SettleDetailDescBean.class);
                        // A null parse result is reported as a network failure.
                        if (resultBean == null) {
                            mHandler.sendEmptyMessage(BAD_NETWORK);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = DETAIL_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();
                    } else {
                        // The body is never read on this path, so it is closed here.
                        response.close();
                        mHandler.sendEmptyMessage(BAD_NETWORK);
                    }
                } catch (IOException e) {
                    // This covers a failure while the body is being read.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(BAD_NETWORK);
                }

            }
        });
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.order_detail_ll:
                // A tap before a response carrying a result has arrived does nothing.
                if (resultBean != null && resultBean.getResult() != null) {
                    Bundle bundle = new Bundle();
                    // The order detail screen is opened with the orderId from the result, not with
                    // the orderCode this screen received.
                    bundle.putString("orderId", resultBean.getResult().getOrderId());
                    Intent intent = new Intent(mContext, OrderDetailAct.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BAD_NETWORK:
                    // A failure only shows a toast; the amount rows keep whatever they showed
                    // before.
                    toast(R.string.bad_network);
                    break;
                case DETAIL_SUCCESS:
                    // Stored before the result-code check; the order-row click needs only a
                    // non-null result, whatever the code.
                    resultBean = (SettleDetailDescBean) msg.obj;
                    // Only result code "0" fills the rows; any other code shows resultdesc.
                    if ("0".equals(resultBean.getResultcode())) {
                        setDate(resultBean);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
            }
        }

    };

    /**
     * The parameter shadows the field, but mHandler passes the same object it has just stored.
     * Each value is written as the string the server sent, and the order code gets a fixed label
     * in front.
     */
    private void setDate(SettleDetailDescBean resultBean) {
        orderCodeTv.setText("订单编号：" + resultBean.getResult().getOrderCode());
        prderTv.setText(resultBean.getResult().getGoodsAmount());
        dispatchMoneyTv.setText(resultBean.getResult().getShopFreight());
        // Commission and refund are shown as deductions by adding a leading "-", so a goodsComm of
        // "3.50" displays as "-3.50".
        yjjeTv.setText("-" + resultBean.getResult().getGoodsComm());
        refundTv.setText("-" + resultBean.getResult().getRefundAmount());
        settleTv.setText(resultBean.getResult().getSettleAmount());
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled after super.onCreate returns and are null until then.
        ButterKnife.bind(this);
    }
}
