/*
 * Shows and edits a spend-and-reduce shop discount: up to five rows, each a spend amount and the
 * amount taken off, plus a start and end time. doBusiness loads the saved activity by shopActId,
 * and the reply reaches mHandler, which keeps it in baseJoinActivityBean and has setInfo split its
 * discountDetail text into read-only rows. The change button sets editFlag and rebuilds the rows
 * as editable. The add button runs getDiscountDetail to validate the rows and build
 * discountDetailStr and startPrice, then createActivity posts them. The cancel button posts a
 * status change, and each network reply returns through mHandler.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valdavia.shop.beans.ActDetailResultBean;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 满减优惠
 */
public class UpReduceDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.up_reduce_ll)
    LinearLayout upReduceLl;
    @BindView(R.id.add_btn)
    Button addBtn;
    /**
     * Shown in place of editLl once the change button switches the screen into editing.
     */
    @BindView(R.id.add_ll)
    LinearLayout addLl;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.change_btn)
    Button changeBtn;
    @BindView(R.id.edit_ll)
    LinearLayout editLl;
    /**
     * Holds the discount rows. Its child count is the row count that the add and delete icons and
     * getDiscountDetail read.
     */
    @BindView(R.id.special_desc_layout)
    LinearLayout specialDescLayout;
    /**
     * Copied from the date views when the add button is pressed and sent as startTime and endTime.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    /**
     * Read from the launch bundle in initParms and sent by getDetail under the same key.
     */
    private String shopActId;
    //折扣详情
    private String discountDetailStr = "";
    /**
     * Results of the last getDiscountDetail run: isEmpty when a row has only one of its two
     * amounts, isMore when the reduction is not below the spend, and isZero when either amount is
     * exactly "0". The add button creates the activity only when all three are false.
     */
    private boolean isEmpty = false;
    private boolean isMore = false;
    private boolean isZero = false;
    /**
     * Passed by setInfo to each row it builds. The change button sets it to true, after which back
     * asks before closing.
     */
    private boolean editFlag = false;//默认不可编辑
    /**
     * Spend amounts of the rows accepted into discountDetailStr, in row order. isRepeat checks it
     * for duplicates by comparing text.
     */
    private List<String> startPrice = new ArrayList<>();//全部满额金额
    /**
     * Null until the detail reply succeeds. The change button does nothing while it is null,
     * because setInfo needs it to rebuild the rows.
     */
    private JoinActivityBean baseJoinActivityBean = null;

    /**
     * Message codes for mHandler's switch, one for each request's successful reply.
     */
    public static final int CANCEL_ACTIVITY = 1;
    public static final int ACTIVITY_DETAIL = 2;
    public static final int ADD_ACTIVITY = 3;

    /**
     * Network callbacks hand their result here as a Message, so views, toasts and finish() run on
     * the thread that created this Handler, the activity's thread. ON_FAIL is the shared failure
     * code, sent when a request fails or its response is not successful.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CANCEL_ACTIVITY:
                    ResultBean returnBean = (ResultBean) msg.obj;
                    // A resultcode of "0" marks success here and in the other two branches; any
                    // other code shows the server's resultdesc.
                    if ("0".equals(returnBean.getResultcode())) {
                        toast(R.string.cancel_act_success);
                        UpReduceDetailAct.this.finish();
                    } else {
                        toast(returnBean.getResultdesc());
                    }
                    break;
                case ACTIVITY_DETAIL:
                    ActDetailResultBean resultBean = (ActDetailResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        // Kept so that the change button can later rebuild the rows as editable.
                        baseJoinActivityBean = resultBean.getResult();
                        setInfo(baseJoinActivityBean);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ADD_ACTIVITY:
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        finish();
                        toast(R.string.add_act_success);
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    // Reached from onFailure, which does not hide the loading indicator itself, so
                    // it is hidden here.
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Fills the date views and rebuilds the rows from discountDetail, text of the form
     * spend,reduce;spend,reduce. Each segment becomes one row through generateSpecialDescView,
     * which is given the total row count and the row's index so it can choose the last row's icon.
     * Example: "100,10;200,30" splits into two segments, giving rows (100,10) at index 0 and
     * (200,30) at index 1, both with count 2. Only one to five segments build rows; any other
     * count leaves the layout empty. Rows are appended, so the change button clears the layout
     * before calling this.
     */
    private void setInfo(JoinActivityBean baseJoinActivityBean) {
        //设置日期
        startDate.setText(baseJoinActivityBean.getStartTime());
        endDate.setText(baseJoinActivityBean.getEndTime());
        //设置折扣信息
        if (baseJoinActivityBean.getDiscountDetail() != null && !baseJoinActivityBean.getDiscountDetail().equals("")) {
            // String.split drops trailing empty strings, so a trailing ";" adds no empty segment.
            // Each segment needs a comma, because generateSpecialDescView reads index 1.
            String[] str_array = baseJoinActivityBean.getDiscountDetail().split(";");
            if (str_array.length == 1) {
                String[] array_str = str_array[0].split(",");
                generateSpecialDescView(array_str, editFlag, 1, 0);
            } else if (str_array.length == 2) {
                String[] array_str0 = str_array[0].split(",");
                String[] array_str1 = str_array[1].split(",");
                generateSpecialDescView(array_str0, editFlag, 2, 0);
                generateSpecialDescView(array_str1, editFlag, 2, 1);
            } else if (str_array.length == 3) {
                String[] array_str0 = str_array[0].split(",");
                String[] array_str1 = str_array[1].split(",");
                String[] array_str2 = str_array[2].split(",");
                generateSpecialDescView(array_str0, editFlag, 3, 0);
                generateSpecialDescView(array_str1, editFlag, 3, 1);
                generateSpecialDescView(array_str2, editFlag, 3, 2);
            } else if (str_array.length == 4) {
                String[] array_str0 = str_array[0].split(",");
                String[] array_str1 = str_array[1].split(",");
                String[] array_str2 = str_array[2].split(",");
                String[] array_str3 = str_array[3].split(",");
                generateSpecialDescView(array_str0, editFlag, 4, 0);
                generateSpecialDescView(array_str1, editFlag, 4, 1);
                generateSpecialDescView(array_str2, editFlag, 4, 2);
                generateSpecialDescView(array_str3, editFlag, 4, 3);
            } else if (str_array.length == 5) {
                String[] array_str0 = str_array[0].split(",");
                String[] array_str1 = str_array[1].split(",");
                String[] array_str2 = str_array[2].split(",");
                String[] array_str3 = str_array[3].split(",");
                String[] array_str4 = str_array[4].split(",");
                generateSpecialDescView(array_str0, editFlag, 5, 0);
                generateSpecialDescView(array_str1, editFlag, 5, 1);
                generateSpecialDescView(array_str2, editFlag, 5, 2);
                generateSpecialDescView(array_str3, editFlag, 5, 3);
                generateSpecialDescView(array_str4, editFlag, 5, 4);
            }
        }
    }


    /**
     * 新增一个条目出来
     */
    private View addView(boolean flag) {
        // Builds one empty editable row without attaching it; the caller adds it to
        // specialDescLayout. A true flag shows the add icon, for a row that will be last with room
        // for more; a false flag shows the delete icon.
        View view = getLayoutInflater().inflate(R.layout.view_up_reduce, specialDescLayout, false);
        final ImageView addIv = (ImageView) view.findViewById(R.id.add1_tv);
        final ImageView delIv = (ImageView) view.findViewById(R.id.del1_tv);
        final EditText upEt = (EditText) view.findViewById(R.id.up1_et);
        final EditText reduceEt = (EditText) view.findViewById(R.id.reduce1_et);
        if (flag) {
            addIv.setVisibility(View.VISIBLE);
            delIv.setVisibility(View.GONE);
        } else {
            addIv.setVisibility(View.GONE);
            delIv.setVisibility(View.VISIBLE);
        }
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // count is taken before the new row is added, so index count - 1 is the row that
                // was last until now. From 2 rows, a new row with an add icon becomes index 2 and
                // row 1 switches to a delete icon. From 4 rows, the fifth row gets a delete icon,
                // so no add icon remains. From 5 rows, only a notice shows.
                int count = specialDescLayout.getChildCount();
                if (count == 4 || count == 5) {
                    //只能再添加最后1个
                    if (count == 4) {
                        specialDescLayout.addView(addView(false));
                        //设置添加按钮隐藏
                        View lastView = specialDescLayout.getChildAt(count - 1);
                        ImageView addIv1 = lastView.findViewById(R.id.add1_tv);
                        ImageView delIv2 = lastView.findViewById(R.id.del1_tv);
                        addIv1.setVisibility(View.GONE);
                        delIv2.setVisibility(View.VISIBLE);
                    } else {
                        toast("最多添加5个");
                    }
                } else {
                    specialDescLayout.addView(addView(true));
                    //设置添加按钮隐藏
                    View lastView = specialDescLayout.getChildAt(count - 1);
                    ImageView addIv1 = lastView.findViewById(R.id.add1_tv);
                    ImageView delIv2 = lastView.findViewById(R.id.del1_tv);
                    addIv1.setVisibility(View.GONE);
                    delIv2.setVisibility(View.VISIBLE);
                }

            }
        });
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this row is removed, whichever row is now last gets the add icon back,
                // even when the removed row was not the last one.
                specialDescLayout.removeView(view);
                int count = specialDescLayout.getChildCount();
                //设置添加按钮显示
                View lastView = specialDescLayout.getChildAt(count - 1);
                ImageView addIv1 = lastView.findViewById(R.id.add1_tv);
                ImageView delIv2 = lastView.findViewById(R.id.del1_tv);
                addIv1.setVisibility(View.VISIBLE);
                delIv2.setVisibility(View.GONE);

            }
        });
        upEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 输入内容为0的时候清空editText
                if (editable.toString().length() == 1 && temp.equals("0")) {
                    editable.clear();
                }
            }
        });
        reduceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 输入内容为0的时候清空editText
                if (editable.toString().length() == 1 && temp.equals("0")) {
                    editable.clear();
                }
            }
        });
        return view;
    }

    /**
     * 生成折扣信息条目
     */
    private View generateSpecialDescView(String[] array, boolean editFlag, int count, int position) {
        // Builds a row from one spend,reduce pair, attaches it to specialDescLayout itself and
        // returns it. count is the total number of rows being built and position is this row's
        // index; together they decide which icon shows.
        View view = getLayoutInflater().inflate(R.layout.view_up_reduce, specialDescLayout, false);
        final ImageView addIv = (ImageView) view.findViewById(R.id.add1_tv);
        final ImageView delIv = (ImageView) view.findViewById(R.id.del1_tv);
        final EditText upEt = (EditText) view.findViewById(R.id.up1_et);
        final EditText reduceEt = (EditText) view.findViewById(R.id.reduce1_et);
        //设置值
        if (array != null) {
            upEt.setText(array[0]);
            reduceEt.setText(array[1]);
        }
        // In edit mode only the last row offers add, and only while fewer than five rows exist;
        // every other row offers delete. Example: with count 5, the rows at positions 0 to 3 and
        // the last row at 4 all show delete. In view mode both icons are hidden and both fields
        // are disabled.
        if (editFlag) {
            upEt.setEnabled(true);
            reduceEt.setEnabled(true);
            if (count == 1) {
                addIv.setVisibility(View.VISIBLE);
                delIv.setVisibility(View.GONE);
            } else {
                if (position != count - 1) {
                    addIv.setVisibility(View.GONE);
                    delIv.setVisibility(View.VISIBLE);
                } else {
                    if (count < 5) {
                        addIv.setVisibility(View.VISIBLE);
                        delIv.setVisibility(View.GONE);
                    } else {
                        addIv.setVisibility(View.GONE);
                        delIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            upEt.setEnabled(false);
            reduceEt.setEnabled(false);
            addIv.setVisibility(View.GONE);
            delIv.setVisibility(View.GONE);
        }
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same growth rule as in addView: the count before adding decides the outcome, and
                // the row that was last switches from add to delete.
                int count = specialDescLayout.getChildCount();
                if (count == 4 || count == 5) {
                    //只能再添加最后1个
                    if (count == 4) {
                        specialDescLayout.addView(addView(false));
                        //设置添加按钮隐藏
                        View lastView = specialDescLayout.getChildAt(count - 1);
                        ImageView addIv1 = lastView.findViewById(R.id.add1_tv);
                        ImageView delIv2 = lastView.findViewById(R.id.del1_tv);
                        addIv1.setVisibility(View.GONE);
                        delIv2.setVisibility(View.VISIBLE);
                    } else {
                        toast("最多添加5个");
                    }
                } else {
                    specialDescLayout.addView(addView(true));
                    //设置添加按钮隐藏
                    View lastView = specialDescLayout.getChildAt(count - 1);
                    ImageView addIv1 = lastView.findViewById(R.id.add1_tv);
                    ImageView delIv2 = lastView.findViewById(R.id.del1_tv);
                    addIv1.setVisibility(View.GONE);
                    delIv2.setVisibility(View.VISIBLE);
                }
            }
        });
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as in addView: the row that is now last shows add again.
                specialDescLayout.removeView(view);
                int count = specialDescLayout.getChildCount();
                //设置添加按钮显示
                View lastView = specialDescLayout.getChildAt(count - 1);
                ImageView addIv1 = lastView.findViewById(R.id.add1_tv);
                ImageView delIv2 = lastView.findViewById(R.id.del1_tv);
                addIv1.setVisibility(View.VISIBLE);
                delIv2.setVisibility(View.GONE);

            }
        });
        upEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 输入内容为0的时候清空editText
                if (editable.toString().length() == 1 && temp.equals("0")) {
                    editable.clear();
                }
            }
        });
        reduceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 输入内容为0的时候清空editText
                if (editable.toString().length() == 1 && temp.equals("0")) {
                    editable.clear();
                }
            }
        });
        // Rows are appended in call order, so setInfo calls this with position 0 first.
        specialDescLayout.addView(view);
        return view;
    }

    @Override
    public void initView(View view) {


    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.reduce);
        // The activity itself is the click listener for all six views, and widgetClick switches on
        // their ids. getDetail starts at once and needs shopActId from initParms.
        backIv.setOnClickListener(this);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        changeBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        getDetail();
    }

    private void getDetail() {
        //详情数据
        HashMap<String, String> params = new HashMap<>();
        // The reply is parsed on the callback's thread and only handed to mHandler, which is where
        // the views are touched.
        params.put("shopActId", shopActId);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "ractivity", "queryAppActivityDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A reply that is not successful is closed without reading its body and
                    // reported as ON_FAIL, the same as a transport failure.
                    if (response.isSuccessful()) {
                        hideLoading();
                        String result = response.body().string();
                        ActDetailResultBean actDetailResultBean = JSON.parseObject(result, ActDetailResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = ACTIVITY_DETAIL;
                        msg.obj = actDetailResultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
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
            case R.id.back_iv:
                // While editing, back asks first: the dialog's cancelBtn closes the screen, and
                // sureBtn keeps the user here.
                if (editFlag) {
                    activityBackNoticeDialog("是否放弃此次编辑？", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {
                            UpReduceDetailAct.this.finish();
                        }

                        @Override
                        public void sureBtn() {

                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.start_date:
                // 0 targets the start field and 1 the end field, as updateBusTime expects.
                initOptionPicker(0);
                break;
            case R.id.end_date:
                initOptionPicker(1);
                break;
            case R.id.cancel_btn:
                // Only the dialog's confirm button sends the cancel request.
                showNoticeDialog(getString(R.string.yes_cancel), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {
                        cancelAct();
                    }
                });
                break;
            case R.id.change_btn:
                // Ignored until the detail has loaded.
                if (baseJoinActivityBean == null) break;
                editLl.setVisibility(View.GONE);
                addLl.setVisibility(View.VISIBLE);
                startDate.setEnabled(true);
                endDate.setEnabled(true);
                // editFlag must be true before setInfo runs, because setInfo passes it to each
                // row. The old read-only rows are removed first so they are not duplicated.
                editFlag = true;
                specialDescLayout.removeAllViews();
                setInfo(baseJoinActivityBean);
                break;
            case R.id.add_btn:
                //创建活动
                startTimeStr = startDate.getText().toString();
                endTimeStr = endDate.getText().toString();
                // This runs before the date check, so its notices can show even when a date is
                // missing. It must run before createActivity, because it fills discountDetailStr,
                // startPrice and the three flags.
                getDiscountDetail();
                if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                    activityNoticeDialog("请设定活动时间！", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {

                        }

                        @Override
                        public void sureBtn() {

                        }
                    });
                } else {
                    // A set flag means getDiscountDetail has already shown its notice, so nothing
                    // is sent.
                    if (!isEmpty && !isMore && !isZero) {
                        createActivity();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilt on each date tap. The custom layout's buttons refer to this field to confirm or
     * dismiss the picker that is currently shown.
     */
    private TimePickerView pvCustomTime;

    private void initOptionPicker(final int flag) {//时间选择器初始化

        // The wheels open at the current time. Calendar months start at zero, so the month 1 below
        // is February, and the 05 literals are octal, equal to 5.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 05, 30);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1, 05, 30);

        //控制时间范围
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen time becomes text of the form year-month-day hour:minute. That text
                // is what the date views show and what is sent as startTime and endTime; flag
                // passes through unchanged to updateBusTime.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);
                updateBusTime(flag, dateStr);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current value to onTimeSelect. The
                                // cancel icon only dismisses the picker, so the field keeps its
                                // text.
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
                .setDividerColor(0xFF24AD9D)
                .build();
        pvCustomTime.show();
    }

    /**
     * Applies a picked time to the start (i == 0) or end (i == 1) field. A value is written only
     * when Tools.compareTime accepts the pair in start, end order. Otherwise a notice is shown and
     * the field keeps its text. The end time can only be set once a start time exists.
     */
    private void updateBusTime(int i, String time) {
        if (i == 0) {
            // The start time is checked against whatever the end field holds, which may still be
            // empty.
            String endEdit = endDate.getText().toString();
            if (!Tools.compareTime(time, endEdit)) {
                //弹窗，活动结束时间应该大于开始时间
                activityNoticeDialog("活动结束时间必须大于开始时间！", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {

                    }
                });
            } else {
                startDate.setText(time);
            }
        }
        if (i == 1) {
            //开始时间
            String startEdit = startDate.getText().toString();
            if (!TextUtils.isEmpty(startEdit)) {
                if (!Tools.compareTime(startEdit, time)) {
                    //弹窗，活动结束时间应该大于开始时间
                    activityNoticeDialog("活动结束时间必须大于开始时间！", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {

                        }

                        @Override
                        public void sureBtn() {

                        }
                    });
                } else {
                    endDate.setText(time);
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

    /**
     * Compares every pair of spend amounts as strings and returns true at the first equal pair.
     * Example: ["100","200","100"] matches at i 0, j 2. Texts such as "100" and "100.0" count as
     * different. With zero or one amount the outer loop does not run and the result is false.
     */
    private boolean isRepeat() {
        //判断是否有相同的金额
        String temp;
        for (int i = 0; i < startPrice.size() - 1; i++) {
            temp = startPrice.get(i);
            for (int j = i + 1; j < startPrice.size(); j++) {
                if (temp.equals(startPrice.get(j))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void createActivity() {
        // getDiscountDetail ends every accepted row with ";", so "100,10;200,30;" is sent as
        // "100,10;200,30", the same form that setInfo parses.
        if (discountDetailStr.endsWith(";")) {
            discountDetailStr = discountDetailStr.substring(0, discountDetailStr.length() - 1);
        }
        if (isRepeat()) {
            toast("满额金额不能重复");
        } else {
            HashMap<String, String> params = new HashMap<>();
            // shopId and areaCode come from ContactUtils; flag and type are sent as fixed values.
            params.put("shopId", ContactUtils.SHOPID);
            params.put("flag", "2");
            params.put("type", "3");
            params.put("areaCode", ContactUtils.AREACODE);
            params.put("startTime", startTimeStr);
            params.put("endTime", endTimeStr);
            params.put("discountDetail", discountDetailStr);
            showLoading();
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wactivity", "addActivity", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // On success the parsed ResultBean goes to mHandler as ADD_ACTIVITY, which
                        // closes the screen when resultcode is "0".
                        if (response.isSuccessful()) {
                            hideLoading();
                            String result = response.body().string();
                            ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = ADD_ACTIVITY;
                            msg.obj = resultBean;
                            mHandler.sendMessage(msg);
                        } else {
                            hideLoading();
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

    private void getDiscountDetail() {
        // The flags and both accumulators are reset first, so a second tap of the add button does
        // not keep results from the first.
        isMore = false;
        isEmpty = false;
        isZero = false;
        discountDetailStr = "";
        startPrice.clear();
        int count = specialDescLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = specialDescLayout.getChildAt(i);
            EditText upEt = view.findViewById(R.id.up1_et);
            EditText downEt = view.findViewById(R.id.reduce1_et);
            String upStr = String.valueOf(upEt.getText().toString());
            String downStr = String.valueOf(downEt.getText().toString());
            // Each row lands in one branch. A row with only one amount filled sets isEmpty, and an
            // amount equal to "0" sets isZero. Otherwise both amounts are parsed as doubles, and
            // the row is kept only when the spend exceeds the reduction. Example: 100 and 10 leave
            // 90, so "100,10;" is appended and "100" joins startPrice, while 50 and 50 leave 0 and
            // set isMore. A row with both fields empty matches no branch and is skipped.
            if (TextUtils.isEmpty(upEt.getText()) && !TextUtils.isEmpty(downEt.getText())) {
                isEmpty = true;
            } else if (!TextUtils.isEmpty(upEt.getText()) && TextUtils.isEmpty(downEt.getText())) {
                isEmpty = true;
            } else if (upStr.equals("0") || downStr.equals("0")) {
                isZero = true;
            } else if (!upStr.equals("0") && !downStr.equals("0") && !TextUtils.isEmpty(upStr) && !TextUtils.isEmpty(downStr)) {
                if (Double.valueOf(upStr) - Double.valueOf(downStr) <= 0) {
                    isMore = true;
                } else {
                    discountDetailStr = discountDetailStr + upEt.getText().toString() + "," + downEt.getText().toString() + ";";
                    startPrice.add(upEt.getText().toString());
                }
            } else if (!TextUtils.isEmpty(upStr) && !TextUtils.isEmpty(downStr)) {
                discountDetailStr = discountDetailStr + upEt.getText().toString() + "," + downEt.getText().toString() + ";";
                startPrice.add(upEt.getText().toString());
            }
        }
        // Each flag shows its own notice, so one tap can open up to three, in the order empty,
        // more, zero.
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
     * flag 0 warns that the reduction is not below the spend, 1 that an amount is missing, and 2
     * that an amount must be a positive whole number. Any other value shows nothing.
     */
    private void showDialg(int flag) {
        if (flag == 0) {
            activityNoticeDialog("优惠金额不能高于消费金额！", new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void cancelBtn() {

                }

                @Override
                public void sureBtn() {

                }
            });
        } else if (flag == 1) {
            activityNoticeDialog("优惠金额不能为空！", new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void cancelBtn() {

                }

                @Override
                public void sureBtn() {

                }
            });
        } else if (flag == 2) {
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


    private void cancelAct() {

        // Sends shopId and type from the shared constants. The reply comes back as
        // CANCEL_ACTIVITY, which closes the screen on resultcode "0".
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", "3");
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wactivity", "updateAppActivityStatus", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String result = response.body().string();
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CANCEL_ACTIVITY;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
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
    public int getLayout() {
        return R.layout.act_up_reduce;
    }

    @Override
    public void initParms(Bundle parms) {
        shopActId = parms.getString("shopActId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills each @BindView field here; the fields stay null before this call.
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
