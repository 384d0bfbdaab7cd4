/*
 * Shows a shop's discount-payment records in three tabs, USE, WAREHOUSE and AUDIT, each backed by
 * a DiscountCheckFragment in a ViewPager that is kept in step with a CommonTabLayout. Two POSTs to
 * the same queryDiscountCheckList endpoint run on OkHttp callback threads and report to the main
 * thread through mHandler. The one behind the create button decides between opening
 * CreateDiscountAct and showing a wait dialog. The one run on every resume tracks the returned
 * count and switches to the audit tab when it changes. MessageCount events from EventBus relabel
 * the tabs with counts; the activity registers in initView and unregisters in onDestroy.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.DiscountCheckResultBean;
import com.valdavia.shop.beans.DiscountCheckType;
import com.valdavia.shop.beans.MessageCount;
import com.valdavia.shop.beans.TabEntity;
import com.valdavia.shop.fragments.DiscountCheckFragment;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscountCheckAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.lin_create)
    LinearLayout lin_create;

    /**
     * Launch extra; the value "1" makes initView switch to the second tab after a delay. It stays
     * empty if the extra cannot be read.
     */
    private String myreceiver = "";

    /**
     * mFragments and mTabEntities are filled in the order of discountCheckTypes, so one index
     * names the same tab in the pager, the tab bar and the adapter.
     */
    private ArrayList<DiscountCheckFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * This order fixes the positions 0 USE, 1 WAREHOUSE and 2 AUDIT; the hard-coded page indexes 1
     * and 2 used elsewhere in this class depend on it.
     */
    private DiscountCheckType[] discountCheckTypes = {DiscountCheckType.USE, DiscountCheckType.WAREHOUSE, DiscountCheckType.AUDIT};
    /**
     * Message codes for mHandler: SUCCESS comes from the create-button query, SUCCESS2 from the
     * resume query, and FAIL from either of them.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    private static final int SUCCESS2 = 2;
    private static final int RESULT = 4;
    /**
     * Number of times onResume has run so far.
     */
    private int stste = 0;

    /**
     * shenhestste stays 0 until the first successful resume query; shenhecount holds the count
     * from the most recent such result, for comparison with the next one.
     */
    private int shenhestste = 0;
    private int shenhecount = 0;
    @Override
    public void initParms(Bundle parms) {
        // If parms is null, the exception is swallowed and myreceiver keeps its empty default; a
        // missing key yields null, which the "1".equals check in initView also treats as not "1".
        try {
            myreceiver = parms.getString("myreceiver");
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_discount_check;
    }

    @Override
    public void initView(View view) {
        // Registered here so that MessageCount events can relabel the tabs; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The activity itself is the click listener for both views, and widgetClick switches on
        // these same ids.
        backIv.setOnClickListener(this);
        lin_create.setOnClickListener(this);

        backTv.setText("");
        titleTv.setText("优惠买单");

        // One fragment and one tab entry are added per type, in the array's order; once the loop
        // ends, the adapter covers all three pages and the offscreen limit equals the fragment
        // count, so every page is kept alive.
        for (DiscountCheckType type : discountCheckTypes) {
            DiscountCheckFragment discountCheckFragment = DiscountCheckFragment.newInstance(type);
            mFragments.add(discountCheckFragment);

            mTabEntities.add(new TabEntity(type.getTypeName(), com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));

            orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
            orderPager.setOffscreenPageLimit(mFragments.size());


        }

        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page, by swiping or through a tab tap, reloads that page's list and
                // moves the tab indicator to match.
                refreshData();
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab labels carry no counts; eventReceiver replaces them when counts arrive.
        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap only drives the pager; the pager's page listener then refreshes the
                // data and syncs the tab.
                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Opening with myreceiver "1" lands on the WAREHOUSE page; the switch is posted to run one
        // second after initView.
        if ("1".equals(myreceiver)) {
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
        // mHandler is the only handler this activity hands to its base class.
        return new Handler[]{mHandler};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume re-queries the list; the answer goes to the SUCCESS2 branch, which compares
        // counts across resumes.
        queryDiscountCheckList2();


        if(stste!=0&&mFragments!=null&&mFragments.size()>0){
        }
        stste++;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.lin_create:
                // Creation is checked first: the SUCCESS branch opens CreateDiscountAct only when
                // the server reports a count of 0.
                queryDiscountCheckList(true, true);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * A one-button notice saying a discount payment is still under review; both button callbacks
     * are empty, so the dialog only informs.
     */
    public void showwaitdialog() {
        showNoticeDialog(0, 0, R.string.know_str, 0, "", 0,
                "\n" + "当前有正在审核中的优惠买单，\n请等待审核完成!\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {
                    }

                    @Override
                    public void sureBtn() {

                    }
                });
    }


    /**
     * Asks the fragment of the page now shown to reload; it does nothing while no fragments exist.
     */
    public void  refreshData() {
        if (mFragments != null && mFragments.size() > 0) {
            mFragments.get(orderPager.getCurrentItem()).queryDiscountCheckList(true, true);
        }
    }

    /**
     * Posts shopId with type "2" and page "1". The callback runs off the main thread, so it hands
     * the parsed bean to mHandler as SUCCESS, or sends FAIL on a network error, a non-2xx status
     * or an empty body.
     */
    public void queryDiscountCheckList(final boolean isRefresh, boolean isShowLoading) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", "2");
        params.put("page", "1");
        Log.i("test2", params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "rtgoods", "queryDiscountCheckList", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // An OkHttp body can be read only once, so its text is kept in rv for
                            // both logging and parsing.
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                Log.i("test2", rv);
                                DiscountCheckResultBean discountCheckResultBean = new DiscountCheckResultBean();
                                JsonHelper.JSON(discountCheckResultBean, rv);
                                Message msg = mHandler.obtainMessage();
                                msg.what = SUCCESS;
                                msg.obj = discountCheckResultBean;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

    /**
     * Sends the same request as queryDiscountCheckList, but tags success as SUCCESS2, so mHandler
     * runs the count-tracking branch instead of the create check.
     */
    public void queryDiscountCheckList2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type","2");
        params.put("page","1");
        Log.i("test2",params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "queryDiscountCheckList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Log.i("test2", rv);
                        DiscountCheckResultBean discountCheckResultBean = new DiscountCheckResultBean();
                        JsonHelper.JSON(discountCheckResultBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS2;
                        msg.obj = discountCheckResultBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }



    /**
     * Runs on the main thread. It rebuilds each tab label as the type name followed by a count
     * picked by query type: "0" takes inSleCount, "1" wareHouseCount and "2" examineCount. For
     * example, query type "2" with examineCount 3 shows the name with 3 appended. A type with any
     * other query type gets no entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceiver( MessageCount meeage) {

        if(orderTab!=null){
            ArrayList<CustomTabEntity> mTabEntities1 = new ArrayList<>();
            for (DiscountCheckType type : discountCheckTypes) {

                if("0".equals(type.getQueryType())){
                    mTabEntities1.add(new TabEntity(type.getTypeName()+meeage.inSleCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
                if("1".equals(type.getQueryType())){
                    mTabEntities1.add(new TabEntity(type.getTypeName()+meeage.wareHouseCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
                if("2".equals(type.getQueryType())){
                    mTabEntities1.add(new TabEntity(type.getTypeName()+meeage.examineCount, com.jph.takephoto.R.mipmap.ic_launcher, com.jph.takephoto.R.mipmap.ic_launcher));
                }
            }

            orderTab.setTabData(mTabEntities1);
        }

    }


    /**
     * Created with the main thread's looper, so both network callbacks land here and can touch
     * views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    DiscountCheckResultBean resultBean = (DiscountCheckResultBean) msg.obj;
                    if ("0".equals(resultBean.resultcode)) {
                        // A count of 0 opens the create screen; any other count shows the wait
                        // dialog instead.
                        if (resultBean.result.count == 0) {
                            startActivity(CreateDiscountAct.class);
                        } else {
                            showwaitdialog();
                        }
                    } else {

                        // When resultcode is not "0", the server's own description is shown as a
                        // toast.
                        toast(resultBean.resultdesc);
                    }
                    break;
                case SUCCESS2:
                    hideLoading();
                    DiscountCheckResultBean resultBean2 = (DiscountCheckResultBean) msg.obj;
                    if ("0".equals(resultBean2.resultcode)) {
                        // first result only records the count; later changes jump to the audit tab
                        if (shenhestste == 0) {
                            shenhecount = resultBean2.result.count;
                            shenhestste++;
                        }else {

                            // Example: the first resume records 1. A later resume that returns 2
                            // stores 2 and, 500 ms later, moves to page 2, the AUDIT tab.
                            // Receiving the same count again changes nothing.
                            if(shenhecount!=resultBean2.result.count){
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
                    // A failure of either request ends here with a network-error toast.
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Serves the prebuilt fragments by position, so each page is the same instance that is held in
     * mFragments.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return discountCheckTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are the plain type names, without the counts that the tab labels may
            // carry.
            return discountCheckTypes[position].getTypeName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }
    }
}
