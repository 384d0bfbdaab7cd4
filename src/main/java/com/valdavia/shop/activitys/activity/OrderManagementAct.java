/*
 * Shows order management as swipeable pages with a matching tab strip, one OrderManageFragment per
 * entry of orderManageTypes. initView builds the fragments and tab entries in the same order, so a
 * page index, a tab index and a type index always refer to the same type. Swiping selects the
 * matching tab and tapping a tab moves the pager, which keeps both in step in either direction.
 * The header offers a back button and a create entry that opens CreateCouponsAct.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.OrderManageType;
import com.valdavia.shop.beans.TabEntity;
import com.valdavia.shop.fragments.OrderManageFragment;

import java.util.ArrayList;

/**
 * 订单管理
 */

public class OrderManagementAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lin_create)
    LinearLayout lin_create;

    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;

    /**
     * Fragments are created once in initView and reused by the pager adapter for the whole life of
     * the activity.
     */
    private ArrayList<OrderManageFragment> mFragments = new ArrayList<>();

    /**
     * Tab entries in the same order as mFragments; both lists come from orderManageTypes.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Fixes the order of pages and tabs; changing it reorders both.
     */
    private OrderManageType[] orderManageTypes = new OrderManageType[]{OrderManageType.USE, OrderManageType.WAREHOUSE, OrderManageType.AUDIT};



    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_order_management;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        lin_create.setOnClickListener(this);
        backTv.setText("");
        titleTv.setText("订单管理");

        // Each type adds one fragment and one tab entry, so both lists end with three items, one
        // per type.
        for (OrderManageType type : orderManageTypes) {
            OrderManageFragment orderManageFragment = OrderManageFragment.newInstance(type);
            mFragments.add(orderManageFragment);
            // The tab title is the type's name; the same launcher icon from the take-photo library
            // is used for the selected and unselected states.
            mTabEntities.add(new TabEntity(type.getTypeName(), com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
            orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
            // The offscreen limit equals the number of fragments built so far; after the last type
            // it is 3, so every page is kept alive.
            orderPager.setOffscreenPageLimit(mFragments.size());
        }

        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager-to-tab sync: a swipe moves the tab strip to the selected page.
                refreshData();
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab data is set after the loop, so the strip gets one tab per type.
        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab-to-pager sync: tapping a tab shows its page.
                orderPager.setCurrentItem(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.lin_create:
                startActivity(CreateCouponsAct.class);
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{null};
    }

    public void refreshData() {
        if (mFragments != null && mFragments.size() > 0) {
        }
    }

    private class OrdersPager extends FragmentPagerAdapter {

        /**
         * Serves the fragments built in initView instead of creating new ones per position.
         */
        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Counts the types, which equals mFragments.size() because both are built from the
            // same array.
            return orderManageTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return orderManageTypes[position].getTypeName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt fragment; its index matches orderManageTypes.
            return mFragments.get(position);
        }
    }

}
