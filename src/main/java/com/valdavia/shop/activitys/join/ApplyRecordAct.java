/*
 * Shows application records as three swipeable pages, in the order not submitted, under review and
 * processed, with one fragment behind each page. doBusiness creates the three fragments once,
 * hands them to RecordVpAdapter and links the TabLayout to the ViewPager, so the tabs take their
 * labels from the adapter. widgetClick handles the back image and three header buttons. It
 * restyles the buttons so only the clicked one looks selected, then passes that page's fragment to
 * showFragment. onActivityResult refreshes the list in the same notCommitFragment instance when a
 * child screen returns either result code.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.fragments.AlreadyDealFragment;
import com.valdavia.shop.fragments.CheckingFragment;
import com.valdavia.shop.fragments.NotCommitFragment;

/**
 * 描述：我的申请记录
 */


public class ApplyRecordAct extends BaseActivity {

    /**
     * Compared against resultCode, not requestCode, in onActivityResult; a returning screen has to
     * set one of these two values for the not-submitted list to refresh.
     */
    public static final int CREATE_NEWSHOP_RESULT = 1;
    public static final int ADD_INFO_RESULT = 2;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.not_commit_tv)
    TextView notCommitTv;
    @BindView(R.id.not_commit_ll)
    LinearLayout notCommitLl;
    @BindView(R.id.checking_tv)
    TextView checkingTv;
    @BindView(R.id.checking_ll)
    LinearLayout checkingLl;
    @BindView(R.id.deal_tv)
    TextView dealTv;
    @BindView(R.id.deal_ll)
    LinearLayout dealLl;
    @BindView(R.id.record_tl)
    TabLayout recordTl;
    @BindView(R.id.content_vp)
    ViewPager contentVp;


    /**
     * Kept as fields so the pager, widgetClick and onActivityResult all work on the same
     * instances; each one is created only while still null.
     */
    NotCommitFragment notCommitFragment;
    CheckingFragment checkingFragment;
    AlreadyDealFragment alreadyDealFragment;



    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_apply_record;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.apply_history);

        // The activity is registered as the click listener for these four views, and widgetClick
        // has a case for each of their ids.
        backIv.setOnClickListener(this);
        notCommitLl.setOnClickListener(this);
        dealLl.setOnClickListener(this);
        checkingLl.setOnClickListener(this);

        // The null checks keep any existing fragment if this runs again, so each page keeps one
        // shared instance.
        if (notCommitFragment == null){
            notCommitFragment = new NotCommitFragment();
        }
        if (checkingFragment == null){
            checkingFragment = new CheckingFragment();
        }
        if (alreadyDealFragment == null){
            alreadyDealFragment = new AlreadyDealFragment();
        }

        // Argument order fixes page order and has to line up with RecordVpAdapter.titles: position
        // 0 is notCommitFragment, 1 is checkingFragment and 2 is alreadyDealFragment.
        contentVp.setAdapter(new RecordVpAdapter(getSupportFragmentManager(),notCommitFragment,checkingFragment,alreadyDealFragment));
        // setupWithViewPager builds one tab per adapter page from getPageTitle, so the tabs need
        // no separate setup; MODE_FIXED lays all three tabs out at once instead of scrolling.
        recordTl.setupWithViewPager(contentVp);
        recordTl.setTabMode(TabLayout.MODE_FIXED);


    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            // Each header case gives the clicked button the focus background and color_333333
            // text, and gives the other two the no-click background and color_34aeff text.
            case R.id.not_commit_ll:
                notCommitLl.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                dealLl.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                checkingLl.setBackgroundResource(R.drawable.shape_btn_noclick_bg);

                notCommitTv.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                dealTv.setTextColor(ContextCompat.getColor(this,R.color.color_34aeff));
                checkingTv.setTextColor(ContextCompat.getColor(this,R.color.color_34aeff));

                if (notCommitFragment == null){
                    notCommitFragment = new NotCommitFragment();
                }
                // Passes the same instance that the pager holds, together with the
                // R.id.fragment_register id.
                showFragment(R.id.fragment_register,notCommitFragment);

                break;
            case R.id.deal_ll:
                notCommitLl.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                dealLl.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                checkingLl.setBackgroundResource(R.drawable.shape_btn_noclick_bg);

                notCommitTv.setTextColor(ContextCompat.getColor(this,R.color.color_34aeff));
                dealTv.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                checkingTv.setTextColor(ContextCompat.getColor(this,R.color.color_34aeff));
                if (alreadyDealFragment == null){
                    alreadyDealFragment = new AlreadyDealFragment();
                }
                showFragment(R.id.fragment_register,alreadyDealFragment);
                break;
            case R.id.checking_ll:
                notCommitLl.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                dealLl.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                checkingLl.setBackgroundResource(R.drawable.shape_btn_focus_bg);

                notCommitTv.setTextColor(ContextCompat.getColor(this,R.color.color_34aeff));
                dealTv.setTextColor(ContextCompat.getColor(this,R.color.color_34aeff));
                checkingTv.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                if (checkingFragment == null){
                    checkingFragment = new CheckingFragment();
                }
                showFragment(R.id.fragment_register,checkingFragment);

                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // No handlers are supplied to the base class.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes lead to the same refresh, and only while notCommitFragment is visible; any
        // other resultCode, such as a cancel, is ignored.
        switch (resultCode){
            case CREATE_NEWSHOP_RESULT:
                if (notCommitFragment.isVisible()){
                    notCommitFragment.refreshList();
                }
                break;
            case ADD_INFO_RESULT:
                if (notCommitFragment.isVisible()){
                    notCommitFragment.refreshList();
                }
                break;
        }

    }

    /**
     * getItem returns the fragment passed in at that index, so the page count equals the number of
     * varargs, and titles needs at least that many entries.
     */
    private class RecordVpAdapter extends FragmentPagerAdapter{

        BaseFragment[] fragments;
        /**
         * The labels read not submitted, under review and processed; titles[i] labels
         * fragments[i].
         */
        String[] titles = {"未提交","审核中","已处理"};
        public RecordVpAdapter(FragmentManager fm,BaseFragment... fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return  titles[position];
        }
    }
}
