/*
 * Hosts an order list for one OrderType. initParms reads the type from the launch bundle, and
 * initView shows its name as the title. doBusiness then adds an OrdersFragment built from it to
 * order_content_ll. initView needs initParms to have run first, since orderType is only set there.
 */
package com.valdavia.shop.activitys.order;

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
import com.valdavia.shop.beans.OrderType;
import com.valdavia.shop.fragments.OrdersFragment;

public class OrderListAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    OrderType orderType;

    @Override
    public void initParms(Bundle parms) {
        // The bundle must carry an OrderType under "orderType". If it is absent, orderType stays
        // null and the getTypeName call in initView throws.
        orderType = (OrderType) parms.getSerializable("orderType");
    }

    @Override
    public int getLayout() {
        return R.layout.act_order_type_list;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        titleTv.setText(orderType.getTypeName());
    }

    @Override
    public void doBusiness(Context mContext) {
        OrdersFragment ordersFragment = OrdersFragment.newInstance(orderType);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.order_content_ll, ordersFragment);
        ft.show(ordersFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost that the change may be lost when that state is restored.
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
        // No handlers are handed to the base class for this screen.
        return null;
    }
}
