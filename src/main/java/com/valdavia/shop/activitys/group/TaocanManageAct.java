/*
 * Shows group goods split into two pages, listed and delisted, under a two-tab CommonTabLayout
 * kept in step with a ViewPager. doBusiness creates two GoodUpFragment instances (argument 1 for
 * the first tab, 0 for the second) and builds one TabEntity per title. It then links the tab and
 * page listeners so a change on either side moves the other. The screen reuses the act_cash
 * layout, and this activity sends no handler messages.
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
import com.valdavia.shop.fragments.GoodUpFragment;

import java.util.ArrayList;
import java.util.List;

public class TaocanManageAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.orders_vp)
    ViewPager contentVp;
    /**
     * The order matters: index 0 maps to goodUpFragment and index 1 to goodDownFragment, because
     * positions are shared by the tabs and the pager.
     */
    private String[] mTabTitles = {"已上架", "已下架"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    GoodUpFragment goodUpFragment;
    GoodUpFragment goodDownFragment;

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

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.group_goods);
        backIv.setOnClickListener(this);

        // The null checks create each fragment only once per activity instance.
        if (goodUpFragment == null) {
            goodUpFragment = GoodUpFragment.newInstance(1);
        }
        if (goodDownFragment == null) {
            goodDownFragment = GoodUpFragment.newInstance(0);
        }
        // The add order matches mTabTitles, so tab position and page position refer to the same
        // list.
        fragments.add(goodUpFragment);
        fragments.add(goodDownFragment);

        for (String str : mTabTitles) {
            mTabEntities.add(new TabEntity(str, 0, 0));
        }
        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager. onPageSelected below moves the tab for swipes,
                // which keeps both positions equal.
                contentVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // The fragment list is filled above before it is handed to the adapter, so both pages
        // exist when the pager first lays out.
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        contentVp.setAdapter(adapter);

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
        // Null here because this screen owns no Handler of its own.
        return null;
    }
}
