/*
 * Shows a shop's group-buying home screen: a rating, business type labels, an open status, and
 * sale, check and amount counts, plus entry points to the shop's management screens. Showing the
 * fragment, or tapping the refresh icon, calls getMainInfo. It posts the shop id and relays either
 * the parsed GroupMainBean or a failure code through mHandler. handleMessage hides the loading
 * indicator and, when the result code is "0", fills the views through setMainInfo. Showing the
 * fragment also fires changeLoginType, whose reply is ignored, and the views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.valdavia.shop.fragments;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.CouponsAct;
import com.valdavia.shop.activitys.activity.DiscountCheckAct;
import com.valdavia.shop.activitys.activity.OrderManagementAct;
import com.valdavia.shop.activitys.activity.VoucherListAct;
import com.valdavia.shop.activitys.group.CashSaleAct;
import com.valdavia.shop.activitys.group.InputCodeAt;
import com.valdavia.shop.activitys.group.RecommendTGoodsAct;
import com.valdavia.shop.activitys.group.SattleManageAct;
import com.valdavia.shop.activitys.group.ScanActivity;
import com.valdavia.shop.activitys.group.ShopSettingAct;
import com.valdavia.shop.activitys.group.TGoodsManageAct;
import com.valdavia.shop.activitys.group.UserAppriseAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GroupMainBean;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.GroupMainDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TuanGouMainFragment extends BaseFragment {

    /**
     * Message code for a finished home-data response, whether the server reported success or not.
     * It must differ from ON_FAIL, which marks a network or HTTP failure.
     */
    private static final int GET_MAIN_INFO_SUCCESS = 5;


    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.input_code_ll)
    LinearLayout inputCodeLl;
    @BindView(R.id.scan_code_ll)
    LinearLayout scanCodeLl;
    @BindView(R.id.ticket_tv)
    TextView ticketTv;
    @BindView(R.id.good_manage_tv)
    TextView goodManageTv;
    @BindView(R.id.order_manage_tv)
    TextView orderManageTv;
    @BindView(R.id.sattle_manage_tv)
    TextView sattleManageTv;
    @BindView(R.id.sale_ticket_tv)
    TextView saleTicketTv;
    @BindView(R.id.user_apprise_tv)
    TextView userAppriseTv;
    @BindView(R.id.shop_setting_tv)
    TextView shopSettingTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.type_tv1)
    TextView typeTv1;
    @BindView(R.id.type_tv2)
    TextView typeTv2;
    @BindView(R.id.type_tv3)
    TextView typeTv3;
    @BindView(R.id.type_tv4)
    TextView typeTv4;
    @BindView(R.id.refresh_iv)
    ImageView refreshIv;
    @BindView(R.id.tao_sale_num)
    TextView taoSaleNum;
    @BindView(R.id.tao_check_num)
    TextView taoCheckNum;
    @BindView(R.id.tao_money)
    TextView taoMoney;
    @BindView(R.id.cash_sale_num)
    TextView cashSaleNum;
    @BindView(R.id.cash_check_num)
    TextView cashCheckNum;
    @BindView(R.id.cash_money)
    TextView cashMoney;
    @BindView(R.id.cheap_num)
    TextView cheapNum;
    @BindView(R.id.cheap_money)
    TextView cheapMoney;
    @BindView(R.id.manage_red_iv)
    ImageView manageRedIv;
    @BindView(R.id.recommend_manage_tv)
    TextView recommendManageTv;

    private GroupMainDialog dialog;
    /**
     * Business type names split from the comma-separated typeName; each setMainInfo call with a
     * non-empty typeName replaces the list with a fixed-size one from Arrays.asList.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Evaluation count string from the latest successful home response.
     */
    private String appriseStr;
    Unbinder unbinder;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, which nulls
     * every bound view field.
     */
    Unbinder unbinder1;


    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.receive_money_tv)
    TextView receiveMoneyTv;
    @BindView(R.id.tao_can_tv)
    TextView taoCanTv;
    @BindView(R.id.discount_tv)
    TextView discount_Tv;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. The network callbacks post here instead of touching views
     * themselves, and both cases first hide the loading indicator that getMainInfo showed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MAIN_INFO_SUCCESS:
                    hideLoading();
                    GroupMainBean resultBean = (GroupMainBean) msg.obj;
                    // A resultcode of "0" is the only success; any other code shows the server's
                    // resultdesc as a toast and leaves the views as they were.
                    if ("0".equals(resultBean.getResultcode())) {
                        setMainInfo(resultBean.getResult());
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies one home result into the views. Anything a branch below does not cover keeps what it
     * showed before, so for example a status outside "0" to "2" leaves the previous status icon in
     * place.
     */
    private void setMainInfo(GroupMainBean.ResultBean result) {
        appriseStr = result.getInfo().getEvaluateCount();
        // Type labels by count: "A" sets typeTv1 and hides typeTv2; "A,B" sets typeTv1 to A and
        // shows typeTv2 with B; three names also show typeTv3; four names fill only the first two;
        // five or more change no label.
        if (result.getInfo().getTypeName() != null && !TextUtils.isEmpty(result.getInfo().getTypeName())) {
            types = Arrays.asList(result.getInfo().getTypeName().split(","));
            if (types.size() == 1) {
                typeTv1.setText(types.get(0));
                typeTv2.setVisibility(View.GONE);
            }
            if (types.size() == 2) {
                typeTv1.setText(types.get(0));
                typeTv2.setVisibility(View.VISIBLE);
                typeTv2.setText(types.get(1));
            }
            if (types.size() == 3) {
                typeTv1.setText(types.get(0));
                typeTv2.setVisibility(View.VISIBLE);
                typeTv2.setText(types.get(1));

                typeTv3.setVisibility(View.VISIBLE);
                typeTv3.setText(types.get(2));
            }
            if (types.size() == 4) {
                typeTv1.setText(types.get(0));
                typeTv2.setVisibility(View.VISIBLE);
                typeTv2.setText(types.get(1));

            }
        }
        // The average score drives both the text and the stars: "4.5" shows "4.5分" and a rating of
        // 4.5f, while an empty or null score leaves both unchanged.
        if (!TextUtils.isEmpty(result.getInfo().getAvgScore())) {
            scoreTv.setText(result.getInfo().getAvgScore() + "分");
            ratingBar.setRating(Float.valueOf(result.getInfo().getAvgScore()));
        }
        // Maps platform status "0", "1" and "2" to three different status drawables.
        if (result.getInfo().getPlatformStatus().equals("0")) {
            stateIv.setImageResource(R.drawable.not_open_ic);
        } else if (result.getInfo().getPlatformStatus().equals("1")) {
            stateIv.setImageResource(R.drawable.normal_ic);
        } else if (result.getInfo().getPlatformStatus().equals("2")) {
            stateIv.setImageResource(R.drawable.dj);
        }

        totalMoneyTv.setText(result.getInfo().getTotalAmount());
        receiveMoneyTv.setText(result.getInfo().getTurnover());

        // Counters are shown as the server's strings without formatting; the s-, c- and d-prefixed
        // getters feed the tao, cash and cheap rows respectively.
        taoSaleNum.setText(result.getInfo().getsTicket());
        taoCheckNum.setText(result.getInfo().getsCheck());
        taoMoney.setText(result.getInfo().getsAmount());
        cashSaleNum.setText(result.getInfo().getcTicket());
        cashCheckNum.setText(result.getInfo().getcCheck());
        cashMoney.setText(result.getInfo().getcAmount());
        cheapNum.setText(result.getInfo().getdCheck());
        cheapMoney.setText(result.getInfo().getdAmount());
        // The red marker on the evaluation entry appears only when the count is non-empty and not
        // "0": "3" shows it, while "" or "0" hides it.
        if (TextUtils.isEmpty(result.getInfo().getEvaluateCount()) || result.getInfo().getEvaluateCount().equals("0")) {
            manageRedIv.setVisibility(View.GONE);
        } else {
            manageRedIv.setVisibility(View.VISIBLE);
        }
    }

    public TuanGouMainFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuangou_main;
    }

    @Override
    protected void initView(View mainView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        ticketTv.setOnClickListener(this);
        taoCanTv.setOnClickListener(this);
        goodManageTv.setOnClickListener(this);
        shopSettingTv.setOnClickListener(this);
        sattleManageTv.setOnClickListener(this);
        userAppriseTv.setOnClickListener(this);
        saleTicketTv.setOnClickListener(this);
        inputCodeLl.setOnClickListener(this);
        orderManageTv.setOnClickListener(this);
        scanCodeLl.setOnClickListener(this);
        refreshIv.setOnClickListener(this);
        discount_Tv.setOnClickListener(this);
        recommendManageTv.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMainInfo();
            changeLoginType();
        }
    }

    /**
     * Reports the shop's last login type as "2" to the write interface. Failures and the response
     * body are ignored, but the response is closed so its connection is released.
     */
    private void changeLoginType() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("lastLoginType", "2");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateLoginType", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    /**
     * Shows the loading indicator before posting. The failure callback, a non-2xx response and an
     * IOException while reading each send ON_FAIL, and a parsed body is sent as
     * GET_MAIN_INFO_SUCCESS; mHandler hides the indicator for both.
     */
    private void getMainInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        showLoading();

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "home", "shopAppGroupHome", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so this branch needs no
                        // separate close.
                        String json = response.body().string();
                        GroupMainBean resultBean = JSON.parseObject(json, GroupMainBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_MAIN_INFO_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // Non-2xx responses are closed unread before failure is reported.
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.input_code_ll:
                startActivity(InputCodeAt.class);
                break;
            case R.id.scan_code_ll:
                // Scanning needs the camera: the scanner opens only once the permission is
                // granted, and otherwise a notice toast is shown.
                Tools.requestPermission(mActivity, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        startActivity(ScanActivity.class);
                    }

                    @Override
                    public void onDenied() {
                        toast(R.string.permission_notice_str);
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.refresh_iv:
                getMainInfo();
                break;
            case R.id.tao_can_tv:
                startActivity(CouponsAct.class);
                break;
            case R.id.ticket_tv:
                startActivity(VoucherListAct.class);
                break;
            case R.id.discount_tv:
                startActivity(DiscountCheckAct.class);
                break;
            case R.id.good_manage_tv:
                startActivity(TGoodsManageAct.class);
                break;
            case R.id.recommend_manage_tv:
                startActivity(RecommendTGoodsAct.class);
                break;
            case R.id.order_manage_tv:
                startActivity(OrderManagementAct.class);
                break;
            case R.id.sale_ticket_tv:
                startActivity(CashSaleAct.class);
                break;
            case R.id.sattle_manage_tv:
                startActivity(SattleManageAct.class);
                break;
            case R.id.user_apprise_tv:
                startActivity(UserAppriseAct.class);
                break;
            case R.id.shop_setting_tv:
                startActivity(ShopSettingAct.class);
                break;

        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first; binding after that fills the @BindView fields
        // through TuanGouMainFragment_ViewBinding.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views; a second unbind on the same binding throws
        // IllegalStateException.
        super.onDestroyView();
        unbinder1.unbind();
    }
}
