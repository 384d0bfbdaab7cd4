package com.valdavia.shop.activitys.finance.view;

import com.valdavia.shop.beans.OrderDetailResult;

/**
 * 账单订单详情页面
 */
public interface IFinanceItemDetailsView extends IView<OrderDetailResult> {
}
