/*
 * Shows the preparation layout, whose only wired control is the next button. widgetClick sends
 * JOIN_READY_NEXT_CLICK through sendClick with a null bundle and leaves the next step to whatever
 * receives the code. Nothing is loaded and no Handler is used, so getHandlers returns null.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseFragment;

/**
 * 开店准备：列出需准备的资料，"下一步"以 1 交给宿主进入店铺信息
 */
public class JoinReadyFragment extends BaseFragment {

    public static final int JOIN_READY_NEXT_CLICK = 1;

    @BindView(R.id.next_btn)
    Button nextBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_ready;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        nextBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.next_btn) {
            sendClick(JOIN_READY_NEXT_CLICK, null);
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }
}
