package com.valdavia.shop.activitys.finance.view;

import com.valdavia.shop.beans.SettlementNewResult;

/**
 * 财务管理页面
 */
public interface IFinanceManagerView extends IView<SettlementNewResult> {
}
