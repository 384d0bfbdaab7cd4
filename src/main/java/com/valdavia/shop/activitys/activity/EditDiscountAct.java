/*
 * Loads an existing discount application by its id, fills a form with it, and lets the user switch
 * between a percentage discount and a "spend X, take off Y" reduction, pick start and end times
 * and a usage rule, then validate and resubmit it. Data flows from queryDiscountCheckDetail
 * through the network callback to mHandler. On SUCCESS, mHandler calls setdata, which copies the
 * result into the string fields and the views. The save click copies the edit texts back into
 * those fields, validates them and posts them with upDiscountCheck, whose reply also arrives
 * through mHandler. The string fields are the state shared by loading, the two time pickers, the
 * rule screen and saving. beginTime, endTime and rule change only through setdata, the pickers and
 * onActivityResult, never by typing.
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
import com.valdavia.shop.beans.DiscountCheckDetailBean;
import com.valdavia.shop.beans.UpDiscountResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.tools.NumberUtils;
import com.valdavia.shop.ui.DefineErrorLayout;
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
 * 编辑优惠买单
 */
public class EditDiscountAct extends BaseActivity {
    /**
     * SUCCESS and INFO_FAIL are the outcomes of loading the details, while UPDATE_SUCCESS and FAIL
     * are the outcomes of saving. Only those four are handled in mHandler. RESULT is a request
     * code for the rules screen, not a message code.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    private static final int UPDATE_SUCCESS = 2;
    private static final int INFO_FAIL = 3;
    private static final int RESULT = 4;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_discount)
    ImageView Iv_discount;
    @BindView(R.id.lin_discount)
    LinearLayout Lin_discount;
    @BindView(R.id.lin_top)
    LinearLayout Lin_top;
    @BindView(R.id.iv_reduce)
    ImageView Iv_reduce;
    @BindView(R.id.lin_reduce)
    LinearLayout Lin_reduce;
    @BindView(R.id.et_detail)
    EditText Et_detail;
    @BindView(R.id.lin_detail)
    LinearLayout Lin_detail;
    @BindView(R.id.ed_limit)
    EditText Et_limit;
    @BindView(R.id.et_full)
    EditText Et_full;
    @BindView(R.id.lin_full)
    LinearLayout Lin_full;
    @BindView(R.id.et_reduce)
    EditText Et_reduce;
    @BindView(R.id.et_shopcomm)
    EditText Et_shopcomm;
    @BindView(R.id.tv_starttime)
    TextView Tv_starttime;
    @BindView(R.id.lin_statrtime)
    LinearLayout Lin_statrtime;
    @BindView(R.id.tv_endtime)
    TextView Tv_endtime;
    @BindView(R.id.lin_endtime)
    LinearLayout Lin_endtime;
    @BindView(R.id.tv_rule)
    TextView Tv_rule;
    @BindView(R.id.lin_use_rules)
    LinearLayout Lin_use_rules;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.lin_save)
    LinearLayout Lin_save;
    @BindView(R.id.tv_reason)
    TextView Tv_reason;


    /**
     * Each picker is built on the first tap of its row and reused after that, so its initial date
     * comes only from the time held on that first tap.
     */
    private TimePickerView pvCustomTime;
    private TimePickerView pvCustomTime2;
    /**
     * Sent as the "type" parameter on save. No shown code reassigns it, so it is always "2"; the
     * parameters named type in setstatus and upDiscountCheck shadow it.
     */
    private String type = "2";
    /**
     * "1" selects the discount rate form; any other value, including the empty string before the
     * details load, selects the reduction form both in setstatus and in the save checks.
     */
    private String mtype = "";
    /**
     * These strings are filled from the server in setdata; the typed ones are refreshed from the
     * edit texts on save.
     */
    private String detail = "";
    private String limit = "";
    private String full = "";
    private String reduce = "";
    private String shopComm = "";
    private String rule = "";
    private String beginTime = "";
    private String endTime = "";
    private String dId = "";

