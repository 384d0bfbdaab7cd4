package com.valdavia.shop.activitys.finance.view;

import com.valdavia.shop.beans.SettlementNewResult;

/**
 * 历史账单页面
 */
public interface IFinanceHistoryView extends IView<SettlementNewResult> {
}
