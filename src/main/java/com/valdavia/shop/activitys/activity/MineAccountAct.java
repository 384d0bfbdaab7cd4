/*
 * Shows the shop account balance, with buttons for withdrawing it and for opening the record
 * screen. Each onResume calls getData, which posts an empty parameter map to the read interface
 * through OkHttp. A 2xx reply is parsed into BalanceResult and sent to mHandler, which on the main
 * thread stores it in balance and writes the formatted remaining money. The withdraw button
 * depends on that stored balance. Until a usable reply has arrived, it shows a toast and retries
 * instead of opening WithdrawCashAct.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.BalanceResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.PriceUtil;
import com.valdavia.shop.tools.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MineAccountAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.tv_balance_withdraw_cash)
    TextView tvBalanceWithdrawCash;

    /**
     * Holds the last reply that had a non-null result, and is passed to the withdraw screen. Null
     * means no balance has loaded yet.
     */
    private BalanceResult balance;

    /**
     * These are private message codes, sent to mHandler by getData's callback.
     */
    final private int GET_BALANCE_FAIL = 6;
    final private int GET_BALANCE_SUCCESS = 7;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_mine_account;
    }


    @Override
    public void initView(View view) {
        setText(titleTv, "我的账户");
        setText(rightTv, "收支记录");
        setVisibility(rightTv, View.VISIBLE);
        rightTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        tvBalanceWithdrawCash.setOnClickListener(this);//余额提现按钮
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the balance whenever the screen returns to the
        // foreground, for example after coming back from WithdrawCashAct.
        getData();
    }


    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * This handler is created in a field initializer on the activity's thread, so the balance text
     * is written there even though the reply arrives on an OkHttp thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null titleTv skips all handling, so no view is written while the bound fields are
            // unset.
            if (titleTv != null) {
                switch (msg.what) {
                    case GET_BALANCE_SUCCESS:
                        BalanceResult balanceResult = (BalanceResult) msg.obj;
                        // A reply without a result object is not kept or shown.
                        if (balanceResult == null || balanceResult.getResult() == null) {
                            break;
                        }
                        balance = balanceResult;
                        // The remaining money is passed through PriceUtil before it is shown.
                        setText(tvBalanceValue, PriceUtil.getBalanceValue(balance.getResult().getMoneyRest()));
                        break;
                }
            }
        }
    };


    private void getData() {

        // The map is empty, so the request carries only the "balance" and "get" names given to
        // doPost.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "balance", "get", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_BALANCE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // OkHttp's body().string() reads the whole body and closes the response, so
                    // only the non-2xx branch closes it explicitly.
                    String result = response.body().string();
                    BalanceResult balanceResult = JSON.parseObject(result, BalanceResult.class);

                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_BALANCE_SUCCESS;
                    msg.obj = balanceResult;
                    // sendToTarget delivers the message to mHandler, which obtained it.
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_BALANCE_FAIL);
                }
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            //余额提现
            case R.id.tv_balance_withdraw_cash:
                // With no loaded balance, the click shows a network toast and calls getData again.
                // A later click can then proceed once a reply has been stored.
                if (balance == null) {
                    ToastUtils.getInstance(this).showMessage("网络不给力!");
                    getData();
                    return;
                }
                Bundle bundle = new Bundle();
                // BalanceResult is put in the bundle as a Serializable, so it must stay
                // serializable for this hand-off to work.
                bundle.putSerializable("balance", balance);
                startActivity(WithdrawCashAct.class, bundle);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                startActivity(ExpenseRecordAct.class);
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // mHandler is returned to the base class as this screen's only handler.
        return new Handler[]{
                mHandler
        };
    }
}
