/*
 * Requests the shop's settlement bill list from the readSettle module's appQueryOrderWBillNew call
 * and parses the reply into a SettlementNewResult with fastjson. IPresenter drives the call: on
 * loadData it takes this NetworkBean, adds the page number and posts it. It then hands the reply
 * text to analysisResult.
 */
package com.valdavia.shop.activitys.finance.presenter;

import com.alibaba.fastjson.JSON;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.finance.view.IView;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.NetworkBean;
import com.valdavia.shop.beans.SettlementNewResult;

public class IFinanceHistoryPresenter extends IPresenter<SettlementNewResult> {

    public IFinanceHistoryPresenter(IView<SettlementNewResult> iView) {
        super(iView);
    }

    @Override
    protected NetworkBean getNetworkBean() {
        NetworkBean networkBean = new NetworkBean(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "appQueryOrderWBillNew");
        // ContactUtils.SHOPID is read each time getNetworkBean runs, so the request uses whatever
        // shop value is current then.
        networkBean.getParam().put("shopId", ContactUtils.SHOPID);
        return networkBean;
    }

    @Override
    protected SettlementNewResult analysisResult(String s) {
        return JSON.parseObject(s, SettlementNewResult.class);
    }

}
