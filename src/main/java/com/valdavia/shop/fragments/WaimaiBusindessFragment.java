/*
 * Shows a takeaway shop's dashboard: business status, opening hours, today's figures and badges
 * for orders in each state, each linking to a management screen. Each time the fragment is shown
 * again, it posts a read request for the shop's business info and a separate write request for the
 * login type. The read reply is parsed on the OkHttp callback thread and handed to mHandler, which
 * stores the bean in the static mWaimaiBusinessInfoBean and fills the views. Clicks on the tiles
 * go through widgetClick, and two targets read that stored bean, so they do nothing until a load
 * has succeeded. Views are bound by ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.ShopActivityAct;
import com.valdavia.shop.activitys.finance.FinanceManagerActivity;
import com.valdavia.shop.activitys.home.BusinessStateAct;
import com.valdavia.shop.activitys.home.FeedBackAct;
import com.valdavia.shop.activitys.home.GoodsManageAct;
import com.valdavia.shop.activitys.home.ShopGonggaoAct;
import com.valdavia.shop.activitys.home.UserAppriseAct;
import com.valdavia.shop.activitys.order.HistoryOrderAct;
import com.valdavia.shop.activitys.order.OrderManageAct;
import com.valdavia.shop.activitys.order.ShouHouOrderListAct;
import com.valdavia.shop.activitys.printer.PrinterSettingAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.OrderType;
import com.valdavia.shop.beans.WaimaiBusinessInfoResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.GroupMainDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 外卖
 */

public class WaimaiBusindessFragment extends BaseFragment {


    /**
     * A new dialog is built on every tap of wh_iv and replaces the one held here.
     */
    private GroupMainDialog dialog;


    /**
     * Static, so every instance of this fragment shares it. It stays null until the first reply
     * with result code "0" and a non-null result, and each later such reply replaces it.
     * widgetClick null-checks it before reading.
     */
    public static WaimaiBusinessInfoResult.WaimaiBusinessInfoBean mWaimaiBusinessInfoBean;
    @BindView(R.id.wh_iv)
    ImageView whIv;
    @BindView(R.id.business_status_tv)
    TextView businessStatusTv;
    @BindView(R.id.business_time_tv)
    TextView businessTimeTv;
    @BindView(R.id.business_status_img)
    ImageView businessStatusImg;
    @BindView(R.id.business_status_ll)
    LinearLayout businessStatusLl;
    @BindView(R.id.yxdds_tv)
    TextView yxddsTv;
    @BindView(R.id.ddsr_tv)
    TextView ddsrTv;
    @BindView(R.id.psf_tv)
    TextView psfTv;

    @BindView(R.id.dphd_tv)
    TextView dphdTv;
    @BindView(R.id.yhpj_tv)
    TextView yhpjTv;
    @BindView(R.id.shfk_tv)
    TextView shfkTv;
    @BindView(R.id.spgl_tv)
    TextView spglTv;

    /**
     * Number badges on the order-state tiles; setWaimaiBusinessInfo hides each one when its count
     * is empty or "0".
     */
    @BindView(R.id.djd_num_tv)
    TextView djdNumTv;
    @BindView(R.id.dbh_num_tv)
    TextView dbhNumTv;
    @BindView(R.id.dfh_num_tv)
    TextView dfhNumTv;
    @BindView(R.id.tkz_num_tv)
    TextView tkzNumTv;
    @BindView(R.id.shdd_num_tv)
    TextView shddNumTv;
    /**
     * Dot icons that carry no number, only shown or hidden by setWaimaiBusinessInfo.
     */
    @BindView(R.id.fankui_num_iv)
    ImageView fankuiNumIv;
    @BindView(R.id.apprise_num_iv)
    ImageView appriseNumIv;



    @BindView(R.id.lstj_tv)
    TextView lstjTv;

    @BindView(R.id.dyjsz_tv)
    TextView dyjszTv;

