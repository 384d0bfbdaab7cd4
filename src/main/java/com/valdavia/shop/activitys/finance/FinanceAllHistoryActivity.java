/*
 * Lists the shop's past settlement records in a paged, pull-to-refresh list. A presenter fetches
 * the data and reports back through onLoadSuccess and onLoadFailure. Pull-down and the reload
 * button call loadData, pull-up calls loadMore, and the more flag on each reply decides whether
 * rows are appended or replace the list. Each reply holds groups whose entries are flattened into
 * one row list, and tapping a row opens the detail screen for that row's bill id. The error layout
 * switches between empty, error and content states, while hideLoading closes both pull indicators.
 */
package com.valdavia.shop.activitys.finance;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.finance.adapter.FinanceHistoryAdapter;
import com.valdavia.shop.activitys.finance.presenter.IFinanceHistoryPresenter;
import com.valdavia.shop.activitys.finance.view.IFinanceHistoryView;
import com.valdavia.shop.base.XBaseActivity;
import com.valdavia.shop.beans.SettlementNewResult;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.List;

public class FinanceAllHistoryActivity extends XBaseActivity implements IFinanceHistoryView {
    @BindView(R.id.finacehistory_smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.finacehistory_listview)
    RecyclerView listView;
    @BindView(R.id.finacehistory_errorlayout)
    DefineErrorLayout errorLayout;

    private IFinanceHistoryPresenter financeHistoryPresenter;
    private FinanceHistoryAdapter financeHistoryAdapter;
    /**
     * Shared by the pull gestures and by initView, so the first load goes through the same
     * presenter call as a manual refresh.
     */
    private OnRefreshLoadmoreListener onRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            financeHistoryPresenter.loadData();
        }

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            financeHistoryPresenter.loadMore();
        }
    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SettlementNewResult.ResultBean.ListBean.DataBean item = financeHistoryAdapter.getItem(position);
            startActivity(FinanceTodayDetailsActivity.class, item.getBillId());
        }
    };

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_finance_all_history;
    }

    @Override
    public void initView(View view) {
        setTitle(R.string.history_finance_recorder);
        errorLayout.bindView(listView);
        financeHistoryPresenter = new IFinanceHistoryPresenter(this);
        financeHistoryAdapter = new FinanceHistoryAdapter();
        financeHistoryAdapter.setOnItemClickListener(onItemClickListener);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(financeHistoryAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(onRefreshLoadmoreListener);
        // The base class's loading state is requested explicitly, because this class overrides
        // showLoading to do nothing.
        super.showLoading();
        onRefreshLoadmoreListener.onRefresh(refreshLayout);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.reload_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                super.showLoading();
                financeHistoryPresenter.loadData();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[0];
    }

    @Override
    public void onLoadSuccess(SettlementNewResult settlementResult, boolean more) {
        // A reply missing its result or its group list shows the error state and leaves the
        // adapter's rows unchanged.
        if (settlementResult == null || settlementResult.getResult() == null || settlementResult.getResult().getList() == null) {
            errorLayout.showError();
            return;
        }

        // Flattens every group's entries into one list in reply order; for example, groups holding
        // 3 and 2 entries give 5 rows.
        List<SettlementNewResult.ResultBean.ListBean.DataBean> beans = new ArrayList<>();
        for (SettlementNewResult.ResultBean.ListBean bean: settlementResult.getResult().getList()) {
            beans.addAll(bean.getData());
        }

        // more is true for a load-more reply, so its rows are appended; a first load or a refresh
        // replaces the whole list.
        if (more) {
            financeHistoryAdapter.addDatas(beans);
        } else {
            financeHistoryAdapter.setDatas(beans);
        }

        // Counts the adapter after the update, so an empty page appended to existing rows still
        // shows content.
        if (financeHistoryAdapter.getItemCount() == 0) {
            errorLayout.showEmpty();
        } else {
            errorLayout.showSuccess();
        }
    }

    @Override
    public void onLoadFailure(int status, String msg) {
        // With rows already on screen a failure only shows a toast, so the loaded list stays
        // visible; with none, the error page and its reload button are shown.
        if (financeHistoryAdapter.getItemCount() == 0) {
            errorLayout.showError();
        } else {
            ToastUtils.getInstance(this).showMessage(msg);
        }
    }

    /**
     * Left empty, so loading is shown only where super.showLoading is called directly.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes both indicators because the same callback ends a refresh and a load-more alike.
        super.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
