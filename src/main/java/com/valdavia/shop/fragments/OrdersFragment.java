/*
 * Shows the shop orders of one OrderType in a paged pull-to-refresh list, and lets the merchant
 * open, accept, send, refund-view and print orders. Each request's callback turns its outcome into
 * a numbered message for mHandler, and handleMessage does all view work, follow-up requests and
 * printing. Paging state is split between page and mWOrderListAdapter: a refresh resets both, and
 * each non-empty page advances page and either creates the adapter or appends to it. Accepting an
 * order and the print button both reach print(), which passes mHandler to PrintTools. Messages 4
 * and 5 carry an order id and lead to updatePrintStatus, and a "0" reply to that reloads the list.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.order.OrderDetailAct;
import com.valdavia.shop.activitys.printer.BluetoothService;
import com.valdavia.shop.activitys.printer.DeviceListActivity;
import com.valdavia.shop.activitys.printer.PrintTools;
import com.valdavia.shop.adapters.WOrderListAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.OrderType;
import com.valdavia.shop.beans.PrintDataResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.WShopOrderResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrdersFragment extends BaseFragment {

    @BindView(R.id.order_list)
    RecyclerView orderList;

    @BindView(R.id.spring_view)
    SpringView springView;

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Message codes for mHandler. Each request posts a success code with the parsed reply in obj,
     * or a fail code with no payload. Codes 4 and 5 are handled below without named constants.
     */
    private static final int GET_SHOP_ORDERLIST_SUCCESS = 0;

    private static final int GET_SHOP_ORDERLIST_FAIL = 1;

    // 根据orderId获取打印信息
    private static final int GET_SUCCESS = 2;

    private static final int GET_FAIL = 3;

    // 修改打印状态
    private static final int OPR_ORDER_SUCCESS = 6;

    private static final int OPR_ORDER_FAIL = 7;

    // 接单
    private static final int ACCEPT_ORDER_SUCCESS = 8;

    private static final int ACCEPT_ORDER_FAIL = 9;

    // 配送
    private static final int SEND_ORDER_SUCCESS = 10;

    private static final int SEND_ORDER_FAIL = 11;


    /**
     * Arguments key under which newInstance stores the OrderType and onCreate reads it back.
     */
    private static final String KEY_ORDER_TYPE = "orderType";

    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Null means the next successful page starts a new list, and non-null means pages are appended
     * to it. getOrderList sets it to null on refresh.
     */
    private WOrderListAdapter mWOrderListAdapter;
    private OrderType orderType;
    /**
     * Next page to request, starting at 1. It is advanced only after a page with at least one
     * order arrives, so an empty or failed load asks for the same page on the next pull.
     */
    private int page = 1;

    /**
     * The type travels in the arguments Bundle rather than a field, so a fragment recreated by the
     * framework gets the same type back in onCreate.
     */
    public static OrdersFragment newInstance(OrderType orderType) {
        OrdersFragment ordersFragment = new OrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORDER_TYPE, orderType);
        ordersFragment.setArguments(bundle);
        return ordersFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent orderType stays null, and getOrderList then returns without
        // requesting anything.
        orderType = (OrderType) getArguments().getSerializable(KEY_ORDER_TYPE);
    }

    /**
     * Requests one page for orderType and reports through mHandler. With isRefresh it restarts at
     * page 1 and drops the adapter, so the reply replaces the list. Otherwise the current page is
     * fetched and appended. isShowLoading shows the full loading state: pull gestures pass false,
     * while the retry button, visibility and reloads after actions pass true.
     */
    private void getOrderList(boolean isRefresh, boolean isShowLoading) {
        // errorLayout is null before the views are bound or after the bindings are cleared, so no
        // request is made then.
        if (orderType == null || errorLayout == null) {
            return;
        }
        if (isRefresh) {
            page = 1;
            // Only the field is cleared, not the RecyclerView. The old rows stay on screen until
            // the success branch builds and sets a new adapter.
            mWOrderListAdapter = null;
        }
        Map<String, String> params = new HashMap();
        if (orderType !=null) params.put("queryType", orderType.getQueryType());
        params.put("shopId", ContactUtils.SHOPID);
        // Example: after two non-empty pages page is 3, so a load-more asks for page 3.
        params.put("page", String.valueOf(page));

        if (isShowLoading) errorLayout.showLoading();

        // The callbacks touch no views. They only post to mHandler, and its handleMessage does the
        // UI work.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl()
                                , "shoporder"
                                , "shopOrderList"
                                , params
                                , new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // A successful reply with an empty body counts as a
                                        // failure. A non-2xx reply has its body closed before the
                                        // failure is posted. The other requests in this class
                                        // follow the same pattern.
                                        if (response.isSuccessful()) {
                                            String rv = response.body().string();
                                            if (!TextUtils.isEmpty(rv)) {
                                                WShopOrderResult wShopOrderResult = JSON.parseObject(rv, WShopOrderResult.class);
                                                Message msg = mHandler.obtainMessage();
                                                msg.what = GET_SHOP_ORDERLIST_SUCCESS;
                                                msg.obj = wShopOrderResult;
                                                msg.sendToTarget();
                                            } else {
                                                mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
                                            }
                                        } else {
                                            response.body().close();
                                            mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
                                        }
                                    }
                                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(springView);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        // Vertical divider between order rows, in color_f2f2f2 with the value 40.
        orderList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 40));
        springView.setFooter(new DefaultFooter(mContext));
        springView.setHeader(new DefaultHeader(mContext));
        // Pull-down reloads from page 1 and pull-up fetches the next page. Neither shows the full
        // loading state.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getOrderList(true, false);
            }

            @Override
            public void onLoadmore() {
                getOrderList(false, false);
            }
        });
        // The error layout's button retries from page 1 with the loading state.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrderList(true, true);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            getOrderList(true, true);
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }


    /**
     * Receives every result from this class's requests and the print results posted with codes 4
     * and 5, and performs the matching view updates and follow-up calls.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // springView is set to null when the view bindings are cleared. Replies that arrive
            // after that are dropped here, before any view is touched.
            if (springView == null){
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SHOP_ORDERLIST_SUCCESS:
                    hideLoading();
                    if (springView != null) {
                        springView.onFinishFreshAndLoad();
                    }
                    WShopOrderResult wShopOrderResult = (WShopOrderResult) msg.obj;
                    // Only resultcode "0" takes the success path, here and in the other cases
                    // below. Any other code shows the error layout.
                    if ("0".equals(wShopOrderResult.getResultcode())) {
                        List<WShopOrderResult.ResultBean.WOrderListBean> wOrderListBeen = null;
                        if (wShopOrderResult.getResult() != null)
                            wOrderListBeen = wShopOrderResult.getResult().getList();
                        // Example: a refresh gets 10 orders with the adapter null, so a new
                        // adapter is set and page goes from 1 to 2. A load-more then gets 5
                        // orders, appends them and page becomes 3.
                        if (wOrderListBeen != null && wOrderListBeen.size() > 0) {
                            errorLayout.showSuccess();
                            page++;
                            if (mWOrderListAdapter == null) {
                                // The click handlers are attached only when the adapter is
                                // created. Appended pages reuse them.
                                mWOrderListAdapter = new WOrderListAdapter(mContext, wOrderListBeen);
                                mWOrderListAdapter.setOrderListItemClickListener(new WOrderListAdapter.OrderListItemClickListener() {
                                    @Override
                                    public void itemClick(WShopOrderResult.ResultBean.WOrderListBean checkedBean) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", checkedBean.getId());
                                        startActivity(OrderDetailAct.class, bundle);
                                    }

                                    @Override
                                    public void printClick(WShopOrderResult.ResultBean.WOrderListBean checkedBean) {
                                        getOrderPrintData(checkedBean.getId());
                                    }

                                    @Override
                                    public void pickOrderClick(WShopOrderResult.ResultBean.WOrderListBean checkedBean) {
                                        acceptOrder(checkedBean.getId());
                                    }

                                    // The refund action opens the same OrderDetailAct screen as a
                                    // row click, passing only the order id.
                                    @Override
                                    public void orpRefundClick(WShopOrderResult.ResultBean.WOrderListBean checkedBean) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", checkedBean.getId());
                                        startActivity(OrderDetailAct.class, bundle);
                                    }

                                    @Override
                                    public void sendOrderClick(WShopOrderResult.ResultBean.WOrderListBean checkedBean) {
                                        sendOrder(checkedBean.getId());
                                    }
                                });
                                orderList.setAdapter(mWOrderListAdapter);
                            } else {
                                mWOrderListAdapter.loadMore(wOrderListBeen);
                            }
                        } else {
                            // An empty reply shows the empty state only when no list exists yet.
                            // An empty load-more keeps the rows already shown.
                            if (mWOrderListAdapter == null) {
                                errorLayout.showEmpty();
                            }
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;
                case GET_SHOP_ORDERLIST_FAIL:
                    hideLoading();
                    if (springView != null) {
                        springView.onFinishFreshAndLoad();
                    }
                    errorLayout.showError();
                    break;
                // Print data fetched by the print button goes straight to print().
                case GET_SUCCESS:
                    hideLoading();
                    PrintDataResult printDataResult = (PrintDataResult) msg.obj;
                    if ("0".equals(printDataResult.getResultcode())) {
                        PrintDataResult.PrintDataBean printDataBean = printDataResult.getResult();
                        print(printDataBean);
                    } else {
                        toast(printDataResult.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // Codes 4 and 5 are not sent by this class; mHandler is handed to PrintTools in
                // print(). Their obj is the order id, which is reported with print status 3 for
                // code 4 and 4 for code 5.
                case 4:
                    hideLoading();
                    toast("打印成功");
                    String orderId = (String) msg.obj;
                    updatePrintStatus(orderId, 3);
                    break;
                case 5:
                    hideLoading();
                    toast("打印失败");
                    orderId = (String) msg.obj;
                    updatePrintStatus(orderId, 4);
                    break;
                // Replies to updatePrintStatus arrive here, and a "0" reply reloads the list from
                // page 1.
                case OPR_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean oprOrderRb = (ResultBean) msg.obj;
                    if ("0".equals(oprOrderRb.getResultcode())) {
                        getOrderList(true, true);
                    } else {
                        toast(oprOrderRb.getResultdesc());
                    }
                    break;
                case OPR_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // The reply's description is toasted whatever the code. On "0" the list reloads,
                // and the receipt is printed from the print data carried in the same reply,
                // without a separate print-data request.
                case ACCEPT_ORDER_SUCCESS:
                    hideLoading();
                    PrintDataResult printDataResult1 = (PrintDataResult) msg.obj;
                    toast(printDataResult1.getResultdesc());
                    if ("0".equals(printDataResult1.getResultcode())) {
                        getOrderList(true, true);
                        printDataBean = printDataResult1.getResult();
                        print(printDataBean);
                    }
                    break;
                case ACCEPT_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // The description is toasted first, and the list reloads only on "0".
                case SEND_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean sendRb = (ResultBean) msg.obj;
                    toast(sendRb.getResultdesc());
                    if ("0".equals(sendRb.getResultcode())) {
                        getOrderList(true, true);
                    }
                    break;
                case SEND_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reloads from page 1 with the loading state. It is public so code outside this fragment can
     * trigger it.
     */
    public void refresh() {
        getOrderList(true, true);
    }


    /**
     * 打印小票
     */
    public void print(PrintDataResult.PrintDataBean printDataBean) {
        // appType "2" sends the receipt to a network printer. Any other value, including empty or
        // null, takes the Bluetooth path. Results come back to mHandler through PrintTools.
        String appType = printDataBean.getAppType();
        int printTimes;
        // A missing print count means 2 copies; otherwise the server's number is used as given.
        if (TextUtils.isEmpty(printDataBean.getPrintTimes())) {
            printTimes = 2;
        } else {
            printTimes = Integer.parseInt(printDataBean.getPrintTimes());//打印次数
        }
        if (!TextUtils.isEmpty(appType) && appType.equals("2")) {//网络打印机打印
            String ipConfigInfo = printDataBean.getConfiginfo();//IP地址和端口
            //判断IP是否存在
            if (!TextUtils.isEmpty(ipConfigInfo) && ipConfigInfo.contains(",")) {
                // configinfo holds the address and port joined by one comma, so "host,9100" gives
                // address "host" and port "9100". A value with more commas splits into more than
                // two parts, and then nothing is printed and no message is shown.
                String[] configStrs = ipConfigInfo.split(",");
                if (configStrs.length == 2) {
                    String ipAddress = configStrs[0];
                    String ipPort = configStrs[1];
                    PrintTools pt = new PrintTools();
                    pt.netPrint(mContext, printDataBean, ipAddress, ipPort, printTimes, mHandler);
                    showLoading();
                }
            } else {
                toast("网络打印机未配置");
            }
        } else {//蓝牙打印机
            // MainDrawerLayout.mService is a static Bluetooth service shared with other screens.
            // Printing goes direct only when it exists and reports STATE_CONNECTED.
            if (MainDrawerLayout.mService != null && MainDrawerLayout.mService.getState() == BluetoothService.STATE_CONNECTED) {
                PrintTools pt = new PrintTools();
                showLoading();
                pt.bluetoothPrint(mContext, printDataBean, MainDrawerLayout.mService, printTimes, mHandler);
            } else {
                // Otherwise the device list is opened with request code 6. Its bundle carries the
                // print data and the copy count.
                Bundle bundle = new Bundle();
                bundle.putSerializable("printDataBean", printDataBean);
                bundle.putInt("printTimes", printTimes);
                startActivityForResult(DeviceListActivity.class, bundle, 6);
            }
        }
    }

    /**
     * Fetches receipt data for one order from the read endpoint. GET_SUCCESS passes it to print(),
     * and failures, including an empty body, toast the network error.
     */
    private void getOrderPrintData(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "order",
                "queryOrderPrint",
                params,
                new Callback() {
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
                                msg.what = GET_SUCCESS;
                                msg.obj = JSON.parseObject(rv, PrintDataResult.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(GET_FAIL);
                            }
                        } else {
                            response.body().close();
                            mHandler.sendEmptyMessage(GET_FAIL);
                        }
                    }
                });
    }

    /**
     * Reports the print result to the server. Its reply goes through OPR_ORDER_SUCCESS or
     * OPR_ORDER_FAIL, and a network failure through GET_FAIL.
     */
    private void updatePrintStatus(String orderId, int status) {
        Map<String, String> params = new HashMap();
        params.put("orderId", orderId);
        params.put("printStatus", String.valueOf(status));

        // Uses the write endpoint, unlike the list and print-data reads.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "order",
                "updatePrintStatus",
                params,
                new Callback() {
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
                            response.body().close();
                            mHandler.sendEmptyMessage(OPR_ORDER_FAIL);
                        }
                    }
                });
    }


    /**
     * Accepts one order on the write endpoint with the loading state shown. The reply is parsed as
     * PrintDataResult, which the assignment shows to be a ResultBean subtype, so
     * ACCEPT_ORDER_SUCCESS can print the receipt straight from it.
     */
    private void acceptOrder(String orderId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl()
                                , "order"
                                , "acceptOrder"
                                , params
                                , new Callback() {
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
                                            response.body().close();
                                            mHandler.sendEmptyMessage(ACCEPT_ORDER_FAIL);
                                        }
                                    }
                                });
    }

    /**
     * Posts sendOrder for one order on the write endpoint with the loading state shown. The
     * outcome goes to SEND_ORDER_SUCCESS or SEND_ORDER_FAIL.
     */
    private void sendOrder(String orderId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl()
                                , "order"
                                , "sendOrder"
                                , params
                                , new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        mHandler.sendEmptyMessage(SEND_ORDER_FAIL);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        if (response.isSuccessful()) {
                                            String rv = response.body().string();
                                            if (!TextUtils.isEmpty(rv)) {
                                                ResultBean rb = JSON.parseObject(rv, ResultBean.class);
                                                Message msg = mHandler.obtainMessage();
                                                msg.what = SEND_ORDER_SUCCESS;
                                                msg.obj = rb;
                                                msg.sendToTarget();
                                            } else {
                                                mHandler.sendEmptyMessage(SEND_ORDER_FAIL);
                                            }
                                        } else {
                                            response.body().close();
                                            mHandler.sendEmptyMessage(SEND_ORDER_FAIL);
                                        }
                                    }
                                });
    }

}
