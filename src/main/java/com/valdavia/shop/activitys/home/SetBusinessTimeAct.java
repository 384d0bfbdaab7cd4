/*
 * Lets a shop edit its business days and up to four daily opening periods, then posts them to the
 * server. initParms splits the comma-separated extras into weekList and timeList, and initView
 * wires the clicks and calls initData, which fills everydayTv and inflates one row per period into
 * specialDescLayout. Each row's add and delete icons change the row set, and its two time fields
 * open SetBusinessTimeDialog. On save, getHourList rebuilds businessTime from the rows and
 * updateTimeInfo sends it with businessWeek. The network callback reports back through mHandler,
 * which hides the loading state, toasts the result and finishes on result code "0".
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ChooseDateDialog;
import com.valdavia.shop.ui.SetBusinessTimeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
* 营业管理--设置营业时间
*
* */

public class SetBusinessTimeAct extends BaseActivity {
    /**
     * Message codes for mHandler: UPDATE_SUCCESS carries a parsed ResultBean in msg.obj, and
     * UPDATE_FAIL carries nothing.
     */
    private static final int UPDATE_SUCCESS = 0;
    private static final int UPDATE_FAIL = 1;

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
    @BindView(R.id.everyday_tv)
    TextView everydayTv;
    @BindView(R.id.special_desc_layout)
    LinearLayout specialDescLayout;
    @BindView(R.id.date_ll)
    LinearLayout dateLl;
    private TimePickerView pvCustomTime;
    private ChooseDateDialog chooseDateDialog = null;//日期选择

    /**
     * Comma-joined day labels sent as businessWeek. It starts from the intent extra and is
     * replaced when the day dialog is confirmed with at least one day checked.
     */
    private String businessWeek = "";//营业周
    /**
     * Comma-joined "start--end" periods sent as businessHours. getHourList rebuilds it from the
     * rows on save.
     */
    private String businessTime = "";//营业时间
    /**
     * Parsed forms of the two extras, read only by initData to build the first screen. Later edits
     * live in the views, not in these lists.
     */
    private List<String> weekList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private final String[] HOURS = new String[]{
            "00", "01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23",};//小时
    private final String[] MINUTES = new String[]{
            "00", "15", "30", "45"};//分钟

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. This lets
     * hideLoading, toast and finish run there even though the network callback does not touch
     * views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SUCCESS:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Result code "0" means success and closes the screen, but the server's
                    // description is toasted in both cases.
                    if ("0".equals(resultBean.getResultcode())) {
                        finish();
                    }
                    toast(resultBean.getResultdesc());
                    break;
                case UPDATE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    @Override
    public void initParms(Bundle parms) {
        // Both extras are comma-separated lists. An empty or missing value leaves the matching
        // list as the empty ArrayList, so initData shows no days and adds one empty time row.
        businessWeek = parms.getString("businessWeek");
        businessTime = parms.getString("businessTime");
        if (!TextUtils.isEmpty(businessWeek)) {
            // Arrays.asList wraps the split array in a fixed-size list. The list is only read
            // afterwards.
            weekList = Arrays.asList(businessWeek.split(","));
        }
        if (!TextUtils.isEmpty(businessTime)) {
            timeList = Arrays.asList(businessTime.split(","));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_set_time;
    }


    @Override
    public void initView(View view) {
        titleTv.setText(R.string.set_business_time);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.save);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        dateLl.setOnClickListener(this);
        everydayTv.setOnClickListener(this);
        initData();
    }

