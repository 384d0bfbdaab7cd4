/*
 * Shows one shop's group orders of a single order type as a paged list, loaded by POST from a read
 * endpoint into a RecyclerView inside a pull-to-refresh layout. onCreate takes the type from the
 * arguments that newInstance sets. initView then hooks refresh, load-more and the error button to
 * ShopWebGroupOrderList and starts the first load. The OkHttp callback only posts SUCCESS or FAIL
 * messages to mHandler, which updates the list and refresh state. The page counter and adapter
 * field are shared between the request method and the handler, and together they decide whether a
 * result replaces the list or is appended.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.CouponsInfoAct;
import com.valdavia.shop.activitys.activity.OrderDiscountCheckInfoAct;
import com.valdavia.shop.activitys.activity.VoucherAct;
import com.valdavia.shop.adapters.OrderManageAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.OrderManageBean;
import com.valdavia.shop.beans.OrderManageType;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OrderManageFragment extends BaseFragment {
    @BindView(R.id.discount_list)
    RecyclerView discountList;
    /**
     * Argument key that newInstance writes the order type under and onCreate reads it back from.
     */
    private static final String Order_Manage_TYE = "order_mamage_Type";
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;
    /**
     * Next page to request: set to 1 on refresh and incremented by the handler after every
     * response with resultcode "0", including empty ones.
     */
    private int page=1;
    /**
     * While null, the next non-empty result builds a new adapter and attaches it; otherwise rows
     * are appended to the existing one.
     */
    OrderManageAdapter orderManageAdapter=null;
    private static final int SUCCESS = 0;
    private static final int FAIL =1;
    private OrderManageType orderManageType;
    /**
     * Holds only the most recent page's rows: each response replaces it rather than adding to it.
     */
    private      List<OrderManageBean.Result.ResultList> orderbeans=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(springView);
        errorLayout.showSuccess();
        discountList.setLayoutManager(new LinearLayoutManager(mContext));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh restarts from page 1 with a new adapter.
                ShopWebGroupOrderList(true,true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page and adapter, so the next page's rows are
                // appended.
                ShopWebGroupOrderList(false,false);
            }
        });
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopWebGroupOrderList(true,true);
            }
        });
        ShopWebGroupOrderList(true,true);
    }

    /**
     * A refresh resets page to 1 and drops the adapter before the request is sent. For example,
     * after two successful loads page is 3, so load-more asks for page 3 while a refresh asks for
     * page 1.
     */
    public void ShopWebGroupOrderList(boolean isRefresh, boolean isShowLoading){
        if (isRefresh){
            page=1;
            // The old adapter stays attached to the RecyclerView until the next non-empty result
            // replaces it, because only the field is cleared here.
            orderManageAdapter=null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // orderManageType must already be set by onCreate, or this line throws.
        params.put("type", orderManageType.getQueryType());
        params.put("page", "" + page);
        Log.i("test2",params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().
                        getReadInterfaceUrl(),
                "grouporder", "ShopWebGroupOrderList",
                params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This runs on an OkHttp worker thread, so every view update is left to
                        // the handler.
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // Reads the whole body into a string, so the body can be read only
                            // once here.
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                Log.i("test2",rv);
                                OrderManageBean orderManageBean = new OrderManageBean();
                                JsonHelper.JSON(orderManageBean, rv);
                                Message msg = mHandler.obtainMessage();
                                msg.what = SUCCESS;
                                msg.obj = orderManageBean;
                                // Hands the parsed result to mHandler, which applies it to the
                                // views.
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseFragment.
        return new Handler[]{mHandler};
    }
        /**
         * The no-argument Handler binds to the looper of the thread that builds the fragment.
         * Messages from the network callback are therefore handled there and not on the OkHttp
         * thread.
         */
        Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    errorLayout.showSuccess();
                    OrderManageBean resultBean = (OrderManageBean) msg.obj;
                    // Only resultcode "0" is treated as success. Any other code stops both
                    // indicators and shows the error view.
                    if ("0".equals(resultBean.resultcode)) {
                        springView.finishRefresh();
                                // Advanced before the empty check, so after an empty page the next
                                // load-more asks for the page after it.
                                page++;
                            if (resultBean.result.list.size()>0) {
                                orderbeans = resultBean.result.list;
                                    if (orderManageAdapter == null) {
                                        springView.resetNoMoreData();
                                        errorLayout.showSuccess();
                                        // On a first page, clear any earlier no-more-data state so
                                        // load-more works again after a refresh.
                                        springView.finishLoadmore(0,true,false);
                                        orderManageAdapter = new OrderManageAdapter(mContext, orderbeans,orderManageType.getQueryType());
                                        // If the first page already holds the whole total,
                                        // load-more is closed at once. For example, with a count
                                        // of 8 and 8 rows loaded it closes, but with 10 of 25 it
                                        // stays open. Later pages close it only when an empty page
                                        // comes back.
                                        if (orderManageAdapter.getSize()==resultBean.result.count){
                                            springView.finishLoadmore(0,true,true);
                                        }
                                        orderManageAdapter.setOnItemDiscountClickListener(new OrderManageAdapter.OnItemDiscountClickListener() {
                                            @Override
                                            public void onEditClick(String mDiscountType) {

                                            }

                                            @Override
                                            public void onClick(String mOnclickType, String orderId) {
                                                // Codes "1", "2" and "3" open CouponsInfoAct,
                                                // VoucherAct and OrderDiscountCheckInfoAct, each
                                                // passing the order id under "orderId". Any other
                                                // code does nothing.
                                                if ("1".equals(mOnclickType)) {
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("orderId",orderId);
                                                    Intent intent=new Intent(getActivity(), CouponsInfoAct.class);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                                if ("2".equals(mOnclickType)) {
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("orderId",orderId);
                                                    Intent intent=new Intent(getActivity(), VoucherAct.class);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                                if ("3".equals(mOnclickType)) {
                                                    Bundle bundle=new Bundle();
                                                    bundle.putString("orderId",orderId);
                                                    Intent intent=new Intent(getActivity(), OrderDiscountCheckInfoAct.class);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }

                                            }
                                        });
                                        discountList.setAdapter(orderManageAdapter);
                                    } else {
                                        // Appends the new page to the rows the adapter already
                                        // shows.
                                        orderManageAdapter.loadMore(orderbeans);
                                        springView.finishLoadmore(0,true,false);
                                    }

                            } else {
                                // An empty first page shows the empty view. An empty later page
                                // ends the load-more with no more data, so rows already shown stay.
                                if (orderManageAdapter==null){
                                    errorLayout.showEmpty();
                                }else {
                                    if (page != 1) {
                                        springView.finishLoadmore(0,true,true);
                                    }
                                }
                            }
                    }else {
                        // A reply that arrives but is rejected by the server still has to stop
                        // both spinners, or they keep running.
                        springView.finishRefresh();
                        springView.finishLoadmore();
                        errorLayout.showError();
                    }
                 break;
                case FAIL:
                    // Covers network errors, an empty body and a non-2xx status. It shows the same
                    // error view as a rejected reply, plus a network toast.
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;

            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must come from the arguments, so the fragment has to be built with newInstance;
        // otherwise getArguments() is null and this throws. It runs before initView, whose first
        // request reads orderManageType.
        orderManageType = (OrderManageType) getArguments().getSerializable(Order_Manage_TYE);
    }
    /**
     * Builds the fragment with the order type stored in its arguments, which onCreate needs. The
     * type is passed as a Serializable.
     */
    public static OrderManageFragment newInstance(OrderManageType orderManageType) {
        OrderManageFragment fragment = new OrderManageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Order_Manage_TYE, orderManageType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
