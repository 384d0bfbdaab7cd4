/*
 * Lets the user pick a start and an end time of day on four wheels, with hours 00–23 and minutes
 * 00–59, and reports them as "HH:mm" strings through OnGetTimeListener. Builder parses the preset
 * times into four string fields, then initWheelView fills each wheel and selects the preset. Each
 * wheel's selection listener writes its value back into one of those fields, which the confirm
 * click formats and reports before dismissing. The public constructors only set the layout, bind
 * the views and size the window; they do not call initWheelView, so their wheels get no data.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;
import java.util.Locale;

public class SetBusinessTimeDialog extends Dialog {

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
     * Each holds a time part as a string. It starts at "00", is replaced by a well-formed Builder
     * preset, and later by wheel selections.
     */
    private String startHour = "00";
    private String startMinute = "00";
    private String endHour = "00";
    private String endMinute = "00";
    private OnGetTimeListener mListener;
    /**
     * The sixty-entry minute list of the start minute wheel, held in a field, while the end minute
     * list stays local.
     */
    private ArrayList<String> startZeroMinutes;

    public interface OnGetTimeListener {
        void onGetTime(String startTime, String endTime);
    }

    /**
     * The window is sized after setContentView and binding. The wheels are left empty because
     * initWheelView runs only on the Builder path.
     */
    public SetBusinessTimeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_set_sale_time);
        ButterKnife.bind(this);
        setWindowSize();
    }


    private SetBusinessTimeDialog(Builder builder){
        // Delegates to the one-argument constructor, which applies R.style.myDialogTheme, so the
        // views are bound before the presets below are parsed.
        this(builder.context);
        if (builder.startTime != null) {
            // Example: "09:30" splits into "09" and "30". A value without exactly one colon, such
            // as "0930" or "09:30:00", keeps the "00" defaults. A part that matches no wheel
            // entry, such as "9", is still stored, but getSelection then puts that wheel at index
            // 0.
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
        // Runs after the presets are parsed, because it picks each wheel's first index from them.
        initWheelView();
    }

    public SetBusinessTimeDialog(@NonNull Context context) {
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

        // All four wheels share one style object, and each wheel gets its own adapter.
        startHourWheel.setSkin(WheelView.Skin.Holo);
        startHourWheel.setStyle(style);
        ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter(getContext());
        startHourWheel.setWheelAdapter(hourAdapter);
        ArrayList<String> hours = createHours();
        // The start hour index is computed and applied before this wheel's listener is attached.
        int defaultSelection = getSelection(startHour, hours);
        startHourWheel.setWheelData(hours);
        startHourWheel.setSelection(defaultSelection);
        startHourWheel.setVisibility(View.VISIBLE);
        startHourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                startHour = data;
            }
        });

        startMinuteWheel.setSkin(WheelView.Skin.Holo);
        startMinuteWheel.setStyle(style);
        ArrayWheelAdapter<String> startMinuteAdapter = new ArrayWheelAdapter(getContext());
        startMinuteWheel.setWheelAdapter(startMinuteAdapter);
        // createMinutes(0, 60) yields "00" through "59", 60 entries, so every minute is offered.
        startZeroMinutes = createMinutes(0,60);
        // Unlike the hour wheels, this wheel gets its listener before its data and selection are
        // set.
        startMinuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                startMinute = data;
            }
        });
        defaultSelection = getSelection(startMinute, startZeroMinutes);
        startMinuteWheel.setWheelData(startZeroMinutes);
        startMinuteWheel.setSelection(defaultSelection);
        startMinuteWheel.setVisibility(View.VISIBLE);

        endHourWheel.setSkin(WheelView.Skin.Holo);
        endHourWheel.setStyle(style);
        ArrayWheelAdapter<String> endHourAdapter = new ArrayWheelAdapter(getContext());
        endHourWheel.setWheelAdapter(endHourAdapter);
        // A fresh list is built, so the start and end hour wheels do not share one data list.
        hours = createHours();
        defaultSelection = getSelection(endHour, hours);
        endHourWheel.setWheelData(hours);
        endHourWheel.setSelection(defaultSelection);
        endHourWheel.setVisibility(View.VISIBLE);
        endHourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                endHour = data;
            }
        });

        endMinuteWheel.setSkin(WheelView.Skin.Holo);
        endMinuteWheel.setStyle(style);
        ArrayWheelAdapter<String> endMinuteAdapter = new ArrayWheelAdapter(getContext());
        endMinuteWheel.setWheelAdapter(endMinuteAdapter);
        ArrayList<String> endList = createMinutes(0,60);
        defaultSelection = getSelection(endMinute, endList);
        endMinuteWheel.setWheelData(endList);
        endMinuteWheel.setSelection(defaultSelection);
        endMinuteWheel.setVisibility(View.VISIBLE);
        endMinuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                endMinute = data;
            }
        });
    }

    /**
     * Linear search for the first equal entry; null inputs or no match give 0. Example: "09" in
     * the hour list returns 9, and "9" returns 0.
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

    private ArrayList<String> createHours() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // %02d pads single digits, e.g. 7 becomes "07", so the entries run from "00" to "23".
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    /**
     * Two-digit strings from startMinuteNum up to endMinuteNum - 1. The list is empty when the
     * start is not below the end.
     */
    private ArrayList<String> createMinutes(int startMinuteNum,int endMinuteNum){
        ArrayList<String> list = new ArrayList<>();
        for (int i = startMinuteNum; i < endMinuteNum; i++) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    @OnClick(R.id.sure_tv)
    public void onSureClick() {
        // Uses the current field values, e.g. "08", "30", "22", "00" give "08:30" and "22:00". The
        // times are reported without checking that the end follows the start.
        String startTime = String.format("%s:%s", startHour, startMinute);
        String endTime = String.format("%s:%s", endHour, endMinute);
        if(mListener != null) {
            mListener.onGetTime(startTime, endTime);
        }
        // Dismisses even when no listener was set.
        dismiss();
    }

    @OnClick(R.id.cancel_tv)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * True when the end is at or after the start, comparing hours and then minutes as strings.
     * This matches numeric order only for two-digit values. Example: 09:45 to 10:00 passes on the
     * hour, 10:30 to 10:15 fails on the minute, and any null field gives false.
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
        public SetBusinessTimeDialog build() {
            return new SetBusinessTimeDialog(this);
        }
    }
}
