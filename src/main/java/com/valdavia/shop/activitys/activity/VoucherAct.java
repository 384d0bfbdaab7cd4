/*
 * Shows the details of a group-buy order fetched from the server by order id. initView sends one
 * POST to the "grouporder" module, method "ShopWebGroupOrderDetail", with the order id from the
 * launch bundle and the fixed type "2". OkHttp calls back on its own thread, so the callback only
 * builds a GroupOrderDetailBean and passes it to mHandler as a SUCCESS message, or sends FAIL. The
 * handler runs on the main thread and either fills the views through setdata or switches
 * errorLayout to its empty or error state. The error layout's button repeats the same request.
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
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @function  兑换券详情
 */
public class VoucherAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_Iv;
    @BindView(R.id.back_tv)
    TextView back_Tv;
    @BindView(R.id.title_tv)
    TextView title_Tv;
    @BindView(R.id.tv_goodsName)
    TextView Tv_goodsName;
    @BindView(R.id.tv_endTime)
    TextView Tv_endTime;
    @BindView(R.id.tv_price)
    TextView Tv_price;
    @BindView(R.id.tv_originalPrice)
    TextView Tv_originalPrice;
    @BindView(R.id.tv_orderCode)
    TextView Tv_orderCode;
    @BindView(R.id.tv_userAccount)
    TextView Tv_userAccount;
    @BindView(R.id.tv_quantity)
    TextView Tv_quantity;
    @BindView(R.id.tv_refundedQty)
    TextView Tv_refundedQty;
    @BindView(R.id.tv_readyUseQty)
    TextView Tv_readyUseQty;
    @BindView(R.id.tv_alreadyUseQty)
    TextView Tv_alreadyUseQty;
    @BindView(R.id.tv_payTime)
    TextView Tv_payTime;
    @BindView(R.id.tv_checkTime)
    TextView Tv_checkTime;
    @BindView(R.id.lin_top)
    LinearLayout Lin_top;
    @BindView(R.id.lin_checktime)
    LinearLayout Lin_checktime;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Order id taken from the launch bundle's "orderId" key and sent with each request, including
     * retries.
     */
    private String  TicketId="";
    /**
     * Sent unchanged as the "type" parameter on every request.
     */
    private String type="2";
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so its
     * messages are handled on that thread's looper and may touch views.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    hideLoading();
                    // SUCCESS messages are only sent from onResponse, always with the parsed bean
                    // in obj.
                    GroupOrderDetailBean resultBean = (GroupOrderDetailBean) msg.obj;
                        // The server's result code is compared as text. "0" means the detail is
                        // shown; any other code shows the empty state and toasts resultdesc.
                        if ("0".equals(resultBean.resultcode)){
                            errorLayout.showSuccess();
                            setdata(resultBean.result);
                        }else{
                            errorLayout.showEmpty();
                            toast(resultBean.resultdesc);
                        }
                    break;
                case FAIL:
                    // Reached on a network failure, an unsuccessful HTTP status or an empty body;
                    // the error layout offers a retry.
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }

    };



    @Override
    public void initParms(Bundle parms) {
        TicketId=parms.getString("orderId");

    }

    @Override
    public int getLayout() {
        return R.layout.act_voucher_info;
    }

    @Override
    public void initView(View view) {
        errorLayout.bindView(Lin_top);
        back_Iv.setOnClickListener(this);
        back_Tv.setText("");
        title_Tv.setText("订单详情");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the same type and TicketId, so a failed load can be repeated
                // without leaving the screen.
                ShopWebGroupOrderDetail(type,TicketId);
            }
        });
        // Starts the first load as soon as the views are set up.
        ShopWebGroupOrderDetail(type,TicketId);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Copies the result fields into the views. Prices get a "¥" prefix, and the original price is
     * wrapped in full-width brackets.
     */
    public void setdata(GroupOrderDetailBean.Result model){
        Tv_goodsName.setText(model.goodsName);
        Tv_endTime.setText(model.endTime);
        Tv_price.setText("¥"+model.price);
        Tv_originalPrice.setText("（原价 ¥"+model.originalPrice+"）");
        Tv_orderCode.setText(model.orderCode);
        Tv_userAccount.setText(model.userAccount);
        Tv_quantity.setText(model.quantity);
        Tv_refundedQty.setText(model.refundedQty);
        Tv_readyUseQty.setText(model.readyUseQty);
        Tv_alreadyUseQty.setText(model.alreadyUseQty);
        Tv_payTime.setText(model.payTime);
        // A null checkTime hides the row; an empty list keeps the row visible with empty text.
        if (model.checkTime!=null){
            Lin_checktime.setVisibility(View.VISIBLE);
            String time="";
            // Joins the check times one per line. ["10:00","11:00"] first gives "10:00\n11:00\n",
            // then the final break is cut to "10:00\n11:00". The length guard keeps an empty list
            // from calling substring(0,-1).
            for (int i = 0; i < model.checkTime.size(); i++) {
                time+=model.checkTime.get(i)+"\n";
            }
            // drop the trailing line break
            if (time.length() > 0) {
                time=time.substring(0,time.length()-1);
            }
            Tv_checkTime.setText(time);
        }else {
            Lin_checktime.setVisibility(View.GONE);
        }

    }





    public void ShopWebGroupOrderDetail(String type,String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        // Posts the params to the read-interface URL from HostApiUtil. The Callback runs off the
        // main thread, which is why it reports only through mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "grouporder", "ShopWebGroupOrderDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reads the whole body as a string, which also closes the response.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Log.i("test2", rv);
                        GroupOrderDetailBean  groupOrderDetailBean = new GroupOrderDetailBean();
                        // Hands the empty bean and the raw JSON to JsonHelper.JSON. The handler
                        // then reads resultcode, resultdesc and result from that same bean.
                        JsonHelper.JSON(groupOrderDetailBean, rv);
                        // obtainMessage reuses a pooled Message already targeted at mHandler, so
                        // sendToTarget delivers it there.
                        Message msg=mHandler.obtainMessage();
                        msg.what=SUCCESS;
                        msg.obj=groupOrderDetailBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    // Closes the unread response so its connection is released before reporting
                    // FAIL.
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }

            }
        });
    }





}
