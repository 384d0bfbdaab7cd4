/*
 * Shows a shop's settlement page: the account holder, card number and opening bank at the top, and
 * a paged list of settlement records below. doBusiness, the reload button and both pull gestures
 * call readSettle, which posts shopId and page over OkHttp. The callback runs on a background
 * thread, parses the JSON with fastjson and posts either the result or a failure to mHandler,
 * which applies it on the main thread. mPage and settleListAdapter hold the paging state: a
 * refresh resets both, and each non-empty page increments mPage and either creates the adapter or
 * appends rows to it.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.SettleListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BankBean;
import com.valdavia.shop.beans.SettlementResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 商户结算页
 */
public class SettlementAct extends BaseActivity{

    /**
     * Message codes sent from the network callback to mHandler; the two values only need to differ
     * from each other.
     */
    private static final int GET_SETTLE_FAIL = 1;
    private static final int GET_SETTLE_SUCCESS = 0;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.settlement_rv)
    RecyclerView settlementRv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.refresh_sv)
    SpringView refreshSv;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.reload_btn)
    Button reloadBtn;
    @BindView(R.id.view_network_error)
    LinearLayout viewNetworkError;
    @BindView(R.id.error_ll)
    LinearLayout errorLl;
    @BindView(R.id.open_man_tv)
    TextView openManTv;
    @BindView(R.id.bank_card_tv)
    TextView bankCardTv;
    @BindView(R.id.open_bank_tv)
    TextView openBankTv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Null until the first non-empty page arrives after a refresh. mHandler creates it then and
     * appends later pages to it, and readSettle sets it back to null on refresh so the next page
     * builds a fresh list.
     */
    private SettleListAdapter settleListAdapter;

    /**
     * Called from mHandler with the info bean of each successful response; fills the three header
     * texts and shows "--" for any value that is null or empty.
     */
    private void setShopDetail(BankBean result) {
        if (!TextUtils.isEmpty(result.getAccountHolder())) {
            openManTv.setText(result.getAccountHolder());
        } else {
            openManTv.setText("--");
        }
        if (!TextUtils.isEmpty(result.getBankCard())) {
            bankCardTv.setText(result.getBankCard());
        } else {
            bankCardTv.setText("--");
        }
        if (!TextUtils.isEmpty(result.getOpeningBank())) {
            // Only the part after the last hyphen is shown, so "A-B-C" shows as "C"; text without
            // a hyphen is shown as it is.
            if (result.getOpeningBank().contains("-")) {
                String[] str = result.getOpeningBank().split("-");
                openBankTv.setText(str[str.length - 1]);
            }else {
                openBankTv.setText(result.getOpeningBank());
            }
        } else {
            openBankTv.setText("--");
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_w_settlement;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // The activity is the click listener for these views, and widgetClick below switches on
        // the same view ids.
        reloadBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.yellow_ask);
        titleTv.setText(R.string.sattle_manage);
        // errorLayout is tied to contentLl here; readSettle later calls showLoading on it, and
        // mHandler calls showSuccess once a non-empty page arrives.
        errorLayout.bindView(contentLl);
        // Vertical dividers between settlement rows, in color_ededed, with 15 passed as the size
        // argument.
        settlementRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 15));
        settlementRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        // SpringView gets a header and a footer for its two gestures: pull-down restarts from page
        // 1, and pull-up requests the current mPage, with no loading state in either case.
        refreshSv.setHeader(new DefaultHeader(mContext));
        refreshSv.setFooter(new DefaultFooter(mContext));
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                readSettle(true, false);
            }

            @Override
            public void onLoadmore() {
                readSettle(false, false);
            }
        });
        // The first load resets paging and shows the loading state.
        readSettle(true, true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.reload_btn:
                readSettle(true, true);
                break;
            // The help icon opens SettleDescAct and passes the shop's area code under "areaCode".
            case R.id.right_iv: {
                Bundle bundle = new Bundle();
                bundle.putString("areaCode", ContactUtils.AREACODE);
                startActivity(SettleDescAct.class, bundle);
            }
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Next page to request. It is 1 until a non-empty page arrives after a refresh, which is how
     * mHandler tells an empty first load from an exhausted list.
     */
    private int mPage = 1;

    /**
     * Created on the main thread while the activity is built, so messages from the background
     * network callback are handled on that thread and can update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SETTLE_SUCCESS:
                    // Stops the refresh or load-more animation before the result is checked,
                    // whatever the outcome.
                    refreshSv.onFinishFreshAndLoad();
                    SettlementResult settlementResult = (SettlementResult) msg.obj;
                    // Only a resultcode of "0" counts as success; any other code, or a null
                    // result, shows the network error view.
                    if ("0".equals(settlementResult.getResultcode())) {
                        if (settlementResult.getResult() != null) {
                            setShopDetail(settlementResult.getResult().getInfo());
                            List<SettlementResult.ResultBean.SettlementBean> settlementBeen = settlementResult.getResult().getList();
                            // A non-empty page hides the error views and advances mPage. For
                            // example, after page 1 loads, mPage becomes 2, and the next pull-up
                            // requests page 2.
                            if (settlementBeen != null && settlementBeen.size() > 0) {
                                errorLl.setVisibility(View.GONE);
                                errorLayout.showSuccess();
                                mPage++;
                                // After a refresh the adapter is null, so this page replaces the
                                // list; otherwise its rows are appended.
                                if (settleListAdapter == null) {
                                    settleListAdapter = new SettleListAdapter(SettlementAct.this, settlementBeen);
                                    settlementRv.setAdapter(settleListAdapter);
                                } else {
                                    settleListAdapter.loadMore(settlementBeen);
                                }
                            } else {
                                // An empty reply shows the empty view only when nothing has been
                                // loaded yet; an empty later page leaves the existing rows in
                                // place.
                                if (mPage == 1) {
                                    errorLl.setVisibility(View.VISIBLE);
                                    viewEmpty.setVisibility(View.VISIBLE);
                                    viewNetworkError.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            errorLl.setVisibility(View.VISIBLE);
                            viewNetworkError.setVisibility(View.VISIBLE);
                            viewEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        errorLl.setVisibility(View.VISIBLE);
                        viewNetworkError.setVisibility(View.VISIBLE);
                        viewEmpty.setVisibility(View.GONE);
                    }
                    break;
                // A transport error, a non-2xx status and an empty body all end up here.
                case GET_SETTLE_FAIL:
                    refreshSv.onFinishFreshAndLoad();
                    errorLl.setVisibility(View.VISIBLE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    viewEmpty.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests one page of settlements. isRefresh restarts from page 1 and drops the adapter so
     * that the reply rebuilds the list, and isShowLoading puts errorLayout into its loading state.
     * The reply comes back to mHandler as GET_SETTLE_SUCCESS with the parsed SettlementResult, or
     * as GET_SETTLE_FAIL.
     */
    private void readSettle(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            settleListAdapter = null;
            mPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(mPage));
        if (isShowLoading)
        errorLayout.showLoading();
        // The callback runs off the main thread, so it touches no views and only posts messages to
        // mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "appQueryOrderWBill", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        SettlementResult settlementResult = JSON.parseObject(rv, SettlementResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SETTLE_SUCCESS;
                        msg.obj = settlementResult;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
                    }
                } else {
                    // On this path the body is never read, so the response is closed before the
                    // failure is reported.
                    response.close();
                    mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated SettlementAct_ViewBinding.
        ButterKnife.bind(this);
    }
}
