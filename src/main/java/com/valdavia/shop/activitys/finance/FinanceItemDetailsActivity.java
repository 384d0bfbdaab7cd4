/*
 * Shows the settlement details of a single order from a bill. The bill order entry handed to the
 * screen supplies the order id for the presenter and the order type that decides whether refund
 * amounts appear. The presenter's reply arrives in onLoadSuccess, which fills the text fields,
 * builds goods and activity rows, and then shows the content. The loaded detail is kept in a field
 * so the buyer and courier buttons can dial their numbers, and those buttons do nothing until a
 * load has succeeded. A failed or empty reply shows the error page, whose reload button repeats
 * the request.
 */
package com.valdavia.shop.activitys.finance;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.finance.presenter.IFinanceItemDetailsPresenter;
import com.valdavia.shop.activitys.finance.view.IFinanceItemDetailsView;
import com.valdavia.shop.base.XBaseActivity;
import com.valdavia.shop.beans.OrderDetailResult;
import com.valdavia.shop.beans.SettleDescNewBean;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.util.List;
import java.util.Locale;

public class FinanceItemDetailsActivity extends XBaseActivity implements IFinanceItemDetailsView{
    @BindView(R.id.financedetaisl_goods_linearlayout)
    LinearLayout goodsLinearLayout;
    @BindView(R.id.financedetaisl_activity_linearlayout)
    LinearLayout activitiesLinearLayout;
    @BindView(R.id.financedetaisl_shoppay_linearlayout)
    LinearLayout shoppayLinearLayout;
    @BindView(R.id.financedetaisl_errorlayout)
    DefineErrorLayout errorLayout;

