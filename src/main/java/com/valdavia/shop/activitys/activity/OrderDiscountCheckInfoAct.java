/*
 * Shows the detail of one discount-checkout order. initView wires the error layout around the
 * content, sets the title and immediately requests the order through ShopWebGroupOrderDetail. The
 * error layout's retry button calls the same request again with the same id and type. The OkHttp
 * callback parses the body with JsonHelper on a worker thread and posts SUCCESS or FAIL to
 * mHandler. The handler switches the error layout between its content, empty and error states, and
 * on success copies the result into the text views through setdata.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.GroupOrderDetailBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单详情
 */

public class OrderDiscountCheckInfoAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.tv_discounttype)
    TextView Tv_discounttype;
    @BindView(R.id.tv_discountContent)
    TextView Tv_discountContent;
    @BindView(R.id.tv_discountLimit)
    TextView Tv_discountLimit;
    @BindView(R.id.tv_originalPrice)
    TextView Tv_originalPrice;
    @BindView(R.id.tv_noDisAmount)
    TextView Tv_noDisAmount;
    @BindView(R.id.tv_discountAmount)
    TextView Tv_discountAmount;
    @BindView(R.id.tv_payAmount)
    TextView Tv_payAmount;
    @BindView(R.id.tv_orderCode)
    TextView Tv_orderCode;
    @BindView(R.id.tv_payTime)
    TextView Tv_payTime;
    @BindView(R.id.tv_userAccount)
    TextView Tv_userAccount;
    @BindView(R.id.lin_top)
    LinearLayout Lin_top;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Handler message codes private to this screen; SUCCESS carries the parsed bean in msg.obj and
     * FAIL carries nothing.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    /**
     * Order id from the launching Intent; it stays "" only until initParms overwrites it, possibly
     * with null when no extra was sent.
     */
    private String OrderId = "";
    /**
     * Sent unchanged as the type parameter of every detail request.
     */
    private String type = "3";


    @Override
    public void initParms(Bundle parms) {
        // Reads the launching Intent's extra directly; the parms bundle is not used.
        OrderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_order_discount_check_info;
    }

    @Override
    public void initView(View view) {
        // Lets the error layout swap Lin_top for its success, empty or error views.
        errorLayout.bindView(Lin_top);
        backIv.setOnClickListener(this);
        backTv.setText("");
        titleTv.setText("订单详情");
        // Retry repeats the same request with the stored id and type.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ShopWebGroupOrderDetail(OrderId, type);
            }
        });

        // The request starts when the views are created, so doBusiness has nothing to do.
        ShopWebGroupOrderDetail(OrderId, type);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SUCCESS:

                    hideLoading();
                    GroupOrderDetailBean resultBean = (GroupOrderDetailBean) msg.obj;
                    // Result code "0" shows the content; any other code shows the empty state and
                    // the server's message without touching the text views.
                    if ("0".equals(resultBean.resultcode)) {
                        errorLayout.showSuccess();
                        setdata(resultBean.result);
                    } else {
                        errorLayout.showEmpty();
                        toast(resultBean.resultdesc);
                    }
                    break;
                // Network failures, non-success HTTP statuses and empty bodies all end here in the
                // error state.
                case FAIL:
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Copies the parsed result into the text views as plain strings, without formatting.
     * discountType "1" and "2" pick their labels; any other value leaves the label's previous
     * text.
     */
    public void setdata(GroupOrderDetailBean.Result model) {

        if ("1".equals(model.discountType)) {
            Tv_discounttype.setText("折扣买单");
        } else if ("2".equals(model.discountType)) {
            Tv_discounttype.setText("满减买单");
        }


        Tv_discountContent.setText(model.discountContent);
        // An empty limit or exactly "0.00" is shown as 无, while "10.00" is shown as is; other
        // spellings of zero such as "0" are also shown unchanged.
        if (TextUtils.isEmpty(model.discountLimit) || "0.00".equals(model.discountLimit)) {
            Tv_discountLimit.setText("无");
        } else
            Tv_discountLimit.setText(model.discountLimit);
        Tv_originalPrice.setText(model.originalPrice);
        Tv_noDisAmount.setText(model.noDisAmount);
        Tv_discountAmount.setText(model.discountAmount);
        Tv_payAmount.setText(model.payAmount);
        Tv_orderCode.setText(model.orderCode);
        Tv_userAccount.setText(model.userAccount);
        Tv_payTime.setText(model.payTime);
    }

    /**
     * Posts orderId and type to the grouporder/ShopWebGroupOrderDetail read endpoint. The callback
     * runs on an OkHttp worker thread, so it only parses and posts messages, and all view work
     * happens in mHandler.
     */
    public void ShopWebGroupOrderDetail(String orderId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        Log.i("test2", params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "grouporder"
                , "ShopWebGroupOrderDetail", params
                , new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                Log.i("test2", rv);
                                GroupOrderDetailBean groupOrderDetailBean = new GroupOrderDetailBean();
                                // JsonHelper fills the freshly created bean from the raw response
                                // text.
                                JsonHelper.JSON(groupOrderDetailBean, rv);
                                Message msg = mHandler.obtainMessage();
                                msg.what = SUCCESS;
                                msg.obj = groupOrderDetailBean;
                                // sendToTarget delivers the message to mHandler, the handler it
                                // was obtained from.
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } else {
                            // Releases the connection of a response whose body is never read.
                            response.close();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

}
