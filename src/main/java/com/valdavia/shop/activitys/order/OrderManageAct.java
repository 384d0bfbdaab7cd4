/*
 * Shows the shop's orders in a swipeable tab strip, one page per order type, and puts dots on the
 * tabs that hold pending orders. initParms picks the tab to open from the "orderType" extra.
 * initView then builds the type list, fills mFragments in the same order and links the pager to
 * the tab layout. Each onResume posts a count query; its reply passes through mHandler to
 * setOrderCount on the main thread. Coming back to the screen, a CdEvent, or a result with code 6
 * refreshes the visible page when it is an OrdersFragment.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CdEvent;
import com.valdavia.shop.beans.OrderType;
import com.valdavia.shop.beans.OrdersCountResult;
import com.valdavia.shop.beans.PrintDataResult;
import com.valdavia.shop.fragments.OrdersFragment;
import com.valdavia.shop.fragments.SaleFeedBackFragment;
import com.valdavia.shop.fragments.WaimaiBusindessFragment;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 订单管理
 */
public class OrderManageAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.order_pager)
    ViewPager orderPager;

    /**
     * Message codes for mHandler; getOrderCount only ever sends GET_ORDERS_COUNT_SUCCESS.
     */
    private static final int GET_ORDERS_COUNT_SUCCESS = 0; //获取未处理订单数量成功
    private static final int GET_ORDERS_COUNT_FAIL = 1; //获取未处理订单数量失败

    /**
     * Tab the screen opens on; initParms replaces the ALL default and falls back to WAIT_ACCEPT
     * when no type is passed.
     */
    private OrderType mCheckedOrderType = OrderType.ALL;

    /**
     * One page per entry of orderTypes, at the same index; OrdersPager.getItem reads this list
     * while getCount reads orderTypes, so the two must stay the same length.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Default tab order, kept when no cached business info exists; initView may replace it before
     * the pager is built.
     */
    private OrderType[] orderTypes = new OrderType[]{
            OrderType.ALL, OrderType.WAIT_ACCEPT, OrderType.WAIT_PREPARE, OrderType.WAIT_SEND,
            OrderType.WAIT_REFUND, OrderType.ALREADY_SEND, OrderType.SUCCESS_ORDER
            , OrderType.FAIL_ORDER, OrderType.SHOUHOU_ORDER};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }
        // Registered before super.onCreate runs, so the subscription is in place during the base
        // class's setup; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {
        // Example: an orderType extra of WAIT_SEND later maps to tab 3, while a bundle without the
        // extra gives WAIT_ACCEPT, tab 1.
        mCheckedOrderType = parms.getSerializable("orderType") != null ? (OrderType) parms.getSerializable("orderType") : OrderType.WAIT_ACCEPT;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_manage;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();

        titleTv.setText(R.string.order_manage);
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.ic_search);


        // The tab list depends on the business info cached in WaimaiBusindessFragment; when that
        // is null the default array with ALREADY_SEND stays.
        if (WaimaiBusindessFragment.mWaimaiBusinessInfoBean != null) {
            // Delivery type "1" keeps ALREADY_SEND; any other value builds an eight-entry list
            // without it, moving SUCCESS_ORDER and the later types one slot left.
            if ("1".equals(WaimaiBusindessFragment.mWaimaiBusinessInfoBean.getDeliveryType())) {
                orderTypes = new OrderType[]{
                        OrderType.ALL, OrderType.WAIT_ACCEPT, OrderType.WAIT_PREPARE, OrderType.WAIT_SEND,
                        OrderType.WAIT_REFUND, OrderType.ALREADY_SEND, OrderType.SUCCESS_ORDER
                        , OrderType.FAIL_ORDER, OrderType.SHOUHOU_ORDER};
            } else {
                orderTypes = new OrderType[]{
                        OrderType.ALL, OrderType.WAIT_ACCEPT, OrderType.WAIT_PREPARE, OrderType.WAIT_SEND,
                        OrderType.WAIT_REFUND, OrderType.SUCCESS_ORDER, OrderType.FAIL_ORDER, OrderType.SHOUHOU_ORDER};
            }
        }


        // Only the first five slots are mapped, and both arrays hold the same types there, so
        // these indexes hold either way; any other checked type, ALL included, opens slot 0.
        int pos = 0;
        if (mCheckedOrderType == OrderType.WAIT_ACCEPT) {
            pos = 1;
        } else if (mCheckedOrderType == OrderType.WAIT_PREPARE) {
            pos = 2;
        } else if (mCheckedOrderType == OrderType.WAIT_SEND) {
            pos = 3;
        } else if (mCheckedOrderType == OrderType.WAIT_REFUND) {
            pos = 4;
        }


        for (OrderType tempType : orderTypes) {
            // The type whose query type is "8" gets a SaleFeedBackFragment instead of an order
            // list, so the refresh paths below skip it through their instanceof checks.
            if (tempType.getQueryType().equals("8")) {
                mFragments.add(new SaleFeedBackFragment());
            } else {
                mFragments.add(OrdersFragment.newInstance(tempType));
            }

        }

        orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));

        // setViewPager reads the titles from the adapter, so the adapter must be set first; the
        // pager and the tabs are then both moved to pos so they agree.
        tabLayout.setViewPager(orderPager);
        orderPager.setCurrentItem(pos);
        tabLayout.setCurrentTab(pos);
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
                onBackPressed();
                break;
            case R.id.right_iv:
                startActivity(SearchOrderAct.class);
                break;
            default:
                break;
        }
    }


    /**
     * Puts a dot on tabs 1 to 4 (wait-accept, wait-prepare, wait-send, wait-refund) when the
     * matching count string is non-empty and not exactly "0", and hides it otherwise. Example: a
     * waitReceiveCount of "3" dots tab 1, while "0" or "" clears it. The null check covers a reply
     * that arrives after unbind has set tabLayout to null.
     */
    private void setOrderCount(OrdersCountResult.OrderCountBean orderCountBean) {
        if (tabLayout != null) {
            if (!TextUtils.isEmpty(orderCountBean.getWaitReceiveCount()) && !TextUtils.equals("0", orderCountBean.getWaitReceiveCount())) {
                tabLayout.showDot(1);
            } else {
                tabLayout.hideMsg(1);
            }

            if (!TextUtils.isEmpty(orderCountBean.getWaitReadyCount()) && !TextUtils.equals("0", orderCountBean.getWaitReadyCount())) {
                tabLayout.showDot(2);
            } else {
                tabLayout.hideMsg(2);
            }

            if (!TextUtils.isEmpty(orderCountBean.getWaitSendCount()) && !TextUtils.equals("0", orderCountBean.getWaitSendCount())) {
                tabLayout.showDot(3);
            } else {
                tabLayout.hideMsg(3);
            }

            if (!TextUtils.isEmpty(orderCountBean.getWaitRefundCount()) && !TextUtils.equals("0", orderCountBean.getWaitRefundCount())) {
                tabLayout.showDot(4);
            } else {
                tabLayout.hideMsg(4);
            }
        }
    }


    /**
     * Posts shopId to the queryFourOrderCount action and passes the parsed reply to mHandler, so
     * the tabs are only touched on the main thread. A failed call, an unsuccessful status or an
     * empty body posts nothing, and the dots keep their last state.
     */
    private void getOrderCount() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "shoporder", "queryFourOrderCount", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ORDERS_COUNT_SUCCESS;
                        msg.obj = JSON.parseObject(rv, OrdersCountResult.class);
                        msg.sendToTarget();
                    }
                } else {
                    // Only the unsuccessful branch closes the body here, because string() above
                    // reads the body and closes it.
                    response.body().close();
                }
            }
        });
    }


    /**
     * Feeds the pager from mFragments and takes each tab title from the OrderType at the same
     * index.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return orderTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return orderTypes[position].getTypeName();
        }

        /**
         * Left empty so FragmentPagerAdapter's default detach is skipped; a page that has been
         * added stays attached after it scrolls out of range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried again on every resume, so the dots reflect orders that changed while the screen
        // was hidden.
        getOrderCount();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the visible page is refreshed, and only when it is an OrdersFragment; the other
        // cached pages keep their data.
        if (mFragments.get(orderPager.getCurrentItem()) instanceof OrdersFragment) {
            ((OrdersFragment) mFragments.get(orderPager.getCurrentItem())).refresh();
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{
                mHandler
        };
    }
    /**
     * Created on the main thread, so its messages are handled there; a result code of "0" counts
     * as success, and any other code leaves the dots as they were.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDERS_COUNT_SUCCESS:
                    OrdersCountResult ordersCountResult = (OrdersCountResult) msg.obj;
                    if ("0".equals(ordersCountResult.getResultcode())) {
                        setOrderCount(ordersCountResult.getResult());
                    }
                    break;


                default:
                    break;
            }
        }
    };
    /**
     * EventBus delivers CdEvent on the main thread, so the visible OrdersFragment can be refreshed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CdEvent event) {
        if (mFragments.get(orderPager.getCurrentItem()) instanceof OrdersFragment) {
            ((OrdersFragment) mFragments.get(orderPager.getCurrentItem())).refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 with a non-null intent leads to a refresh of the visible
        // OrdersFragment; other codes and a null intent are ignored.
        if (data != null && resultCode == 6) {
            PrintDataResult.PrintDataBean printDataBean = (PrintDataResult.PrintDataBean) data.getExtras().getSerializable("printDataBean");
            if (mFragments.get(orderPager.getCurrentItem()) instanceof OrdersFragment) {
                ((OrdersFragment) mFragments.get(orderPager.getCurrentItem())).refresh();
            }
        }

    }
}
