/*
 * Shows order statistics for one shop over a date range, starting with today. startTime and
 * endTime hold the range as yyyy-MM-dd text. showToday() and the end-date picker are the only
 * places that set them, and both then call getHistory(), which updates the date label and posts
 * shopId and the range to the read interface. The reply comes back through mHandler, which fills
 * the count and money views on result code "0" or else shows a toast.
 */
package com.valdavia.shop.activitys.order;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.HistoryOrderResult;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 外卖历史统计：默认统计今天，可选起止日期（yyyy-MM-dd），删除所选日期后回到今天。
 */
public class HistoryOrderAct extends BaseActivity {
    /**
     * what codes sent from the request callback to mHandler.
     */
    private static final int GET_SUCCESS = 0;
    private static final int GET_FAIL = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.choose_date_iv)
    ImageView chooseDateIv;
    @BindView(R.id.order_money_tv)
    TextView orderMoneyTv;
    @BindView(R.id.return_money_tv)
    TextView returnMoneyTv;
    @BindView(R.id.dispatch_money_tv)
    TextView dispatchMoneyTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.detail_ll)
    LinearLayout detailLl;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.date_ll)
    LinearLayout dateLl;
    @BindView(com.zt.lib.R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.order_count)
    TextView order_count;
    /**
     * Both are set together; equal values mean one day and make the label show a single date.
     */
    private String startTime;
    private String endTime;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_history_order;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.history_order_title);
        rightTv.setText(R.string.choose_time);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        chooseDateIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showToday();
    }

    private void showToday() {
        // Today is formatted in the device's default time zone. Using the same value for both ends
        // asks for a single day, and hiding dateLl removes any custom range shown.
        startTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        endTime = startTime;
        dateLl.setVisibility(View.GONE);
        getHistory();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
            case R.id.choose_date_iv:
                // Both the header text and the calendar icon start the two-step picker. start is
                // null because no start date has been chosen yet.
                chooseDate(true, null);
                break;
            case R.id.delete_iv:
                // Deleting the custom range falls back to today and fetches again.
                showToday();
                break;
        }
    }

    /**
     * 先选开始日期，再选结束日期，选完后统计该时段。
     */
    private void chooseDate(final boolean isStart, final String start) {
        // Both pickers open on today's date.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1. Zero padding keeps every date
                // the same width, so compareTo orders them by time: "02" sorts before "10", while
                // an unpadded "2" would sort after "10".
                String date = String.format("%04d-%02d-%02d", year, month + 1, day);
                if (isStart) {
                    // Once the start is picked, the end picker opens, carrying the start date into
                    // its new listener.
                    chooseDate(false, date);
                } else if (start.compareTo(date) > 0) {
                    toast("开始日期不能晚于结束日期");
                } else {
                    startTime = start;
                    endTime = date;
                    startDate.setText(startTime);
                    endDate.setText(endTime);
                    dateLl.setVisibility(View.VISIBLE);
                    getHistory();
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(isStart ? "选择开始日期" : "选择结束日期");
        dialog.show();
    }

    private void getHistory() {
        // The label shows one date for a single day, otherwise "start 至 end".
        dateTv.setText(startTime.equals(endTime) ? startTime : startTime + " 至 " + endTime);
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Uses the read interface URL, unlike the write URL the login screens post to.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.HOME_MOUDLAR, ContactUtils.HISTORY_DETAILO, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status or an empty body becomes GET_FAIL, and so does any exception
                // while parsing.
                String rv = response.isSuccessful() ? response.body().string() : null;
                response.body().close();
                if (!TextUtils.isEmpty(rv)) {
                    HistoryOrderResult result;
                    try {
                        result = JSON.parseObject(rv, HistoryOrderResult.class);
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(GET_FAIL);
                        return;
                    }
                    Message msg = mHandler.obtainMessage(GET_SUCCESS);
                    msg.obj = result;
                    msg.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, good or bad, first hides the loading view shown by getHistory().
            hideLoading();
            switch (msg.what) {
                case GET_SUCCESS:
                    HistoryOrderResult result = (HistoryOrderResult) msg.obj;
                    // Numbers are shown only when the code is "0" and a result object exists.
                    // Otherwise the server's description is toasted and the views keep their
                    // previous values.
                    if ("0".equals(result.getResultcode()) && result.getResult() != null) {
                        HistoryOrderResult.HistoryOrderBean bean = result.getResult();
                        order_count.setText(bean.getOrderCount());
                        orderMoneyTv.setText(bean.getOrderMoney());
                        returnMoneyTv.setText(bean.getReturnMoney());
                        dispatchMoneyTv.setText(bean.getDispatchMoney());
                        totalMoneyTv.setText(bean.getTotalMoney());
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
