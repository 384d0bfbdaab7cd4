/*
 * Loads the same settlement bill list as the history presenter, readSettle/appQueryOrderWBillNew
 * filtered by shopId, but reports to an IFinanceManagerView. IPresenter calls getNetworkBean on
 * each loadData and adds the page parameter. It then passes the reply text to analysisResult,
 * which parses it into a SettlementNewResult.
 */
package com.valdavia.shop.activitys.finance.presenter;

import com.alibaba.fastjson.JSON;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.finance.view.IFinanceManagerView;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.NetworkBean;
import com.valdavia.shop.beans.SettlementNewResult;

public class IFinanceManagerPresenter extends IPresenter<SettlementNewResult> {

    public IFinanceManagerPresenter(IFinanceManagerView view) {
        super(view);
    }

    @Override
    protected NetworkBean getNetworkBean() {
        NetworkBean networkBean = new NetworkBean(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "appQueryOrderWBillNew");
        networkBean.getParam().put("shopId", ContactUtils.SHOPID);
        return networkBean;
    }

    @Override
    protected SettlementNewResult analysisResult(String s) {
        return JSON.parseObject(s, SettlementNewResult.class);
    }

}
