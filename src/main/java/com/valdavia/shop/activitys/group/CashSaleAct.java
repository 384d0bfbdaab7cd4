/*
 * Shows a shop's ticket sales summary for a chosen date range and fetches it again whenever the
 * range changes. The range lives in dateType: the week button sets "1", the month button "2", and
 * the custom range "3" together with startTime and endTime. getData posts the range with the shop
 * id, and its okhttp3 Callback parses the reply and hands it to mHandler as a Message, so views
 * are only touched in handleMessage, which hides the loading view and either fills the text views
 * through setCashDetail or shows a toast. A custom range takes two dialogs in sequence: confirming
 * the start picker opens the end picker, and confirming that one applies the range.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.SaleTicketBean;
import com.valdavia.shop.beans.SaleTicketResultBean;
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

public class CashSaleAct extends BaseActivity {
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
    @BindView(R.id.this_week)
    TextView thisWeek;
    @BindView(R.id.this_month)
    TextView thisMonth;
    @BindView(R.id.choose_time)
    TextView chooseTime;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.total_receive)
    TextView totalReceive;
    @BindView(R.id.tao_on_sale)
    TextView taoOnSale;
    @BindView(R.id.taocan_sale_num)
    TextView taocanSaleNum;
    @BindView(R.id.taocan_check_num)
    TextView taocanCheckNum;
    @BindView(R.id.taocan_money)
    TextView taocanMoney;
    @BindView(R.id.cash_on_sale)
    TextView cashOnSale;
    @BindView(R.id.cash_sale_num)
    TextView cashSaleNum;
    @BindView(R.id.cash_check_num)
    TextView cashCheckNum;
    @BindView(R.id.cash_money)
    TextView cashMoney;
    @BindView(R.id.discount_num)
    TextView discountNum;
    @BindView(R.id.discount_money)
    TextView discountMoney;
    /**
     * Shared by both range dialogs: each picker method replaces it, and the click listeners read
     * the field at click time, so they act on whichever picker was built last.
     */
    private TimePickerView pvCustomTime;
    /**
     * startTime and endTime hold the picked days as yyyy-MM-dd; getData sends them only when
     * dateType is "3", and the week and month buttons reset both to empty.
     */
    private String startTime;
    private String endTime;
    /**
     * Starts at "1", so the first load from doBusiness asks for the same range the week button
     * selects.
     */
    private String dateType = "1";

    /**
     * Copies the result's strings into the summary: the two overall totals, then the setmeal group
     * (getS getters), the cashcoupon group (getC getters) and the discount group (getD getters),
     * each with its own counts and amount.
     */
    private void setCashDetail(SaleTicketBean resultBean) {
        totalReceive.setText(resultBean.getTurnover());
        totalMoney.setText(resultBean.getTotalAmount());
        taoOnSale.setText(resultBean.getSetmeal());
        taocanSaleNum.setText(resultBean.getsTicket());
        taocanCheckNum.setText(resultBean.getsCheck());
        taocanMoney.setText(resultBean.getsAmount());

        cashOnSale.setText(resultBean.getCashcoupon());
        cashSaleNum.setText(resultBean.getcTicket());
        cashCheckNum.setText(resultBean.getcCheck());
        cashMoney.setText(resultBean.getcAmount());

        discountNum.setText(resultBean.getdCheck());
        discountMoney.setText(resultBean.getdAmount());
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_cash_sale;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.sale_ticket);
        backIv.setOnClickListener(this);
        thisWeek.setOnClickListener(this);
        thisMonth.setOnClickListener(this);
        chooseTime.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getData();
    }

    /**
     * Reads dateType and both times when it is called, so callers set them first; every range
     * change ends by calling this.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("dateType", dateType);
        // Only the custom range carries explicit bounds; for "1" and "2" the request holds just
        // shopId and dateType.
        if (dateType.equals("3")) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        // showLoading here is matched by hideLoading in both handler branches, for success and for
        // failure alike.
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "home", "shopAppTgData", params, new Callback() {
            // Network failures and unsuccessful responses both become message ON_FAIL, which shows
            // the bad-network toast.
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body, which also closes it; the error branch
                        // closes the body itself because nothing reads it there.
                        String str = response.body().string();
                        SaleTicketResultBean resultBean = JSON.parseObject(str, SaleTicketResultBean.class);
                        // obtainMessage takes a pooled Message already aimed at mHandler; the
                        // parsed bean travels in obj under GET_DATA_SUCCESS.
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_DATA_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.body().close();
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
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.this_week:
                // Selecting week highlights that button, returns the month and custom buttons to
                // the white style and the custom button to its default label and size, clears the
                // custom times, then fetches again.
                dateType = "1";
                thisWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                thisWeek.setBackgroundResource(R.color.color_f18900);
                thisMonth.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                thisMonth.setBackgroundResource(R.drawable.shape_rec_white);
                chooseTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                chooseTime.setBackgroundResource(R.drawable.shape_rec_white);
                chooseTime.setText(R.string.choose_time);
                chooseTime.setTextSize(13);
                endTime = "";
                startTime = "";
                getData();
                break;
            case R.id.this_month:
                // Same steps as the week case, with type "2" and the highlight on the month
                // button.
                dateType = "2";
                thisWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                thisWeek.setBackgroundResource(R.drawable.shape_rec_white);
                thisMonth.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                thisMonth.setBackgroundResource(R.color.color_f18900);
                chooseTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                chooseTime.setBackgroundResource(R.drawable.shape_rec_white);
                chooseTime.setText(R.string.choose_time);
                chooseTime.setTextSize(13);
                endTime = "";
                startTime = "";
                getData();
                break;
            case R.id.choose_time:
                // Nothing is fetched here; getData runs only once the end dialog is confirmed or
                // cancelled.
                dateType = "3";
                initStartDatePicker(0);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Opens the first dialog of the custom range, for the start day; with flag 0 its confirm
     * button is relabelled as a next step.
     */
    private void initStartDatePicker(final int flag) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the month argument 1 here means the second month.
        startDate.set(2014, 1, 23, 5, 30);
        Calendar endDate = Calendar.getInstance();
        // Together with the lower bound above, these limit the days the wheels can reach, while
        // setDate opens the dialog on the current day.
        endDate.set(2100, Calendar.JANUARY, 1, 5, 30);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps only the day part as yyyy-MM-dd; the time of day in the Date is dropped.
                startTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                /*表示点击确认按钮*/
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        if (flag == 0) {
                            tvSubmit.setText(R.string.next_step);
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Order matters: returnData fills startTime before the end dialog
                                // opens, and dismiss must run before initEndDatePicker replaces
                                // pvCustomTime, because this listener reads that field when
                                // clicked.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                initEndDatePicker(1);
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling the start dialog only closes it; no request is sent
                                // and the buttons keep their look.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
        pvCustomTime.show();
    }

    /**
     * Second dialog of the custom range; built like the start picker but writes endTime, and its
     * buttons either apply the range or fall back to the week range.
     */
    private void initEndDatePicker(final int flag) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 5, 30);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1, 5, 30);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                /*表示点击确认按钮*/
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sets endTime first so the label and request below use
                                // the new end day; startTime still holds the day confirmed in the
                                // first dialog.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                // Joins the two days with a hyphen, so each yyyy-MM-dd day keeps
                                // its own hyphens inside the label; the text drops to size 11 from
                                // the 13 that the other branches restore.
                                chooseTime.setText(startTime + "-" + endTime);
                                chooseTime.setTextSize(11);
                                dateType = "3";
                                thisWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                thisWeek.setBackgroundResource(R.drawable.shape_rec_white);
                                chooseTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                                chooseTime.setBackgroundResource(R.color.color_f18900);
                                thisMonth.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                thisMonth.setBackgroundResource(R.drawable.shape_rec_white);
                                getData();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                                // Cancelling the end dialog falls back to the week range, styling
                                // the buttons as the week button does and fetching again;
                                // startTime and endTime keep their values but are not sent while
                                // dateType is "1".
                                dateType = "1";
                                thisWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                                thisWeek.setBackgroundResource(R.color.color_f18900);
                                thisMonth.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                thisMonth.setBackgroundResource(R.drawable.shape_rec_white);
                                chooseTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                                chooseTime.setBackgroundResource(R.drawable.shape_rec_white);
                                chooseTime.setText(R.string.choose_time);
                                chooseTime.setTextSize(13);
                                getData();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
        pvCustomTime.show();
    }

    /**
     * Message code for a parsed reply; failures arrive as ContactUtils.ON_FAIL, and handleMessage
     * tells them apart by what.
     */
    private static final int GET_DATA_SUCCESS = 1;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity; this is where the reply reaches the views.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    hideLoading();
                    SaleTicketResultBean resultBean = (SaleTicketResultBean) msg.obj;
                    // A parsed reply updates the numbers only when resultcode is "0"; any other
                    // code shows resultdesc as a toast and leaves the previous figures in place.
                    if ("0".equals(resultBean.getResultcode())) {
                        setCashDetail(resultBean.getResult());
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the views that CashSaleAct_ViewBinding looks up must
        // already be in the activity's window by then.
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
