/*
 * Shows two lists of cash items on a swipeable pager, with a tab strip above it and one fragment
 * per page. doBusiness builds the tab entries from the title array, creates both fragments in the
 * same order and hands them to the pager adapter. It then links tab strip and pager in both
 * directions. Whenever the selection changes, the fragment of the newly shown page is asked to
 * refresh its list.
 */
package com.valdavia.shop.activitys.group;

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
import com.valdavia.shop.fragments.CashDownFragment;
import com.valdavia.shop.fragments.CashUpFragment;

import java.util.ArrayList;
import java.util.List;

public class CashAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.orders_vp)
    ViewPager ordersVp;

    private CashUpFragment cashUpFragment;
    private CashDownFragment cashDownFragment;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_cash;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Tab order must match the order the fragments are added below: index 0 is the cashUpFragment
     * page and index 1 is the cashDownFragment page.
     */
    private String[] mTabTitles = {"已上架", "已下架"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.cash);
        backIv.setOnClickListener(this);

        // One tab entry per title; the same launcher icon is passed for both icon arguments.
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTabTitles[i], com.jph.takephoto.R.mipmap.ic_launcher,
                    com.jph.takephoto.R.mipmap.ic_launcher));
        }
        orderTab.setTabData(mTabEntities);

        // Kept in fields as well as in the list, so the listeners can call refreshList on the
        // right page directly.
        cashUpFragment = new CashUpFragment();
        cashDownFragment = new CashDownFragment();
        fragments.add(cashUpFragment);
        fragments.add(cashDownFragment);
        final ShopFragmentViewPagerAdapter shopFragmentViewPagerAdapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        shopFragmentViewPagerAdapter.setFragments(fragments);
        ordersVp.setAdapter(shopFragmentViewPagerAdapter);
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab indicator to match.
                orderTab.setCurrentTab(position);
                // Every position other than 0 goes to the second fragment, which matches the page
                // order only while there are exactly two pages.
                if (position == 0){
                    cashUpFragment.refreshList();
                } else {
                    cashDownFragment.refreshList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the pager in step with the tab strip. When this changes the page,
                // onPageSelected above also runs.
                ordersVp.setCurrentItem(position);
                if (position == 0){
                    cashUpFragment.refreshList();
                } else {
                    cashDownFragment.refreshList();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts the indicator on the first tab, which is the page the pager shows by default.
        orderTab.setCurrentTab(0);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            // The back arrow closes this screen; doBusiness registered this activity as the click
            // listener for backIv.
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