    /**
     * Passed in when the screen opens; read for the order id in initView and for the order type in
     * initRefund.
     */
    private SettleDescNewBean.ResultBean.BillOrderListBean billOrderListBean;
    private IFinanceItemDetailsPresenter financeItemDetailsPresenter;
    /**
     * Null until the first successful load; the call buttons check it before dialling.
     */
    private OrderDetailResult.OrderDetailBean orderDetailBean;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_finance_item_details;
    }

    @Override
    public void initView(View view) {
        setTitle(R.string.finance_details);
        // Cast without a check, so the caller must pass a BillOrderListBean; the presenter below
        // needs its order id.
        billOrderListBean = (SettleDescNewBean.ResultBean.BillOrderListBean) getSerializable();
        errorLayout.bindView(findViewById(R.id.financedetaisl_layout));
        financeItemDetailsPresenter = new IFinanceItemDetailsPresenter(this,billOrderListBean.getOrderId());
        showLoading();
        financeItemDetailsPresenter.loadData();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.reload_btn,  R.id.financedetaisl_btn_buyer, R.id.financedetaisl_btn_courier})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                super.showLoading();
                financeItemDetailsPresenter.loadData();
                break;
            case R.id.financedetaisl_btn_buyer:
                // Ignored until a detail has loaded, since the phone number comes from the reply.
                if (orderDetailBean != null) {
                    Tools.callPhone(this, orderDetailBean.getUserPhone());
                }
                break;
            case R.id.financedetaisl_btn_courier:
                if (orderDetailBean != null) {
                    Tools.callPhone(this, orderDetailBean.getRiderTel());
                }
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[0];
    }

    @Override
    public void onLoadSuccess(OrderDetailResult orderDetailResult, boolean more) {
        if (orderDetailResult == null) {
            errorLayout.showError();
            return;
        }

        OrderDetailResult.OrderDetailBean orderDetailBean = orderDetailResult.getResult();
        if (orderDetailBean == null) {
            errorLayout.showError();
            return;
        }
        // The field is set only after both null checks, so the call buttons never see a partial
        // result.
        this.orderDetailBean = orderDetailResult.getResult();
        setTextValue(R.id.financedetaisl_tv_checkcode, getString(R.string.check_code, orderDetailBean.getCheckCode()));
        // The check-code text is set even when empty and then hidden, so an order without a code
        // shows no label.
        findViewById(R.id.financedetaisl_tv_checkcode).setVisibility(TextUtils.isEmpty(orderDetailBean.getCheckCode()) ? View.GONE : View.VISIBLE);
        setTextValue(R.id.financedetaisl_tv_orderno, orderDetailBean.getOrderCode());
        setTextValue(R.id.financedetaisl_tv_createtime, orderDetailBean.getAddTime());
        setTextValue(R.id.financedetaisl_tv_finishtime, orderDetailBean.getCmplTime());
        if(!TextUtils.isEmpty(orderDetailBean.getRefundTime())){
            findViewById(R.id.ll_foundtime).setVisibility(View.VISIBLE);
            setTextValue(R.id.financedetaisl_tv_fefundtime, orderDetailBean.getRefundTime());
        }else{
            findViewById(R.id.ll_foundtime).setVisibility(View.GONE);
        }
        initGoods(orderDetailBean.getGoods());
        initActivitiesAndDiscount(orderDetailBean.getActivities(), orderDetailBean.getShopSubsidy());
        // Dispatch mode "1" picks the first label; any other value, including null, picks the
        // second.
        setTextValue(R.id.financedetaisl_tv_shippingmodel, "1".equals(orderDetailBean.getDispatchMode()) ? "平台配送" : "自行配送");
        // The goods price is computed locally from original prices and quantities, while every
        // other amount is shown as the string the reply carries.
        setTextValue(R.id.financedetaisl_tv_price, "￥" + getTotalPrice(orderDetailBean.getGoods()));
        setTextValue(R.id.financedetaisl_tv_boxprice, "￥" + orderDetailBean.getBoxPrice());
        setTextValue(R.id.financedetaisl_tv_dispatchprice, "￥" + orderDetailBean.getFreight());
        setTextValue(R.id.financedetaisl_tv_shoppayprice, "-￥" + orderDetailBean.getShopSubsidy());
        setTextValue(R.id.financedetaisl_tv_discountprice, "-￥" + orderDetailBean.getDiscountTotal());
        setTextValue(R.id.financedetaisl_tv_realprice, "￥" + orderDetailBean.getTotalAmount());
        setTextValue(R.id.financedetaisl_tv_serviceprice, "-￥" + orderDetailBean.getServiceCharge());
        setTextValue(R.id.financedetaisl_tv_ptdispatchprice, "-￥" + orderDetailBean.getPlatformFreight());
        setTextValue(R.id.financedetaisl_tv_settleprice, "￥" + orderDetailBean.getSettleAmount());
        setTextValue(R.id.financedetaisl_tv_buyername, orderDetailBean.getUserName());
        setTextValue(R.id.financedetaisl_tv_buyerphone, orderDetailBean.getUserPhone());
        setTextValue(R.id.financedetaisl_tv_buyeraddress, orderDetailBean.getCneeAddress());
        setTextValue(R.id.financedetaisl_tv_couriername, orderDetailBean.getRiderName());
        setTextValue(R.id.financedetaisl_tv_courierphone, orderDetailBean.getRiderTel());
        // initRefund runs after the other fields, and showSuccess comes last so the content
        // appears already filled.
        initRefund(orderDetailBean);
        errorLayout.showSuccess();
    }

    /**
     * Inflates one row per goods entry and appends it to the goods container; with no goods the
     * whole container is hidden.
     */
    private void initGoods(List<OrderDetailResult.OrderDetailBean.DetailGoodsBean> goods) {
        if (goods != null && goods.size() > 0) {
            for (OrderDetailResult.OrderDetailBean.DetailGoodsBean bean : goods){
                View view = LayoutInflater.from(this).inflate(R.layout.activity_finance_item_details_goods_item, null);
                setTextValue(view, R.id.goodsitem_tv_name, bean.getGoodsName());
                setTextValue(view, R.id.goodsitem_tv_num, "X" + bean.getQuantity());
                // Prices are compared as strings. When the sale price differs from the original,
                // the original is struck through beside the sale price; otherwise only the
                // original is shown and the discount field is hidden.
                boolean showDisocunt = !bean.getPrice().equals(bean.getGoodsOriginalPrice());
                if (showDisocunt) {
                    setTextValue(view, R.id.goodsitem_tv_money, "￥" + bean.getGoodsOriginalPrice());
                    setTextValue(view, R.id.goodsitem_tv_discountmoney, "￥" + bean.getPrice());
                    TextView textView = (TextView) view.findViewById(R.id.goodsitem_tv_money);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    setTextValue(view, R.id.goodsitem_tv_money, "￥" + bean.getGoodsOriginalPrice());
                    view.findViewById(R.id.goodsitem_tv_discountmoney).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getSkuDiscribe())) {
                    setTextValue(view, R.id.goodsitem_tv_spec, bean.getSkuDiscribe());
                    view.findViewById(R.id.goodsitem_tv_spec).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.goodsitem_tv_spec).setVisibility(View.GONE);
                }
                goodsLinearLayout.addView(view);
            }
        } else {
            goodsLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each activity adds two rows: one in the activity list with that activity's own discount
     * amount, and one in the shop-pay list with the order's shop subsidy. Three activities
     * therefore produce three shop-pay rows that all show the same subsidy.
     */
    private void initActivitiesAndDiscount(List<OrderDetailResult.OrderDetailBean.DetailActivityBean> activities, String shopSubsidy) {
        if (activities != null && activities.size() > 0) {
            // Both containers are cleared first so a repeated load does not stack rows.
            activitiesLinearLayout.removeAllViews();
            shoppayLinearLayout.removeAllViews();
            for (OrderDetailResult.OrderDetailBean.DetailActivityBean bean : activities){
                View view = LayoutInflater.from(this).inflate(R.layout.activity_finance_item_details_activity_item, null);
                setTextValue(view, R.id.activityitem_tv_name, bean.getDiscountDetails());
                setTextValue(view, R.id.activityitem_tv_money, "-￥" + bean.getDiscountAmount());
                activitiesLinearLayout.addView(view);

                view = LayoutInflater.from(this).inflate(R.layout.activity_finance_item_details_activity_item, null);
                setTextValue(view, R.id.activityitem_tv_name, bean.getDiscountDetails());
                setTextValue(view, R.id.activityitem_tv_money, "-￥" + shopSubsidy);
                shoppayLinearLayout.addView(view);
            }

            findViewById(R.id.financedetaisl_activity_title).setVisibility(View.VISIBLE);
            activitiesLinearLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.financedetaisl_shoppay_title).setVisibility(View.VISIBLE);
            shoppayLinearLayout.setVisibility(View.VISIBLE);
        } else {
            // With no activities, both sections and their titles are hidden.
            findViewById(R.id.financedetaisl_shoppay_title).setVisibility(View.GONE);
            shoppayLinearLayout.setVisibility(View.GONE);
            findViewById(R.id.financedetaisl_activity_title).setVisibility(View.GONE);
            activitiesLinearLayout.setVisibility(View.GONE);
        }
    }

    private void initRefund(OrderDetailResult.OrderDetailBean orderDetailBean) {
        // The order type comes from the bill entry passed in, not from the loaded detail; type "2"
        // shows the user and shop refund amounts.
        if ("2".equals(billOrderListBean.getOrderType())) {
            setTextValue(R.id.financedetaisl_tv_userrefundprice, "￥" + orderDetailBean.getRefundAmount());
            setTextValue(R.id.financedetaisl_tv_shoprefundprice, "￥" + orderDetailBean.getShopRefundmoney());
            findViewById(R.id.financedetaisl_refund_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.financedetaisl_refund_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 原价
     */
    public String getTotalPrice(List<OrderDetailResult.OrderDetailBean.DetailGoodsBean> goodslist)
    {
        // Sums original price times quantity over all goods and formats the result to two
        // decimals. For example, 12.5 × 2 plus 3 × 1 gives "28.00", and a null list gives "0.00".
        double totalprice = 0;
        double dealprice;
        if (goodslist != null)
        for (OrderDetailResult.OrderDetailBean.DetailGoodsBean goodInfoBean : goodslist)
        {
            dealprice = string2double(goodInfoBean.getGoodsOriginalPrice());
            // Quantity goes through its string form so it uses the same zero-on-failure parsing as
            // the price.
            totalprice = totalprice + dealprice * string2double(String.valueOf(goodInfoBean.getQuantity()));

        }
        // Locale.CHINA fixes the decimal separator as a point regardless of the device locale.
        return String.format(Locale.CHINA, "%.2f", totalprice);
    }

    /**
     * Returns 0 for any text that does not parse, including null, because Double.parseDouble
     * throws and the exception is swallowed. An unreadable price therefore adds nothing to the
     * total.
     */
    private double string2double(String strNum)
    {
        double tran_double = 0.00;
        try
        {
            tran_double = Double.parseDouble(strNum);
        }
        catch(Exception e)
        {

        }
        return tran_double;
    }

    @Override
    public void onLoadFailure(int status, String msg) {
        // Any failure shows the error page, whose reload button calls loadData again.
        errorLayout.showError();
    }
}