    /**
     * Seven entries are taken as every day and shown with the everyday label. Otherwise each day
     * is followed by two spaces, so days [A, B] give "A  B  ".
     */
    private void initData() {
        if (weekList.size() == 7) {
            everydayTv.setText(R.string.everyday);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < weekList.size(); i++) {
                stringBuilder.append(weekList.get(i) + "  ");
            }
            everydayTv.setText(stringBuilder.toString());
        }
        // Each saved period gets its own row from generateSpecialDescView, which sets that row's
        // add and delete icons by position. With no periods, one blank row from addView is shown
        // with its delete icon hidden, so there is always one row to fill.
        if (timeList.size() != 0) {
            for (int i = 0; i < timeList.size(); i++) {
                specialDescLayout.addView(generateSpecialDescView(timeList.get(i), timeList.size(), i));
            }
        } else {
            View row = addView(true);
            row.findViewById(R.id.del1_tv).setVisibility(View.GONE);
            specialDescLayout.addView(row);
        }
    }

    /**
     * Inflates a blank period row showing "--" for both times, which is the text getHourList
     * treats as unset. Passing isShow false hides the add icon; this is done for the fourth row,
     * which caps the list at four. The listeners close over this row's own views, so each row
     * edits only itself.
     */
    private View addView(boolean isShow) {
        View view = getLayoutInflater().inflate(R.layout.view_set_time, specialDescLayout, false);
        ImageView addIv = (ImageView) view.findViewById(R.id.add1_tv);
        ImageView delIv = (ImageView) view.findViewById(R.id.del1_tv);
        TextView startTv = (TextView) view.findViewById(R.id.start_time);
        TextView endTv = (TextView) view.findViewById(R.id.end_time);
        TextView nextDay = (TextView) view.findViewById(R.id.next_day);
        startTv.setText("--");
        endTv.setText("--");
        if (isShow == true) {
            addIv.setVisibility(View.VISIBLE);
            delIv.setVisibility(View.VISIBLE);
        } else {
            addIv.setVisibility(View.GONE);
            delIv.setVisibility(View.VISIBLE);
        }
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on the current last row, which carries the add icon: that row loses the
                // icon and the new row goes after it. With 1 or 2 rows the new row keeps an add
                // icon, with 3 the new fourth row gets none, and with 4 or more a toast refuses.
                int childCount = specialDescLayout.getChildCount();
                View childAt = specialDescLayout.getChildAt(childCount - 1);
                ImageView addIv = (ImageView) childAt.findViewById(R.id.add1_tv);
                ImageView delIv = (ImageView) childAt.findViewById(R.id.del1_tv);
                if (childCount < 3) {
                    addIv.setVisibility(View.GONE);
                    delIv.setVisibility(View.VISIBLE);
                    specialDescLayout.addView(addView(true));
                } else {
                    if (childCount == 3) {
                        addIv.setVisibility(View.GONE);
                        delIv.setVisibility(View.VISIBLE);
                        specialDescLayout.addView(addView(false));
                    } else {
                        toast("最多添加4个");
                    }

                }
            }
        });
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this row is removed, the new last row gets the add icon back. Its delete
                // icon is hidden when it is the only row left, so the last remaining row cannot be
                // deleted.
                specialDescLayout.removeView(view);
                int childCount = specialDescLayout.getChildCount();
                View childAt = specialDescLayout.getChildAt(childCount - 1);
                ImageView addIv = (ImageView) childAt.findViewById(R.id.add1_tv);
                ImageView delIv = (ImageView) childAt.findViewById(R.id.del1_tv);
                addIv.setVisibility(View.VISIBLE);
                if (childCount == 1) {
                    delIv.setVisibility(View.GONE);
                } else {
                    delIv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping either time opens the same dialog, preloaded with both current texts. Its result
        // overwrites both texts and shows the next-day marker when Tools.isNextDay returns true
        // for the pair.
        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetBusinessTimeDialog.Builder builder = new SetBusinessTimeDialog.Builder(SetBusinessTimeAct.this.mContext).
                        startTime(startTv.getText().toString()).endTime(endTv.getText().toString()).
                        setListener(new SetBusinessTimeDialog.OnGetTimeListener() {
                            @Override
                            public void onGetTime(String startTime, String endTime) {
                                startTv.setText(startTime);
                                endTv.setText(endTime);
                                nextDay.setVisibility(Tools.isNextDay(startTv.getText().toString(), endTv.getText().toString()) ? View.VISIBLE : View.GONE);
                            }
                        });
                builder.build().show();
            }
        });

        // Same dialog and handling as for the start time, so either field edits the whole period.
        endTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetBusinessTimeDialog.Builder builder = new SetBusinessTimeDialog.Builder(SetBusinessTimeAct.this.mContext).
                        startTime(startTv.getText().toString()).endTime(endTv.getText().toString()).
                        setListener(new SetBusinessTimeDialog.OnGetTimeListener() {
                            @Override
                            public void onGetTime(String startTime, String endTime) {
                                startTv.setText(startTime);
                                endTv.setText(endTime);
                                nextDay.setVisibility(Tools.isNextDay(startTv.getText().toString(), endTv.getText().toString()) ? View.VISIBLE : View.GONE);
                            }
                        });
                builder.build().show();
            }
        });
        return view;
    }

    /**
     * Builds a row for the saved period at position idx of size. A lone row shows add but not
     * delete; in a longer list only the last row shows add, and every row shows delete. A value
     * such as "A--B" is split on "--" into start A and end B. Without "--", the time texts keep
     * whatever the layout gives them.
     */
    private View generateSpecialDescView(String business_time, int size, int idx) {
        View view = getLayoutInflater().inflate(R.layout.view_set_time, specialDescLayout, false);
        ImageView addIv = (ImageView) view.findViewById(R.id.add1_tv);
        ImageView delIv = (ImageView) view.findViewById(R.id.del1_tv);
        TextView startTv = (TextView) view.findViewById(R.id.start_time);
        TextView endTv = (TextView) view.findViewById(R.id.end_time);
        TextView nextDay = (TextView) view.findViewById(R.id.next_day);

        if (size == 1) {
            addIv.setVisibility(View.VISIBLE);
            delIv.setVisibility(View.GONE);
        } else {
            if (idx != size - 1) {
                addIv.setVisibility(View.GONE);
                delIv.setVisibility(View.VISIBLE);

            } else {
                addIv.setVisibility(View.VISIBLE);
                delIv.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(business_time)) {
            if (business_time.contains("--")) {
                startTv.setText(business_time.split("--")[0]);
                endTv.setText(business_time.split("--")[1]);
            }
        }


        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the handler in addView, this one adds the new row first and then restyles
                // the child at the old count minus one. Because childCount was read before the
                // add, that child is still the previous last row. The limits are the same: new
                // rows keep the add icon below 3 rows, and the fourth row gets none.
                int childCount = specialDescLayout.getChildCount();
                if (childCount < 3) {
                    specialDescLayout.addView(addView(true));
                    View childAt = specialDescLayout.getChildAt(childCount - 1);
                    ImageView addIv = (ImageView) childAt.findViewById(R.id.add1_tv);
                    ImageView delIv = (ImageView) childAt.findViewById(R.id.del1_tv);
                    addIv.setVisibility(View.GONE);
                    delIv.setVisibility(View.VISIBLE);

                } else {
                    if (childCount == 3) {
                        specialDescLayout.addView(addView(false));
                        View childAt = specialDescLayout.getChildAt(childCount - 1);
                        ImageView addIv = (ImageView) childAt.findViewById(R.id.add1_tv);
                        ImageView delIv = (ImageView) childAt.findViewById(R.id.del1_tv);
                        addIv.setVisibility(View.GONE);
                        delIv.setVisibility(View.VISIBLE);
                    } else {
                        toast("最多添加4个");
                    }

                }
            }
        });
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same removal rule as in addView: the new last row gets the add icon, and its
                // delete icon is hidden when only one row remains.
                specialDescLayout.removeView(view);
                int childCount = specialDescLayout.getChildCount();
                View childAt = specialDescLayout.getChildAt(childCount - 1);
                ImageView addIv = (ImageView) childAt.findViewById(R.id.add1_tv);
                ImageView delIv = (ImageView) childAt.findViewById(R.id.del1_tv);
                addIv.setVisibility(View.VISIBLE);
                if (childCount == 1) {
                    delIv.setVisibility(View.GONE);
                } else {
                    delIv.setVisibility(View.VISIBLE);
                }
            }
        });

        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetBusinessTimeDialog.Builder builder = new SetBusinessTimeDialog.Builder(SetBusinessTimeAct.this.mContext).
                        startTime(startTv.getText().toString()).endTime(endTv.getText().toString()).
                        setListener(new SetBusinessTimeDialog.OnGetTimeListener() {
                            @Override
                            public void onGetTime(String startTime, String endTime) {
                                startTv.setText(startTime);
                                endTv.setText(endTime);
                                nextDay.setVisibility(Tools.isNextDay(startTv.getText().toString(), endTv.getText().toString()) ? View.VISIBLE : View.GONE);
                            }
                        });
                builder.build().show();
            }
        });

        endTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetBusinessTimeDialog.Builder builder = new SetBusinessTimeDialog.Builder(SetBusinessTimeAct.this.mContext).
                        startTime(startTv.getText().toString()).endTime(endTv.getText().toString()).
                        setListener(new SetBusinessTimeDialog.OnGetTimeListener() {
                            @Override
                            public void onGetTime(String startTime, String endTime) {
                                startTv.setText(startTime);
                                endTv.setText(endTime);
                                nextDay.setVisibility(Tools.isNextDay(startTv.getText().toString(), endTv.getText().toString()) ? View.VISIBLE : View.GONE);
                            }
                        });
                builder.build().show();
            }
        });

        // Sets the next-day marker for the loaded times right away, because the dialog listeners
        // only update it after an edit.
        nextDay.setVisibility(Tools.isNextDay(startTv.getText().toString(), endTv.getText().toString()) ? View.VISIBLE : View.GONE);
        return view;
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
            case R.id.everyday_tv:
                // A one-element array, so the dialog callback can clear the flag from inside the
                // anonymous class.
                final boolean[] isAll = {true};
                final StringBuilder labelBuilder = new StringBuilder();
                final StringBuilder weekBuilder = new StringBuilder();
                // The dialog is seeded with the label text split on single spaces. The everyday
                // label therefore arrives as one item, and the two-space join from initData yields
                // empty items between the days.
                List<String> dateList = Arrays.asList(everydayTv.getText().toString().split(" "));
                chooseDateDialog = new ChooseDateDialog(mContext, R.style.myDialogTheme, dateList);
                chooseDateDialog.setDialogBtnClick(new ChooseDateDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        // Reads the seven entries of the static ChooseDateDialog.dateBeens in
                        // order. Checked days go into the label, joined with spaces, and into
                        // businessWeek, joined with commas with the trailing comma cut after each
                        // append; any unchecked day clears isAll. For example, days A and C
                        // checked give businessWeek "A,C". With none checked, the label becomes
                        // empty and businessWeek keeps its previous value.
                        for (int i = 0; i < 7; i++) {
                            if (ChooseDateDialog.dateBeens.get(i).isCheck()) {
                                labelBuilder.append(ChooseDateDialog.dateBeens.get(i).getDate() + " ");
                                weekBuilder.append(ChooseDateDialog.dateBeens.get(i).getDate() + ",");
                                if (weekBuilder.toString().contains(",")) {
                                    businessWeek = weekBuilder.toString().substring(0, weekBuilder.toString().length() - 1);
                                }
                            } else {
                                isAll[0] = false;
                            }
                        }
                        if (isAll[0]) {
                            everydayTv.setText(R.string.everyday);
                        } else {
                            everydayTv.setText("" + labelBuilder.toString());
                        }
                    }
                });
                chooseDateDialog.show();

                break;
            case R.id.right_tv:
                // Saving goes ahead only when every row has both times set; otherwise a toast asks
                // for the times.
                if (getHourList()) {
                    updateTimeInfo();
                } else {
                    toast(R.string.business_time_cannot_empty);
                }
                break;
            default:
                break;
        }
    }

    //收集各营业时间段，有未填写的时间段时返回false
    private boolean getHourList() {
        boolean isTime = false;
        int childCount = specialDescLayout.getChildCount();
        StringBuilder stringBuilder = new StringBuilder();
        // Rows are read in display order, so rows (s1,e1) and (s2,e2) give "s1--e1,s2--e2". The
        // first row whose start or end still reads "--" returns false at once. businessTime may
        // already hold the earlier rows then, but it is only sent after a true result.
        for (int i = 0; i < childCount; i++) {
            View childAt = specialDescLayout.getChildAt(i);
            TextView startTv = (TextView) childAt.findViewById(R.id.start_time);
            TextView endTv = (TextView) childAt.findViewById(R.id.end_time);
            String start = startTv.getText().toString();
            String end = endTv.getText().toString();
            if (!start.equals("--") && !end.equals("--")) {
                stringBuilder.append(start + "--" + end + ",");
                if (stringBuilder.toString().contains(",")) {
                    businessTime = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                }
            } else {
                return isTime;
            }
        }
        // With no rows the loop does nothing, and the result depends only on whatever businessTime
        // already holds, such as the intent extra.
        if (!TextUtils.isEmpty(businessTime)) {
            isTime = true;
        }
        return isTime;
    }


    //设置营业时间接口
    private void updateTimeInfo() {
        // Sends the shop id, periods and days to the writeShop/updateShopBusinessStatus write
        // call. Fields the user did not change still carry the values from the intent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shopId", ContactUtils.SHOPID);
        map.put("businessHours", businessTime);
        map.put("businessWeek", businessWeek);

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateShopBusinessStatus", map,
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Both callbacks leave all UI work to mHandler and only post a message.
                        mHandler.sendEmptyMessage(UPDATE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                // body().string() reads the whole body and closes it. A read
                                // failure lands in the catch and is reported as UPDATE_FAIL.
                                String json = response.body().string();
                                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = UPDATE_SUCCESS;
                                msg.obj = resultBean;
                                mHandler.sendMessage(msg);
                            } else {
                                // The response is closed here because its body is not read on this
                                // path.
                                response.close();
                                mHandler.sendEmptyMessage(UPDATE_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(UPDATE_FAIL);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SetBusinessTimeAct_ViewBinding; the returned Unbinder
        // is discarded.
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
