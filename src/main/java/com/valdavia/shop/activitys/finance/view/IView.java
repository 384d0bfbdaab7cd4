/*
 * Same callbacks as IListView, but delivering one result of type T instead of a list.
 */
package com.valdavia.shop.activitys.finance.view;

/**
 * 加载单个结果的页面
 */
public interface IView<T> {
    void showLoading();

    void hideLoading();

    void onLoadSuccess(T t, boolean more);

    void onLoadFailure(int code, String message);
}
