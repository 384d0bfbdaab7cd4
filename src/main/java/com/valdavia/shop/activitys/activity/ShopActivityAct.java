/*
 * Two-tab screen that pairs a CommonTabLayout with a ViewPager of two fragments:
 * NewActivityFragment on the first tab and ActivityRecordFragment on the second. The tab order
 * follows mTabTitles, and the fragment order follows the fragments list. Selection stays in sync
 * both ways: a swipe sets the current tab, and a tab tap sets the pager item. Each tab uses the
 * takephoto library's launcher mipmap as both its selected and unselected icon.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.ShopFragmentViewPagerAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.beans.TabEntity;
import com.valdavia.shop.fragments.ActivityRecordFragment;
import com.valdavia.shop.fragments.NewActivityFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopActivityAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.orders_vp)
    ViewPager ordersVp;

    /**
     * Title i pairs with fragments entry i, so adding a tab needs a title and a fragment at the
     * same index.
     */
    private String[] mTabTitles = {"创建活动", "已参加活动"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    NewActivityFragment newActivityFragment;
    ActivityRecordFragment activityRecordFragment;

    @Override
    public void initParms(Bundle bundle) {

    }

    @Override
    public int getLayout() {
        // The act_cash layout must provide the order_tab and orders_vp views bound above.
        return R.layout.act_cash;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.shop_activity);
        backIv.setOnClickListener(this);

        // Builds one TabEntity per title, in title order.
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTabTitles[i],
                    com.jph.takephoto.R.mipmap.ic_launcher,
                    com.jph.takephoto.R.mipmap.ic_launcher));
        }
        // Tab data must be set before setCurrentTab or any selection callback can address a tab.
        orderTab.setTabData(mTabEntities);
        newActivityFragment = new NewActivityFragment();
        activityRecordFragment = new ActivityRecordFragment();
        fragments.add(newActivityFragment);
        fragments.add(activityRecordFragment);
        ShopFragmentViewPagerAdapter shopFragmentViewPagerAdapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        shopFragmentViewPagerAdapter.setFragments(fragments);
        ordersVp.setAdapter(shopFragmentViewPagerAdapter);
        // A swipe moves the tab indicator to the pager's new page.
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A tab tap moves the pager; reselecting the current tab does nothing.
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ordersVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Both the tab and the pager start on the first entry, the creation screen.
        orderTab.setCurrentTab(0);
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
        return null;
    }
}
