/*
 * Hosts one WInfoFragment in content_ll under a title bar whose back icon closes the screen.
 * doBusiness reuses a fragment the FragmentManager already holds in that container, for example
 * after recreation, and adds a new one only when none is there.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.fragments.WInfoFragment;

public class WInfoAct extends BaseActivity {
    WInfoFragment wInfoFragment;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_fg)
    View titleFg;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_w_info;
    }

    @Override
    public void initView(View view) {
        // The status bar is styled before the title is set; only the back icon gets a click
        // listener, so the other title-bar views bound here do nothing.
        setSheetStatusBar();
        titleTv.setText("外卖业务信息");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        wInfoFragment = (WInfoFragment) getSupportFragmentManager().findFragmentById(R.id.content_ll);
        // 没有被保存fragment的时候进行添加
        if (wInfoFragment == null) {
            wInfoFragment = new WInfoFragment();
            ft.add(R.id.content_ll, wInfoFragment);
        }
        // The transaction is committed even when nothing was added; allowing state loss keeps the
        // commit from throwing if the state has already been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;

        }

    }

    @Override
    protected Handler[] getHandlers() {
        // No handler is used here, so the array holds one null entry.
        return new Handler[]{null};
    }
}
