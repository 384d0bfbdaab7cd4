/*
 * Screen for editing when an item may be sold: which weekdays, plus a start and an end time.
 * Initial values come from the launching intent under the KEY_* extras. The weekday dialog reports
 * back through an EventBus SetSaleWeekEvent, which is why the activity registers in onCreate and
 * unregisters in onDestroy. The time dialog reports through a listener. Each dialog result updates
 * both the field and the displayed labels, and save returns all three values with RESULT_OK under
 * the same keys.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.events.SetSaleWeekEvent;
import com.valdavia.shop.tools.DateUtil;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.SetSaleTimeDialog;
import com.valdavia.shop.ui.WeekDayChooseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 可售时间设置界面
 */
public class SaleTimeAct extends BaseActivity {
    /**
     * Extra keys shared with the caller; used both to read the initial values and to write the
     * result.
     */
    public static final String KEY_WEEKDAYS="weekDays";
    public static final String KEY_START_SALE_TIME="startSaleTime" ;
    public static final String KEY_END_SALE_TIME="endSaleTime";
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.weekDayLayout)
    FlowLayout weekDayLayout;
    @BindView(R.id.choose_weekDay_layout)
    FrameLayout chooseWeekDayLayout;
    @BindView(R.id.timeLineIv)
    ImageView timeLineIv;
    @BindView(R.id.startSaleTimeTv)
    TextView startSaleTimeTv;
    @BindView(R.id.endSaleTimeTv)
    TextView endSaleTimeTv;

    private final String[] HOURS = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    private final String[] MINUTES = {"00", "15", "30", "45"};
    private final int TYPE_START=1;
    private final int TYPE_END=2;
    /**
     * Comma-separated weekday numbers, for example "1,3,5".
     */
    private String weekDays;//可售星期
    private String startSaleTime;//启售时间
    private String endSaleTime;//停售时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without registration onSetSaleWeekEvent never receives the weekday dialog's result.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Null because this screen sends no messages through a handler.
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_sale_time;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("可售时间");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.save);

        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            // "1,2,3,4,5,6,7" is used when the key is missing or null. With no extras at all, the
            // fields stay null and the weekday tags are not built.
            weekDays=extras.getString(KEY_WEEKDAYS,"1,2,3,4,5,6,7");
            startSaleTime=extras.getString(KEY_START_SALE_TIME);
            endSaleTime=extras.getString(KEY_END_SALE_TIME);
            //显示可售星期
            generateWeekDayView(weekDays);
            //显示可售时间
            if (TextUtils.isEmpty(startSaleTime)){
                startSaleTimeTv.setText("--");
            }else{
                startSaleTimeTv.setText(startSaleTime);
            }
            if (TextUtils.isEmpty(endSaleTime)){
                endSaleTimeTv.setText("--");
            }else{
                endSaleTimeTv.setText(endSaleTime);
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     *生成可售星期的小标签组合
     */
    private void generateWeekDayView(String weekDays) {
        //参数为逗号分隔的星期序号，如1,2,3,4,5,6,7
        if (weekDays==null){
            return;
        }
        // Cleared first so each call replaces the tags instead of appending to them.
        weekDayLayout.removeAllViews();
        String[] split = weekDays.split(",");
        //如果7天全选
        if (split.length == 7) {
            TextView tv = new TextView(this);
            tv.setTextSize(16);
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setGravity(Gravity.CENTER);
            tv.setText("每天");

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(lp);
            weekDayLayout.addView(tv);
        } else {
            // One tag per non-empty token, for example "1,,3" gives two tags. String.split drops
            // trailing empty tokens, so "1,3," also gives two.
            for (int j = 0; j < split.length; j++) {
                final String week = split[j];
                if (!TextUtils.isEmpty(week)) {
                    final TextView tv = new TextView(this);
                    tv.setTextSize(16);
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv.setGravity(Gravity.CENTER);
                    tv.setText(DateUtil.getSingleDayOfWeek(week));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Every tag except the one for the last token gets a 20dp right margin.
                    if (j != split.length - 1) {
                        lp.rightMargin = Tools.dp2px(this, 20);
                    }
                    tv.setLayoutParams(lp);

                    weekDayLayout.addView(tv);

                }
            }
        }
    }

    @OnClick(R.id.choose_weekDay_layout)
    public void showWeekDayChooseDialog(){
        // The dialog starts from the current selection; its result arrives later in
        // onSetSaleWeekEvent.
        new WeekDayChooseDialog.Builder(this)
                .dayOfWeeks(weekDays)
                .build()
                .show();

    }

    @OnClick(R.id.right_tv)
    public void save() {
        Intent intent=new Intent();
        intent.putExtra(KEY_WEEKDAYS,weekDays);
        intent.putExtra(KEY_START_SALE_TIME,startSaleTime);
        intent.putExtra(KEY_END_SALE_TIME,endSaleTime);
        setResult(RESULT_OK,intent);
        toast("保存成功");
        finish();
    }

    @OnClick(R.id.back_iv)
    public void back(){
        finish();
    }

    /**
     * 接收星期选择的结果
     */
    @Subscribe
    public void onSetSaleWeekEvent(SetSaleWeekEvent event){
        // Keeps the field in step with the tags so save and the next dialog see the new selection.
        weekDays=event.getWeekDays();
        generateWeekDayView(event.getWeekDays());

    }
    /**
     * 设置可售时间
     */
    @OnClick(R.id. choose_sale_time_layout)
    public void setTime(View view) {
        // The dialog starts with the current times. Its listener updates both fields and labels;
        // nothing reaches the caller until save.
        new SetSaleTimeDialog.Builder(this)
                .startTime(startSaleTime)
                .endTime(endSaleTime)
                .setListener(new SetSaleTimeDialog.OnGetTimeListener() {
                    @Override
                    public void onGetTime(String startTime, String endTime) {
                        startSaleTime=startTime;
                        endSaleTime=endTime;
                        //显示可售时间
                        startSaleTimeTv.setText(startSaleTime);
                        endSaleTimeTv.setText(endSaleTime);

                    }
                })
                .build().show();
    }


}
