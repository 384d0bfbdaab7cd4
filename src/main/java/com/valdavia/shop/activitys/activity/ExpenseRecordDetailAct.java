/*
 * Shows one income or expense record in detail. The record chosen in the list arrives in the start
 * bundle under "expenseRecord". Its title and amount are shown at once, and its id is then posted
 * to the balance/cashrecordDetailGet endpoint. The OkHttp callback parses the reply with fastjson
 * off the UI thread and passes it to mHandler. mHandler fills the fields through initdata,
 * including the bank card rows for withdrawals.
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
import com.valdavia.shop.beans.CashRecordDetailResult;
import com.valdavia.shop.beans.ExpenseRecordListItemBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ExpenseRecordDetailAct extends BaseActivity {

    private static final int GET_CASH_RECORD_DETAIL_SUCCESS = 0;
    private static final int GET_CASH_RECORD_DETAIL_FAIL = 1;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_record_title)
    TextView tvRecordTitle;
    @BindView(R.id.tv_record_money)
    TextView tvRecordMoney;
    @BindView(R.id.tv_expense_record_des)
    TextView tvExpenseRecordDes;
    @BindView(R.id.tv_expense_record_time_des)
    TextView tvExpenseRecordTimeDes;
    @BindView(R.id.tv_expense_record_bank_card)
    TextView tvExpenseRecordBankCard;
    @BindView(R.id.tv_expense_record_card_holder)
    TextView tvExpenseRecordCardHolder;
    @BindView(R.id.tv_expense_record_bank_card_tag)
    TextView tvExpenseRecordBankCardTag;
    @BindView(R.id.tv_expense_record_card_holder_tag)
    TextView tvExpenseRecordCardHolderTag;
    @BindView(R.id.tv_record_title_tag)
    TextView tvRecordTitleTag;

    /**
     * This is null when the bundle is missing or lacks the key. In that case no request is made,
     * and only the layout's defaults show.
     */
    private ExpenseRecordListItemBean expenseRecordListItem;

    /**
     * This Handler is built during field initialisation, so it runs on the main thread. It is the
     * only path from the network reply to the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null view field means the views are not bound, so a late reply is ignored.
            if (tvRecordTitle == null) {
                return;
            }
            // A GET_CASH_RECORD_DETAIL_FAIL message matches no case. On failure, the title and
            // amount taken from the list stay on screen.
            switch (msg.what) {
                case GET_CASH_RECORD_DETAIL_SUCCESS:
                    CashRecordDetailResult cashRecordDetailResult = (CashRecordDetailResult) msg.obj;
                    initdata(cashRecordDetailResult);
                    break;
            }
        }
    };

    /**
     * Replaces the preliminary title and amount with the server's values, and adds the type,
     * remark and time. A null result, or a null payload inside it, leaves the screen unchanged.
     */
    private void initdata(CashRecordDetailResult cashRecordDetailResult) {
        if (cashRecordDetailResult != null && cashRecordDetailResult.getResult() != null) {
            setText(tvRecordTitle, cashRecordDetailResult.getResult().getTitle());
            setText(tvRecordMoney, cashRecordDetailResult.getResult().getViewMoney());
            setText(tvRecordTitleTag, cashRecordDetailResult.getResult().getLayer());
            setText(tvExpenseRecordDes, cashRecordDetailResult.getResult().getRemark());
            setText(tvExpenseRecordTimeDes, cashRecordDetailResult.getResult().getAddTime());
            // The four bank rows are made visible only for a withdrawal. For other records they
            // keep whatever visibility the layout gives them.
            if (cashRecordDetailResult.getResult().isWithdrawCash()) {
                setVisibility(tvExpenseRecordBankCardTag, View.VISIBLE);
                setVisibility(tvExpenseRecordBankCard, View.VISIBLE);
                setVisibility(tvExpenseRecordCardHolderTag, View.VISIBLE);
                setVisibility(tvExpenseRecordCardHolder, View.VISIBLE);
                // Bank name and card number share one line, separated by three spaces.
                setText(tvExpenseRecordBankCard, cashRecordDetailResult.getResult().getBankName() + "   " + cashRecordDetailResult.getResult().getCardNumber());
                setText(tvExpenseRecordCardHolder, cashRecordDetailResult.getResult().getCardUserName());
            }
        }
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            // The cast requires the stored value to be an ExpenseRecordListItemBean. Any other
            // type under this key throws ClassCastException.
            expenseRecordListItem = (ExpenseRecordListItemBean)parms.getSerializable("expenseRecord");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_expense_record_detail;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("收支记录详情");
        backIv.setOnClickListener(this);
        // List data is shown right away, so the screen is not blank while the detail request runs.
        if (expenseRecordListItem != null) {
            setText(tvRecordTitle, expenseRecordListItem.getTitle());
            setText(tvRecordMoney, expenseRecordListItem.getViewMoney());
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // This guard is needed because getCashRecordDetail reads the item's id without a null
        // check.
        if (expenseRecordListItem != null) {
            getCashRecordDetail();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    private void getCashRecordDetail() {
        Map<String, String> params = new HashMap<>();
        // Only the record id is sent, and the reply carries the full detail.
        params.put("id", expenseRecordListItem.getId());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "balance", "cashrecordDetailGet", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on a background thread, so it reports through the handler instead of
                // touching views.
                mHandler.sendEmptyMessage(GET_CASH_RECORD_DETAIL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() consumes the body and closes it.
                    String rv = response.body().string();
                    CashRecordDetailResult cashRecordDetailResult = JSON.parseObject(rv, CashRecordDetailResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_CASH_RECORD_DETAIL_SUCCESS;
                    msg.obj = cashRecordDetailResult;
                    msg.sendToTarget();
                } else {
                    // The response is closed to release the connection, since its body is never
                    // read.
                    response.close();
                    mHandler.sendEmptyMessage(GET_CASH_RECORD_DETAIL_FAIL);
                }
            }
        });
    }

}
