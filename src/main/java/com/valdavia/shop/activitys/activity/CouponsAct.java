/*
 * Shows a three-page list of set-meal coupons, with one CouponsFragment per CouponsType (USE,
 * WAREHOUSE, AUDIT) in a ViewPager that is kept in step with a CommonTabLayout. Choosing a page
 * asks that page's fragment to reload, and EventBus CouponsMessageCount events rebuild the tab
 * titles with a count for each type. Each onResume posts a querySetmeal request, and the callback
 * hands the parsed bean or a failure to mHandler. The first successful result fixes a baseline
 * count, and a later count that differs moves the pager to index 2. A launch parameter of "1"
 * opens the screen on index 1 after a delay.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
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
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.group.GroupTaocanEditAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CouponsMessageCount;
import com.valdavia.shop.beans.CouponsType;
import com.valdavia.shop.beans.QuerySetmealBean;
import com.valdavia.shop.beans.TabEntity;
import com.valdavia.shop.fragments.CouponsFragment;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 功能：套餐列表
* */
public class CouponsAct extends BaseActivity {
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.lin_create)
    LinearLayout lin_create;
    /**
     * Read in initParms. Only the value "1" changes behaviour: it makes initView move to page 1
     * after one second.
     */
    private String myreceiver = "";
    /**
     * Filled in initView in the same order as couponsTypes, so index i here, the tab at i and page
     * i all belong to couponsTypes[i]. OrdersPager and refreshData depend on that alignment.
     */
    private ArrayList<CouponsFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * This order fixes the page indexes: 0 USE, 1 WAREHOUSE, 2 AUDIT. The literal indexes 1 and 2
     * used elsewhere in this class point into this array.
     */
    private CouponsType[] couponsTypes = {CouponsType.USE,CouponsType.WAREHOUSE,CouponsType.AUDIT};
    private static final int SUCCESS = 0;//成功获取数据
    private static final int FAIL = 1;//获取数据失败
    /**
     * Counts onResume calls; it is incremented after each one.
     */
    private int stste = 0;
    /**
     * Stays 0 until the first successful querySetmeal2 result has been stored as the baseline
     * count.
     */
    private int shenhestste = 0;
    /**
     * Holds the count from the latest successful querySetmeal2 response, which each new response
     * is compared against.
     */
    private int shenhecount = 0;

    @Override
    public void initParms(Bundle parms) {
        // If parms is null, the getString call throws and the exception is swallowed, leaving
        // myreceiver as "". A missing key gives null, which the later "1".equals check also treats
        // as not set.
        try {
            myreceiver = parms.getString("myreceiver");
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_coupons;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy, so eventReceiver only gets
        // CouponsMessageCount posts while the activity is alive.
        EventBus.getDefault().register(this);
        backIv.setOnClickListener(this);
        lin_create.setOnClickListener(this);

        backTv.setText("");
        titleTv.setText("套餐劵");

        // Adds one fragment and one tab entry per type, appended together so their indexes stay
        // aligned.
        for (CouponsType type : couponsTypes) {
            CouponsFragment couponsFragment = CouponsFragment.newInstance(type);
            mFragments.add(couponsFragment);
            mTabEntities.add(new TabEntity(type.getTypeName(), com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
            orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
            // The offscreen limit equals the fragment count, so every page stays loaded instead of
            // being rebuilt when it is swiped away.
            orderPager.setOffscreenPageLimit(mFragments .size());
        }

        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When this fires, getCurrentItem already returns position, so refreshData reloads
                // the page just shown. The tab highlight then follows the swipe.
                refreshData();
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager. The pager listener then reloads that page and syncs
                // the tab.
                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        if ("1".equals(myreceiver)) {
            // Example: with myreceiver "1", one second after setup the pager jumps to index 1
            // (WAREHOUSE). Through onPageSelected this also reloads that fragment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    orderPager.setCurrentItem(1);
                }
            }, 1000);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Handler[] getHandlers() {
        // Gives mHandler to BaseActivity through this hook.
        return new Handler[]{mHandler};
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lin_create:
                // Opens GroupTaocanEditAct with a tId extra. On return, onResume queries again, so
                // mHandler can compare the new count with the stored one.
                Bundle bundle = new Bundle();
                bundle.putString("tId", "");
                Intent intent = new Intent(this, GroupTaocanEditAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. The first successful response therefore sets
        // the baseline in mHandler, and later responses are compared with it.
        querySetmeal2();
        if (stste != 0 && mFragments != null && mFragments.size()>0) {
        }
        stste++;
    }

    public void querySetmeal2() {
        // Fixed query: page 1 of this shop's set meals, with type "2" and goodsType "1".
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", "2");
        params.put("goodsType", "1");
        params.put("page", "1");//分页页码
        // The callbacks do no UI work themselves. They only post SUCCESS with the parsed bean, or
        // FAIL, to mHandler, which handles the message on the thread it was created on.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetmeal", params, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body once and closes it. An empty body is reported
                    // as FAIL.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {

                        Log.i("test2", rv);
                        QuerySetmealBean querySetmealBean = new QuerySetmealBean();
                        JsonHelper.JSON(querySetmealBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;
                        msg.obj = querySetmealBean;
                        msg.sendToTarget();

                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    // Closes the unread response before reporting FAIL.
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });

    }

    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the activity.
     * Both request outcomes end up here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    QuerySetmealBean resultBean2 = (QuerySetmealBean) msg.obj;
                    // Only resultcode "0" is acted on. Any other code just dismisses loading, with
                    // no toast.
                    if ("0".equals(resultBean2.resultcode)) {
                        // Example: a first response with count 3 stores 3. A later response with 4
                        // stores 4 and, after 500 ms, moves the pager to index 2 (AUDIT). A
                        // further response that still has 4 changes nothing.
                        if (shenhestste == 0) {
                            shenhecount = resultBean2.result.count;
                            shenhestste++;
                        } else {
                            if (shenhecount != resultBean2.result.count) {
                                shenhecount = resultBean2.result.count;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        orderPager.setCurrentItem(2);
                                    }
                                }, 500);
                            }
                        }

                    }
                    break;
                case FAIL:
                    hideLoading();
                    // Transport failures, non-successful responses and empty bodies all end up
                    // here.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /*
    * 功能：刷新当前fragment的数据
    * */
    public void refreshData() {
        // getCurrentItem is used as an index into mFragments, which holds one entry per pager
        // page.
        if (mFragments != null && mFragments .size() > 0){
            mFragments.get(orderPager.getCurrentItem()).querySetmeal(true, true);
        }
    }

    /**
     * Delivered on the main thread, so the tab layout can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceiver(CouponsMessageCount meeage) {
        if (orderTab != null) {
            // This local list shadows the field, so the field keeps the plain names set in
            // initView.
            ArrayList<CustomTabEntity> mTabEntities  = new ArrayList<>();
            for (CouponsType type : couponsTypes) {
                // Each type's query type chooses which count is appended to its name. For example,
                // query type "1" with wareHouseCount 5 gives that type's name followed by 5.
                if ("0".equals(type.getQueryType())) {
                    mTabEntities.add(new TabEntity(type.getTypeName() + meeage.inSleCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
                if ("1".equals(type.getQueryType())) {
                    mTabEntities.add(new TabEntity(type.getTypeName() + meeage.wareHouseCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
                if ("2".equals(type.getQueryType())) {
                    mTabEntities.add(new TabEntity(type.getTypeName() + meeage.examineCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
            }


            orderTab.setTabData(mTabEntities);
        }
    }


    /**
     * Serves the fragments already built in mFragments instead of creating new ones for each
     * position.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Same length as mFragments, since initView adds one fragment per type.
            return couponsTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return couponsTypes[position].getTypeName();
        }

        /**
         * There is no super call here, so the adapter never detaches a page's fragment. Together
         * with the offscreen limit, every page keeps its view and its loaded data.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Do nothing... 这里只是不销毁fragment而已.
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
