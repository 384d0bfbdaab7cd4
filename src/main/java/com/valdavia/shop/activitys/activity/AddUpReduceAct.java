/*
 * Screen for creating a spend-and-reduce activity: the user picks a start and an end time on a
 * wheel picker, fills one to five rows of threshold and reduction amounts, then taps add. On that
 * tap widgetClick copies the times and runs getDiscountDetail, which validates the rows and
 * rebuilds discountDetailStr, startPrice and three error flags. createActivity is reached only
 * with both times set and no flag raised; it rejects repeated thresholds and posts the form.
 * mHandler turns the reply into a toast and closes the screen on result code "0".
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.GroupMainDialog;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddUpReduceAct extends BaseActivity {
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.special_desc_layout)
    LinearLayout specialDescLayout;
    @BindView(R.id.start_date)
    EditText startDate;
    @BindView(R.id.end_date)
    EditText endDate;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.up_reduce_ll)
    LinearLayout upReduceLl;

    /**
     * Rebuilt on every tap of a date field; the confirm and cancel handlers read this field, so
     * they act on the picker built most recently.
     */
    private TimePickerView pvCustomTime;// 日期选择器
    private String activityId = "";
    /**
     * Message code for a parsed reply; the switch in mHandler tells it apart from
     * ContactUtils.ON_FAIL, so the two values must differ.
     */
    public static final int ADD_ACTIVITY = 1;
    /**
     * Filled from the date fields only when add is tapped, so these hold the text as the picker
     * wrote it, in yyyy-MM-dd HH:mm form.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    /**
     * Rebuilt by getDiscountDetail as threshold,reduction; for each accepted row, e.g. rows 100/10
     * and 200/30 give "100,10;200,30;".
     */
    private String discountDetailStr = "";
    private GroupMainDialog dialog;
    /**
     * These three flags are set by getDiscountDetail and read by widgetClick; any one that is true
     * stops the add tap before createActivity.
     */
    private boolean isEmpty = false;
    private boolean isMore = false;
    private boolean isZero = false;

    /**
     * The threshold text of each accepted row, in row order; isRepeat searches it for duplicates.
     */
    private List<String> startPrice = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {
        activityId = parms.getString("activityId");
    }

    @Override
    public int getLayout() {
        return (R.layout.act_add_reduce1);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.reduce);
        // Every listener registered here is this activity, and widgetClick tells the views apart
        // by id.
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.yellow_ask);
        rightIv.setOnClickListener(this);

        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        // The screen starts with one row showing its add icon; further rows come only from that
        // icon's click handler.
        specialDescLayout.addView(generateSpecialDescView(true));

    }

    /** The notice shown when a picked start or end would put the end before the start. */
    private void endBeforeStartNotice() {
        activityNoticeDialog("活动结束时间必须大于开始时间！", new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
            }

            @Override
            public void sureBtn() {

            }
        });
    }

    /**
     * flag 0 sets the start time only when no end exists or Tools.compareTime accepts the pair.
     * flag 1 sets the end time only when a start exists and Tools.compareTime accepts the pair.
     * Otherwise a notice dialog appears and the field keeps its old text.
     */
    private void updateBusTime(int flag, String dateTime) {
        if (flag == 0) {
            String endEdit = endDate.getText().toString();
            if (!TextUtils.isEmpty(endEdit) && !Tools.compareTime(dateTime, endEdit)) {
                endBeforeStartNotice();
            } else {
                startDate.setText(dateTime);
            }
        }
        if (flag == 1) {
            String startEdit = startDate.getText().toString();
            if (!TextUtils.isEmpty(startEdit)) {
                if (!Tools.compareTime(startEdit, dateTime)) {
                    endBeforeStartNotice();
                } else {
                    endDate.setText(dateTime);
                }
            } else {
                activityNoticeDialog("请先设置活动开始时间！", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {
                    }

                    @Override
                    public void sureBtn() {

                    }
                });
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                // getDiscountDetail runs before the time check, so its row notices appear even
                // when a time is still missing.
                startTimeStr = startDate.getText().toString();
                endTimeStr = endDate.getText().toString();
                getDiscountDetail();
                if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                    // No dialog is needed here, because getDiscountDetail has already shown the
                    // notice for each raised flag.
                    if (isEmpty || isMore || isZero) {
                        return;
                    }
                    createActivity();
                } else {
                    activityNoticeDialog("请设定活动时间！", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {

                        }

                        @Override
                        public void sureBtn() {

                        }
                    });
                }

                break;
            case R.id.start_date:
                initOptionPicker(0);
                break;
            case R.id.end_date:
                initOptionPicker(1);
                break;
            case R.id.back_iv:
                // The screen closes only from the cancelBtn callback; sureBtn leaves the user on
                // the form.
                activityBackNoticeDialog("是否放弃此次编辑？", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {
                        finish();
                    }

                    @Override
                    public void sureBtn() {

                    }
                });

                break;
            case R.id.right_iv:
                // A new dialog is built on each tap of the right icon rather than reused.
                dialog = new GroupMainDialog(mContext, R.style.myDialogTheme, 2);
                dialog.show();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    //点击弹出日期选择框
    private void initOptionPicker(final int flag) {
        // The picker opens at the current time; the two locals below shadow the EditText fields of
        // the same names inside this method and only bound the selectable range.
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the literal 1 here is the second month, while the
        // upper bound uses a named constant.
        startDate.set(2014, 1, 23, 5, 30);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1, 5, 30);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Minute precision matches the picker type, which hides seconds; the same string
                // is compared by Tools.compareTime and later sent as startTime or endTime.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);
                updateBusTime(flag, dateStr);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons, so confirm and
                        // cancel must be wired here.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's current value
                                // before the dialog closes; cancel only dismisses, so no time is
                                // applied.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

        pvCustomTime.show();

    }

    /**
     * Each row falls into one case: both fields empty is skipped silently; exactly one field
     * filled sets isEmpty; a lone "0" in either field sets isZero and skips the row. Otherwise the
     * threshold must exceed the reduction. Accepted rows append to discountDetailStr and
     * startPrice.
     */
    private void getDiscountDetail() {
        isMore = false;
        isEmpty = false;
        // Clearing the outputs makes each add tap start from the rows as they are now, rather than
        // adding to the results of an earlier tap.
        startPrice.clear();
        discountDetailStr = "";
        int count = specialDescLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = specialDescLayout.getChildAt(i);
            EditText upEt = (EditText) view.findViewById(R.id.up1_et);
            EditText downEt = (EditText) view.findViewById(R.id.reduce1_et);
            String upStr = String.valueOf(upEt.getText().toString());
            String downStr = String.valueOf(downEt.getText().toString());
            if (TextUtils.isEmpty(upEt.getText()) && !TextUtils.isEmpty(downEt.getText())) {
                isEmpty = true;
            } else if (!TextUtils.isEmpty(upEt.getText()) && TextUtils.isEmpty(downEt.getText())) {
                isEmpty = true;
            } else {
                if (upStr.equals("0") || downStr.equals("0")) {
                    isZero = true;
                    continue;
                } else if (!(upStr.equals("0") || downStr.equals("0")) && !TextUtils.isEmpty(upStr) && !TextUtils.isEmpty(downStr)) {
                // Both sides are parsed as doubles, so decimals compare by value: 100 and 10.5
                // give 89.5 and the row is accepted, while 50 and 50 give 0 and set isMore.
                if ((Double.valueOf(upStr) - Double.valueOf(downStr)) <= 0) {
                    isMore = true;
                } else {
                    discountDetailStr += (upEt.getText().toString() + "," + downEt.getText().toString() + ";");
                    startPrice.add(upEt.getText().toString());
                }

            } else if ((!upStr.equals("0") || !downStr.equals("0")) && !TextUtils.isEmpty(upStr) && !TextUtils.isEmpty(downStr)) {
                discountDetailStr += (upEt.getText().toString() + "," + downEt.getText().toString() + ";");
                startPrice.add(upEt.getText().toString());
            }
            }
        }
        // Each raised flag shows its own notice, so one tap can open up to three dialogs.
        if (isEmpty) {
            showDialg(1);
        }
        if (isMore) {
            showDialg(0);
        }
        if (isZero) {
            showDialg(2);
        }

    }

    /**
     * Code 0 is the reduction-too-large notice, 1 the empty-amount notice and 2 the zero-amount
     * notice; any other code shows nothing.
     */
    private void showDialg(int i) {
        if (i == 0) {
            activityNoticeDialog("优惠金额不能高于消费金额！", new NoticeDialog.DialogBtnClickListener() {

                @Override
                public void cancelBtn() {
                }

                @Override
                public void sureBtn() {
                }
            });
        } else if (i == 1) {
            activityNoticeDialog("优惠金额不能为空！", new NoticeDialog.DialogBtnClickListener() {

                @Override
                public void cancelBtn() {
                }

                @Override
                public void sureBtn() {
                }
            });
        } else if (i == 2) {
            activityNoticeDialog("金额必须为正整数！", new NoticeDialog.DialogBtnClickListener() {

                @Override
                public void cancelBtn() {
                }

                @Override
                public void sureBtn() {
                }
            });
        }

    }

    /**
     * Pairwise text comparison of the thresholds, so "100" and "100.0" count as different. For
     * ["100","200","100"], i=0 finds a match at j=2 and the result is true. An empty or one-item
     * list skips the loops and gives false.
     */
    private boolean isRepeat() {
        for(int i = 0 ; i < startPrice.size()-1;i++){
            String temp = startPrice.get(i);
            for(int j = i +1 ; j< startPrice.size();j++){
                if(temp.equals(startPrice.get(j))){
                    return true;
                }
            }
        }
        return false;
    }

    private void createActivity() {
        // A repeated threshold only toasts; no request is sent and the loading state is never
        // shown.
        if(isRepeat()){
            toast("满额金额不能重复");
        }else{
            // The flag and type values are fixed here; the shop and area come from ContactUtils,
            // and the times and detail string come from the last add tap.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("shopId", ContactUtils.SHOPID);
            params.put("flag", "1");
            params.put("type", "3");
            params.put("areaCode", ContactUtils.AREACODE);
            params.put("startTime", startTimeStr);
            params.put("endTime", endTimeStr);
            params.put("discountDetail", discountDetailStr);
            showLoading();
            // Callbacks arrive on an OkHttp worker thread, so results go through mHandler to reach
            // the toasts and finish on the main thread. ON_FAIL marks a failed request or a
            // non-success status.
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wactivity", "addActivity", params, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Each callback branch below calls hideLoading, pairing it with the
                    // showLoading above.
                    hideLoading();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            hideLoading();
                            // The body is read once as a string, which also consumes it, then
                            // parsed into a ResultBean and handed to mHandler as the message
                            // object.
                            String str = response.body().string();
                            ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = ADD_ACTIVITY;
                            msg.obj = resultBean;
                            mHandler.sendMessage(msg);
                        } else {
                            hideLoading();
                            // The body is not read on this path, so the response is closed here to
                            // release it.
                            response.close();
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }

                    } catch (IOException e) {
                        hideLoading();
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                }
            });
        }
    }

    private View generateSpecialDescView(boolean isAdd) {
        // The row is inflated against specialDescLayout for its layout params but not attached;
        // callers add it themselves.
        final View view = getLayoutInflater().inflate(R.layout.view_up_reduce, specialDescLayout, false);
        ImageView addIv = (ImageView) view.findViewById(R.id.add1_tv);
        ImageView delIv = (ImageView) view.findViewById(R.id.del1_tv);
        EditText upEt = (EditText) view.findViewById(R.id.up1_et);
        EditText reduceEt = (EditText) view.findViewById(R.id.reduce1_et);

        if (isAdd) {
            addIv.setVisibility(View.VISIBLE);
            delIv.setVisibility(View.GONE);
        } else {
            addIv.setVisibility(View.GONE);
            delIv.setVisibility(View.VISIBLE);
        }

        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // childCount is taken before the new row is added, so childCount - 1 is the row
                // that was last until now, and it swaps its add icon for a delete icon. At four
                // rows the fifth is built without an add icon, which caps the layout at five rows.
                int childCount = specialDescLayout.getChildCount();
                View view;
                View previousView;
                ImageView addIv;
                ImageView delIv;
                if (childCount != 4) {
                    view = generateSpecialDescView(true);
                    specialDescLayout.addView(view);
                    previousView = specialDescLayout.getChildAt(childCount - 1);
                    addIv = (ImageView) previousView.findViewById(R.id.add1_tv);
                    delIv = (ImageView) previousView.findViewById(R.id.del1_tv);
                    addIv.setVisibility(View.GONE);
                    delIv.setVisibility(View.VISIBLE);
                } else if (childCount == 4) {
                    view = generateSpecialDescView(false);
                    specialDescLayout.addView(view);
                    previousView = specialDescLayout.getChildAt(childCount - 1);
                    addIv = (ImageView) previousView.findViewById(R.id.add1_tv);
                    delIv = (ImageView) previousView.findViewById(R.id.del1_tv);
                    addIv.setVisibility(View.GONE);
                    delIv.setVisibility(View.VISIBLE);
                } else {
                    toast("最多添加5个");
                }

            }
        });
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a removal the new last row gets its add icon back and loses its delete
                // icon. The last row therefore can never be deleted, and the layout keeps at least
                // one row for getChildAt to find.
                specialDescLayout.removeView(view);
                int childCount = specialDescLayout.getChildCount();
                View previousView = specialDescLayout.getChildAt(childCount - 1);
                ImageView addIv = (ImageView) previousView.findViewById(R.id.add1_tv);
                ImageView delIv = (ImageView) previousView.findViewById(R.id.del1_tv);
                addIv.setVisibility(View.VISIBLE);
                delIv.setVisibility(View.GONE);
            }
        });

        // Each field is cleared whenever its whole text is a single "0", so an amount cannot begin
        // with a leading zero. The clear fires this watcher again with empty text, which does
        // nothing.
        upEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (s.toString().length() == 1 && text.equals("0")) {
                    s.clear();
                }
            }
        });
        reduceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (s.toString().length() == 1 && text.equals("0")) {
                    s.clear();
                }
            }
        });
        return view;
    }

    /**
     * Created when the activity is built on the main thread, so messages sent from OkHttp
     * callbacks are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ContactUtils.ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case ADD_ACTIVITY:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // The constant is compared first, so a null result code falls to the else
                    // branch and shows the server's description.
                    if ("0".equals(resultBean.getResultcode())) {
                        finish();
                        toast(R.string.add_act_success);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
            }
        }
    };

}
