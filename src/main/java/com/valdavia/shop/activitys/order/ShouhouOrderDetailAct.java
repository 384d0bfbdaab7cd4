/*
 * Shows one after-sale order. It reads an order id from the launch bundle, posts that id to the
 * read interface, and fills the price, buyer, order-info and goods views from the reply. The
 * OkHttp callback runs off the main thread, so it only parses JSON and posts GET_SUCCESS or
 * GET_FAIL to mHandler. mHandler then hides the loading indicator, switches errorLayout between
 * success and error, and calls setShouhouDetail. The call-buyer action reads the phone number back
 * from the view that setShouhouDetail filled.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.CommonAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.ShouHouOrderDetailResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 售后订单详情
 */
public class ShouhouOrderDetailAct extends BaseActivity {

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
    @BindView(R.id.orderprice_tv)
    TextView orderpriceTv;
    @BindView(R.id.refundprice_tv)
    TextView refundpriceTv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.goods_info_ll)
    LinearLayout goodsInfoLl;
    @BindView(R.id.buyer_name_tv)
    TextView buyerNameTv;
    @BindView(R.id.buyer_name_ll)
    LinearLayout buyerNameLl;
    @BindView(R.id.buyer_phone_tv)
    TextView buyerPhoneTv;
    @BindView(R.id.contact_buyer_tv)
    TextView contactBuyerTv;
    @BindView(R.id.buyer_phone_ll)
    LinearLayout buyerPhoneLl;
    @BindView(R.id.buyer_address_tv)
    TextView buyerAddressTv;
    @BindView(R.id.buyer_address_ll)
    LinearLayout buyerAddressLl;
    @BindView(R.id.buyer_info_ll)
    LinearLayout buyerInfoLl;
    @BindView(R.id.checkcode_tv)
    TextView checkcodeTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.order_code_ll)
    LinearLayout orderCodeLl;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.order_time_ll)
    LinearLayout orderTimeLl;
    @BindView(R.id.refund_time_tv)
    TextView refundTimeTv;
    @BindView(R.id.refund_time_ll)
    LinearLayout refundTimeLl;
    @BindView(R.id.order_info_ll)
    LinearLayout orderInfoLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Taken from the launch bundle in initParms and sent unchanged as the "orderId" parameter on
     * every load and retry.
     */
    private String orderId;

    /**
     * Message codes shared by the network callback, which sends them, and mHandler, which switches
     * on them.
     */
    private static final int GET_SUCCESS = 0;
    private static final int GET_FAIL = 1;
    /**
     * The handler is built in a field initializer with the no-argument constructor, so it binds to
     * the Looper of the thread that constructs the activity. That lets handleMessage touch views
     * for results posted from OkHttp's worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SUCCESS:
                    hideLoading();
                    ShouHouOrderDetailResult shouHouOrderDetailResult = (ShouHouOrderDetailResult) msg.obj;
                    // Only a resultcode of "0" counts as success. Any other code, for example "1",
                    // toasts the server's resultdesc and shows the error page.
                    if ("0".equals(shouHouOrderDetailResult.getResultcode())) {
                        ShouHouOrderDetailResult.ShouhouOrderBean shouhouOrderBean = shouHouOrderDetailResult.getResult();
                        // A success code with a null result is still treated as an error, so
                        // setShouhouDetail never receives null.
                        if (shouhouOrderBean != null) {
                            errorLayout.showSuccess();
                            setShouhouDetail(shouhouOrderBean);
                        } else {
                            errorLayout.showError();
                        }
                    } else {
                        toast(shouHouOrderDetailResult.getResultdesc());
                        errorLayout.showError();
                    }
                    break;
                case GET_FAIL:
                    // Reached on transport failure, a non-2xx status, an empty body or unparsable
                    // JSON. All of these end the loading state and offer the retry button.
                    hideLoading();
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Copies one order bean into the views and rebuilds the goods list. It runs on the handler's
     * thread after a successful load, and again after each successful retry.
     */
    private void setShouhouDetail(ShouHouOrderDetailResult.ShouhouOrderBean shouhouOrderBean) {
        // The amounts are not null-checked; each is appended after the currency string resource.
        // For example, a total of 25.00 shows as that prefix followed by 25.00.
        orderpriceTv.setText(getString(R.string.rmb_str) + shouhouOrderBean.getTotalAmount());
        refundpriceTv.setText(getString(R.string.rmb_str) + shouhouOrderBean.getActualAmount());
        // Text fields fall back to "" when the value is null or empty. Any text from an earlier
        // load is therefore replaced rather than left in place.
        buyerNameTv.setText(TextUtils.isEmpty(shouhouOrderBean.getNickName()) ? "" : shouhouOrderBean.getNickName());
        buyerAddressTv.setText(TextUtils.isEmpty(shouhouOrderBean.getCneeAddress()) ? "" : shouhouOrderBean.getCneeAddress());
        buyerPhoneTv.setText(TextUtils.isEmpty(shouhouOrderBean.getCneeTel()) ? "" : shouhouOrderBean.getCneeTel());
        orderCodeTv.setText(TextUtils.isEmpty(shouhouOrderBean.getOrderCode()) ? "" : shouhouOrderBean.getOrderCode());
        orderTimeTv.setText(TextUtils.isEmpty(shouhouOrderBean.getAddTime()) ? "" : shouhouOrderBean.getAddTime());
        refundTimeTv.setText(TextUtils.isEmpty(shouhouOrderBean.getRefundTime()) ? "" : shouhouOrderBean.getRefundTime());


        // A new adapter is built from getGoods() on every load and replaces any earlier adapter on
        // the RecyclerView. Each goods bean fills one item_shouhou_detail_goods_layout row.
        CommonAdapter<ShouHouOrderDetailResult.ShouhouOrderBean.GoodsBean> adapter = new CommonAdapter<ShouHouOrderDetailResult.ShouhouOrderBean.GoodsBean>(mContext, R.layout.item_shouhou_detail_goods_layout, shouhouOrderBean.getGoods()) {

            @Override
            public void convert(ViewHolder holder, ShouHouOrderDetailResult.ShouhouOrderBean.GoodsBean goodsBean) {
                holder.setText(R.id.goods_name_tv, goodsBean.getGoodName());
                // The quantity is prefixed with "x ", so a quantity of 3 shows as "x 3".
                holder.setText(R.id.goodsnum_tv,"x "+goodsBean.getGoodNumber());
                // The SKU description line is hidden when empty and shown again otherwise. This
                // matters because rows are recycled and may carry the state of a previous item.
                if (TextUtils.isEmpty(goodsBean.getSkuDiscribe())){
                    holder.setVisible(R.id.goods_desc_tv,false);
                }else {
                    holder.setVisible(R.id.goods_desc_tv,true);
                    holder.setText(R.id.goods_desc_tv,goodsBean.getSkuDiscribe());
                }
                holder.setText(R.id.goodsprice_tv,getString(R.string.rmb_str)+goodsBean.getGoodPrice());
                // The buyer's feedback reason is shown after a fixed label.
                holder.setText(R.id.shouhou_reason_tv,"反馈原因："+goodsBean.getGoodDescription());
            }
        };

        goodsRv.setAdapter(adapter);
    }

    @Override
    public void initParms(Bundle parms) {
        // Callers must put the order id in the bundle under "orderId". If it is missing, the
        // stored null is what the request sends.
        orderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_shouhou_orderdetail_layout;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // Links errorLayout to the content container, which it toggles through showSuccess and
        // showError.
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error page's button repeats the same request, including the loading
                // indicator.
                getShopAfterSaleDetail();
            }
        });

        backIv.setOnClickListener(this);
        // Both clicks go through the activity itself and are handled in widgetClick.
        contactBuyerTv.setOnClickListener(this);
        titleTv.setText("订单详情");

        // Nested scrolling is turned off for the goods list, and rows are laid out in a vertical
        // list.
        goodsRv.setNestedScrollingEnabled(false);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        getShopAfterSaleDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.contact_buyer_tv:
                // The number comes from the displayed text, so it is empty until a detail with a
                // phone number has loaded. In that case a toast is shown instead of dialling.
                String phoneNumber = buyerPhoneTv.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Tools.callPhone(this, phoneNumber);
                } else {
                    toast(R.string.phone_error_str);
                }
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseActivity, which receives it through this hook.
        return new Handler[]{mHandler};
    }

    /**
     * 获取商家售后订单信息
     */
    private void getShopAfterSaleDetail() {
        // Every path below that sends a message to mHandler hides this indicator again.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Posts orderId to the "shoporder" / "ShopAfterSaleDetail" endpoint. The callback runs on
        // an OkHttp thread, so it posts messages to mHandler instead of touching views.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "shoporder", "ShopAfterSaleDetail", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx response with a non-empty body is parsed. Every other branch sends
                // GET_FAIL.
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        ShouHouOrderDetailResult result;
                        try {
                            // A fastjson parse exception is turned into GET_FAIL, so malformed
                            // JSON shows the error page instead of escaping the callback.
                            result = JSON.parseObject(rv, ShouHouOrderDetailResult.class);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(GET_FAIL);
                            return;
                        }
                        // obtainMessage sets mHandler as the target, so sendToTarget delivers the
                        // parsed result to handleMessage.
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }
                } else {
                    // On a failed status the body is never read, so it is closed here to release
                    // the connection.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already bound the @BindView fields; this binds them again. Binding
        // needs the content view in place, so it follows super.onCreate.
        ButterKnife.bind(this);
    }
}
