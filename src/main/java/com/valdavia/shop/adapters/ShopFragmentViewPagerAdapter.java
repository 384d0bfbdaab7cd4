/*
 * Supplies a ViewPager with fragments in list order. The list starts empty, so getCount is 0 until
 * setFragments supplies a list, which replaces the old one and asks the pager to refresh.
 */
package com.valdavia.shop.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdavia.shop.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 里按顺序放 setFragments 给的页面
 */
public class ShopFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments = new ArrayList<>();

    public ShopFragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show up at the next refresh.
     */
    public void setFragments(List<BaseFragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
