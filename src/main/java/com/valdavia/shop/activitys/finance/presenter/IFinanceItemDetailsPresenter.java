/*
 * Fetches one order's details from the shoporder module's pcShopOrderDetail call, keyed by the
 * orderId fixed at construction. The JSON reply is parsed into an OrderDetailResult with fastjson.
 * Through IPresenter, loadData builds this request, and the view's onLoadSuccess receives the
 * parsed result.
 */
package com.valdavia.shop.activitys.finance.presenter;

import com.alibaba.fastjson.JSON;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.finance.view.IView;
import com.valdavia.shop.beans.NetworkBean;
import com.valdavia.shop.beans.OrderDetailResult;

public class IFinanceItemDetailsPresenter extends IPresenter<OrderDetailResult> {

    private String orderId;

    public IFinanceItemDetailsPresenter(IView<OrderDetailResult> iView, String orderId) {
        super(iView);
        this.orderId = orderId;
    }

    @Override
    protected NetworkBean getNetworkBean() {
        NetworkBean networkBean = new NetworkBean(HostApiUtil.getInstance().getReadInterfaceUrl(), "shoporder", "pcShopOrderDetail");
        networkBean.getParam().put("orderId", orderId);
        return networkBean;
    }

    @Override
    protected OrderDetailResult analysisResult(String s) {
        return JSON.parseObject(s, OrderDetailResult.class);
    }

}
