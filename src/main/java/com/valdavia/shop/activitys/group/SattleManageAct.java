/*
 * Shows the shop's settlement bills grouped by year, with loading, empty and error states.
 * readSettle posts a request whose OkHttp callback runs off the main thread and hands either the
 * parsed result or a failure code to mHandler, which updates the views on the main thread. The
 * first non-empty result creates the adapter; a later one with the adapter still set appends
 * through loadMore, while readSettle with isRefresh drops the adapter so the next result replaces
 * the list. mPage counts non-empty results and decides whether an empty one shows the empty view.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alibaba.fastjson.JSONException;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.GroupSettleListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.SettleYearBean;
import com.valdavia.shop.beans.SettlementResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.SettleNoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SattleManageAct extends BaseActivity {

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
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.settlement_rv)
    RecyclerView settlementRv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.view_network_error)
    LinearLayout viewNetworkError;
    @BindView(R.id.error_ll)
    LinearLayout errorLl;
    @BindView(R.id.reload_btn)
    Button reloadBtn;

    /**
     * Null until the first non-empty result, and reset to null by a refreshing readSettle; that
     * reset is what makes the next result build a new adapter instead of appending.
     */
    private GroupSettleListAdapter settleListAdapter;

    /**
     * Message codes passed from the network callback to mHandler.
     */
    private static final int GET_SETTLE_SUCCESS = 0;
    private static final int GET_SETTLE_FAIL = 1;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_settlement;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        reloadBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);

        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.yellow_ask);

        titleTv.setText(R.string.sattle_manage);
        errorLayout.bindView(contentLl);

        settlementRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {

        // The initial load both refreshes and shows the loading state.
        readSettle(true, true);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.reload_btn:
                // Reload repeats the initial load exactly.
                readSettle(true, true);
                break;
            case R.id.right_iv:
                // The help icon opens a notice dialog with a fixed text; both button callbacks are
                // empty.
                settleNoticeDialog("平台佣金算法", "平台佣金=套餐券佣金+代金券佣金+优惠买单佣金\n套餐券佣金：套餐券的团购价x抽佣比例\n代金券佣金：代金券的团购价x抽佣比例\n优惠买单佣金：用户实际支付x抽佣比例", new SettleNoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {

                    }
                });
                break;
        }
    }

    /**
     * Requests the settlement list for the current shop. isRefresh drops the adapter so the next
     * result replaces the list, and isShowLoading puts errorLayout into its loading state first.
     * Only shopId is sent, no page number.
     */
    private void readSettle(final boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            settleListAdapter = null;
        }

        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);

        if (isShowLoading) {
            errorLayout.showLoading();
        }

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "queryAppOrderBill", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on an OkHttp thread, so no view is touched here; every outcome is
                // posted to mHandler instead.
                mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // ResponseBody.string() reads and closes the body, so only the unsuccessful
                    // branch below closes it explicitly.
                    String rv = response.body().string();

                    // An empty body is handled the same way as a network failure.
                    if (!TextUtils.isEmpty(rv)) {
                        SettlementResultBean settlementResult;
                        try {
                            settlementResult = JSON.parseObject(rv, SettlementResultBean.class);
                        } catch (JSONException e) {
                            // Unparseable JSON also ends in the failure message.
                            mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
                            return;
                        }

                        // obtainMessage ties the message to mHandler, so sendToTarget delivers the
                        // parsed bean to handleMessage.
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SETTLE_SUCCESS;
                        msg.obj = settlementResult;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_SETTLE_FAIL);
                }
            }
        });
    }

    /**
     * Only ever compared with 1: while it is still 1, an empty list shows the empty view; after
     * that, an empty result leaves the current list on screen.
     */
    private int mPage = 1;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may update the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_SETTLE_SUCCESS:
                    SettlementResultBean settlementResult = (SettlementResultBean) msg.obj;
                    // Cases: "0" with a non-empty list shows the content; "0" with an empty or
                    // null list shows the empty view only while mPage is 1; "0" with a null
                    // result, any other resultcode, or a failure message shows the network error
                    // view.
                    if ("0".equals(settlementResult.getResultcode())) {
                        if (settlementResult.getResult() != null) {
                            List<SettleYearBean> yearBeen = settlementResult.getResult().getList();
                            if (yearBeen != null && yearBeen.size() > 0) {
                                // Hides the error overlay left from an earlier failure before the
                                // content is shown.
                                errorLl.setVisibility(View.GONE);
                                errorLayout.showSuccess();
                                mPage ++;

                                if (settleListAdapter == null) {
                                    settleListAdapter = new GroupSettleListAdapter(SattleManageAct.this, yearBeen);
                                    settlementRv.setAdapter(settleListAdapter);
                                } else {
                                    // Appends to the existing list; reached only when readSettle
                                    // was called without isRefresh.
                                    settleListAdapter.loadMore(yearBeen);
                                }
                            } else {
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
                case GET_SETTLE_FAIL:
                    errorLl.setVisibility(View.VISIBLE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    viewEmpty.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

}
