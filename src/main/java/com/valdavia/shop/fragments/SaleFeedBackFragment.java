/*
 * Shows the shop's after-sale feedback orders as a paged list with pull-to-refresh and load-more,
 * and opens an order's detail screen when a row is tapped. getOrderList posts the shop id and the
 * current page to the read interface. Its callback hands either the parsed WShopOrderResult or a
 * failure to mHandler, which updates the views. The fields page and wOrderListBeen are shared by
 * the loader, the handler and the adapter, which reads the list directly. Each success message
 * also triggers updateLookerIsOpen.
 */
package com.valdavia.shop.fragments;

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

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.order.ShouhouOrderDetailAct;
import com.valdavia.shop.adapters.CommonAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.PrintDataResult;
import com.valdavia.shop.beans.WShopOrderResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SaleFeedBackFragment extends BaseFragment {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;

    /**
     * Next page to request. It starts at 1, a refresh resets it to 1, and only a non-empty
     * successful page moves it up by one, so an empty or failed load-more asks for the same page
     * again.
     */
    private int page = 1;

    private CommonAdapter adapter;

    /**
     * The adapter holds this same list instance, so it is cleared or appended to in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<WShopOrderResult.ResultBean.WOrderListBean> wOrderListBeen = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_shouhou_orderlist_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rl_title.setVisibility(View.GONE);
        backIv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        titleTv.setText("售后反馈");

        errorLayout.bindView(rv);
        // Retry from the error view reloads from page 1 and shows the loading indicator.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderList(true, true);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonAdapter<WShopOrderResult.ResultBean.WOrderListBean>(mContext, R.layout.item_shouhou_order, wOrderListBeen) {
            @Override
            public void convert(com.valdavia.shop.ui.ViewHolder holder, WShopOrderResult.ResultBean.WOrderListBean wOrderListBean) {
                holder.setText(R.id.order_number_tv, "编号：" + wOrderListBean.getOrderCode());
                holder.setText(R.id.order_time, wOrderListBean.getAddTime());
                holder.setText(R.id.order_status_tv, "售后反馈");
                holder.setText(R.id.goodsnum_tv, String.valueOf(wOrderListBean.getGoodsCount()));
                holder.setText(R.id.orderprice_tv, getString(R.string.rmb_str) + wOrderListBean.getTotalAmount());
                holder.setText(R.id.refundmonery_tv, getString(R.string.rmb_str) + wOrderListBean.getActualAmount());
                holder.setText(R.id.customer_tel_tv, wOrderListBean.getCneeTel());
                // An empty check code is set to "" explicitly so that a recycled row does not keep
                // the previous order's code.
                if (!TextUtils.isEmpty(wOrderListBean.getCheckCode())) {
                    holder.setText(R.id.checkcode_tv, wOrderListBean.getCheckCode());
                } else {
                    holder.setText(R.id.checkcode_tv, "");
                }
                // The click handler reads the bean back from the tag, which is reset on every
                // bind, so a recycled row opens the order it currently shows.
                holder.itemView.setTag(wOrderListBean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WShopOrderResult.ResultBean.WOrderListBean tempBean = (WShopOrderResult.ResultBean.WOrderListBean) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", tempBean.getId());
                        startActivity(ShouhouOrderDetailAct.class, bundle);
                    }
                });
            }
        };
        rv.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1 without the loading dialog, and the list is cleared
        // at once.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderList(true, false);
            }
        });
        // Load-more asks for the current value of page, which already points past the last page
        // that arrived.
        refreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderList(false, false);
            }
        });
        // Initial load, with the loading indicator shown.
        getOrderList(true, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[0];
    }

    /**
     * Message codes sent from the network callback to mHandler.
     */
    private static final int GET_SHOP_ORDERLIST_SUCCESS = 0;
    private static final int GET_SHOP_ORDERLIST_FAIL = 1;

    /**
     * Runs the view updates for getOrderList results, since these arrive from the HTTP callback
     * rather than from a view event.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SHOP_ORDERLIST_SUCCESS:
                    hideLoading();
                    // Fires on every success message, before the result code is checked, so it
                    // also runs for empty or rejected results.
                    updateLookerIsOpen();
                    // Both finish calls are made because the message does not say whether a
                    // refresh or a load-more started the request.
                    refreshView.finishRefresh();
                    refreshView.finishLoadmore();
                    WShopOrderResult wShopOrderResult = (WShopOrderResult) msg.obj;
                    // Example: page 1 returns ten orders, so the list holds ten rows and page
                    // becomes 2. A later load-more that returns none leaves page at 2 and keeps
                    // the ten rows.
                    if ("0".equals(wShopOrderResult.getResultcode())) {
                        if (wShopOrderResult.getResult() != null && wShopOrderResult.getResult().getList().size() > 0) {
                            errorLayout.showSuccess();
                            page += 1;
                            wOrderListBeen.addAll(wShopOrderResult.getResult().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The empty view is shown only for the first page, so an empty later
                            // page keeps the rows already loaded.
                            if (page == 1) {
                                errorLayout.showEmpty();
                            }
                        }
                    } else {
                        if (page == 1) {
                            errorLayout.showEmpty();
                        }
                    }
                    break;
                case GET_SHOP_ORDERLIST_FAIL:
                    hideLoading();
                    refreshView.finishRefresh();
                    refreshView.finishLoadmore();
                    // A failure shows the error view even when earlier pages are already in the
                    // list.
                    errorLayout.showError();
                    break;
            }
        }
    };

    /**
     * isRefresh restarts from page 1 with an empty list. isShowLoading only controls the loading
     * dialog.
     */
    private void getOrderList(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            page = 1;
            // Cleared before the request is sent, and the adapter is notified right away.
            wOrderListBeen.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, String> params = new HashMap<>();
        // The query type is a fixed value, and the shop comes from ContactUtils.SHOPID.
        params.put("queryType", "8");
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(page));
        if (isShowLoading) {
            showLoading();
        }
        // Posts to the read interface, module "shoporder", method "shopOrderList". Both callbacks
        // report only through mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "shoporder", "shopOrderList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response closes the body and counts as failure, and an empty 2xx body
                // is also reported as failure.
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

    /**
     * Tells the write interface, module "home", method "updateIsLookOrder", about the shop id. The
     * reply is only printed to standard output and failures are ignored, so the list screen does
     * not depend on it.
     */
    private void updateLookerIsOpen() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "home", "updateIsLookOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                System.out.println(response.body().string());
            }
        });
    }

    public void print(PrintDataResult.PrintDataBean printDataBean) {
    }

}
