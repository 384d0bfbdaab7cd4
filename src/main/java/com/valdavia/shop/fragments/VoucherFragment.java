/*
 * Shows a paged list of voucher offers for one coupon query type and keeps it in step with
 * pull-to-refresh and load-more. querySetmeal builds a POST with the current page, and its OkHttp
 * callback turns the outcome into a SUCCESS or FAIL message for mHandler. The handler updates the
 * list, the refresh layout and the error layout, and broadcasts three counts over EventBus. The
 * fields page and voucherAdapter carry state between requests: a refresh resets them, so the next
 * successful page creates and binds a new adapter, while later pages are appended to it. The
 * fragment must be built with newInstance so that onCreate finds its CouponsType before initView
 * sends the first request.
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
import com.valdavia.shop.activitys.group.CashDetailNewAct;
import com.valdavia.shop.activitys.group.GroupEditCashAct;
import com.valdavia.shop.adapters.VoucherAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CouponsType;
import com.valdavia.shop.beans.QuerySetmealBean;
import com.valdavia.shop.beans.VoucherMessageCount;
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

import org.greenrobot.eventbus.EventBus;

public class VoucherFragment extends BaseFragment {

    /**
     * Values of Message.what that the network callback sends to mHandler.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    /**
     * Argument key under which newInstance stores the CouponsType and onCreate reads it back.
     */
    private static final String COUPONS_TYE = "couponsType";

    @BindView(R.id.discount_list)
    RecyclerView discountList;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;
    /**
     * Next page to request: reset to 1 on refresh and advanced after every response whose
     * resultcode is "0".
     */
    private int page = 1;
    private CouponsType couponsType;
    /**
     * Null means no page has been shown since the last refresh, so the next non-empty page builds
     * and binds a fresh adapter instead of appending.
     */
    private VoucherAdapter voucherAdapter = null;
    private List<QuerySetmealBean.Result.ListInfo> voucherBeans = new ArrayList<>();

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs the
     * fragment, and view updates run there rather than on OkHttp's callback thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    errorLayout.showSuccess();
                    final QuerySetmealBean resultBean = (QuerySetmealBean) msg.obj;
                    // Only resultcode "0" counts as success. Any other code stops both the refresh
                    // and load-more indicators and shows the error state.
                    if ("0".equals(resultBean.resultcode)) {
                        // The counts are turned into strings by concatenation and posted to
                        // whatever EventBus subscribers are registered.
                        VoucherMessageCount m = new VoucherMessageCount();
                        m.inSleCount = resultBean.result.info.inSleCount + "";
                        m.wareHouseCount = resultBean.result.info.wareHouseCount + "";
                        m.examineCount = resultBean.result.info.examineCount + "";
                        EventBus.getDefault().post(m);
                        springView.finishRefresh();
                        // Advanced before the list is checked, so the page number moves on even
                        // when the page is empty. For example, after page 1 returns rows, page
                        // becomes 2 and the next load-more asks for page 2.
                        page++;
                        if (resultBean.result.list.size() > 0) {
                            // voucherBeans is replaced by each page, not accumulated.
                            voucherBeans = resultBean.result.list;
                            // First page since a refresh: clear any earlier no-more-data flag and
                            // end load-more with more data still allowed.
                            if (voucherAdapter == null) {
                                springView.resetNoMoreData();
                                errorLayout.showSuccess();
                                springView.finishLoadmore(0, true, false);
                                voucherAdapter = new VoucherAdapter(mContext, voucherBeans, couponsType.getQueryType());
                                // If the first page already holds every row the server counts (say
                                // count 8 and 8 rows returned), load-more is marked as having no
                                // more data.
                                if (voucherAdapter.getSize() == resultBean.result.count) {
                                    springView.finishLoadmore(0, true, true);
                                }

                                // Both callbacks route the same way: status "2" opens
                                // GroupEditCashAct and every other status opens CashDetailNewAct,
                                // each passing tid under "cId".
                                voucherAdapter.setOnItemDiscountClickListener(new VoucherAdapter.OnItemDiscountClickListener() {
                                    @Override
                                    public void onClick(String tid, String status) {
                                        if ("2".equals(status)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("cId", tid);
                                            Intent intent = new Intent(getActivity(), GroupEditCashAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("cId", tid);
                                            Intent intent = new Intent(getActivity(), CashDetailNewAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onEditClick(String tid, String status) {
                                        if ("2".equals(status)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("cId", tid);
                                            Intent intent = new Intent(getActivity(), GroupEditCashAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("cId", tid);
                                            Intent intent = new Intent(getActivity(), CashDetailNewAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                discountList.setAdapter(voucherAdapter);
                            } else {
                                // Later pages are appended to the existing adapter, and load-more
                                // stays enabled until an empty page arrives.
                                voucherAdapter.loadMore(voucherBeans);
                                springView.finishLoadmore(0, true, false);
                            }
                        } else {
                            // An empty first page after a refresh shows the empty state. An empty
                            // later page marks load-more as having no more data.
                            if (voucherAdapter == null) {
                                errorLayout.showEmpty();
                            } else {
                                if(page != 1){
                                    springView.finishLoadmore(0, true, true);
                                }
                            }
                        }

                    } else {
                        springView.finishRefresh();
                        springView.finishLoadmore();
                        errorLayout.showError();
                    }
                    break;
                // Sent for a network failure, a non-successful HTTP status or an empty body. Both
                // indicators stop, the error layout shows, and a toast explains the failure.
                case FAIL:
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_check;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(discountList);
        errorLayout.showSuccess();
        discountList.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh restarts from page 1 and drops the adapter. Load-more keeps both, so it
        // requests the page after the last one received.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                querySetmeal(true, true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                querySetmeal(false, false);
            }
        });
        // The error layout's button retries with a full refresh.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                querySetmeal(true, true);
            }
        });
        // The first load runs as a refresh, so page starts at 1 and the adapter is created from
        // the response.
        querySetmeal(true, true);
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
        return new Handler[]{mHandler};
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless arguments were set, so this needs a fragment built by
        // newInstance.
        couponsType = (CouponsType) getArguments().getSerializable(COUPONS_TYE);
    }

    public static VoucherFragment newInstance(CouponsType couponsType) {
        VoucherFragment fragment = new VoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COUPONS_TYE, couponsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*获取优惠券列表*/
    public void querySetmeal(final boolean isRefresh, boolean isShowLoading) {
        // Resetting here means the next SUCCESS replaces the list instead of appending to it.
        if (isRefresh) {
            page = 1;
            voucherAdapter = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // The query type comes from the fragment's CouponsType, goodsType is always "2", and the
        // page is sent as a decimal string.
        params.put("type", couponsType.getQueryType());
        params.put("goodsType", "2");
        params.put("page", page + "");
        Log.i("test2", params.toString());
        // The callback does not touch views; it only hands a parsed bean or a FAIL code to
        // mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetmeal", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful status with a non-empty body is parsed into a QuerySetmealBean by
                // JsonHelper and posted as SUCCESS; an empty body posts FAIL.
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Log.i("test2", rv);
                        QuerySetmealBean querySetmealBean = new QuerySetmealBean();
                        JsonHelper.JSON(querySetmealBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;
                        msg.obj = querySetmealBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                } else {
                    // The body is never read on this branch, so the response is closed to release
                    // its connection.
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }


}
