/*
 * Shows a fixed layout only: no views are bound, no data is loaded and no clicks are handled, so
 * getHandlers returns null.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseFragment;

/**
 * 业务未开通（状态 "5"）时的提示页
 */
public class GroupNotOpenFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_not_open;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }
}