    /**
     * Digits allowed after the decimal point: one for rate, full and reduce, two for the limit.
     * With no point, full, reduce and limit accept at most mMaxIntegralLength_FULL characters.
     */
    private int mDecimalNumber = 1;
    private int mDecimalNumber_LIMIT = 2;
    private int mMaxIntegralLength = 4;
    private int mMaxIntegralLength_FULL = 6;
    private int mMaxIntegralLength_SHOPComm = 5;
    /**
     * One array shared by every amount watcher below: each watcher rewrites slot 0 and then passes
     * a new array holding that filter to its own field's setFilters, so the limit set for one
     * field depends only on that field's latest text.
     */
    private static final InputFilter[] INPUT_FILTER_ARRAY = new InputFilter[1];
    @Override
    public void initParms(Bundle parms) {
        // The same id is used for the first load, for the retry button and for the save request.
        dId = parms.getString("did");
    }

    @Override
    public int getLayout() {
        return R.layout.act_edit_discount;

    }

    @Override
    public void initView(final View view) {
        // The retry button below repeats the load with the same dId.
        errorLayout.bindView(Lin_top);
        Lin_save.setOnClickListener(this);
        backIv.setOnClickListener(this);
        Lin_discount.setOnClickListener(this);
        Lin_reduce.setOnClickListener(this);
        Lin_statrtime.setOnClickListener(this);
        Lin_endtime.setOnClickListener(this);
        backTv.setText("");
        titleTv.setText("编辑优惠买单");
        Lin_use_rules.setOnClickListener(this);

        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载数据
                queryDiscountCheckDetail(dId);
            }
        });


    }

    @Override
    public void doBusiness(Context mContext) {
        // Loading starts here; the form stays unfilled until mHandler gets SUCCESS with result
        // code "0".
        queryDiscountCheckDetail(dId);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lin_discount:
                // Only the mode and the visible section change here. Values already typed in the
                // hidden section stay in their edit texts but are ignored by the save checks for
                // the other mode.
                mtype = "1";
                setstatus(mtype);
                break;
            case R.id.lin_reduce:
                mtype = "2";
                setstatus(mtype);
                break;
            case R.id.lin_statrtime:
                if (pvCustomTime != null) {
                    pvCustomTime.show();
                } else {
                    // The first tap builds the picker from the current beginTime, which holds the
                    // loaded value if the details have arrived.
                    setstarttime(beginTime);
                }
                break;
            case R.id.lin_endtime:
                if (pvCustomTime2 != null) {
                    pvCustomTime2.show();
                } else {
                    setendtime(endTime);
                }
                break;
            case R.id.lin_use_rules:
                // The current rule goes to the rules screen, and its reply comes back in
                // onActivityResult under request code RESULT.
                Intent intent = new Intent(this, UserRulesAct.class);
                intent.putExtra("rule",rule);
                startActivityForResult(intent, RESULT);
                break;
            case R.id.lin_save://保存并提交审批
                // The typed values overwrite the loaded copies here, so what gets submitted is
                // exactly what the form shows.
                detail = Et_detail.getText().toString();
                limit = Et_limit.getText().toString();
                full = Et_full.getText().toString();
                reduce = Et_reduce.getText().toString();
                shopComm = Et_shopcomm.getText().toString();
                // A value that fails to parse stays at 0.0, so text such as "." is rejected by the
                // same "<= 0" checks as an empty or zero entry.
                double detaildouble=0.0,fulldouble=0.0,reducedouble=0.0,limitdouble=0.0,commdouble=0.0;
                // Rate mode checks only detail; the upper bound of 100 is enforced as the user
                // types, by the detail watcher.
                if ("1".equals(mtype)) {
                    if(TextUtils.isEmpty(detail)){
                        toast("请输入0.1 - 100之间的折扣比例！");
                        return;
                    }
                    try {
                        detaildouble = Double.parseDouble(detail);
                    } catch (Exception e) {

                    }
                    if (detaildouble <= 0.0) {
                        toast("请输入0.1 - 100之间的折扣比例！");
                        Et_detail.setText("");
                        return;
                    }
                }else {
                    // Reduction mode needs both amounts to be positive and reduce to be at most
                    // full. For example, full 50 with reduce 60 is refused, and full 50 with
                    // reduce 50 passes.
                    if(TextUtils.isEmpty(full)){
                        toast("请输入8位数字（最多包含1个小数点）以下的正数！");
                        return;
                    }
                    if(TextUtils.isEmpty(reduce)){
                        toast("请输入6位数字（最多包含1个小数点）以下的正数！");
                        Et_reduce.setText("");
                        return;
                    }
                    try {
                        fulldouble = Double.parseDouble(full);
                    } catch (Exception e) {

                    }
                    if(fulldouble<=0.0){
                        toast("请输入8位数字（最多包含1个小数点）以下的正数！");
                        Et_full.setText("");
                        return;
                    }

                    try {
                        reducedouble = Double.parseDouble(reduce);
                    } catch (Exception e) {

                    }
                    if(reducedouble<=0.0){
                        toast("请输入6位数字（最多包含1个小数点）以下的正数！");
                        Et_reduce.setText("");
                        return;
                    }else if (reducedouble > fulldouble) {
                        toast("减去金额需小于等于每满金额！");
                        return;
                    }
                }
                // The limit is optional: when it is empty, the check below is skipped. Non-empty
                // text must parse to a value above zero.
                try{
                    limitdouble=Double.parseDouble(limit);
                }catch (Exception e){

                }
                if(!TextUtils.isEmpty(limit)&&limitdouble <= 0.0){
                    toast("优惠上限最小金额0.01,最大金额999999");
                    return;
                }
                // The commission is required and must be above zero; values over 100 are already
                // capped to "100" by the shopcomm watcher.
                if(TextUtils.isEmpty(shopComm)){
                    toast("请输入0 - 100之间的抽成比例！");
                    return;
                }
                try {
                    commdouble = Double.parseDouble(shopComm);
                } catch (Exception e) {

                }
                if (commdouble <= 0.0) {
                    toast("请输入0 - 100之间的抽成比例！");
                    return;
                }
                if(TextUtils.isEmpty(beginTime)){
                    toast("请输入开始时间");
                    return;
                }
                if(TextUtils.isEmpty(endTime)){
                    toast("请输入结束时间");
                    return;
                }
                //提交审批
                upDiscountCheck(type,mtype,detail,limit,full,beginTime,endTime,shopComm,reduce,rule);
                break;
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected Handler[] getHandlers() {
        // mHandler is handed to BaseActivity through this override.
        return new Handler[]{mHandler};
    }

    /**
     * The no-argument Handler binds to the thread that created the activity. The network callbacks
     * therefore post messages here, and this is where the views are touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    DiscountCheckDetailBean resultBean = (DiscountCheckDetailBean) msg.obj;
                    // A reply that parses but carries a result code other than "0" shows its own
                    // description and the error layout, whose button retries the load.
                    if ("0".equals(resultBean.resultcode)) {
                        setdata(resultBean.result);
                    } else {
                        toast(resultBean.resultdesc);
                        errorLayout.showError();
                    }
                    break;
                case FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case UPDATE_SUCCESS:
                    hideLoading();
                    UpDiscountResultBean upDiscountResultBean = (UpDiscountResultBean) msg.obj;
                    // The activity closes only on code "0", but the server's description is shown
                    // as a toast in both cases.
                    if ("0".equals(upDiscountResultBean.resultcode)) {
                        finish();
                    }
                    toast(upDiscountResultBean.resultdesc);
                    break;
                // Load failures also show the error layout so the user can retry; save failures
                // (FAIL) only show a toast and leave the form as it is.
                case INFO_FAIL:
                    errorLayout.showError();
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    public void setstarttime(String Time) {
        Calendar selectedDate = Calendar.getInstance();
        // If the saved text does not parse as "yyyy-MM-dd HH:mm", the picker opens on the current
        // time.
        if (!TextUtils.isEmpty(Time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = sdf.parse(Time);
                selectedDate.setTime(date);
            } catch (Exception e) {

            }
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here is February. The picker range runs from then
        // to 1 January 2100.
        startDate.set(2014, 1, 23, 5, 30);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1, 5, 30);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);
                // The picked time goes to both the label and beginTime, and the save step reads
                // beginTime.
                Tv_starttime.setText(dateStr);
                beginTime = dateStr;
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheels' current date to the OnTimeSelectListener
                        // above, and dismiss then closes the picker. Cancel only closes it, so
                        // beginTime keeps its old value.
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
        }).setContentTextSize(18).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2f).isCenterLabel(false).setDividerColor(0xff24AD9D).build();
        pvCustomTime.show();
    }

    /**
     * Works like setstarttime but writes to pvCustomTime2, Tv_endtime and endTime. Nothing here
     * compares the end time with the start time.
     */
    public void setendtime(String Time) {
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(Time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = sdf.parse(Time);
                selectedDate.setTime(date);
            } catch (Exception e) {

            }
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 5, 30);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1, 5, 30);
        //时间选择器 ，自定义布局
        pvCustomTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);
                // endTime is what the save step checks and submits; the label only displays it.
                Tv_endtime.setText(dateStr);
                endTime = dateStr;
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        }).setContentTextSize(18).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2f).isCenterLabel(false).setDividerColor(0xff24AD9D).build();
        pvCustomTime2.show();
    }

    /**
     * Any value other than "1" shows the reduction section, including empty or unknown modes from
     * the server.
     */
    public void setstatus(String type){
        if("1".equals(type)){
            Iv_discount.setImageResource(R.drawable.good_checked);
            Iv_reduce.setImageResource(R.drawable.good_uncheck);
            Lin_detail.setVisibility(View.VISIBLE);
            Lin_full.setVisibility(View.GONE);
        }else {
            Iv_discount.setImageResource(R.drawable.good_uncheck);
            Iv_reduce.setImageResource(R.drawable.good_checked);
            Lin_detail.setVisibility(View.GONE);
            Lin_full.setVisibility(View.VISIBLE);
        }

    }

    //（查询折扣申请）
    public void queryDiscountCheckDetail(String dId) {
        Map<String, String> params = new HashMap<String, String>();
        // The details are fetched by application id alone.
        params.put("dId", dId);
        Log.i("test2", params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "queryDiscountCheckDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(INFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() consumes the body. A successful but empty reply is treated as a
                    // load failure, like a network error.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Log.i("test2", rv);
                        DiscountCheckDetailBean discountCheckDetailBean = new DiscountCheckDetailBean();
                        JsonHelper.JSON(discountCheckDetailBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;
                        msg.obj = discountCheckDetailBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(INFO_FAIL);
                    }
                } else {
                    // The body is closed here because it is never read on this path.
                    response.close();
                    mHandler.sendEmptyMessage(INFO_FAIL);
                }
            }
        });
    }

    //修改折扣申请（修改，提交审批）
    public void upDiscountCheck(String type, String mtype, String detail, String limit, String full, String beginTime, String endTime, String shopComm, String reduce, String rule) {
        Map<String, String> params = new HashMap<String, String>();
        // The shop id comes from ContactUtils, while dId comes from the field set in initParms
        // rather than from a parameter.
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
        params.put("dId", dId);
        // The write endpoint is used here, while loading uses the read endpoint.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wtgoods", "upDiscountCheck", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Log.i("test2", rv);
                        UpDiscountResultBean upDiscountResultBean = new UpDiscountResultBean();
                        JsonHelper.JSON(upDiscountResultBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_SUCCESS;
                        msg.obj = upDiscountResultBean;
                        msg.sendToTarget();
                    } else {
                        // An empty successful reply counts as a save failure and only shows the
                        // network toast.
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * This copies the server values into the fields used by the save step and the pickers, then
     * fills the views. The text watchers are attached only after the initial setText calls in this
     * method.
     */
    public void setdata(DiscountCheckDetailBean.Result model) {
        mtype = model.mtype;
        detail = model.detail;
        limit = model.limit;
        full = model.full;
        reduce = model.reduce;
        shopComm = model.shopComm;
        rule = model.rule;
        beginTime = model.beginTime;
        endTime = model.endTime;
        setstatus(mtype);
        // The rule text itself is not shown, only whether one is set.
        if(!TextUtils.isEmpty(rule)){
            Tv_rule.setText("已设置");
        }else {
            Tv_rule.setText("未设置");
        }
        Et_detail.setText(detail);
        Et_full.setText(full);
        Et_reduce.setText(reduce);
        Et_limit.setText(limit);
        Et_shopcomm.setText(shopComm);
        Tv_starttime.setText(beginTime);
        Tv_endtime.setText(endTime);
        Tv_reason.setText(model.reason);
        Et_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length limit is recomputed on every change. With a point, the limit is the
                // point's index plus two, so "12.5" (point at 2) allows 4 characters, which is one
                // decimal. With no point, 3 characters are allowed, for example "100".
                String inputContent = s.toString();
                if (inputContent.contains(".")) {
                    int maxLength = inputContent.indexOf(".") + mDecimalNumber + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                } else {
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(3);
                }
                Et_detail.setFilters(new InputFilter[]{INPUT_FILTER_ARRAY[0]});

                try {
                    Double d = Double.parseDouble(inputContent);
                    // Setting "100" runs this watcher again, but 100 is not greater than 100, so
                    // the loop stops. The cursor is then moved to the end of the three characters.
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

        Et_full.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputContent = s.toString();
                // With a point at index i, i + 2 characters are allowed, so "12345.6" allows 7;
                // with no point, the limit is six characters.
                if (inputContent.contains(".")) {
                    int maxLength = inputContent.indexOf(".") + mDecimalNumber + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                } else {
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
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputContent = s.toString();
                if (inputContent.contains(".")) {
                    int maxLength = inputContent.indexOf(".") + mDecimalNumber + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                } else {
                    // Reduce uses the same six-character whole-number limit and one decimal as
                    // full.
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(mMaxIntegralLength_FULL);
                }
                Et_reduce.setFilters(new InputFilter[]{INPUT_FILTER_ARRAY[0]});
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Et_limit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputContent = s.toString();
                if (inputContent.contains(".")) {
                    // The limit allows two decimals, so with the point at index 3, as in "100.25",
                    // 3 + 2 + 1 = 6 characters are allowed.
                    int maxLength = inputContent.indexOf(".") + mDecimalNumber_LIMIT + 1;
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(maxLength);
                } else {
                    INPUT_FILTER_ARRAY[0] = new InputFilter.LengthFilter(mMaxIntegralLength_FULL);
                }
                Et_limit.setFilters(new InputFilter[]{INPUT_FILTER_ARRAY[0]});
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Et_shopcomm.addTextChangedListener(watcher);
    }

    /**
     * This is the commission field's watcher, kept in a field so it can remove and re-add itself.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself before rewriting the text, so setText("100") does not
            // call it again while it is running.
            Et_shopcomm.removeTextChangedListener(this);
            BigDecimal bigDecimal = NumberUtils.getBigDecimal(s.toString());
            // Any value parsed above 100, such as "150", is replaced with "100" and the cursor is
            // moved after it.
            if (bigDecimal.doubleValue() > 100) {
                Et_shopcomm.setText("100");
                Et_shopcomm.setSelection("100".length());
            }
            Et_shopcomm.addTextChangedListener(this);
        }
    };

    /**
     * The confirm button only closes the screen and does not save; the cancel button leaves the
     * dialog with nothing else done.
     */
    private void showExitAskDialog() {
        NoticeDialog dialog = new NoticeDialog(this,
                R.style.myDialogTheme);
        dialog.setTitleContent("", 0, "是否保存本次编辑？", 0);
        dialog.setBtnTv(R.string.cancel_str, 0, R.string.give_up, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {

            }

            @Override
            public void sureBtn() {
                finish();
            }
        });
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // The system back press always asks first, whereas the back icon in widgetClick closes the
        // screen at once.
        showExitAskDialog();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT:
                if (data != null) {
                    // The rules screen returns its text under the "count" key. resultCode is not
                    // checked, so any returned Intent replaces rule, while a null Intent leaves it
                    // unchanged.
                    rule = data.getStringExtra("count");
                    Log.i("test2", "rule=" + rule);
                    if (TextUtils.isEmpty(rule)) {
                        Tv_rule.setText("未设置");
                    } else {
                        Tv_rule.setText("已设置");
                    }
                }
                break;
        }
    }
}
