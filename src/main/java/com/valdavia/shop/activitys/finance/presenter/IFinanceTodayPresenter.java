/*
 * Fetches the orders of one settlement bill, identified by the billId given at construction, from
 * readSettle/queryAppSettleListNew. The reply is parsed into a SettleDescNewBean with fastjson.
 * IPresenter issues the request on loadData and delivers the parsed bean to the view.
 */
package com.valdavia.shop.activitys.finance.presenter;

import com.alibaba.fastjson.JSON;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.finance.view.IView;
import com.valdavia.shop.beans.NetworkBean;
import com.valdavia.shop.beans.SettleDescNewBean;

public class IFinanceTodayPresenter extends IPresenter<SettleDescNewBean> {

    private String billId;

    public IFinanceTodayPresenter(IView<SettleDescNewBean> iView, String billId) {
        super(iView);
        this.billId = billId;
    }

    @Override
    protected NetworkBean getNetworkBean() {
        NetworkBean networkBean = new NetworkBean(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "queryAppSettleListNew");
        networkBean.getParam().put("billId", billId);
        return networkBean;
    }

    @Override
    protected SettleDescNewBean analysisResult(String s) {
        return JSON.parseObject(s, SettleDescNewBean.class);
    }

}
