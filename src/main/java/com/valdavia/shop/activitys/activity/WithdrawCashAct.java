/*
 * Lets a user withdraw part of the account balance to the bank card on file. initParms takes the
 * balance from the "balance" bundle entry. initView then requests the card details. OkHttp
 * callbacks never touch views: they post messages to mHandler, which fills the card rows and
 * attaches the amount watcher, or updates the loading dialog. A tap on the withdraw button checks
 * the amount and posts it to "balance"/"set". The reply goes through mHandler into the dialog,
 * whose click listener either closes the screen or stays.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.BalanceResult;
import com.valdavia.shop.beans.BankCarInfoResult;
import com.valdavia.shop.beans.WithdrawCashResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.PriceUtil;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActivityLoadingDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawCashAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_bank_car_name)
    TextView tvBankCarName;
    @BindView(R.id.tv_bank_car_holder)
    TextView tvBankCarHolder;
    @BindView(R.id.tv_bank_car_num)
    TextView tvBankCarNum;
    @BindView(R.id.et_withdraw_cash_money)
    EditText etWithdrawCashMoney;
    @BindView(R.id.btn_balance_withdraw_cash)
    TextView btnBalanceWithdrawCash;
    @BindView(R.id.tv_balance_withdraw_cash_tag)
    TextView tvBalanceWithdrawCashTag;
    @BindView(R.id.tv_actual_cost)
    TextView tvActualCost;
    @BindView(R.id.tv_formalities)
    TextView tvFormalities;
    @BindView(R.id.tb_actual_cost)
    TableRow tbActualCost;
    @BindView(R.id.tb_formalities)
    TableRow tbFormalities;
    /**
     * Message codes sent from the OkHttp callbacks to mHandler. GET_BALANCE_FAIL is also sent when
     * card info fails, and GET_BANK_CAR_INFO_FAIL is handled as a no-op.
     */
    private static final int GET_BANK_CAR_INFO_FAIL = 0;
    private static final int GET_BANK_CAR_INFO_SUCCESS = 1;
    private static final int GET_BALANCE_FAIL = 2;
    private static final int WITHDRAW_CASH_SUCCESS = 3;

    /**
     * Comes from the "balance" bundle entry. initView, the amount watcher and a successful
     * withdrawal all dereference its result, so it must be set before initView runs.
     */
    private BalanceResult balance;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String balanceSum="0";
    /**
     * Created by the first withdrawal and reused after that. Messages that would update it do
     * nothing while it is null, as after a card-info failure with no withdrawal yet.
     */
    private ActivityLoadingDialog dialog;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Ignores every message once unbind has cleared the view fields, so replies that
            // arrive late never touch released views.
            if (null != btnBalanceWithdrawCash) {
                switch (msg.what) {
                    case GET_BANK_CAR_INFO_FAIL:
                        break;
                    case GET_BANK_CAR_INFO_SUCCESS:
                        BankCarInfoResult bankCarInfoResult = (BankCarInfoResult) msg.obj;
                        initData(bankCarInfoResult);
                        break;
                    case GET_BALANCE_FAIL:
                        if (dialog != null) {
                            dialog.setOnclickViewshow(false, null);
                            dialog.setContent("提现失败，请稍后重试!");
                            dialog.setViewOclickListener(dialogClickListener);
                        }
                        break;
                    case WITHDRAW_CASH_SUCCESS:
                        WithdrawCashResult withdrawCashResult = (WithdrawCashResult) msg.obj;
                        initData(withdrawCashResult);
                        break;
                }
            }
        }
    };

    /**
     * Fills the card rows first and only then attaches the amount watcher, so the amount field has
     * no decimal limit, balance cap or fee rows until card info has arrived.
     */
    private void initData(BankCarInfoResult bankCarInfoResult) {
        if (bankCarInfoResult == null || bankCarInfoResult.getResult() == null) return;
        //设置银行名称
        String openingBank = bankCarInfoResult.getResult().getOpeningBank();
        setText(tvBankCarName ,openingBank);
        //设置开户人名字
        String accountHolder = bankCarInfoResult.getResult().getAccountHolder();
        setText(tvBankCarHolder,accountHolder);
        // Shows the card value from the server after a "尾号" prefix, as it arrives.
        setText(tvBankCarNum,"尾号："+bankCarInfoResult.getResult().getBankCard());
        //限制输入框输入
        etWithdrawCashMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountStr=getTextValue(etWithdrawCashMoney);
                if (!TextUtils.isEmpty(amountStr)) {

                    if (amountStr.contains(".")) {
                        int posDot = amountStr.indexOf(".");
                        // A leading dot, as in ".5", ends the watcher here, skipping the balance
                        // cap and the fee rows.
                        if (posDot <= 0) return;
                        // Keeps at most two decimals by deleting one character. The checks below
                        // still use amountStr from before the deletion.
                        if (amountStr.length() - posDot - 1 > 2) {//小数后输入两位
                            if(!TextUtils.isEmpty(s.toString())) {
                                // Deletes the character right after the second decimal. For
                                // "1.234" the dot is at 1 with three decimals, so delete(4, 5)
                                // leaves "1.23".
                                s.delete(posDot + 3, posDot + 4);
                            }
                        }
                    }
                }
                //不能超过可用余额
                if(!TextUtils.isEmpty(amountStr)&&Double.parseDouble(amountStr)>balance.getResult().getMoneyRest()){

                    etWithdrawCashMoney.setText(""+balance.getResult().getMoneyRest());
                }
                //金额不少于2.01元时才显示手续费
                if (amountStr.length() > 0 && !(Double.parseDouble(amountStr) < 2.01)) {
                    //如果小于300元，收取2元手续费
                if(Double.parseDouble(amountStr)<300) {
                    setVisibility(tbActualCost, View.VISIBLE);
                    setVisibility(tbFormalities, View.VISIBLE);
                    // The amount actually paid out is the field value minus the flat 2.00 fee, cut
                    // (not rounded) to two decimals by substring. For example, 100.5 gives "98.5",
                    // shown as ¥98.5.
                    String total=""+(Double.parseDouble(etWithdrawCashMoney.getText().toString()) - 2);
                    if(total!=null&&total.contains(".")) {
                        if(total.indexOf(".")+3<total.length()){
                            setText(tvActualCost, "\u00A5"+total.substring(0, total.indexOf(".")+3));
                        }else{
                            setText(tvActualCost, "\u00A5"+total);
                        }

                    }else{
                        setText(tvActualCost, "\u00A5"+total);
                    }

                    setText(tvFormalities, "\u00A5"+"2.00");
                }else{
                    setVisibility(tbActualCost, View.GONE);
                    setVisibility(tbFormalities, View.GONE);
                }
                } else {
                    setVisibility(tbActualCost, View.GONE);
                    setVisibility(tbFormalities, View.GONE);
                }

            }

        });
    }

    /**
     * Turns the withdrawal reply into the dialog's final state. Resultcode 0 means success, and
     * the dialog is marked so its click finishes the activity. Otherwise the dialog shows the
     * server's resultdesc, or a generic failure text when there is none.
     */
    private void initData(WithdrawCashResult withdrawCashResult) {
        // 更新提示对话框
        if (dialog != null) {
            if (null != withdrawCashResult && 0 == withdrawCashResult.getResultcode()) {
                dialog.setOnclickViewshow(true, null);
                dialog.setContent("提现成功!预计24小时到账");
                try{
                   // Records the withdrawn amount on the shared balance object. If the field text
                   // no longer parses, a toast is shown and the screen closes.
                   balance.getResult().setMoneyRestAfterConsume(Double.parseDouble(getTextValue(etWithdrawCashMoney)));
               }catch (Exception e){
                    ToastUtils.getInstance(this).showMessage("数据异常,请重试");
                    finish();
               }
            } else if (null != withdrawCashResult && withdrawCashResult.getResultdesc() != null) {
                dialog.setOnclickViewshow(false, null);
                dialog.setContent(""+withdrawCashResult.getResultdesc());
            } else {
                dialog.setOnclickViewshow(false, null);
                dialog.setContent("提现失败，请稍后重试！");
            }
            // Attached for every outcome, so the dialog's click always reaches
            // dialogClickListener.
            dialog.setViewOclickListener(dialogClickListener);
        }
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            // Without a bundle, balance stays null and initView fails when it reads it.
            balance = (BalanceResult) parms.getSerializable("balance");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_withdraw_cash;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        btnBalanceWithdrawCash.setOnClickListener(this);
        setText(titleTv,"提现");
        // Card info is requested before the balance label is set. Its reply arrives later through
        // mHandler.
        getBankCarInfo();
        // The label and balanceSum both hold PriceUtil's formatting of moneyRest.
        setText(tvBalanceWithdrawCashTag,"可用余额：\u00A5"+ PriceUtil.getBalanceValue(balance.getResult().getMoneyRest()));
        balanceSum=PriceUtil.getBalanceValue(balance.getResult().getMoneyRest());
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn_balance_withdraw_cash:
                String amountStr=getTextValue(etWithdrawCashMoney);
                try {
                    // Only amounts strictly above 2 are sent: "2" shows the minimum-amount toast
                    // and "2.01" goes ahead. Text that does not parse, such as ".", is caught and
                    // dropped with no message.
                    if (amountStr.length() > 0 && !(Double.parseDouble(amountStr) <=2)) {
                        doWithdrawCash();
                        return;
                    }else{
                        ToastUtils.getInstance(this).showMessage("最少提现2.01元!");
                    }
                }catch (Exception e){

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
    //提现
    private void doWithdrawCash() {
        // The amount is sent as the raw field text under "money".
        Map<String,String> params = new HashMap<String,String>();
        params.put("money",getTextValue(etWithdrawCashMoney));
        if (dialog == null) {
            dialog = new ActivityLoadingDialog(this);
        }
        // Sets the "processing" text and shows the dialog only when it is not already open.
        if (!dialog.isShowing()) {
            dialog.setContent("处理中...");
            dialog.show();
        }
        // Posts to the command URL with "balance"/"set". The callbacks run off the UI thread, so
        // every outcome is passed on to mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getCommonInterfaceCmdUrl(),"balance","set",params,new okhttp3.Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_BALANCE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv=response.body().string();
                    WithdrawCashResult withdrawCashResult = JSON.parseObject(rv,WithdrawCashResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = WITHDRAW_CASH_SUCCESS;
                    msg.obj = withdrawCashResult;
                    msg.sendToTarget();
                } else {
                    // A reply that is not successful has its body closed unread and is reported
                    // the same way as a network failure.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_BALANCE_FAIL);
                }
            }
        });

    }

    /**
     * Always dismisses the dialog first. In the success state it then finishes the activity;
     * otherwise it dials the phone number passed back, if there is one.
     */
    private ActivityLoadingDialog.viewOclickListener dialogClickListener = new ActivityLoadingDialog.viewOclickListener() {

        @Override
        public void isOnclickViewshow(Boolean isShow,String phone) {

            dialog.cancel();
            if (isShow) {
                finish();
            } else {
                if( !TextUtils.isEmpty(phone)) {
                    Tools.callPhone(WithdrawCashAct.this, phone);
                }
            }
        }
    };

    private void getBankCarInfo() {
        Map<String,String> params = new HashMap<String,String>();
        // Sends empty params to the read URL with "balance"/"bankcardGet". Parse errors and
        // unsuccessful replies post GET_BALANCE_FAIL. Network errors post GET_BANK_CAR_INFO_FAIL,
        // which shows nothing.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),"balance","bankcardGet",params,new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(GET_BANK_CAR_INFO_FAIL);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv=response.body().string();
                    try{
                        BankCarInfoResult bankCarInfoResult = JSON.parseObject(rv,BankCarInfoResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_BANK_CAR_INFO_SUCCESS;
                        msg.obj = bankCarInfoResult;
                        msg.sendToTarget();
                    }catch (Exception e){
                        mHandler.sendEmptyMessage(GET_BALANCE_FAIL);

                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_BALANCE_FAIL);
                }
            }
        });
    }
}
