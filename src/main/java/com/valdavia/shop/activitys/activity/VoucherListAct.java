/*
 * Shows vouchers in three tabs, one VoucherFragment per CouponsType, in a ViewPager kept in step
 * with a CommonTabLayout through their listeners. Every onResume posts a querySetmeal request
 * whose OkHttp callback hands the parsed result to mHandler on the main thread. The handler keeps
 * the first count it sees and, whenever a later count differs, switches to page index 2.
 * VoucherMessageCount events from EventBus rebuild the tab titles with counts appended.
 * mFragments, mTabEntities and couponsTypes must stay index-aligned, because the adapter, the tab
 * data and refreshData all look things up by position.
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
import com.valdavia.shop.activitys.group.GroupEditCashAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CouponsType;
import com.valdavia.shop.beans.QuerySetmealBean;
import com.valdavia.shop.beans.TabEntity;
import com.valdavia.shop.beans.VoucherMessageCount;
import com.valdavia.shop.fragments.VoucherFragment;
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

public class VoucherListAct extends BaseActivity {
    /**
     * Read from the launch bundle; only the value "1" has an effect, making initView switch to
     * page index 1 after one second.
     */
    private String myreceiver = "";
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    @BindView(R.id.tv_t1)
    TextView Tv_t1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lin_create)
    LinearLayout  lin_create;
    /**
     * Index i holds the fragment for couponsTypes[i]; OrdersPager.getItem and refreshData both
     * index into it by page position.
     */
    private ArrayList<VoucherFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The order of this array fixes the order of tabs and pages, and its length is the adapter's
     * page count, so page 1 is WAREHOUSE and page 2 is AUDIT.
     */
    private CouponsType[] couponsTypes = {CouponsType.USE, CouponsType.WAREHOUSE, CouponsType.AUDIT};
    /**
     * Message codes sent to mHandler by the querySetmeal2 callback.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    /**
     * Counts onResume calls; its only reader is a check whose body does nothing.
     */
    private int stste = 0;
    /**
     * Stays 0 until the first successful querySetmeal response, which sets the baseline in
     * shenhecount without switching pages.
     */
    private int shenhestste = 0;
    /**
     * Last count received from querySetmeal, compared with each new response to decide whether to
     * jump to page index 2.
     */
    private int shenhecount = 0;


    @Override
    public void initParms(Bundle parms) {
        // If parms is null, the exception is swallowed and myreceiver stays ""; a missing key
        // gives null, which the "1".equals check in initView tolerates.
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
        // Needed so eventReceiver gets VoucherMessageCount events; balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        backIv.setOnClickListener(this);
        lin_create.setOnClickListener(this);
        backTv.setText("");
        Tv_t1.setText("新增代金劵");
        titleTv.setText("代金劵");

        // The adapter set on the last pass sees all three fragments, and the offscreen limit then
        // equals their count, so every page stays created while the user swipes.
        for (CouponsType type : couponsTypes) {
            VoucherFragment voucherFragment = VoucherFragment.newInstance(type);
            mFragments.add(voucherFragment);
            mTabEntities.add(new TabEntity(type.getTypeName(), com.jph.takephoto.R.mipmap.ic_launcher,
                    com.jph.takephoto.R.mipmap.ic_launcher));
            orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
            orderPager.setOffscreenPageLimit(mFragments.size());
        }

        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // refreshData reloads the page the pager now shows, then the tab strip is moved to
            // match, which keeps swipes and tab highlights in step.
            @Override
            public void onPageSelected(int position) {
                refreshData();
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        orderTab.setTabData(mTabEntities);
        // A tab click only moves the pager; the resulting onPageSelected does the data refresh.
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });



        // With myreceiver "1" the pager moves to page index 1 (WAREHOUSE) one second after setup.
        if("1".equals(myreceiver)){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    orderPager.setCurrentItem(1);
                };
            }, 1000);
        }
    }


    /**
     * Posts shopId with type, goodsType and page fixed at "2", "2" and "1". The callback runs off
     * the main thread, so it only passes results on through mHandler. An empty body, a non-2xx
     * response (whose body is closed first) and a transport error all end in FAIL.
     */
    public void querySetmeal2() {

        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", "2");
        params.put("goodsType", "2");
        params.put("page", "1");


        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "rtgoods", "querySetmeal", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                Log.i("test2", rv);

                                QuerySetmealBean querySetmealBean = new QuerySetmealBean();
                                // JsonHelper fills the empty bean from the raw response text
                                // before it is handed to the main thread.
                                JsonHelper.JSON(querySetmealBean, rv);
                                Message msg = mHandler.obtainMessage();
                                msg.what = SUCCESS;
                                msg.obj = querySetmealBean;
                                msg.sendToTarget();

                            } else {
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }


    /**
     * Created with the no-argument Handler constructor, so it runs on the thread that builds the
     * activity, where touching views is allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Any request failure hides the loading indicator and shows the bad-network toast;
                // the tab position is left unchanged.
                case FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case SUCCESS:
                    hideLoading();
                    final QuerySetmealBean resultBean2 = (QuerySetmealBean) msg.obj;



                    // Only a resultcode of "0" is acted on; any other code is silently ignored
                    // apart from hiding the loading indicator.
                    if ("0".equals(resultBean2.resultcode)) {

                        if (shenhestste == 0) {
                            shenhecount = resultBean2.result.count;
                            shenhestste++;
                        } else {
                            // the number under review changed: switch to the review tab
                            if (shenhecount != resultBean2.result.count) {
                                // Example: the first response gives 3, so 3 is stored; if a later
                                // resume gets 4, then 4 is stored and the pager moves to index 2
                                // after 500 ms, and a further 4 does nothing.
                                shenhecount = resultBean2.result.count;

                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        orderPager.setCurrentItem(2);
                                        ;

                                    };
                                }, 500);


                            }

                        }

                    }

                    break;

            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would keep a reference to the destroyed activity and keep
        // calling eventReceiver.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            // Opens GroupEditCashAct with an empty cId; on return, onResume re-queries the count,
            // which can trigger the switch to the review page.
            case R.id.lin_create:
                Bundle bundle = new Bundle();
                bundle.putString("cId", "");
                Intent intent = new Intent(this, GroupEditCashAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onResume() {
        // Runs on every resume, the first one included, which is how shenhecount gets its baseline
        // before any later comparison.
        super.onResume();
        querySetmeal2();

        if(stste!=0){
         if(mFragments!=null&&mFragments.size()>0){
         }
        }

        stste++;
    }


    /**
     * Asks the fragment on the current page to reload through querySetmeal(true, true); the size
     * check avoids indexing an empty list.
     */
    public void refreshData() {
        if (mFragments != null && mFragments.size() > 0) {
            mFragments.get(orderPager.getCurrentItem()).querySetmeal(true,true);
        }
    }


    /**
     * Page count comes from couponsTypes and pages from mFragments, so both must have the same
     * length.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return couponsTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return couponsTypes[position].getTypeName();
        }

        /**
         * Left empty, so pages scrolled away are not detached, and each fragment keeps its state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }



    /**
     * Runs on the main thread. For each type it appends the count matching its query type ("0" in
     * sale, "1" warehouse, "2" examine) to the tab name; for example, a name followed by 5. It
     * then replaces the tab data in the same order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceiver(VoucherMessageCount meeage) {
        if (orderTab != null) {
            ArrayList<CustomTabEntity> mTabEntities1 = new ArrayList<>();
            for (CouponsType type : couponsTypes) {
                if ("0".equals(type.getQueryType())) {
                    mTabEntities1.add(new TabEntity(type.getTypeName() + meeage.inSleCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
                if ("1".equals(type.getQueryType())) {
                    mTabEntities1.add(new TabEntity(type.getTypeName() + meeage.wareHouseCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }

                if ("2".equals(type.getQueryType())) {
                    mTabEntities1.add(new TabEntity(type.getTypeName() + meeage.examineCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
            }

            orderTab.setTabData(mTabEntities1);
        }
    }

}
