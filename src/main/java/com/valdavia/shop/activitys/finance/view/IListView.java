/*
 * Callbacks for a list page: show and hide loading, a loaded batch, or a coded failure.
 */
package com.valdavia.shop.activitys.finance.view;

import java.util.List;

/**
 * 分页加载列表的页面
 */
public interface IListView<T> {
    void showLoading();

    void hideLoading();

    void onLoadSuccess(List<T> list, boolean more, boolean end);

    void onLoadFailure(int code, String message);
}
