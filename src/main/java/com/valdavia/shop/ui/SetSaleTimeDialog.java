/*
 * Lets the user pick a start and an end time of day from 00–23 hours and quarter-hour minutes. The
 * times are reported as "HH:mm" strings only when the end is not before the start. Builder parses
 * the preset times into four string fields, then initWheelView fills and selects the wheels,
 * attaching each wheel's listener first so that selections overwrite those fields. The confirm
 * click checks the order with checkSaleTime; it reports and dismisses on success and shows a toast
 * otherwise. The public constructors only set the layout, bind the views and size the window,
 * leaving the wheels unfilled.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;

public class SetSaleTimeDialog extends Dialog {

    @BindView(R.id.start_hour)
    WheelView<String> startHourWheel;
    @BindView(R.id.start_minute)
    WheelView<String> startMinuteWheel;
    @BindView(R.id.end_hour)
    WheelView<String> endHourWheel;

    @BindView(R.id.end_minute)
    WheelView<String> endMinuteWheel;

    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    /**
     * Each holds a time part as a string, starting at "00". checkSaleTime compares them as
     * strings, so they need to stay two-digit.
     */
    private String startHour = "00";
    private String startMinute = "00";
    private String endHour = "00";
    private String endMinute = "00";
    private OnGetTimeListener mListener;

    public interface OnGetTimeListener {
        void onGetTime(String startTime, String endTime);
    }

    /**
     * Views are bound and the window sized here, but the wheels are filled only when the Builder
     * path calls initWheelView.
     */
    public SetSaleTimeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_set_sale_time);
        ButterKnife.bind(this);
        setWindowSize();
    }


    private SetSaleTimeDialog(Builder builder){
        this(builder.context);
        if (builder.startTime != null) {
            // Example: "14:15" becomes "14" and "15". "14:20" stores "20", but that matches no
            // quarter-hour entry, so the minute wheel opens at "00" while the field still holds
            // "20". A value without exactly one colon keeps the defaults.
            String[] times = builder.startTime.split(":");
            if (times.length == 2) {
                startHour = times[0];
                startMinute = times[1];
            }
        }
        if (builder.endTime != null) {
            String[] times = builder.endTime.split(":");
            if (times.length == 2) {
                endHour = times[0];
                endMinute = times[1];
            }
        }
        this.mListener = builder.mListener;
        // Must follow the parsing above, since each wheel's first index comes from these fields.
        initWheelView();
    }

    public SetSaleTimeDialog(@NonNull Context context) {
        this(context, R.style.myDialogTheme);
    }

    private void setWindowSize() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout((int) (Tools.getScreenWidth(getContext()) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initWheelView() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#34aeff");//#34aeff
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;
        // Every wheel in this method gets its listener before its data and selection.
        startHourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                startHour = data;
            }
        });
        startHourWheel.setSkin(WheelView.Skin.Holo);
        startHourWheel.setStyle(style);
        ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter(getContext());
        startHourWheel.setWheelAdapter(hourAdapter);
        ArrayList<String> hours = createHours();
        int defaultSelection = getSelection(startHour, hours);
        startHourWheel.setWheelData(hours);
        startHourWheel.setSelection(defaultSelection);
        startHourWheel.setVisibility(View.VISIBLE);

        startMinuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                startMinute = data;
            }
        });
        startMinuteWheel.setSkin(WheelView.Skin.Holo);
        startMinuteWheel.setStyle(style);
        ArrayWheelAdapter<String> startMinuteAdapter = new ArrayWheelAdapter(getContext());
        startMinuteWheel.setWheelAdapter(startMinuteAdapter);
        // Only four minute values exist, so a preset such as "10" matches nothing and the wheel
        // opens at "00".
        ArrayList<String> startList = createMinutes();
        defaultSelection = getSelection(startMinute, startList);
        startMinuteWheel.setWheelData(startList);
        startMinuteWheel.setSelection(defaultSelection);
        startMinuteWheel.setVisibility(View.VISIBLE);

        endHourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                endHour = data;
            }
        });

        endHourWheel.setSkin(WheelView.Skin.Holo);
        endHourWheel.setStyle(style);
        ArrayWheelAdapter<String> endHourAdapter = new ArrayWheelAdapter(getContext());
        endHourWheel.setWheelAdapter(endHourAdapter);
        hours = createHours();
        defaultSelection = getSelection(endHour, hours);
        endHourWheel.setWheelData(hours);
        endHourWheel.setSelection(defaultSelection);
        endHourWheel.setVisibility(View.VISIBLE);

        endMinuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                endMinute = data;
            }
        });
        endMinuteWheel.setSkin(WheelView.Skin.Holo);
        endMinuteWheel.setStyle(style);
        ArrayWheelAdapter<String> endMinuteAdapter = new ArrayWheelAdapter(getContext());
        endMinuteWheel.setWheelAdapter(endMinuteAdapter);
        ArrayList<String> endList = createMinutes();
        defaultSelection = getSelection(endMinute, endList);
        endMinuteWheel.setWheelData(endList);
        endMinuteWheel.setSelection(defaultSelection);
        endMinuteWheel.setVisibility(View.VISIBLE);
    }

    /**
     * Linear search for the first equal entry; null inputs or no match give 0. Example: "30" in
     * the minute list returns 2.
     */
    private int getSelection(String needItem, ArrayList<String> arrayList){
        if(arrayList != null && needItem != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (needItem.equals(arrayList.get(i))) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Pads single digits by hand, e.g. 5 becomes "05", giving "00" to "23". The equal-length
     * strings let checkSaleTime's string comparison follow numeric order.
     */
    private ArrayList<String> createHours() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String hour;
            if (i < 10) {
                hour = "0" + i;
            } else {
                hour = "" + i;
            }
            list.add(hour);
        }
        return list;
    }

    private ArrayList<String> createMinutes(){
        ArrayList<String> list = new ArrayList<>();
        list.add("00");
        list.add("15");
        list.add("30");
        list.add("45");
        return list;
    }

    @OnClick(R.id.sure_tv)
    public void onSureClick() {
        // When the order check fails, a toast is shown and the dialog stays open so the wheels can
        // be changed.
        if (checkSaleTime()) {
            String startTime = String.format("%s:%s", startHour, startMinute);
            String endTime = String.format("%s:%s", endHour, endMinute);
            if(mListener != null) {
                mListener.onGetTime(startTime, endTime);
            }
            // Dismisses only after a passing check, even when no listener was set.
            dismiss();
        } else {
            Toast.makeText(getContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.cancel_tv)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * True when the end is at or after the start. Hours are compared first and minutes only when
     * the hours are equal. Examples: 08:00 to 08:00 passes, 09:45 to 10:00 passes on the hour,
     * 10:30 to 10:15 fails on the minute, and any null field fails.
     */
    private boolean checkSaleTime() {
        if (startHour != null && startMinute != null && endHour != null && endMinute != null) {
            if (endHour.compareTo(startHour) >= 0) {
                if (endHour.compareTo(startHour) == 0) {
                    if (endMinute.compareTo(startMinute) >= 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Collects the context, the optional "HH:mm" presets and the listener. A time left unset keeps
     * "00".
     */
    public static class Builder {
        private Context context;
        private String startTime;
        private String endTime;
        private OnGetTimeListener mListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder startTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setListener(OnGetTimeListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Each call constructs a new dialog, with its wheels filled from the current presets.
         */
        public SetSaleTimeDialog build() {
            return new SetSaleTimeDialog(this);
        }
    }
}
