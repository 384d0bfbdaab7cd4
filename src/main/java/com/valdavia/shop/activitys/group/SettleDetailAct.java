/*
 * Shows the detail of one settlement bill, named by the "billId" extra, as a header with bill time
 * and settlement amount above a paged list of order lines. settleData posts billId and the current
 * page to the "readSettle"/"queryAppBillDetail" read interface. The OkHttp callback turns the
 * outcome into a GET_SETTLE_SUCCESS or GET_SETTLE_FAIL message for mHandler, which updates the
 * views. The first load and pull-to-refresh both call settleData(true), which resets mPage to 1
 * and drops the adapter. Load-more calls settleData(false) with the page that the last full result
 * advanced to. Tapping a line opens a detail screen chosen by its order type.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import com.alibaba.fastjson.JSONException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.CouponsInfoAct;
import com.valdavia.shop.activitys.activity.OrderDiscountCheckInfoAct;
import com.valdavia.shop.activitys.activity.VoucherAct;
import com.valdavia.shop.adapters.SettleInfoAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.SettleDetailResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 结算详情
 */

public class SettleDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.date_total_tv)
    TextView dateTotalTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.total_ll)
    LinearLayout totalLl;
    @BindView(R.id.settlement_rv)
    RecyclerView settlementRv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;
    @BindView(R.id.dispatch_tv)
    TextView dispatchTv;
    /**
     * Read once from the launch bundle and sent with every page request.
     */
    private String billId;
    private SettleInfoAdapter settleInfoAdapter;
    private String isShow;
    /**
     * Holds the rows of the most recent response and is replaced on each success message.
     */
    private List<SettleDetailResultBean.ResultBean.ListBean> cashBeans = new ArrayList<>();

    private static final int GET_SETTLE_SUCCESS = 0;
    private static final int GET_SETTLE_FAIL = 1;
    /**
     * Next page to request, starting at 1. It advances only when a response brings a full pageSize
     * of rows. For example, 20 rows on page 1 set it to 2, while 7 rows leave it unchanged and
     * mark the list as finished.
     */
    private int mPage = 1;
    /**
     * Not sent to the server. It is only compared with the row count, to tell a full page from the
     * last one.
     */
    private int pageSize = 20;
    /**
     * Built without a Looper argument, so it runs on the thread that constructs the activity. The
     * network callback posts here so that every view update happens on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SETTLE_SUCCESS:
                    SettleDetailResultBean settlementResult = (SettleDetailResultBean) msg.obj;
                    // Only resultcode "0" with a non-null result fills the screen. Any other
                    // code finishes the indicators and shows the error view.
                    if ("0".equals(settlementResult.getResultcode()) && settlementResult.getResult() != null) {
                        amountData(settlementResult.getResult().getInfo());
                        cashBeans = settlementResult.getResult().getList() != null ? settlementResult.getResult().getList() : null;
                        // A non-empty page shows the content and finishes the refresh indicator as
                        // successful, even when this result answered a load-more.
                        if (cashBeans != null && cashBeans.size() > 0) {
                            springView.finishRefresh(true);
                            errorLayout.showSuccess();
                            // Fewer rows than pageSize mean this is the last page, so the footer
                            // is finished with no more data. A full page advances mPage for the
                            // next load-more.
                            if (cashBeans.size() < pageSize) {
                                springView.finishLoadmore(0, true, true);
                            } else {
                                mPage = mPage + 1;
                            }
                            // A null adapter means this response answers the first load or a
                            // refresh, because settleData(true) clears it, so the list starts over
                            // with these rows. Otherwise the rows are appended to the existing
                            // adapter.
                            if (settleInfoAdapter == null) {
                                settleInfoAdapter = new SettleInfoAdapter(mContext, cashBeans);
                                settlementRv.setAdapter(settleInfoAdapter);
                                // The listener is attached only when a new adapter is built, so
                                // each refresh gives the rebuilt adapter its own listener.
                                settleInfoAdapter.setSettleClickListener(new SettleInfoAdapter.SettleClickListener() {
                                    @Override
                                    public void settleClick(SettleDetailResultBean.ResultBean.ListBean listBean) {
                                        // The order type picks the detail screen, and orderId is
                                        // passed along. A type matching none of the three values
                                        // opens nothing.
                                        String orderType = listBean.getOrderType();
                                        if ("代金券".equals(orderType)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", listBean.getOrderId());
                                            SettleDetailAct.this.startActivity(VoucherAct.class, bundle);
                                        }
                                        if ("套餐券".equals(orderType)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", listBean.getOrderId());
                                            SettleDetailAct.this.startActivity(CouponsInfoAct.class, bundle);
                                        }
                                        if ("优惠买单".equals(orderType)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", listBean.getOrderId());
                                            SettleDetailAct.this.startActivity(OrderDiscountCheckInfoAct.class, bundle);
                                        }
                                    }
                                });
                            } else {
                                if (cashBeans != null) {
                                    // Appends the page to the adapter, then finishes the footer,
                                    // setting 'no more data' when fewer than pageSize rows came
                                    // back.
                                    settleInfoAdapter.loadMore(cashBeans);
                                    if (cashBeans.size() < pageSize) {
                                        springView.finishLoadmore(0, true, true);
                                    } else {
                                        // the page was already advanced above
                                        springView.finishLoadmore(0, true, false);
                                    }
                                } else {
                                    springView.finishLoadmore(false);
                                }
                            }
                        } else {
                            // An empty list on the first page shows the empty view. On a later
                            // page it only means the previous page was the last.
                            if (mPage == 1) {
                                springView.finishRefresh(false);
                                errorLayout.showEmpty();
                            } else {
                                springView.finishLoadmore(0, true, true);
                            }
                        }
                    } else {
                        // The server answered, but with a resultcode other than "0" or with no
                        // result. Both indicators stop as failed, and the error view replaces the
                        // content.
                        springView.finishRefresh(false);
                        springView.finishLoadmore(false);
                        errorLayout.showError();
                    }
                    break;
                case GET_SETTLE_FAIL:
                    // A failed call, a non-2xx status, an empty body and unparseable JSON all
                    // arrive here.
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        billId = parms.getString("billId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_settle_desc;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.settle_detail_desc);
        errorLayout.bindView(contentLl);

        springView.setEnableOverScrollBounce(false);
        springView.setEnableOverScrollDrag(false);
        // Keeps the footer following the last row once no more data has been signalled.
        springView.setEnableFooterFollowWhenLoadFinished(true);
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and rebuilds the list.
                settleData(true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more requests mPage, which the last full page has already advanced.
                settleData(false);
            }
        });

        settlementRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        settlementRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load uses the refresh path, so it starts at page 1 with a new adapter.
        settleData(true);
    }

    private void amountData(SettleDetailResultBean.ResultBean.InfoBean info) {
        dateTotalTv.setText(info.getBillTime());
        // Shows the amount after a "结算金额：¥" label, with the value as the server sent it.
        totalAmountTv.setText("结算金额：" + "¥" + info.getSettleAmount());
    }

    /**
     * Sends one page request. With isRefresh, paging is reset before the request, so the reply
     * finds a null adapter and rebuilds the list from page 1.
     */
    private void settleData(boolean isRefresh) {
        if (isRefresh) {
            settleInfoAdapter = null;
            mPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        params.put("page", String.valueOf(mPage));
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "queryAppBillDetail", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx status reads the body. Otherwise the body is closed so OkHttp can
                // release the connection, and the failure message is sent.
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        // A parse error becomes a failure message instead of reaching the handler
                        // without a bean.
                        SettleDetailResultBean settlementResult;
                        try {
                            settlementResult = JSON.parseObject(rv, SettleDetailResultBean.class);
                        } catch (JSONException e) {
                            mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
                            return;
                        }
                        // obtainMessage returns a pooled Message already targeted at mHandler, so
                        // sendToTarget delivers it there.
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SETTLE_SUCCESS;
                        msg.obj = settlementResult;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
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
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler to BaseActivity.
        return new Handler[]{mHandler};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SettleDetailAct_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Does not call super, so orientation requests made through this activity have no effect.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }
}