    @BindView(R.id.dpgg_tv)        //店铺公告
            TextView dpggTv;
    @BindView(R.id.dbh_fl)
    FrameLayout dbhFl;
    @BindView(R.id.djd_fl)
    FrameLayout djdFl;
    @BindView(R.id.dfh_fl)
    FrameLayout dfhFl;
    @BindView(R.id.tkz_fl)
    FrameLayout tkzFl;
    @BindView(R.id.ddsr_ll)
    LinearLayout ddsrLl;
    @BindView(R.id.yxdd_ll)
    LinearLayout yxddLl;
    @BindView(R.id.dispatch_type_tv)
    TextView dispatchTypeTv;
    @BindView(R.id.day_business_info_fl)
    FrameLayout dayBusinessInfoFl;
    @BindView(R.id.zxpsf_ll)
    LinearLayout zxpsfLl;
    @BindView(R.id.all_orders_tv)
    TextView allOrdersTv;

    @BindView(R.id.order_manager_ll)
    LinearLayout orderManagerLl;
    @BindView(R.id.waimaibus_btn_finance)
    TextView btnFinance;
    @BindView(R.id.shdd_fl)
    FrameLayout shddFl;

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_bussiness_main;
    }

    Unbinder unbinder,unbinder1,unbinder2;

    /**
     * Each tappable view registers this fragment as its click listener, so one switch in
     * widgetClick decides where a tap goes; wh_iv opens the group dialog and shdd_fl opens the
     * after-sale order list.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //营业状态
        businessStatusLl.setOnClickListener(this);
        //店铺活动
        dphdTv.setOnClickListener(this);
        //用户评价
        yhpjTv.setOnClickListener(this);
        //售后反馈
        shfkTv.setOnClickListener(this);
        //商品管理
        spglTv.setOnClickListener(this);
        //待接单
        djdFl.setOnClickListener(this);
        //待备货
        dbhFl.setOnClickListener(this);
        //待发货
        dfhFl.setOnClickListener(this);
        //待退款
        tkzFl.setOnClickListener(this);
        //财务管理
        btnFinance.setOnClickListener(this);
        //店铺公告
        dpggTv.setOnClickListener(this);
        //全部订单
        allOrdersTv.setOnClickListener(this);
        //历史统计
        lstjTv.setOnClickListener(this);
        whIv.setOnClickListener(this);

        //打印机设置
        dyjszTv.setOnClickListener(this);
        shddFl.setOnClickListener(this);
    }

    /**
     * Left empty; the first load happens in onHiddenChanged when the fragment becomes visible.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Maps the clicked view's id to a destination; ids not listed in the switch are ignored.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Passes the raw status flags and the comma-separated hours string to
            // BusinessStateAct; with no loaded bean the tap is ignored.
            case R.id.business_status_ll:
                //营业状态
                if (mWaimaiBusinessInfoBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isInBusiness", mWaimaiBusinessInfoBean.getIsInWBusiness());
                    bundle.putString("businessStatus", mWaimaiBusinessInfoBean.getBusinessStatus());
                    bundle.putString("businessTime", mWaimaiBusinessInfoBean.getBusinessHour());
                    startActivity(BusinessStateAct.class, bundle);
                }

                break;
            case R.id.wh_iv:
                dialog = new GroupMainDialog(mActivity, R.style.myDialogTheme, 1);
                dialog.show();
                break;

            case R.id.all_orders_tv:
                startActivity(OrderManageAct.class);
                break;
            // The four state tiles open the same OrderManageAct and differ only in the OrderType
            // under "orderType"; all_orders_tv opens it with no bundle.
            case R.id.djd_fl:
                Bundle djdb = new Bundle();
                djdb.putSerializable("orderType", OrderType.WAIT_ACCEPT);
                startActivity(OrderManageAct.class, djdb);
                break;
            case R.id.dbh_fl:
                Bundle dbhb = new Bundle();
                dbhb.putSerializable("orderType", OrderType.WAIT_PREPARE);
                startActivity(OrderManageAct.class, dbhb);
                break;
            case R.id.dfh_fl:
                Bundle dfhb = new Bundle();
                dfhb.putSerializable("orderType", OrderType.WAIT_SEND);
                startActivity(OrderManageAct.class, dfhb);
                break;
            case R.id.tkz_fl:
                Bundle tkz = new Bundle();
                tkz.putSerializable("orderType", OrderType.WAIT_REFUND);
                startActivity(OrderManageAct.class, tkz);
                break;
            case R.id.shdd_fl:
                startActivity(ShouHouOrderListAct.class);
                break;

            //跳转商品管理
            case R.id.spgl_tv:
                startActivity(GoodsManageAct.class);
                break;
            //跳转店铺活动
            case R.id.dphd_tv:
                startActivity(ShopActivityAct.class);
                break;

            //跳转财务管理
            case R.id.waimaibus_btn_finance:
                startActivity(FinanceManagerActivity.class);
                break;

            //跳转历史统计
            case R.id.lstj_tv:
                startActivity(HistoryOrderAct.class);
                break;
            //跳转打印机设置页面
            case R.id.dyjsz_tv:
                startActivity(PrinterSettingAct.class);
                break;
            case R.id.dpgg_tv:     //店铺公告
                // Passes the shop notice under "ggStr"; ignored until business info has loaded.
                if (mWaimaiBusinessInfoBean != null) {
                    Bundle ggb = new Bundle();
                    ggb.putSerializable("ggStr", mWaimaiBusinessInfoBean.getBusinessNotice());
                    startActivity(ShopGonggaoAct.class, ggb);
                }
                break;
            case R.id.yhpj_tv:     //用户评价
                startActivity(UserAppriseAct.class);
                break;
            case R.id.shfk_tv:       //售后反馈
                startActivity(FeedBackAct.class);
                break;
        }
    }

    /**
     * Exposes mHandler to the base class, which receives every handler this fragment uses.
     */
    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Message codes from getWaimaiBusinessInfo's callback to mHandler.
     */
    private static final int GET_WAIMAI_BUSINESS_SUCCESS = 0;
    private static final int GET_WAIMAI_BUSINESS_FAIL = 1;

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates the fragment and messages run there, not on the OkHttp thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_WAIMAI_BUSINESS_SUCCESS:
                    hideLoading();
                    // msg.obj is the object parsed in getWaimaiBusinessInfo for this code.
                    WaimaiBusinessInfoResult waimaiBusinessInfoResult = (WaimaiBusinessInfoResult) msg.obj;
                    // Result code "0" means success; any other code shows the server's
                    // description. A "0" reply with a null result leaves the stored bean and views
                    // as they were.
                    if ("0".equals(waimaiBusinessInfoResult.getResultcode())) {
                        if (waimaiBusinessInfoResult.getResult() != null) {
                            mWaimaiBusinessInfoBean = waimaiBusinessInfoResult.getResult();
                            setWaimaiBusinessInfo(waimaiBusinessInfoResult.getResult());
                        }
                    } else {
                        toast(waimaiBusinessInfoResult.getResultdesc());
                    }
                    break;
                // Network errors, empty bodies, non-2xx replies and parse errors all land here, so
                // the loading indicator is hidden on every path.
                case GET_WAIMAI_BUSINESS_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * 调用 登录接口-修改登录方式
     */
    private void changeLoginType() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("lastLoginType", "1");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop",
                "updateLoginType", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                        }
                        // Closing releases the connection whether or not the reply was successful.
                        response.close();
                    }
                });
    }

    /**
     * Runs on mHandler's thread with a non-null bean. Status: if isInWBusiness is empty the status
     * views keep their old content; businessStatus "1" with isInWBusiness "1" shows open, with any
     * other isInWBusiness shows outside business hours; any other businessStatus shows paused.
     */
    private void setWaimaiBusinessInfo(WaimaiBusinessInfoResult.WaimaiBusinessInfoBean waimaiBusinessInfo) {
        if (!TextUtils.isEmpty(waimaiBusinessInfo.getIsInWBusiness())) {
            if ("1".equals(waimaiBusinessInfo.getBusinessStatus())) {//营业中，当前营业状态
                if ("1".equals(waimaiBusinessInfo.getIsInWBusiness())) {//营业中
                    if (businessStatusTv != null) {
                        businessStatusTv.setText("营业中");
                    }
                    businessStatusImg.setImageResource(R.drawable.ic_open);
                } else {
                    if (businessStatusTv != null) {
                        businessStatusTv.setText("非营业时间");
                    }
                    businessStatusImg.setImageResource(R.drawable.ic_closed);
                }
            } else {
                if (businessStatusTv != null) {
                    businessStatusTv.setText("暂停营业");
                }
                businessStatusImg.setImageResource(R.drawable.ic_closed);
            }
        }

        if ("1".equals(waimaiBusinessInfo.getDeliveryType())) {
            dispatchTypeTv.setText("今日预计营收");
        } else {
            dispatchTypeTv.setText("今日预计营收");
        }
        //营业时间
        if (!TextUtils.isEmpty(waimaiBusinessInfo.getBusinessHour())) {
            // Hours arrive as one comma-separated string, e.g. "08:00-12:00,22:00-02:00" becomes
            // two lines, each ending in the next-day mark if Tools.isNextDay returns true for it.
            // An input of only commas such as "," splits to zero parts and shows the placeholder.
            List<String> businessHours = Arrays.asList(waimaiBusinessInfo.getBusinessHour().split(","));
            if (businessHours.size() != 0) {
                String businessTimeText = "";
                for (String time : businessHours) {
                    businessTimeText += time + (Tools.isNextDay(time) ? "（次日）" : "") + "\n";
                }
                // Drops the trailing newline added by the loop; lastIndexOf finds one because the
                // list holds at least one entry here.
                businessTimeText = businessTimeText.substring(0, businessTimeText.lastIndexOf("\n"));
                businessTimeTv.setText(businessTimeText);
            } else {
                businessTimeTv.setText("--——--");
            }
        } else {
            businessTimeTv.setText("--——--");
        }
        //今日有效订单
        yxddsTv.setText(TextUtils.isEmpty(waimaiBusinessInfo.getTodayValidOrder()) ? "0笔" : waimaiBusinessInfo.getTodayOrderCnt() + "笔");
        //今日订单收入
        ddsrTv.setText(TextUtils.isEmpty(waimaiBusinessInfo.getTodayOrderIncome()) ? "0.00元" : waimaiBusinessInfo.getTodayTotayMoney()+"元");
        //自行配送费
        psfTv.setText(TextUtils.isEmpty(waimaiBusinessInfo.getDeliveryFeeBySelf()) ? "0.00元" : waimaiBusinessInfo.getTodayIncome()+"元");
        //订单数量汇总
        // 待接单
        if (!TextUtils.isEmpty(waimaiBusinessInfo.getWaitCount())) {
            // Same rule for each badge: an empty or "0" count hides it, any other string is shown
            // as it is, e.g. "3" shows "3".
            if (!"0".equals(waimaiBusinessInfo.getWaitCount())) {
                djdNumTv.setVisibility(View.VISIBLE);
                djdNumTv.setText(waimaiBusinessInfo.getWaitCount());
            } else {
                djdNumTv.setVisibility(View.GONE);
            }
        } else {
            djdNumTv.setVisibility(View.GONE);
        }

        //待备货
        if (!TextUtils.isEmpty(waimaiBusinessInfo.getWaitReadyCount())) {
            if (!"0".equals(waimaiBusinessInfo.getWaitReadyCount())) {
                dbhNumTv.setVisibility(View.VISIBLE);
                dbhNumTv.setText(waimaiBusinessInfo.getWaitReadyCount());
            } else {
                dbhNumTv.setVisibility(View.GONE);
            }
        } else {
            dbhNumTv.setVisibility(View.GONE);
        }

        //待配送
        if (!TextUtils.isEmpty(waimaiBusinessInfo.getWaitSendCount())) {
            if (!"0".equals(waimaiBusinessInfo.getWaitSendCount())) {
                dfhNumTv.setVisibility(View.VISIBLE);
                dfhNumTv.setText(waimaiBusinessInfo.getWaitSendCount());
            } else {
                dfhNumTv.setVisibility(View.GONE);
            }
        } else {
            dfhNumTv.setVisibility(View.GONE);
        }
        //待退款
        if (!TextUtils.isEmpty(waimaiBusinessInfo.getRefundingCount())) {
            if (!"0".equals(waimaiBusinessInfo.getRefundingCount())) {
                tkzNumTv.setVisibility(View.VISIBLE);
                tkzNumTv.setText(waimaiBusinessInfo.getRefundingCount());
            } else {
                tkzNumTv.setVisibility(View.GONE);
            }
        } else {
            tkzNumTv.setVisibility(View.GONE);
        }
        //售后订单
        if (!TextUtils.isEmpty(waimaiBusinessInfo.getAfterSaleCount())) {
            if (!"0".equals(waimaiBusinessInfo.getAfterSaleCount())) {
                shddNumTv.setVisibility(View.VISIBLE);
                shddNumTv.setText(waimaiBusinessInfo.getAfterSaleCount());
            } else {
                shddNumTv.setVisibility(View.GONE);
            }
        } else {
            shddNumTv.setVisibility(View.GONE);
        }
        // The null case is handled by the outer else; inside, the dot shows only for a non-empty
        // count other than "0".
        if(waimaiBusinessInfo.getEvaluateCount()!=null){
            if(!TextUtils.isEmpty(waimaiBusinessInfo.getEvaluateCount())&&!waimaiBusinessInfo.getEvaluateCount().equals("0")){
                appriseNumIv.setVisibility(View.VISIBLE);
            }else{
                appriseNumIv.setVisibility(View.GONE);
            }
        }else{
            appriseNumIv.setVisibility(View.GONE);
        }
        if(waimaiBusinessInfo.getAfterSaleCount()!=null){
            if(!TextUtils.isEmpty(waimaiBusinessInfo.getAfterSaleCount())&&!waimaiBusinessInfo.getAfterSaleCount().equals("0")){
                fankuiNumIv.setVisibility(View.VISIBLE);
            }else{
                fankuiNumIv.setVisibility(View.GONE);
            }
        }else{
            fankuiNumIv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading indicator and posts shopId to the read endpoint. The callback runs off the
     * main thread, so it never touches views and instead sends mHandler one SUCCESS or FAIL
     * message on every path, which is what hides the indicator.
     */
    private void getWaimaiBusinessInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "home", "queryWaiMaiBusinessInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_WAIMAI_BUSINESS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String rv = response.body().string();
                        if (!TextUtils.isEmpty(rv)) {
                            // Parsing here keeps the JSON work off the thread that updates the
                            // views.
                            WaimaiBusinessInfoResult result = JSON.parseObject(rv, WaimaiBusinessInfoResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_WAIMAI_BUSINESS_SUCCESS;
                            msg.obj = result;
                            msg.sendToTarget();
                        } else {
                            mHandler.sendEmptyMessage(GET_WAIMAI_BUSINESS_FAIL);
                        }
                    } else {
                        // The unsuccessful path never reads the body, so it closes the response
                        // here; the successful path reads it fully with string().
                        response.close();
                        mHandler.sendEmptyMessage(GET_WAIMAI_BUSINESS_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_WAIMAI_BUSINESS_FAIL);
                }

            }
        });
    }

    /**
     * Android calls this only when the hidden state changes through show or hide, so each return
     * to this fragment reloads the dashboard and resends the login type.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getWaimaiBusinessInfo();
            changeLoginType();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the base class's inflation, since the @BindView fields look up ids
        // in parentView.
        View parentView=super.onCreateView(inflater,container,savedInstanceState);
        unbinder2=ButterKnife.bind(this,parentView);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references after the base view teardown.
        unbinder2.unbind();
    }

}
