/*
 * Screen with a title bar that hosts a single TInfoFragment in content_ll; the back arrow finishes
 * the activity.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.fragments.TInfoFragment;

public class TInfoAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;


    TInfoFragment tInfoFragment;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_t_info;
    }

    @Override
    public void initView(View view) {
        // The status bar is set up before the title text and back listener are configured.
        setSheetStatusBar();
        titleTv.setText("团购业务信息");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment restored by the fragment manager is reused, so this guard adds at most one
        // fragment to the container.
        if (tInfoFragment == null) {
            tInfoFragment = (TInfoFragment) getSupportFragmentManager().findFragmentById(R.id.content_ll);
        }
        if (tInfoFragment == null) {
            // A new fragment is created and added only when none was found in content_ll.
            tInfoFragment = new TInfoFragment();
            ft.add(R.id.content_ll, tInfoFragment);
        }
        // commitAllowingStateLoss lets the commit go through even after state is saved, at the
        // cost of the transaction possibly being lost if the activity is later restored.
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
        // No handler is supplied; the array holds a single null entry.
        return new Handler[]{
                null
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }
}
