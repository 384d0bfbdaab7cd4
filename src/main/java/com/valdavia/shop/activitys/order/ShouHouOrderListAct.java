/*
 * Lists a shop's orders for queryType "8" in a pull-to-refresh RecyclerView, and each row opens
 * ShouhouOrderDetailAct for its order id. getOrderList posts shopId, page and queryType over
 * OkHttp, and its callback parses the JSON on a background thread and posts either the result or a
 * failure to mHandler on the main thread. The shared wOrderListBeen list backs the CommonAdapter:
 * a refresh clears it and resets page to 1, and each non-empty reply appends to it and increments
 * page. Every successful reply also fires updateLookerIsOpen, a write request whose reply is only
 * printed.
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

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.CommonAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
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

public class ShouHouOrderListAct extends BaseActivity {

    private static final int GET_SHOP_ORDERLIST_SUCCESS = 0;
    private static final int GET_SHOP_ORDERLIST_FAIL = 1;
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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Next page to request. It stays 1 until a non-empty page arrives, and mHandler uses that to
     * decide whether to show the empty state.
     */
    private int page = 1;
    /**
     * The adapter holds this same list instance, so rows change by mutating the list and then
     * notifying the adapter.
     */
    private List<WShopOrderResult.ResultBean.WOrderListBean> wOrderListBeen = new ArrayList<>();
    private CommonAdapter<WShopOrderResult.ResultBean.WOrderListBean> adapter;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_shouhou_orderlist_layout;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText("售后反馈");
        errorLayout.bindView(rv);
        // The error layout's button repeats a full first load and shows the loading indicator.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrderList(true,true);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Binds one order row: code, time, fixed status text, goods count, total and actual
        // amounts with the currency prefix, consignee phone, and check code. An empty check code
        // is written as "" so that a recycled row does not keep the code of an order it showed
        // before.
        adapter = new CommonAdapter<WShopOrderResult.ResultBean.WOrderListBean>(mContext, R.layout.item_shouhou_order, wOrderListBeen) {
            @Override
            public void convert(ViewHolder holder, WShopOrderResult.ResultBean.WOrderListBean wOrderListBean) {
                holder.setText(R.id.order_number_tv, "编号：" + wOrderListBean.getOrderCode());
                    holder.setText(R.id.order_time, wOrderListBean.getAddTime());
                    holder.setText(R.id.order_status_tv, "售后反馈");
                    holder.setText(R.id.goodsnum_tv, String.valueOf(wOrderListBean.getGoodsCount()));
                    holder.setText(R.id.orderprice_tv,getString(R.string.rmb_str)+wOrderListBean.getTotalAmount());
                    holder.setText(R.id.refundmonery_tv, getString(R.string.rmb_str)+wOrderListBean.getActualAmount());
                    holder.setText(R.id.customer_tel_tv,wOrderListBean.getCneeTel());
                    if(!TextUtils.isEmpty(wOrderListBean.getCheckCode())){
                        holder.setText(R.id.checkcode_tv,wOrderListBean.getCheckCode());
                    }else{
                        holder.setText(R.id.checkcode_tv,"");
                    }
                // The bean is stored as the row's tag and read back in the click listener, so a
                // recycled row opens the order it currently shows.
                holder.itemView.setTag(wOrderListBean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WShopOrderResult.ResultBean.WOrderListBean tempBean = (WShopOrderResult.ResultBean.WOrderListBean) view.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", tempBean.getId());
                        startActivity(ShouhouOrderDetailAct.class, bundle);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        //下拉刷新监听事件
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down reloads from page 1 without the loading indicator, and pull-up
                // requests the current page.
                getOrderList(true, false);
            }
        });
        //上拉加载监听事件
        refreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderList(false, false);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getOrderList(true, true);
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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SHOP_ORDERLIST_FAIL:
                    hideLoading();
                    // Both indicators are finished because either gesture may have started the
                    // request.
                    refreshView.finishRefresh();
                    refreshView.finishLoadmore();
                    errorLayout.showError();
                    break;
                case GET_SHOP_ORDERLIST_SUCCESS:
                    hideLoading();
                    // Fired on every parsed reply, including load-more pages and replies with a
                    // non-zero resultcode.
                    updateLookerIsOpen();
                    refreshView.finishRefresh();
                    refreshView.finishLoadmore();
                    WShopOrderResult wShopOrderResult = (WShopOrderResult) msg.obj;
                    // A non-zero resultcode is handled like an empty reply: the empty view appears
                    // only if nothing has been loaded.
                    if ("0".equals(wShopOrderResult.getResultcode())) {
                        if (wShopOrderResult.getResult() != null
                                && wShopOrderResult.getResult().getList().size() > 0) {
                            errorLayout.showSuccess();
                            // For example, a refresh that returns rows moves page from 1 to 2, and
                            // the next pull-up asks for page 2.
                            page += 1;
                            wOrderListBeen.addAll(wShopOrderResult.getResult().getList());
                            adapter.notifyDataSetChanged();
                        } else {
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
            }
        }
    };

    /**
     * Requests one page of orders. On refresh, page is reset and the list is emptied before the
     * params are built, so the request asks for page 1. isShowLoading shows the activity's loading
     * indicator, which mHandler hides on either outcome.
     */
    private void getOrderList(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            page = 1;
            // The adapter is notified at once, so the cleared list is redrawn before the request
            // is sent.
            wOrderListBeen.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, String> params = new HashMap<>();
        params.put("queryType", "8");
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(page));
        if (isShowLoading) {
            showLoading();
        }
        // The callback runs off the main thread, so its results reach the views only through
        // mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "shoporder", "shopOrderList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        WShopOrderResult wShopOrderResult;
                        // A body that fastjson cannot parse is reported as a failure instead of
                        // throwing out of the callback.
                        try {
                            wShopOrderResult = JSON.parseObject(rv, WShopOrderResult.class);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SHOP_ORDERLIST_SUCCESS;
                        msg.obj = wShopOrderResult;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
                    }
                } else {
                    // The unread body is closed before the failure is reported.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_SHOP_ORDERLIST_FAIL);
                }
            }
        });
    }

    /**
     * Posts the shop id to the write endpoint after each successful list reply. Failures are
     * ignored, and the reply body is only printed to standard output, so nothing on screen depends
     * on it.
     */
    private void updateLookerIsOpen() {
        Map<String,String> params = new HashMap<>();
        params.put("shopId",ContactUtils.SHOPID);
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



}
