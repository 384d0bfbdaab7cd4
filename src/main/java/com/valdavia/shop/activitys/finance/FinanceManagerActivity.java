/*
 * Shows the shop's settlement summary. On startup, and on each pull-to-refresh or reload tap, it
 * asks the finance presenter to load data, and the presenter reports back through onLoadSuccess or
 * onLoadFailure. A successful result fills in today's order count and income, keeps the bank info
 * for the top-right button, and flattens every group's records into the list, capped at seven. The
 * header's two buttons and the top-right button open the detail, history and account screens,
 * passing along the stored info and bank beans. Those fields therefore reflect the last successful
 * load.
 */
package com.valdavia.shop.activitys.finance;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.zt.lib.util.TimeUtils;
import com.valdavia.shop.activitys.finance.adapter.FinanceLatelyAdapter;
import com.valdavia.shop.activitys.finance.presenter.IFinanceManagerPresenter;
import com.valdavia.shop.activitys.finance.view.IFinanceManagerView;
import com.valdavia.shop.base.XBaseActivity;
import com.valdavia.shop.beans.SettlementNewResult;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 财务管理界面
 */
public class FinanceManagerActivity extends XBaseActivity implements IFinanceManagerView{

    /**
     * Top-right title button. onLoadSuccess shows it only when the result carries bank info.
     */
    @BindView(R.id.right_tv)
    TextView btnRight;
    @BindView(R.id.finacemanager_smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.finacemanager_listview)
    ListView listView;

    @BindView(R.id.finacemanager_errorlayout)
    DefineErrorLayout errorLayout;

    private IFinanceManagerPresenter financeManagerPresenter;
    private FinanceLatelyAdapter financeLatelyAdapter;

    private View headView;

