/*
 * Shows one shop order and lets the merchant act on it: accept, ship, agree to or refuse a refund,
 * print a receipt, call the buyer or rider, and open order tracking. Every server call goes
 * through OkHttpUtils.doPost, and its callback runs off the main thread, parses the JSON with
 * fastjson, and posts a Message to mHandler, which updates the views on the main thread. When a
 * write reply has result code "0", the handler calls getOrderDetail again, and setOrderDetailInfo
 * with setBottomBtns rebuilds the screen from the fresh result. Printing goes through print, which
 * picks a network or Bluetooth printer; the print outcome comes back as another handler message
 * and is reported to the server with updatePrintStatus. The orderId read in initParms is sent with
 * every request.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.zt.lib.util.LogUtils;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.printer.BluetoothService;
import com.valdavia.shop.activitys.printer.DeviceListActivity;
import com.valdavia.shop.activitys.printer.PrintTools;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.OrderDetailResult;
import com.valdavia.shop.beans.PrintDataResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.CountDownUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.RefuseReasonDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 订单详情
 */

public class OrderDetailAct extends BaseActivity {
    /**
     * Handler message codes, each request having a success/fail pair. They share one switch with
     * ContactUtils.PRINT_SUCCESS and PRINT_FAIL, so a new code must not take either of those
     * values. updatePrintStatus reuses OPR_ORDER_SUCCESS and the fail codes instead of its own
     * pair.
     */
    private static final int GET_ORDERDETAIL_SUCCESS = 0;
    private static final int GET_ORDERDETAIL_FAIL = 1;
    private static final int OPR_ORDER_SUCCESS = 2;
    private static final int OPR_ORDER_FAIL = 3;
    private static final int GET_SUCCESS = 6;
    private static final int GET_FAIL = 7;
    private static final int ACCEPT_ORDER_SUCCESS = 8;
    private static final int ACCEPT_ORDER_FAIL = 9;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_tv)
    TextView btnTrack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.print_tag_tv)
    TextView printTagTv;
    @BindView(R.id.current_order_status_tv)
    TextView currentOrderStatusTv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Filled once from the launch bundle. Every request and the tracking screen use it, and the
     * print and track buttons only show an error toast when it is empty.
     */
    private String orderId;
    @BindView(R.id.content_sv)
    ScrollView contentSv;
    //配送信息
    @BindView(R.id.dispatch_info_ll)
    LinearLayout dispatchInfoLl;
    @BindView(R.id.jd_tv)
    TextView jdTv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.print_fail_tv)
    TextView printFailTv;
    @BindView(R.id.agree_refund_tv)
    TextView agreeRefundTv;
    @BindView(R.id.refuse_refund_tv)
    TextView refuseRefundTv;
    @BindView(R.id.btns_ll)
    LinearLayout btnsLl;
    //商品信息
    @BindView(R.id.expandable_goods_ll)
    LinearLayout expandableGoodsLl;
    @BindView(R.id.goods_info_ll)
    LinearLayout goodsInfoLl;
    //配送费
    @BindView(R.id.dispatch_money_ll)
    LinearLayout dispatchMoneyLl;
    @BindView(R.id.dispatch_money_tv)
    TextView dispatchMoneyTv;
    //餐盒费
    @BindView(R.id.canhe_money_ll)
    LinearLayout canheMoneyLl;
    @BindView(R.id.canhe_money_tv)
    TextView canheMoneyTv;
    //活动优惠
    @BindView(R.id.activity_info_ll)
    LinearLayout activityInfoLl;
    @BindView(R.id.activity_fg)
    View activityFg;
    @BindView(R.id.checkcode_tv)
    TextView checkCodeTv;
    @BindView(R.id.refund_reason_ll)
    LinearLayout refundReasonLl;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R.id.refuse_reason_tv)
    TextView refuseReasonTv;
    @BindView(R.id.count_down_time_ll)
    LinearLayout countDownTimeLl;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    @BindView(R.id.minute_tv)
    TextView minuteTv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.refuse_reason_ll)
    LinearLayout refuseReasonLl;
    //商品总价
    @BindView(R.id.total_tv)
    TextView totalTv;
    //店铺优惠
    @BindView(R.id.shop_discount_ll)
    LinearLayout shopDiscountLl;
    @BindView(R.id.shop_discount_price_tv)
    TextView shopDiscountPriceTv;
    @BindView(R.id.shop_discount_name_tv)
    TextView shopDiscountNameTV;
    //买家信息
    @BindView(R.id.buyer_info_ll)
    LinearLayout buyerInfoLl;
    @BindView(R.id.buyer_name_ll)
    LinearLayout buyerNameLl;
    @BindView(R.id.buyer_name_tv)
    TextView buyerNameTv;
    @BindView(R.id.buyer_address_ll)
    LinearLayout buyerAddressLl;
    @BindView(R.id.buyer_address_tv)
    TextView buyerAddressTv;
    @BindView(R.id.buyer_phone_ll)
    LinearLayout buyerPhoneLl;
    @BindView(R.id.buyer_phone_tv)
    TextView buyerPhoneTv;
    //订单信息
    @BindView(R.id.order_info_ll)
    LinearLayout orderInfoLl;
    @BindView(R.id.order_code_ll)
    LinearLayout orderCodeLl;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.order_time_ll)
    LinearLayout orderTimeLl;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.qiwang_time_ll)
    LinearLayout qiwangTimeLl;
    @BindView(R.id.qiwang_time_tv)
    TextView qiwangTimeTv;
    @BindView(R.id.refund_time_ll)
    LinearLayout refundTimeLl;
    @BindView(R.id.refund_time_tv)
    TextView refundTimeTv;
    //成功交易
    @BindView(R.id.songda_time_ll)
    LinearLayout songdaTimeLl;
    @BindView(R.id.songda_time_tv)
    TextView songdaTimeTv;
    /**
     * Activity list from the latest detail result. It is replaced on each load and used only to
     * build the discount rows.
     */
    private List<OrderDetailResult.OrderDetailBean.DetailActivityBean> detailActivityBeen;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this activity, which
     * is the main thread. Network callbacks run on OkHttp threads and must not touch views, so
     * they hand their parsed results here as messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDERDETAIL_SUCCESS:
                    OrderDetailResult orderDetailResult = (OrderDetailResult) msg.obj;
                    // The content shows only when the result code is "0" and the result is
                    // non-null. Any other reply switches to the error layout, whose button retries
                    // the load.
                    if ("0".equals(orderDetailResult.getResultcode())) {
                        OrderDetailResult.OrderDetailBean orderDetailBean = orderDetailResult.getResult();
                        if (orderDetailBean != null) {
                            errorLayout.showSuccess();
                            setOrderDetailInfo(orderDetailBean);
                        } else {
                            errorLayout.showError();
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;

                case GET_ORDERDETAIL_FAIL:
                    errorLayout.showError();
                    break;

                // On "0" the whole order is reloaded so the status text and buttons match the new
                // server state. Otherwise the server's description is shown. The loading dialog is
                // hidden first in both branches.
                case OPR_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean rb = (ResultBean) msg.obj;
                    if ("0".equals(rb.getResultcode())) {
                        getOrderDetail();
                    } else {
                        toast(rb.getResultdesc());
                    }
                    break;

                case OPR_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;

                // 打印成功
                case ContactUtils.PRINT_SUCCESS:
                    // Sent by PrintTools, which received mHandler. The success is reported to the
                    // server as print status 3; per updatePrintStatus that means completed.
                    hideLoading();
                    toast("打印成功");
                    updatePrintStatus(3);
                    break;

                // 打印失败
                case ContactUtils.PRINT_FAIL:
                    // A failed print is reported as status 4. After the reload, setBottomBtns
                    // shows the print-fail label when isPrint is "4" for statuses "3", "4" and
                    // "7".
                    hideLoading();
                    toast("打印失败");
                    updatePrintStatus(4);
                    break;

                // Reply to the print button's data request. A "0" result goes straight to print,
                // which decides between the network and Bluetooth printers.
                case GET_SUCCESS:
                    hideLoading();
                    PrintDataResult result = (PrintDataResult) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        PrintDataResult.PrintDataBean printDataBean = result.getResult();
                        print(printDataBean);
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;

                case GET_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;

                // The accept reply carries print data. The server's message is always toasted. On
                // "0" the order is reloaded and the returned receipt is printed at once, without
                // pressing the print button.
                case ACCEPT_ORDER_SUCCESS:
                    hideLoading();
                    PrintDataResult printDataResult = (PrintDataResult) msg.obj;
                    toast(printDataResult.getResultdesc());
                    if ("0".equals(printDataResult.getResultcode())) {
                        getOrderDetail();
                        PrintDataResult.PrintDataBean printDataBean = printDataResult.getResult();
                        print(printDataBean);
                    }
                    break;

                case ACCEPT_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };
    @BindView(R.id.link_rider)
    TextView linkRider;
    @BindView(R.id.rider_layout)
    LinearLayout riderLayout;
    @BindView(R.id.rider_name)
    TextView riderName;
    @BindView(R.id.rider_phone)
    TextView riderPhone;
    @BindView(R.id.tv_platform_distribution)
    TextView tvPlatformDistribution;
    @BindView(R.id.tv_platform_service)
    TextView tvPlatformService;
    @BindView(R.id.tv_shop_pay)
    TextView tvShopPay;
    @BindView(R.id.tv_pre_income)
    TextView tvPreIncome;
    @BindView(R.id.refund_detail_reason_ll)
    LinearLayout refundDetailReasonLl;
    @BindView(R.id.refund_detail_reason_tv)
    TextView refundDetailReasonTv;
    @BindView(R.id.contact_buyer_tv)
    TextView contactBuyerTv;
    private RefuseReasonDialog refuseReasonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the id under the key "orderId". A bundle without that key leaves orderId null, and
        // the requests then carry a null id.
        orderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_order_detail;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.order_detail_str);
        // The error layout covers the scroll view, swapping among its loading, error and content
        // states. Its retry button repeats the detail request.
        errorLayout.bindView(contentSv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderDetail();
            }
        });
        // Every action button routes its click to widgetClick through this activity.
        backIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        jdTv.setOnClickListener(this);
        printTagTv.setOnClickListener(this);
        agreeRefundTv.setOnClickListener(this);
        refuseRefundTv.setOnClickListener(this);
        contactBuyerTv.setOnClickListener(this);
        linkRider.setOnClickListener(this);
        // The title bar's right-hand text becomes the entry point to order tracking.
        btnTrack.setText(R.string.track_str);
        btnTrack.setVisibility(View.VISIBLE);
        btnTrack.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // First load of the order, made once the views are set up.
        getOrderDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                sendOrder();
                break;

            case R.id.contact_buyer_tv:
                // The number is read back from the text view that setOrderDetailInfo filled.
                // Before the first load, or when the server sent no phone, the text is empty and
                // nothing is dialed.
                String phoneNumber = buyerPhoneTv.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Tools.callPhone(OrderDetailAct.this,phoneNumber);
                }
                break;

            case R.id.link_rider:
                // riderPhone is only written when the server sends a non-empty phone. An empty
                // reply leaves whatever text the view already held, and that is what gets dialed.
                String phoneStr = riderPhone.getText().toString();
                if (!TextUtils.isEmpty(phoneStr)) {
                    Tools.callPhone(OrderDetailAct.this, phoneStr);
                }
                break;

            case R.id.jd_tv:
                acceptOrder();
                break;

            case R.id.print_tag_tv:
                if (!TextUtils.isEmpty(orderId)) {
                    getOrderPrintData();
                } else {
                    toast("错误的订单编号");
                }
                break;

            case R.id.agree_refund_tv:
                // Agreeing sends flag 1 with an empty reason. Refusing goes through the dialog,
                // which sends flag 2 with the typed text.
                refuseRefund(1, "");
                break;

            case R.id.refuse_refund_tv:
                showRefuseReasonDialog();
                break;

            case R.id.back_iv:
                finish();
                break;

            case R.id.right_tv:
                if (!TextUtils.isEmpty(orderId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    startActivity(WOrderTrackAct.class, bundle);
                } else {
                    toast("错误的订单编号");
                }
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler to the base class as this screen's only handler.
        return new Handler[]{mHandler};
    }

    /**
     * The dialog is built on the first refusal and reused afterwards, so its commit listener is
     * attached once. A commit sends flag 2 and the entered text through refuseRefund.
     */
    private void showRefuseReasonDialog() {
        if (refuseReasonDialog == null) {
            refuseReasonDialog = new RefuseReasonDialog(OrderDetailAct.this, R.style.myDialogTheme);
            refuseReasonDialog.setCommitListener(new RefuseReasonDialog.CommitListener() {
                @Override
                public void commit(String content) {
                    refuseRefund(2, content);
                }
            });
        }
        refuseReasonDialog.show();
    }

    /**
     * 获取订单详细信息
     */
    private void getOrderDetail() {
        // Posts to the read interface with module "shoporder" and method "pcShopOrderDetail". The
        // error layout stays in its loading state until the handler receives
        // GET_ORDERDETAIL_SUCCESS or GET_ORDERDETAIL_FAIL.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        errorLayout.showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "shoporder", "pcShopOrderDetail", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_ORDERDETAIL_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // A response body can be read only once, so it is kept in rv. Parsing
                            // runs here on the OkHttp thread, and only the parsed object reaches
                            // the handler. A transport error, a non-2xx status or an empty body
                            // all end as GET_ORDERDETAIL_FAIL.
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                OrderDetailResult orderDetailResult = JSON.parseObject(rv, OrderDetailResult.class);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = orderDetailResult;
                                msg.what = GET_ORDERDETAIL_SUCCESS;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(GET_ORDERDETAIL_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(GET_ORDERDETAIL_FAIL);
                        }
                    }
                });
    }

    /**
     * Runs after every load, so most sections set or hide their views explicitly instead of
     * relying on the previous state. The status text and reason rows come from the isORDERSTATUS_
     * flags. The buttons and the completion-time row come from the raw orderStatus string.
     */
    private void setOrderDetailInfo(OrderDetailResult.OrderDetailBean orderDetailBean) {
        String orderStatus = orderDetailBean.getOrderStatus();
        String isPrint = orderDetailBean.getIsPrint();
        String refundStatus = orderDetailBean.getRefundStatus();
        String refundCause = orderDetailBean.getRefundCause();
        String remark = "";
        // Normalises a missing remark to "" and hides the remark row when there is none. Each
        // status branch below writes the remark text.
        if (TextUtils.isEmpty(orderDetailBean.getBuyerRemark())) {
            remark = "";
        } else {
            remark = orderDetailBean.getBuyerRemark();
        }
        if (!TextUtils.isEmpty(remark)) {
            remarkLl.setVisibility(View.VISIBLE);
        } else {
            remarkLl.setVisibility(View.GONE);
        }
        String reasonDetail = orderDetailBean.getRefundDescription();
        if (TextUtils.isEmpty(reasonDetail)) {
            refundDetailReasonLl.setVisibility(View.GONE);
        } else {
            refundDetailReasonLl.setVisibility(View.VISIBLE);
            refundDetailReasonTv.setText(reasonDetail);
        }
        String riderNameStr = orderDetailBean.getRiderName();
        String riderPhoneStr = orderDetailBean.getRiderTel();
        // The rider row is hidden only when both the name and the phone are empty. When just one
        // is present, the other view keeps its earlier text.
        if (TextUtils.isEmpty(riderNameStr) && TextUtils.isEmpty(riderPhoneStr)) {
            riderLayout.setVisibility(View.GONE);
        } else {
            riderLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(riderNameStr)) {
                riderName.setText(riderNameStr);
            }
            if (!TextUtils.isEmpty(riderPhoneStr)) {
                riderPhone.setText(riderPhoneStr);
            }
        }
        //订单待接单状态
        if (orderDetailBean.isORDERSTATUS_DJD()) {
            // The flags are tested in this order and only the first true one applies. If none is
            // true, the status text, the countdown row and both reason rows keep what they showed
            // before.
            currentOrderStatusTv.setText(R.string.jdj_str);
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.GONE);
            refundReasonLl.setVisibility(View.GONE);
            refuseReasonLl.setVisibility(View.GONE);
            //订单待发货状态
        } else if (orderDetailBean.isORDERSTATUS_DFH()) {
            currentOrderStatusTv.setText(R.string.dfh_str);
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.GONE);
            refundReasonLl.setVisibility(View.GONE);
            refuseReasonLl.setVisibility(View.GONE);
            //订单待配送状态
        } else if (orderDetailBean.isORDERSTATUS_DBH()) {
            currentOrderStatusTv.setText(R.string.dbh_str);
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.GONE);
            refundReasonLl.setVisibility(View.GONE);
            refuseReasonLl.setVisibility(View.GONE);
            //订单已发货状态
        } else if (orderDetailBean.isORDERSTATUS_YFH()) {
            currentOrderStatusTv.setText(R.string.yfh_str);
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.GONE);
            refundReasonLl.setVisibility(View.GONE);
            refuseReasonLl.setVisibility(View.GONE);
            //交易成功状态
        } else if (orderDetailBean.isORDERSTATUS_JYCG()) {
            currentOrderStatusTv.setText("已完成");
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.GONE);
            // For a completed order, the refund-cause row and the refuse-reason row each appear
            // only when their own text is non-empty.
            if (orderDetailBean != null && !TextUtils.isEmpty(orderDetailBean.getRefundCause())) {
                refundReasonLl.setVisibility(View.VISIBLE);
                refundReasonTv.setText(orderDetailBean.getRefundCause());
            } else {
                refundReasonLl.setVisibility(View.GONE);
            }
            if (orderDetailBean != null && !TextUtils.isEmpty(orderDetailBean.getRefuseReason())) {
                refuseReasonLl.setVisibility(View.VISIBLE);
                refuseReasonTv.setText(orderDetailBean.getRefuseReason());
            } else {
                refuseReasonLl.setVisibility(View.GONE);
            }
            //交易失败状态
        } else if (orderDetailBean.isORDERSTATUS_JYSB()) {
            currentOrderStatusTv.setText("已关闭");
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.GONE);
            refuseReasonLl.setVisibility(View.GONE);
            // A closed order shows the refund cause when one exists. The refuse-reason row is
            // always hidden here.
            if (!TextUtils.isEmpty(orderDetailBean.getRefundCause())) {
                refundReasonLl.setVisibility(View.VISIBLE);
                refundReasonTv.setText(
                        !TextUtils.isEmpty(orderDetailBean.getRefundCause()) ?
                                orderDetailBean.getRefundCause() : "");
            } else {
                refundReasonLl.setVisibility(View.GONE);
            }
            //退款中状态
        } else if (orderDetailBean != null && orderDetailBean.isORDERSTATUS_TKZ()) {
            currentOrderStatusTv.setText(R.string.tkz_str);
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.VISIBLE);
            refuseReasonLl.setVisibility(View.GONE);
            // The remaining refund time is multiplied by 1000 before going to CountDownUtils. For
            // example, "3725" becomes 3725000, and a missing value becomes "0", giving 0. A
            // non-numeric value makes Long.parseLong throw NumberFormatException.
            String lessTime = "";
            if (!TextUtils.isEmpty(orderDetailBean.getRemainRefundTime())) {
                lessTime = orderDetailBean.getRemainRefundTime();
            } else {
                lessTime = "0";
            }
            CountDownUtils countDownUtils = new CountDownUtils(Long.parseLong(lessTime) * 1000);
            countDownUtils.setCountDownListener(new CountDownUtils.CountDownListener() {
                @Override
                public void tick(int hour, int minute, int second) {
                    // Pads each unit to two digits. For example, hour 1, minute 2, second 5
                    // displays as "01", "02", "05", while 12 stays "12".
                    String hourStr = "";
                    if (hour < 10) {
                        hourStr = "0" + hour;
                    } else {
                        hourStr = hour + "";
                    }
                    hourTv.setText(hourStr);
                    String minuteStr = "";
                    if (minute < 10) {
                        minuteStr = "0" + minute;
                    } else {
                        minuteStr = minute + "";
                    }
                    minuteTv.setText(minuteStr);
                    String secondStr = "";
                    if (second < 10) {
                        secondStr = "0" + second;
                    } else {
                        secondStr = second + "";
                    }
                    secondTv.setText(secondStr);
                }

                @Override
                public void stopTick() {
                }
            });
            countDownUtils.start();
            // While a refund is pending, the refund-cause row is always visible, even when the
            // cause is empty.
            refundReasonLl.setVisibility(View.VISIBLE);
            refundReasonTv.setText(
                    !TextUtils.isEmpty(orderDetailBean.getRefundCause()) ?
                            orderDetailBean.getRefundCause() : "");
            //交易已退款状态
        } else if (orderDetailBean.isORDERSTATUS_JJTK()) {
            currentOrderStatusTv.setText(R.string.ytk_str);
            remarkTv.setText(remark);
            countDownTimeLl.setVisibility(View.GONE);
            refundReasonLl.setVisibility(View.GONE);
            refuseReasonLl.setVisibility(View.VISIBLE);
            refuseReasonTv.setText(TextUtils.isEmpty(orderDetailBean.getRefundCause()) ? "" :
                    orderDetailBean.getRefundCause());
        }
        // Called after the status section. It uses the raw strings read at the top, so it sees the
        // same result the status text came from.
        setBottomBtns(orderStatus, isPrint, refundStatus, refundCause);
        List<OrderDetailResult.OrderDetailBean.DetailGoodsBean> detailGoodsBeen = orderDetailBean.getGoods();
        // The goods container is cleared first, so each reload replaces the rows instead of adding
        // a second copy.
        expandableGoodsLl.removeAllViews();
        if (detailGoodsBeen != null && detailGoodsBeen.size() > 0) {
            for (OrderDetailResult.OrderDetailBean.DetailGoodsBean detailGoodsBean : detailGoodsBeen) {
                // With a null parent, the layout params on the inflated root are dropped, and each
                // row gets the container's default params.
                View detailGoodsView = mInflater.inflate(R.layout.view_order_detail_goods, null);
                TextView goodsNameTv = detailGoodsView.findViewById(R.id.goods_name_tv);
                TextView originalPriceTv = detailGoodsView.findViewById(R.id.original_price_tv);
                TextView priceTv = detailGoodsView.findViewById(R.id.price_tv);
                TextView goodsNumTv = detailGoodsView.findViewById(R.id.goods_num_tv);
                TextView goodsDescTv = detailGoodsView.findViewById(R.id.goods_desc_tv);
                goodsNameTv.setText(TextUtils.isEmpty(detailGoodsBean.getGoodsName()) ?
                        "" : detailGoodsBean.getGoodsName());
                // A missing quantity displays as "x0".
                goodsNumTv.setText("x" + (TextUtils.isEmpty(detailGoodsBean.getQuantity()) ? "0" :
                        detailGoodsBean.getQuantity()));
                if (!TextUtils.isEmpty(detailGoodsBean.getSkuDiscribe())) {
                    goodsDescTv.setVisibility(View.VISIBLE);
                    goodsDescTv.setText(detailGoodsBean.getSkuDiscribe());
                } else {
                    goodsDescTv.setVisibility(View.GONE);
                }
                // The prices are compared as strings. "12.00" against "12.00" shows only the
                // original price, with priceTv INVISIBLE so it keeps its space. "10.00" against
                // "12.00" shows both. A null price throws NullPointerException.
                if (detailGoodsBean.getPrice().equals(detailGoodsBean.getGoodsOriginalPrice())) {
                    priceTv.setVisibility(View.INVISIBLE);
                    originalPriceTv.setText(getString(R.string.rmb_str) + detailGoodsBean.getGoodsOriginalPrice());
                } else {
                    priceTv.setVisibility(View.VISIBLE);
                    priceTv.setText(getString(R.string.rmb_str) + detailGoodsBean.getPrice());
                    originalPriceTv.setText(getString(R.string.rmb_str) + detailGoodsBean.getGoodsOriginalPrice());
                }
                expandableGoodsLl.addView(detailGoodsView);
            }
        }
        // The freight row hides only when the freight is empty or exactly "0.00". Another spelling
        // of zero, such as "0", still shows the row.
        if (TextUtils.isEmpty(orderDetailBean.getFreight()) || "0.00".equals(orderDetailBean.getFreight())) {
            dispatchMoneyLl.setVisibility(View.GONE);
        } else {
            dispatchMoneyLl.setVisibility(View.VISIBLE);
            dispatchMoneyTv.setText(getString(R.string.rmb_str) + orderDetailBean.getFreight());
        }
        if (TextUtils.isEmpty(orderDetailBean.getBoxPrice()) || "0.00".equals(orderDetailBean.getBoxPrice())) {
            canheMoneyLl.setVisibility(View.GONE);
        } else {
            canheMoneyLl.setVisibility(View.VISIBLE);
            canheMoneyTv.setText(getString(R.string.rmb_str) + orderDetailBean.getBoxPrice());
        }
        // This must come after both fee checks, because it reads their visibility. The delivery
        // section shows if either fee row is visible.
        if (canheMoneyLl.getVisibility() == View.VISIBLE || dispatchMoneyLl.getVisibility() == View.VISIBLE) {
            dispatchInfoLl.setVisibility(View.VISIBLE);
        } else {
            dispatchInfoLl.setVisibility(View.GONE);
        }
        detailActivityBeen = orderDetailBean.getActivities();
        if (detailActivityBeen != null && detailActivityBeen.size() > 0) {
            activityInfoLl.setVisibility(View.VISIBLE);
            activityFg.setVisibility(View.GONE);
            // One params object with a 5dp top margin, converted to pixels by dip2px, is shared by
            // every activity row. It is applied explicitly because the rows are inflated without a
            // parent.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, Tools.dip2px(mContext, 5), 0, 0);
            activityInfoLl.removeAllViews();
            for (OrderDetailResult.OrderDetailBean.DetailActivityBean detailActivityBean : detailActivityBeen) {
                View activityView = mInflater.inflate(R.layout.item_detail_activity, null);
                activityView.setLayoutParams(ll);
                ImageView activityImg = activityView.findViewById(R.id.activity_icon_iv);
                TextView activityDescTv = activityView.findViewById(R.id.activity_desc_tv);
                TextView activityContentTv = activityView.findViewById(R.id.activity_content_tv);
                Tools.loadImg(this, detailActivityBean.getIcon(), activityImg);
                activityDescTv.setText(TextUtils.isEmpty(detailActivityBean.getDiscountDetails()) ?
                        "" : detailActivityBean.getDiscountDetails());
                // Activity type "4" gets grey text and no amount. Any other type shows a red "-¥"
                // before the amount; for example "3.00" displays as "-¥3.00", and an empty amount
                // leaves just "-¥".
                if ("4".equals(detailActivityBean.getActivityType())) {
                    activityContentTv.setTextColor(ContextCompat.getColor(this, R.color.color_606060));
                    activityContentTv.setText("");
                } else {
                    activityContentTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
                    activityContentTv.setText("-" + getString(R.string.rmb_str) +
                            (TextUtils.isEmpty(detailActivityBean.getDiscountAmount()) ? "" :
                                    detailActivityBean.getDiscountAmount()));
                }
                activityInfoLl.addView(activityView);
            }
        } else {
            // activityFg is hidden in both branches, so the divider never appears.
            activityFg.setVisibility(View.GONE);
            activityInfoLl.setVisibility(View.GONE);
        }
        // The check-code label is shown with its prefix only when the server sent a code.
        if (!TextUtils.isEmpty(orderDetailBean.getCheckCode())) {
            checkCodeTv.setVisibility(View.VISIBLE);
            checkCodeTv.setText("核对编号 " + orderDetailBean.getCheckCode());
        } else {
            checkCodeTv.setVisibility(View.GONE);
        }
        // The total count sums the quantity strings. For example, "2", "1" and "3" give 6, and
        // empty entries are skipped. A non-numeric quantity throws NumberFormatException. The HTML
        // string is rendered through Tools.getHtmlStr.
        if (orderDetailBean.getGoods() != null) {
            int number = 0;
            List<OrderDetailResult.OrderDetailBean.DetailGoodsBean> goodsBeans = orderDetailBean.getGoods();
            int size = goodsBeans.size();
            for (int index = 0; index < size; ++index) {
                if (!TextUtils.isEmpty(goodsBeans.get(index).getQuantity())) {
                    number += Integer.valueOf(goodsBeans.get(index).getQuantity());
                }
            }
            String totalStr = "<font color='#606060'>共" + number + "件商品，实付：</font>" +
                    "<b><font color='#FF2422'>¥" + orderDetailBean.getTotalAmount() + "</font></b>";
            totalTv.setText(Tools.getHtmlStr(totalStr));
        }
        String preInCome = "<font color='#333333'>本单预计收入：</font><b><font color='#FF2422' >¥" + orderDetailBean.getIncome() + "</font></b>";
        String preInComeCope = "<font color='#333333'>本单预计收入：</font><b><font color='#FF2422' >¥0.00" + "</font></b>";
        // An income that is empty or the literal text "null" falls back to the ¥0.00 version of
        // the same HTML.
        if (!TextUtils.isEmpty(orderDetailBean.getIncome()) && !"null".equals(orderDetailBean.getIncome())) {
            tvPreIncome.setText(Tools.getHtmlStr(preInCome));
        } else {
            tvPreIncome.setText(Tools.getHtmlStr(preInComeCope));
        }
        // Each deduction is shown with a "-¥" prefix. Empty values and the literal "null" fall
        // back to "-¥0".
        if (!TextUtils.isEmpty(orderDetailBean.getShopSubsidy()) && !"null".equals(orderDetailBean.getShopSubsidy())) {
            tvShopPay.setText("-¥" + orderDetailBean.getShopSubsidy());
        } else {
            tvShopPay.setText("-¥0");
        }
        if (!TextUtils.isEmpty(orderDetailBean.getServiceCharge()) && !"null".equals(orderDetailBean.getServiceCharge())) {
            tvPlatformService.setText("-¥" + orderDetailBean.getServiceCharge());
        } else {
            tvPlatformService.setText("-¥0");
        }
        if (!TextUtils.isEmpty(orderDetailBean.getPlatformFreight()) && !"null".equals(orderDetailBean.getPlatformFreight())) {
            tvPlatformDistribution.setText("-¥" + orderDetailBean.getPlatformFreight());
        } else {
            tvPlatformDistribution.setText("-¥0");
        }

        // Missing buyer and order fields display as empty text. The buyer phone shown here is what
        // the contact button dials.
        buyerNameTv.setText(TextUtils.isEmpty(orderDetailBean.getUserName()) ? "" : orderDetailBean.getUserName());
        buyerAddressTv.setText(TextUtils.isEmpty(orderDetailBean.getCneeAddress()) ? "" : orderDetailBean.getCneeAddress());
        buyerPhoneTv.setText(TextUtils.isEmpty(orderDetailBean.getUserPhone()) ? "" : orderDetailBean.getUserPhone());
        orderCodeTv.setText(TextUtils.isEmpty(orderDetailBean.getOrderCode()) ? "" : orderDetailBean.getOrderCode());
        orderTimeTv.setText(TextUtils.isEmpty(orderDetailBean.getAddTime()) ? "" : orderDetailBean.getAddTime());
        qiwangTimeTv.setText(TextUtils.isEmpty(orderDetailBean.getSelectTime()) ? "" : orderDetailBean.getSelectTime());
        refundTimeTv.setText(TextUtils.isEmpty(orderDetailBean.getRefundTime()) ? "" : orderDetailBean.getRefundTime());
        //交易完成中，完成时间
        if (orderStatus.equals("5")) {
            songdaTimeLl.setVisibility(View.VISIBLE);
            songdaTimeTv.setText(orderDetailBean.getCmplTime());
        } else {
            songdaTimeLl.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the visible action buttons and time rows from the raw status string. Status "5" and
     * status "6" leave the print button's visibility untouched, so it keeps whatever the layout or
     * an earlier load set. An unknown status hides the whole button bar.
     */
    private void setBottomBtns(String status, String isPrint, String refundStatus, String refundCause) {
        switch (status) {
            // Status "2" offers the accept button (jdTv, which calls acceptOrder) plus printing.
            // The print-fail label is always hidden here.
            case "2":
                qiwangTimeLl.setVisibility(View.VISIBLE);
                refundTimeLl.setVisibility(View.GONE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.VISIBLE);
                sendTv.setVisibility(View.GONE);
                refuseRefundTv.setVisibility(View.GONE);
                agreeRefundTv.setVisibility(View.GONE);
                printFailTv.setVisibility(View.GONE);
                printTagTv.setVisibility(View.VISIBLE);
                qiwangTimeLl.setVisibility(View.VISIBLE);
                break;
            // Status "3" offers the ship button. The print-fail label shows only when isPrint is
            // "4"; "3" or any other value hides it.
            case "3":
                qiwangTimeLl.setVisibility(View.VISIBLE);
                refundTimeLl.setVisibility(View.GONE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.GONE);
                sendTv.setVisibility(View.VISIBLE);
                refuseRefundTv.setVisibility(View.GONE);
                agreeRefundTv.setVisibility(View.GONE);
                if ("3".equals(isPrint)) {
                    printTagTv.setVisibility(View.VISIBLE);
                    printFailTv.setVisibility(View.GONE);
                } else {
                    printTagTv.setVisibility(View.VISIBLE);
                    if ("4".equals(isPrint)) {
                        printFailTv.setVisibility(View.VISIBLE);
                    } else {
                        printFailTv.setVisibility(View.GONE);
                    }
                }
                qiwangTimeLl.setVisibility(View.VISIBLE);
                break;
            case "4":
                qiwangTimeLl.setVisibility(View.VISIBLE);
                refundTimeLl.setVisibility(View.GONE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.GONE);
                sendTv.setVisibility(View.GONE);
                refuseRefundTv.setVisibility(View.GONE);
                agreeRefundTv.setVisibility(View.GONE);
                if ("3".equals(isPrint)) {
                    printTagTv.setVisibility(View.VISIBLE);
                    printFailTv.setVisibility(View.GONE);
                } else {
                    printTagTv.setVisibility(View.VISIBLE);
                    if ("4".equals(isPrint)) {
                        printFailTv.setVisibility(View.VISIBLE);
                    } else {
                        printFailTv.setVisibility(View.GONE);
                    }
                }
                break;
            case "5":
                qiwangTimeLl.setVisibility(View.VISIBLE);
                refundTimeLl.setVisibility(View.GONE);
                printFailTv.setVisibility(View.GONE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.GONE);
                sendTv.setVisibility(View.GONE);
                refuseRefundTv.setVisibility(View.GONE);
                agreeRefundTv.setVisibility(View.GONE);
                break;
            case "6":
                // Status "6" swaps the expected-time row for the refund-time row and leaves no
                // action buttons.
                qiwangTimeLl.setVisibility(View.GONE);
                refundTimeLl.setVisibility(View.VISIBLE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.GONE);
                sendTv.setVisibility(View.GONE);
                refuseRefundTv.setVisibility(View.GONE);
                agreeRefundTv.setVisibility(View.GONE);
                printFailTv.setVisibility(View.GONE);
                break;
            case "7":
                qiwangTimeLl.setVisibility(View.VISIBLE);
                refundTimeLl.setVisibility(View.GONE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.GONE);
                sendTv.setVisibility(View.GONE);
                refuseRefundTv.setVisibility(View.GONE);
                agreeRefundTv.setVisibility(View.GONE);
                if ("3".equals(isPrint)) {
                    printTagTv.setVisibility(View.VISIBLE);
                    printFailTv.setVisibility(View.GONE);
                } else {
                    printTagTv.setVisibility(View.VISIBLE);
                    if ("4".equals(isPrint)) {
                        printFailTv.setVisibility(View.VISIBLE);
                    } else {
                        printFailTv.setVisibility(View.GONE);
                    }
                }
                break;
            case "8":
                qiwangTimeLl.setVisibility(View.VISIBLE);
                refundTimeLl.setVisibility(View.GONE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.GONE);
                sendTv.setVisibility(View.GONE);
                // The refund buttons are hidden only when refundStatus is "1" and the cause is
                // exactly "售后退款". Any other combination, including empty values, shows both agree
                // and refuse.
                if (!TextUtils.isEmpty(refundStatus) && !TextUtils.isEmpty(refundCause)
                        && refundStatus.equals("1") && refundCause.equals("售后退款")) {
                    refuseRefundTv.setVisibility(View.GONE);
                    agreeRefundTv.setVisibility(View.GONE);
                } else {
                    refuseRefundTv.setVisibility(View.VISIBLE);
                    agreeRefundTv.setVisibility(View.VISIBLE);
                }
                printTagTv.setVisibility(View.VISIBLE);
                printFailTv.setVisibility(View.GONE);
                break;
            case "9":
                qiwangTimeLl.setVisibility(View.VISIBLE);
                refundTimeLl.setVisibility(View.GONE);
                btnsLl.setVisibility(View.VISIBLE);
                jdTv.setVisibility(View.GONE);
                sendTv.setVisibility(View.GONE);
                refuseRefundTv.setVisibility(View.GONE);
                agreeRefundTv.setVisibility(View.GONE);
                printTagTv.setVisibility(View.VISIBLE);
                printFailTv.setVisibility(View.GONE);
                break;
            default:
                // Only an unknown status hides the whole button bar.
                btnsLl.setVisibility(View.GONE);
                printFailTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 拒绝退款、同意退款
     */
    private void refuseRefund(int flag, String refuseReasonStr) {
        // Posts the flag and reason to the write interface with module "order" and method
        // "agreeOrRefuseByShop". The reply goes through OPR_ORDER_SUCCESS, so a "0" result reloads
        // the order, and any failure toasts a network error.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("flag", String.valueOf(flag));
        params.put("refuseReason", refuseReasonStr);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "order", "agreeOrRefuseByShop", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                ResultBean rb = JSON.parseObject(rv, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = OPR_ORDER_SUCCESS;
                                msg.obj = rb;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                        }
                    }
                });
    }

    /**
     * 接单
     */
    private void acceptOrder() {
        // The reply is parsed as PrintDataResult and stored in a ResultBean variable. The handler
        // casts it back, so it can both toast the message and print the receipt data that comes
        // with the accept reply.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "order", "acceptOrder", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ACCEPT_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                ResultBean rb = JSON.parseObject(rv, PrintDataResult.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = ACCEPT_ORDER_SUCCESS;
                                msg.obj = rb;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(ACCEPT_ORDER_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(ACCEPT_ORDER_FAIL);
                        }
                    }
                });
    }

    /**
     * 发货
     */
    private void sendOrder() {
        // Shipping reuses the refund codes OPR_ORDER_SUCCESS and OPR_ORDER_FAIL. After a "0" reply
        // the order reloads, and setBottomBtns shows the buttons for the new status.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "order", "sendOrder", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                ResultBean rb = JSON.parseObject(rv, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = OPR_ORDER_SUCCESS;
                                msg.obj = rb;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                        }
                    }
                });
    }

    /**
     * 获取打印的数据
     */
    private void getOrderPrintData() {
        // Does not call showLoading, although both reply codes call hideLoading. The raw body is
        // logged before parsing.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "order", "queryOrderPrint", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            LogUtils.d("getOrderPrintData PrintDataBean :: " + rv);
                            if (!TextUtils.isEmpty(rv)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_SUCCESS;
                                msg.obj = JSON.parseObject(rv, PrintDataResult.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(GET_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(GET_FAIL);
                        }
                    }
                });
    }

    /**
     * 修改打印状态
     *
     * @param status 3已完成 4失败
     */
    private void updatePrintStatus(int status) {
        // Reports 3 for a completed print or 4 for a failed one. Success reuses OPR_ORDER_SUCCESS,
        // so a "0" reply reloads the order and the new print state. A transport error sends
        // GET_FAIL, while a bad status or empty body sends OPR_ORDER_FAIL; both end in the same
        // network toast.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("printStatus", String.valueOf(status));
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "order", "updatePrintStatus", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = OPR_ORDER_SUCCESS;
                                msg.obj = JSON.parseObject(rv, ResultBean.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes a print when DeviceListActivity returns result code 6 with the printDataBean
        // extra. The request code is not checked. An empty print count becomes 0 here, whereas
        // print uses 2, and no loading dialog or countdown is started.
        if (data != null) {
            if (resultCode == 6) {
                PrintDataResult.PrintDataBean printDataBean = (PrintDataResult.PrintDataBean) data.getExtras().getSerializable("printDataBean");
                PrintTools pt = new PrintTools();
                pt.bluetoothPrint(this, printDataBean, MainDrawerLayout.mService,
                        Integer.parseInt(TextUtils.isEmpty(printDataBean.getPrintTimes()) ? "0" : printDataBean.getPrintTimes()), mHandler);
            }
        }
    }

    private void print(PrintDataResult.PrintDataBean printDataBean) {
        // Picks the printer from appType: "2" means a network printer, any other non-empty value
        // means Bluetooth, and an empty value only shows a toast. The print count defaults to 2
        // when empty; "3" parses to 3.
        String appType = printDataBean.getAppType();
        int printTimes = 0;
        if (TextUtils.isEmpty(printDataBean.getPrintTimes())) {
            printTimes = 2;
        } else {
            printTimes = Integer.parseInt(printDataBean.getPrintTimes());
        }
        if (!TextUtils.isEmpty(appType)) {
            if (appType.equals("2")) {
                String ipConfigInfo = printDataBean.getConfiginfo();
                // The config must be "host,port". For example, "a,b" splits into a host and a
                // port. An empty config or one without a comma shows a toast. A config with a
                // comma that does not split into exactly two parts, such as "a,b,c", prints
                // nothing and shows no message.
                if (!TextUtils.isEmpty(ipConfigInfo) && ipConfigInfo.contains(",")) {
                    String[] configStrs = ipConfigInfo.split(",");
                    if (configStrs.length == 2) {
                        String ipAddress = configStrs[0];
                        String ipPort = configStrs[1];
                        PrintTools pt = new PrintTools();
                        showLoading();
                        pt.netPrint(OrderDetailAct.this, printDataBean, ipAddress, ipPort,printTimes, mHandler);
                        // Locks the print button for 30 seconds after a print has been sent.
                        setCountDown();
                    }
                } else {
                    toast("网络打印机未配置");
                }
            } else {
                // Uses the static MainDrawerLayout.mService, shared across screens, and prints
                // only when it reports STATE_CONNECTED. Otherwise it opens the device list with
                // request code 6, passing the data and count, and printing continues in
                // onActivityResult.
                if (MainDrawerLayout.mService != null &&
                        MainDrawerLayout.mService.getState() == BluetoothService.STATE_CONNECTED) {
                    PrintTools pt = new PrintTools();
                    showLoading();
                    pt.bluetoothPrint(OrderDetailAct.this, printDataBean,
                            MainDrawerLayout.mService, printTimes, mHandler);
                    setCountDown();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("printDataBean", printDataBean);
                    bundle.putInt("printTimes", printTimes);
                    startActivityForResult(DeviceListActivity.class, bundle, 6);
                }
            }
        } else {
            toast("请先配置打印方式");
        }
    }

    /**
     * Each call starts a new 30-second timer that ticks every second. While it runs, the print
     * button is disabled, grey, and shows the whole seconds left; for example, 12400 ms left
     * displays "12秒". When it finishes, the button's text, background and enabled state are
     * restored.
     */
    private void setCountDown() {
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                printTagTv.setText((millisUntilFinished / 1000)+"秒");
                printTagTv.setBackground(ContextCompat.getDrawable(OrderDetailAct.this,R.drawable.shape_btn_noclick_bg));
                printTagTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                printTagTv.setText("打印小票");
                printTagTv.setBackground(ContextCompat.getDrawable(OrderDetailAct.this,R.drawable.shape_btn_focus_bg));
                printTagTv.setEnabled(true);
            }
        }.start();
    }

}
