/*
 * Shows the three business types and reports the one tapped to the host. It calls sendClick with a
 * code from JoinBusinessAct and no bundle. It loads nothing and has no Handler, so getHandlers
 * returns null.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.join.JoinBusinessAct;
import com.valdavia.shop.base.BaseFragment;

/**
 * 选择经营类型：外卖、团购、商城，选中的类型交给宿主
 */
public class ChooseBusinessFragment extends BaseFragment {

    @BindView(R.id.waimai_tv)
    TextView waimaiTv;
    @BindView(R.id.tuangou_tv)
    TextView tuangouTv;
    @BindView(R.id.shangcheng_tv)
    TextView shangchengTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_business;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment itself is the listener, so taps reach widgetClick, which maps each view id
        // to its type code.
        waimaiTv.setOnClickListener(this);
        tuangouTv.setOnClickListener(this);
        shangchengTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {
        // Ids other than the three bound TextViews are ignored.
        switch (v.getId()) {
            case R.id.waimai_tv:
                sendClick(JoinBusinessAct.WAIMAI_TYPE_CLICK, null);
                break;
            case R.id.tuangou_tv:
                sendClick(JoinBusinessAct.TUANGOU_TYPE_CLICK, null);
                break;
            case R.id.shangcheng_tv:
                sendClick(JoinBusinessAct.SHANGCHENG_TYPE_CLICK, null);
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }
}
