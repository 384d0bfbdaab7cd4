/*
 * Android screen where a shop creates a pay-at-store offer: either a percentage discount or a "for
 * every X spent, take off Y" reduction, plus an optional cap, a commission ratio, a start and end
 * time and a usage rule. initView sets the initial mode and attaches text watchers that limit each
 * input's length and decimal places. widgetClick handles every tap: mode switches, the two time
 * pickers, the rule editor, back, and save. Save reads the inputs into the string fields,
 * validates them, and passes them to upDiscountCheck, which posts them to the server. The reply
 * comes back through mHandler, which shows the result and closes the screen on success. beginTime,
 * endTime and rule are filled only by the pickers and by onActivityResult, never typed directly.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.UpDiscountResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.tools.NumberUtils;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Extends BaseActivity. The base class supplies the layout hook, the click dispatch into
 * widgetClick, toast, and hideLoading used below. Views are bound with ButterKnife from
 * act_create_discount.
 */
public class CreateDiscountAct extends BaseActivity{
 
    @BindView(R.id.iv_discount)
    ImageView Iv_discount;
    @BindView(R.id.iv_reduce)
    ImageView Iv_reduce;
    @BindView(R.id.lin_discount)
    LinearLayout Lin_discount;
    @BindView(R.id.lin_reduce)
    LinearLayout Lin_reduce;
    @BindView(R.id.et_detail)
    EditText Et_detail;
    @BindView(R.id.et_full)
    EditText Et_full;
    @BindView(R.id.et_reduce)
    EditText Et_reduce;
    @BindView(R.id.lin_statrtime)
    LinearLayout Lin_statrtime;
    @BindView(R.id.lin_endtime)
    LinearLayout Lin_endtime;
    @BindView(R.id.ed_limit)
    EditText Ed_limit;
    @BindView(R.id.ed_shopcomm)
    EditText Ed_shopcomm;
    @BindView(R.id.lin_save)
    LinearLayout Lin_save;
    @BindView(R.id.lin_detail)
    LinearLayout Lin_detail;
    @BindView(R.id.lin_full)
    LinearLayout Lin_full;
    @BindView(R.id.tv_starttime)
    TextView Tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView Tv_endtime;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lin_use_rules)
    LinearLayout Lin_use_rules;

    /**
     * Pickers are kept in fields so the custom Finish and Cancel buttons inside their layouts can
     * call returnData and dismiss on the same instance.
     */
    private TimePickerView pvCustomTime;
    private TimePickerView pvCustomTime2;
    /**
     * Sent as the "type" parameter. No shown code changes it, so it always goes out as "1".
     */
    private String type = "1";
    /**
     * Selected offer mode: "1" is percentage discount, "2" is spend-and-reduce. It decides which
     * inputs save validates and which rows setstatus shows.
     */
    private String mtype = "1";
    /**
     * These hold the raw text last read from the inputs by save or back. They are overwritten on
     * every read and are sent to the server unchanged.
     */
    private String detail = "";
    private String limit = "";
    private String full = "";
    private String reduce = "";
    private String shopComm = "";
    /**
     * Usage rule text. It is set from UserRulesAct's result and sent back to that screen so the
     * text can be edited again.
     */
    private String rule = "";
    /**
     * Filled only by the picker callbacks, in "yyyy-MM-dd HH:mm" format. While empty, save is
     * blocked.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Allowed decimal places: one for the discount, full and reduce amounts, and two for the
     * limit, because it is a money cap down to 0.01.
     */
    private int mDecimalNumber = 1;
    private int mDecimalNumber_LIMIT = 2;
    private int mMaxIntegralLength = 4;
    /**
     * Maximum length without a decimal point for the full, reduce and limit inputs. Six characters
     * allow values up to 999999.
     */
    private int mMaxIntegralLength_FULL = 6;
    private int mMaxIntegralLength_SHOPComm = 5;
    /**
     * A single-slot scratch array shared by all four watchers. Each watcher overwrites slot 0 and
     * then wraps it in a new array for its own EditText, so no two fields end up sharing a filter
     * array.
     */
    private static final InputFilter[] INPUT_FILTER_ARRAY = new InputFilter[1];
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    /**
     * Request code for UserRulesAct. onActivityResult reads the rule only for this code.
     */
    private static final int RESULT = 4;
    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_create_discount;
    }

    @Override
    public void initView(View view) {
        // The mode must be applied before the user sees the screen, so the correct input row is
        // visible from the start.
        setstatus(mtype);
        Lin_save.setOnClickListener(this);
        backIv.setOnClickListener(this);
        Lin_discount.setOnClickListener(this);
        Lin_reduce.setOnClickListener(this);
        Lin_statrtime.setOnClickListener(this);
        Lin_endtime.setOnClickListener(this);
        backTv.setText("");
        titleTv.setText("创建优惠买单");
        Lin_use_rules.setOnClickListener(this);
        // The watcher rebuilds the length filter on each change. With a dot present, the limit is
        // the dot index plus decimals plus one: "12.5" has its dot at 2, so the limit is 2+1+1=4
        // and one decimal digit fits. Without a dot the limit is 3, which fits "100". Values above
        // 100 are replaced with "100". That setText runs this watcher again, but 100 is not
        // greater than 100, so it stops there.
        Et_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String inputContent = s.toString();
                int maxLength;
                if (inputContent.contains(".")) {
                    maxLength = s.toString().indexOf(".") + mDecimalNumber + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                }else {
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(3);
                }
                Et_detail.setFilters(new InputFilter[]{INPUT_FILTER_ARRAY[0]});

                try {
                    // Text that cannot be parsed, such as "" or ".", throws here and is ignored,
                    // so the clamp only applies to numeric input.
                    Double d = Double.parseDouble(inputContent);
                    if (d > 100) {
                        Et_detail.setText("100");
                        Et_detail.setSelection(Et_detail.getText().toString().length());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same scheme as the discount watcher. It allows one decimal digit and up to six
        // characters without a dot, and has no upper clamp.
        Et_full.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String inputContent = s.toString();
                int maxLength;
                if (inputContent.contains(".")) {
                    maxLength = s.toString().indexOf(".") + mDecimalNumber + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                }else {
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(mMaxIntegralLength_FULL);
                }
                Et_full.setFilters(new InputFilter[]{INPUT_FILTER_ARRAY[0]});

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Et_reduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String inputContent = s.toString();
                int maxLength;
                if (inputContent.contains(".")) {
                    maxLength = s.toString().indexOf(".") + mDecimalNumber + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                }else {
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(mMaxIntegralLength_FULL);
                }
                Et_reduce.setFilters(new InputFilter[]{INPUT_FILTER_ARRAY[0]});
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Allows two decimals: "99.99" has its dot at 2, so the limit is 2+2+1=5. Without a dot it
        // allows six characters.
        Ed_limit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String inputContent = s.toString();
                int maxLength;
                if (inputContent.contains(".")) {
                    maxLength = s.toString().indexOf(".") + mDecimalNumber_LIMIT + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                }else {
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(mMaxIntegralLength_FULL);
                }
                Ed_limit.setFilters(new InputFilter[]{INPUT_FILTER_ARRAY[0]});
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The commission field uses the shared watcher field, which clamps values above 100 after
        // the edit instead of limiting length.
        Ed_shopcomm.addTextChangedListener(watcher);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Switching mode only changes which row is visible. Text already typed in the hidden
            // row stays and is still sent on save.
            case R.id.lin_discount:
                mtype = "1";
                setstatus(mtype);
                break;
            case R.id.lin_reduce:
                mtype = "2";
                setstatus(mtype);
                break;
            case R.id.lin_statrtime:
                setstarttime();
                break;
            case R.id.lin_endtime:
                setendtime();
                break;
            case R.id.lin_use_rules:
                // The current rule is passed in so UserRulesAct can show it. The edited text
                // returns through onActivityResult under request code RESULT.
                Intent intent = new Intent(this, UserRulesAct.class);
                intent.putExtra("rule",rule);
                startActivityForResult(intent, RESULT);
                break;
            case R.id.lin_save:
                // Save reads all inputs first, so the fields hold the current text even when
                // validation stops early.
                detail = Et_detail.getText().toString();
                limit = Ed_limit.getText().toString();
                full = Et_full.getText().toString();
                reduce = Et_reduce.getText().toString();
                shopComm = Ed_shopcomm.getText().toString();
                double detaildouble = 0;
                double fulldouble = 0;
                double reducedouble = 0;
                double limitdouble = 0;
                double commdouble = 0;
                // Mode "1" needs only a positive discount ratio. Anything that cannot be parsed
                // stays 0 and is rejected, and the field is cleared.
                if ("1".equals(mtype)) {
                    if (TextUtils.isEmpty(detail)) {
                        toast("请输入0.1 - 100之间的折扣比例！");
                        return;
                    }
                    try {
                        detaildouble = Double.parseDouble(detail);
                    }catch (Exception e){

                    }
                    if (detaildouble <= 0) {
                        toast("请输入0.1 - 100之间的折扣比例！");
                        Et_detail.setText("");
                        return;
                    }
                } else {
                    // Mode "2" needs both amounts positive and reduce not above full. For example,
                    // full 100 with reduce 120 is rejected, while 100 and 100 passes.
                    if (TextUtils.isEmpty(full)) {
                        toast("请输入8位数字（最多包含1个小数点）以下的正数！");
                        return;
                    }

                    if (TextUtils.isEmpty(reduce)) {
                        toast("请输入6位数字（最多包含1个小数点）以下的正数！");
                        Et_reduce.setText("");
                        return;
                    }
                    try {
                        fulldouble = Double.parseDouble(full);
                    }catch (Exception e){

                    }
                    if (fulldouble <= 0) {
                        toast("请输入8位数字（最多包含1个小数点）以下的正数！");
                        Et_full.setText("");
                        return;
                    }
                    try {
                        reducedouble = Double.parseDouble(reduce);
                    }catch (Exception e){

                    }
                    if (reducedouble <= 0) {
                        toast("请输入6位数字（最多包含1个小数点）以下的正数！");
                        Et_reduce.setText("");
                        return;
                    }
                    if (reducedouble > fulldouble) {
                        toast("减去金额需小于等于每满金额！");
                        return;
                    }
                }
                // The limit is optional. When empty, the parse fails silently and the check below
                // is skipped. Non-empty text must parse to a positive value, so "0" or "." is
                // rejected.
                try {
                    limitdouble = Double.parseDouble(limit);
                }catch (Exception e){

                }
                if (!TextUtils.isEmpty(limit)&&limitdouble <= 0) {
                    toast("优惠上限最小金额0.01,最大金额999999");
                    return;
                }
                if (TextUtils.isEmpty(shopComm)) {
                    toast("请输入0 - 100之间的抽成比例！");
                }
                try {
                    commdouble = Double.parseDouble(shopComm);
                }catch (Exception e){

                }
                // Only a positive commission reaches the time checks and the upload. A zero or
                // unparsable value shows the toast, and nothing else happens on this tap.
                if (commdouble <= 0) {
                    toast("请输入0 - 100之间的抽成比例！");
                }  else {
                    // The start and end time are checked only for presence, in that order. Their
                    // order relative to each other is not compared here.
                    if (TextUtils.isEmpty(beginTime)) {
                        toast("请输入开始时间");
                        return;
                    } else if (TextUtils.isEmpty(endTime)) {
                        toast("请输入结束时间");
                        return;
                    } else {

                        upDiscountCheck(type, mtype, detail, limit, full, beginTime, endTime, shopComm, reduce, rule);
                    }
                }
                break;
            case R.id.back_iv:
                // Same test as onBackPressed. The screen closes at once only when all five text
                // inputs are empty. Picked times and the rule do not count as edits here.
                detail = Et_detail.getText().toString();
                limit = Ed_limit.getText().toString();
                full = Et_full.getText().toString();
                reduce = Et_reduce.getText().toString();
                shopComm = Ed_shopcomm.getText().toString();
                if(TextUtils.isEmpty(detail)&&TextUtils.isEmpty(limit)&&TextUtils.isEmpty(full)&&TextUtils.isEmpty(reduce)&&TextUtils.isEmpty(shopComm)){
                    finish();
                }else {
                    showExitAskDialog();
                }
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to the base class.
        return new Handler[]{mHandler};
    }

    /**
     * Opens a picker for the start time. It ranges from the current minute up to the fixed end
     * date below and starts on the current time.
     */
    public void setstarttime() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();
        // The copy keeps year through minute from now. Setting those fields leaves the seconds as
        // they were, so the lower bound is the current moment.
        startDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE), nowDate.get(Calendar.HOUR_OF_DAY), nowDate.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();
        // The latest date allowed is 2100-01-01.
        endDate.set(2100, Calendar.JANUARY, 1, 5, 30);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker shows no seconds column (the last setType flag is false), so the
                // minute format matches what the user can pick.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);
                Tv_starttime.setTextColor(getResources().getColor(R.color.color_333333));
                Tv_starttime.setText(dateStr);
                beginTime = dateStr;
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
                                // returnData triggers onTimeSelect with the shown date, which
                                // fills the text and beginTime. Cancel only dismisses, so the
                                // previous value stays.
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
     * Same picker as setstarttime, but it fills Tv_endtime and endTime through pvCustomTime2. Its
     * range also starts at the current minute, not at the chosen start time.
     */
    public void setendtime() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();
        startDate.set(nowDate.get(Calendar.YEAR),nowDate.get(Calendar.MONTH),nowDate.get(Calendar.DATE),nowDate.get(Calendar.HOUR_OF_DAY),nowDate.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1, 5, 30);
        pvCustomTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);
                Tv_endtime.setText(dateStr);
                Tv_endtime.setTextColor(getResources().getColor(R.color.color_333333));
                endTime = dateStr;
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
                                // Submit reports the date to onTimeSelect before closing. Cancel
                                // closes without changing endTime.
                                pvCustomTime2.returnData();
                                pvCustomTime2.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime2.dismiss();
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
        pvCustomTime2.show();
    }

    /**
     * "1" shows the discount-ratio row and checks its icon. Any other value shows the
     * spend-and-reduce row.
     */
    public void setstatus(String type) {
        if ("1".equals(type)) {
            Iv_discount.setImageResource(R.drawable.good_checked);
            Iv_reduce.setImageResource(R.drawable.good_uncheck);
            Lin_detail.setVisibility(View.VISIBLE);
            Lin_full.setVisibility(View.GONE);
        } else {
            Iv_discount.setImageResource(R.drawable.good_uncheck);
            Iv_reduce.setImageResource(R.drawable.good_checked);
            Lin_detail.setVisibility(View.GONE);
            Lin_full.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The system back button follows the same rule as the back icon: it closes directly when
     * nothing was typed, and otherwise asks before discarding.
     */
    @Override
    public void onBackPressed() {
        detail = Et_detail.getText().toString();
        limit = Ed_limit.getText().toString();
        full = Et_full.getText().toString();
        reduce = Et_reduce.getText().toString();
        shopComm = Ed_shopcomm.getText().toString();
        if(TextUtils.isEmpty(detail)&&TextUtils.isEmpty(limit)&&TextUtils.isEmpty(full)&&TextUtils.isEmpty(reduce)&&TextUtils.isEmpty(shopComm)){
            finish();
        }else {
            showExitAskDialog();
        }
    }


    /**
     * Created with the activity on the main thread, so its messages run there. upDiscountCheck's
     * network callback posts here instead of touching views itself.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    UpDiscountResultBean resultBean = (UpDiscountResultBean) msg.obj;
                    // Result code "0" means the offer was created, so the screen closes. Any other
                    // code shows the server's description and keeps the form for correction.
                    if ("0".equals(resultBean.resultcode)) {
                        toast("新增优惠买单成功！");
                        finish();
                    } else {
                        toast(resultBean.resultdesc);
                    }
                    break;
                case FAIL:
                    // Used both for transport errors and for empty or non-2xx replies.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Sends every argument as a form parameter along with the shop ID to the
     * "wtgoods"/"upDiscountCheck" write endpoint. Unused fields for the other mode go as whatever
     * text they hold, often "".
     */
    public void upDiscountCheck(String type, String mtype, String detail, String limit, String full, String beginTime, String endTime, String shopComm, String reduce, String rule) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", type);
        params.put("mtype", mtype);
        params.put("detail", detail);
        params.put("limit", limit);
        params.put("full", full);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("shopComm", shopComm);
        params.put("reduce", reduce);
        params.put("rule", rule);
        Log.i("test2",params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wtgoods", "upDiscountCheck", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 2xx reply with a body is parsed into UpDiscountResultBean and sent as SUCCESS,
                // even if the server reports an error code. An empty body or a non-2xx status
                // becomes FAIL.
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Log.i("test2",rv);
                        UpDiscountResultBean upDiscountResultBean = new UpDiscountResultBean();
                        JsonHelper.JSON(upDiscountResultBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;
                        msg.obj = upDiscountResultBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    // The response is closed on the error path. On the success path, reading the
                    // body with string() consumes it.
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    private void showExitAskDialog() {
        // Confirmation shown when leaving with typed input. Give up finishes the screen, and
        // cancel keeps editing.
        NoticeDialog dialog = new NoticeDialog(CreateDiscountAct.this, R.style.myDialogTheme);
        dialog.setTitleContent("", 0,  "确定放弃本次编辑？", 0);
        dialog.setBtnTv(R.string.cancel_str, 0, R.string.give_up, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
            }

            @Override
            public void sureBtn() {
                CreateDiscountAct.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Clamps the commission to 100 after each edit. The watcher removes itself before setText so
     * the change it makes does not run it again, then adds itself back. For example, typing "150"
     * becomes "100" with the cursor at the end.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            Ed_shopcomm.removeTextChangedListener(this);
            BigDecimal bigDecimal = NumberUtils.getBigDecimal(edt.toString());
            if (bigDecimal.doubleValue() > 100) {
                Ed_shopcomm.setText("100");
                Ed_shopcomm.setSelection("100".length());
            }
            Ed_shopcomm.addTextChangedListener(this);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT:
                if(data != null) {
                    rule = data.getStringExtra("count");
                }
                break;
        }
    }
}
