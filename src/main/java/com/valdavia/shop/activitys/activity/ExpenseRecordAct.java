/*
 * Shows a paged list of income and expense records, with pull-to-refresh and load-more.
 * getCashRecordList posts the page number to the balance/cashrecordGet endpoint through OkHttp.
 * The callback runs off the UI thread, parses the JSON with fastjson and passes the result to
 * mHandler, which updates the adapter on the main thread. Both sides share the page field. A
 * refresh resets it to 1, and the handler advances it only after a page arrives and more data
 * remains.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.valdavia.shop.adapters.ExpenseRecordAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.ExpenseRecordListItemBean;
import com.valdavia.shop.beans.ExpenseRecordListResult;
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

public class ExpenseRecordAct extends BaseActivity {

    /**
     * Message codes that the network callback sends to mHandler.
     */
    private static final int GET_CASH_RECORD_LIST_SUCCESS = 0;
    private static final int GET_CASH_RECORD_LIST_FAIL = 1;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.main_rv)
    RecyclerView mainRv;
    @BindView(R.id.refresh_sml)
    SmartRefreshLayout refreshSml;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    private ExpenseRecordAdapter mExpenseRecordAdapter;
    private boolean isReload = true;
    /**
     * The next page to request, starting at 1. Only the handler increments it, and a refresh
     * resets it.
     */
    private int page = 1;

    /**
     * The backing list handed to the adapter when the adapter is created.
     */
    private List<ExpenseRecordListItemBean> expenseRecordList = new ArrayList<>();


    /**
     * This Handler is built with no Looper argument during the activity's field initialisation. It
     * is therefore tied to the main thread, and its handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Before initView has built the adapter there is nothing to update, so the message is
            // dropped.
            if (mExpenseRecordAdapter == null) {
                return;
            }
            // Both spinners are stopped first, for success and failure alike. A
            // GET_CASH_RECORD_LIST_FAIL message has no case below, so stopping the spinners is all
            // it does.
            refreshSml.finishLoadmore();
            refreshSml.finishRefresh();

            switch (msg.what) {
                case GET_CASH_RECORD_LIST_SUCCESS:
                    ExpenseRecordListResult expenseRecordListResult = (ExpenseRecordListResult) msg.obj;
                    if (expenseRecordListResult.getResult() != null) {
                        // Page 1 replaces the rows on screen, and later pages are appended. For
                        // example, the first reply after a refresh replaces the list, and the next
                        // load-more, which asks for page 2, appends to it.
                        if (page == 1) {
                            mExpenseRecordAdapter.refreshShopList(expenseRecordListResult.getResult().getList());
                        } else {
                            mExpenseRecordAdapter.loadMore(expenseRecordListResult.getResult().getList());
                        }
                        // The server's total count decides whether more pages exist. With no more
                        // data, the footer is marked finished and load-more stops. Otherwise page
                        // moves on, for example from 1 to 2, ready for the next request.
                        if (mExpenseRecordAdapter.isNoData(expenseRecordListResult.getResult().getCount())) {
                            refreshSml.finishLoadmore(0, true, true);
                        } else {
                            refreshSml.finishLoadmore(0, true, false);
                            page++;
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_expense_record;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("收支记录");
        backIv.setOnClickListener(this);
        mExpenseRecordAdapter = new ExpenseRecordAdapter(this, expenseRecordList);

        mainRv.setNestedScrollingEnabled(true);
        mainRv.setLayoutManager(new LinearLayoutManager(this));
        mainRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        errorLayout.bindView(mainRv);
        mainRv.setAdapter(mExpenseRecordAdapter);

        refreshSml.setEnableAutoLoadmore(true);

        refreshSml.setEnableLoadmore(true);
        refreshSml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                isReload = true;
                // Passing true resets page to 1 and re-enables load-more before fetching.
                getCashRecordList(true);
            }
        });

        refreshSml.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Passing false keeps the current page, which the handler already advanced past
                // the last page it received.
                getCashRecordList(false);
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load always starts at page 1.
        getCashRecordList(true);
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

    /**
     * isRefresh decides whether to restart at page 1. The request always carries whatever page
     * holds at this point.
     */
    private void getCashRecordList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // This clears an earlier no-more-data state, so load-more works again after a refresh.
            refreshSml.setLoadmoreFinished(false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "balance", "cashrecordGet", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's background thread, so it only sends a message, and
                // mHandler touches the UI.
                mHandler.sendEmptyMessage(GET_CASH_RECORD_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it.
                    String rv = response.body().string();
                    ExpenseRecordListResult expenseRecordListResult = JSON.parseObject(rv, ExpenseRecordListResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_CASH_RECORD_LIST_SUCCESS;
                    msg.obj = expenseRecordListResult;
                    msg.sendToTarget();
                } else {
                    // The unread body is closed to release the connection before the failure is
                    // reported.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_CASH_RECORD_LIST_FAIL);
                }
            }
        });
    }

}