    /**
     * Kept from the last successful load and passed to the account screen. It is null until a load
     * returns bank info.
     */
    private SettlementNewResult.ResultBean.BankinfoBean mBankBean;
    /**
     * Kept so the today button can forward it. It is null until the first successful load.
     */
    private SettlementNewResult.ResultBean.InfoBean mInfoBean;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_finance_manager;
    }

    @Override
    public void initView(View view) {
        setTitle(R.string.text_finance_duizhang);
        errorLayout.bindView(listView);

        btnRight.setText(R.string.text_account_info);

        // The presenter must exist before the manual refresh at the end of this method, because
        // that refresh calls loadData on it.
        financeManagerPresenter = new IFinanceManagerPresenter(this);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setEnableLoadmore(false);

        financeLatelyAdapter = new FinanceLatelyAdapter(this);
        listView.setAdapter(financeLatelyAdapter);

        // The header is added to the list, so it takes list position 0 and shifts every row by one
        // in onItemClick.
        initHeadView();

        // The label is formatted once here with the device's current date in yyyy/MM/dd form, and
        // it is not refreshed later.
        setTextValue(R.id.finacemanager_tv_todaytips,
                String.format(Locale.CHINA, "今日预计营收（%1$s）",
                        TimeUtils.format(System.currentTimeMillis(), "yyyy/MM/dd")));

        // This calls the base class directly because this class's own showLoading is empty. The
        // loading view is cleared again in hideLoading.
        super.showLoading();
        // Setting the listener does not start a load, so the first load is triggered by hand.
        onRefreshListener.onRefresh(refreshLayout);
    }


    private void initHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.activity_finance_manager_head,null);
        // The header buttons have no bindings, so they use this activity as their listener, and
        // widgetClick handles their ids.
        headView.findViewById(R.id.finacemanager_btn_today).setOnClickListener(this);
        headView.findViewById(R.id.finacemanager_btn_history).setOnClickListener(this);
        listView.addHeaderView(headView);
    }

    @OnItemClick(R.id.finacemanager_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored. Other positions map to adapter index position -
        // 1, so tapping position 3 opens item 2.
        if(position != 0){
            SettlementNewResult.ResultBean.ListBean.DataBean dataBean = financeLatelyAdapter.getItem(position-1);
            startActivity(FinanceTodayDetailsActivity.class,dataBean.getBillId());
        }
    }

    /**
     * Stores the bean for the today button and shows the count and amount with the 笔 and 元
     * suffixes. A null value prints as "null".
     */
    private void infalteData(SettlementNewResult.ResultBean.InfoBean infoBean) {
        mInfoBean = infoBean;
        setTextValue(R.id.finacemanager_tv_ordernum,
                String.format(Locale.CHINA,"%1$s笔",infoBean.getOrderQuantity()));
        setTextValue(R.id.finacemanager_tv_income,
                String.format(Locale.CHINA,"%1$s元",infoBean.getSettleAmount()));
    }
    @Override
    public void doBusiness(Context mContext) { }

    @OnClick({R.id.right_tv,R.id.reload_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.reload_btn://重新加载
                super.showLoading();
                financeManagerPresenter.loadData();
                break;
            case R.id.finacemanager_btn_today://单击今日营收查看今日详情
                // Without a bill id an empty InfoBean is sent instead. The details screen reads
                // its empty bill id as "no bill today" when nothing loads.
                if(mInfoBean != null && !TextUtils.isEmpty(mInfoBean.getBillId())){
                    startActivity(FinanceTodayDetailsActivity.class,mInfoBean);
                }else{
                    startActivity(FinanceTodayDetailsActivity.class,new SettlementNewResult.ResultBean.InfoBean());
                }
                break;
            case R.id.finacemanager_btn_history://单击查看全部账单显示全部历史账单
                startActivity(FinanceAllHistoryActivity.class);
                break;
            case R.id.right_tv://查看账户信息
                // The button is visible only after a load that returned bank info, so the bean is
                // normally set here.
                startActivity(FinanceAccountInfoActivity.class,mBankBean);
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[0];
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            financeManagerPresenter.loadData();
        }
    };

    @Override
    public void onLoadSuccess(SettlementNewResult settlementResult, boolean more) {
        // A missing result, info or list is treated as an error, even if earlier rows are still in
        // the adapter.
        if (settlementResult == null || settlementResult.getResult() == null
                || settlementResult.getResult().getInfo() == null
                || settlementResult.getResult().getList() == null) {
            errorLayout.showError();
            return;
        }

        // Bank and info are updated before the list, so the buttons forward the newest beans even
        // if the list ends up empty.
        mBankBean = settlementResult.getResult().getBankinfo();
        infalteData(settlementResult.getResult().getInfo());
        btnRight.setVisibility(mBankBean != null ? View.VISIBLE : View.GONE);

        List<SettlementNewResult.ResultBean.ListBean.DataBean> dataBeans = new ArrayList<>();
        for (SettlementNewResult.ResultBean.ListBean listBean :
                settlementResult.getResult().getList()) {
            // Flattens grouped records in their given order. For example, groups of 3, 2 and 4
            // give 9 records, which are cut below to the first 7.
            dataBeans.addAll(listBean.getData());
        }
        /**
         * 此处最多只显示七条记录
         */
        List<SettlementNewResult.ResultBean.ListBean.DataBean> tempBeans;
        if (dataBeans.size() > 7) {
            // subList is a view over the local dataBeans list, which is not modified afterwards.
            tempBeans = dataBeans.subList(0, 7);
        } else {
            tempBeans = dataBeans;
        }
        // When more is true the records are appended to the existing rows; otherwise they replace
        // them.
        if (more) {
            financeLatelyAdapter.addDatas(tempBeans);
        } else {
            financeLatelyAdapter.setDatas(tempBeans);
        }

        // The empty view is chosen by the adapter's total count, so appending an empty page keeps
        // the earlier rows visible.
        if(financeLatelyAdapter.getCount() == 0){
            errorLayout.showEmpty();
        }else{
            errorLayout.showSuccess();
        }
    }

    @Override
    public void onLoadFailure(int code, String message) {
        // The full error view appears only when nothing is shown. Otherwise the existing rows stay
        // and the message is shown as a toast.
        if(financeLatelyAdapter.getCount() == 0){
            errorLayout.showError();
        }else{
            ToastUtils.getInstance(this).showMessage(message);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh indicator, so a pull ends together with the base loading
        // view.
        refreshLayout.finishRefresh();
    }
}
