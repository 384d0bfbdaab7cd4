package com.valdavia.shop.activitys.finance.view;

import com.valdavia.shop.beans.SettleDescNewBean;

/**
 * 账单详情页面
 */
public interface IFinanceTodayView extends IView<SettleDescNewBean> {
}
