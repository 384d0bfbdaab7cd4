/*
 * Shows the details of one bill. The start extra is either a plain String bill id or today's
 * InfoBean, and it decides both the title and the bill id. On start, and on each refresh or
 * reload, the presenter built with that id loads the bill. onLoadSuccess fills in the summary
 * amounts and the order list, and onLoadFailure shows an error view or a toast. Tapping an order
 * row opens its item details.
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.finance.adapter.FinanceTodayAdapter;
import com.valdavia.shop.activitys.finance.presenter.IFinanceTodayPresenter;
import com.valdavia.shop.activitys.finance.view.IFinanceTodayView;
import com.valdavia.shop.base.XBaseActivity;
import com.valdavia.shop.beans.SettleDescNewBean;
import com.valdavia.shop.beans.SettlementNewResult;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.Serializable;
import java.util.Locale;

/**
 * 此界面用于显示账单的具体信息，从今日营收或则历史账单中跳转过来的
 */
public class FinanceTodayDetailsActivity extends XBaseActivity implements IFinanceTodayView {

    @BindView(R.id.finacetodaydetails_smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.finacetodaydetails_listview)
    ListView listView;
    @BindView(R.id.finacetodaydetails_errorlayout)
    DefineErrorLayout errorLayout;

    private View headView;
    private IFinanceTodayPresenter financeTodayPresenter;
    private FinanceTodayAdapter financeTodayAdapter;


    /**
     * Set once in initView. It may be empty when the screen is opened from today's summary with no
     * bill, and onLoadSuccess reads that as "no bill today".
     */
    private String mBillId;//获取账单ID用以查询账单详情

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_finance_today_details;
    }

    @Override
    public void initView(View view) {
        errorLayout.bindView(listView);

        // Any extra that is not a String is cast to InfoBean, so callers must pass one of these
        // two types.
        Serializable serializable = getSerializable();
        if (serializable instanceof String) {//传入的是账单ID，显示为账单详情
            setTitle(R.string.bill_details);
            mBillId = (String) serializable;
        } else {//否则传入的是今日营收信息
            setTitle(R.string.today_bill_details);
            mBillId = ((SettlementNewResult.ResultBean.InfoBean) serializable).getBillId();
        }

        // The presenter receives the id at construction, so the id must be resolved before this
        // line.
        financeTodayPresenter = new IFinanceTodayPresenter(this, mBillId);

        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-to-refresh is enabled for this list.
        refreshLayout.setEnableLoadmore(false);

        financeTodayAdapter = new FinanceTodayAdapter(this);
        listView.setAdapter(financeTodayAdapter);

        initHeadView();

        // The base loading view is shown explicitly because this class's own showLoading is empty.
        super.showLoading();//显示界面加载中

        onRefreshListener.onRefresh(refreshLayout);
    }

    private void initHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.activity_finance_today_details_head, null);
        // The header takes list position 0, which is why onItemClick subtracts one.
        listView.addHeaderView(headView);
    }

    @OnItemClick(R.id.finacetodaydetails_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored. Rows map to adapter index position - 1.
        if (position != 0) {
            SettleDescNewBean.ResultBean.BillOrderListBean billOrderListBean = financeTodayAdapter.getItem(position - 1);
            startActivity(FinanceItemDetailsActivity.class,billOrderListBean);
        }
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
            case R.id.reload_btn://单击重新加载数据
                super.showLoading();
                // Reload goes through the refresh listener, the same path a pull takes.
                onRefreshListener.onRefresh(refreshLayout);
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
            financeTodayPresenter.loadData();
        }
    };

    /**
     * Each amount is prefixed with ￥ and printed as given. A null value prints as "null".
     */
    private void inflateData(SettleDescNewBean.ResultBean resultBean) {
        setTextValue(R.id.financetodayitem_tv_time, resultBean.getStartTime());
        setTextValue(R.id.financetodayitem_tv_settlesmoney, String.format(Locale.CHINA, "￥%1$s", resultBean.getSettleAmount()));
        setTextValue(R.id.financetodayitem_tv_goodsmoney, String.format(Locale.CHINA, "￥%1$s", resultBean.getGoodsAmount()));
        setTextValue(R.id.financetodayitem_tv_boxmoney, String.format(Locale.CHINA, "￥%1$s", resultBean.getBoxComm()));
        setTextValue(R.id.financetodayitem_tv_freightmoney, String.format(Locale.CHINA, "￥%1$s", resultBean.getShopFreight()));
        setTextValue(R.id.financetodayitem_tv_discountmoney, String.format(Locale.CHINA, "￥%1$s", resultBean.getShopDiscount()));
        setTextValue(R.id.financetodayitem_tv_servicemoney, String.format(Locale.CHINA, "￥%1$s", resultBean.getServiceCharge()));
        setTextValue(R.id.financetodayitem_tv_refundmoney, String.format(Locale.CHINA, "￥%1$s", resultBean.getRefundAmount()));
    }

    @Override
    public void onLoadSuccess(SettleDescNewBean settleDescBean, boolean more) {
        // With no result, an empty bill id means there is no bill today and the empty view is
        // shown; a present id means loading failed and the error view is shown.
        if (settleDescBean == null || settleDescBean.getResult() == null) {//此处设置为异常布局显示
            if(TextUtils.isEmpty(mBillId)){//此处判断如果是今日营收传过来的实体类没有ID则是今日没有账单
                errorLayout.showEmpty();
            }else{
                errorLayout.showError();
            }
            return;
        }

        // more chooses between appending and replacing the rows. The header summary is refilled
        // either way.
        if (more) {
            financeTodayAdapter.addDatas(settleDescBean.getResult().getBillOrderList());
        } else {
            financeTodayAdapter.setDatas(settleDescBean.getResult().getBillOrderList());
        }
        inflateData(settleDescBean.getResult());

        // The empty view depends on the adapter's total, so a bill with no orders still fills the
        // header amounts but shows the empty view.
        if(financeTodayAdapter.getCount() == 0){
            errorLayout.showEmpty();
        }else{
            errorLayout.showSuccess();
        }
    }

    @Override
    public void onLoadFailure(int code, String message) {
        // The error view appears only when no rows are shown; otherwise the rows stay and the
        // message is shown as a toast.
        if(financeTodayAdapter.getCount() == 0){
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
        refreshLayout.finishRefresh();
        // Also ends any load-more, even though load-more is disabled in initView.
        refreshLayout.finishLoadmore();
    }
}
