/*
 * Lets the user tick days of the week and sends the choice out as comma-separated numbers, 1 for
 * Sunday through 7 for Saturday. The Builder passes in an existing list whose days start checked.
 * The confirm button rebuilds the list from the checkboxes in Sunday-to-Saturday order. It refuses
 * an empty choice with a toast; otherwise it posts the list as a SetSaleWeekEvent on the default
 * EventBus and closes.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xtwl.city.shop.R;
import com.valdavia.shop.events.SetSaleWeekEvent;
import com.valdavia.shop.tools.Tools;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择工作日的dialog
 */

public class WeekDayChooseDialog extends Dialog {
    /**
     * @param dayOfWeeks 数字间用逗号分割，初始化时有类型数字则选中对应的checkbox
     */
    private String dayOfWeeks;
    @BindView(R.id.sundayCheck)
    CheckBox sundayCheck;
    @BindView(R.id.mondayCheck)
    CheckBox mondayCheck;
    @BindView(R.id.tuesdayCheck)
    CheckBox tuesdayCheck;
    @BindView(R.id.wednesdayCheck)
    CheckBox wednesdayCheck;
    @BindView(R.id.thursdayCheck)
    CheckBox thursdayCheck;
    @BindView(R.id.fridayCheck)
    CheckBox fridayCheck;
    @BindView(R.id.saturdayCheck)
    CheckBox saturdayCheck;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };

    public WeekDayChooseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The content view must be set before ButterKnife.bind(this), which looks up views in the
        // dialog's window.
        setContentView(R.layout.dialog_choose_week_day);
        ButterKnife.bind(this);
        setWindowSize();
    }

    /**
     * Runs the context-only constructor first, so views are bound before init reads dayOfWeeks.
     * Only this path pre-checks boxes; the public constructors leave every box unchecked.
     */
    private WeekDayChooseDialog(Builder builder) {
        this(builder.context);
        this.dayOfWeeks = builder.dayofWeeks;
        init();
    }

    public WeekDayChooseDialog(@NonNull Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * Each token must parse as an integer with no spaces, or Integer.valueOf throws. Values
     * outside 1 to 7 are skipped, and a repeated number just checks the same box again. For
     * example, "2,6" checks Monday and Friday.
     */
    private void init() {
        if (dayOfWeeks != null) {
            String[] str = dayOfWeeks.split(",");
            for (String s : str) {
                int day = Integer.valueOf(s);
                switch (day) {
                    case 1:
                        sundayCheck.setChecked(true);
                        break;
                    case 2:
                        mondayCheck.setChecked(true);
                        break;
                    case 3:
                        tuesdayCheck.setChecked(true);
                        break;
                    case 4:
                        wednesdayCheck.setChecked(true);
                        break;
                    case 5:
                        thursdayCheck.setChecked(true);
                        break;
                    case 6:
                        fridayCheck.setChecked(true);
                        break;
                    case 7:
                        saturdayCheck.setChecked(true);
                        break;
                }
            }
        }
    }

    private void setWindowSize() {
        Window window = getWindow();
        if (window != null) {
            // The width is 80 percent of the screen width reported by Tools, and the height
            // follows the content.
            window.setLayout((int) (Tools.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.sure_tv)
    public void sureClick() {
        // Each later day adds a comma only when the string already holds an entry. So Monday plus
        // Friday gives "2,6", with no leading comma.
        String chooseDayOfWeeks = "";
        if (sundayCheck.isChecked()) {
            chooseDayOfWeeks = chooseDayOfWeeks.concat("1");
        }
        if (mondayCheck.isChecked()) {
            chooseDayOfWeeks = chooseDayOfWeeks.concat(chooseDayOfWeeks.length() == 0 ? "" : ",").concat("2");
        }
        if (tuesdayCheck.isChecked()) {
            chooseDayOfWeeks = chooseDayOfWeeks.concat(chooseDayOfWeeks.length() == 0 ? "" : ",").concat("3");
        }
        if (wednesdayCheck.isChecked()) {
            chooseDayOfWeeks = chooseDayOfWeeks.concat(chooseDayOfWeeks.length() == 0 ? "" : ",").concat("4");
        }
        if (thursdayCheck.isChecked()) {
            chooseDayOfWeeks = chooseDayOfWeeks.concat(chooseDayOfWeeks.length() == 0 ? "" : ",").concat("5");
        }
        if (fridayCheck.isChecked()) {
            chooseDayOfWeeks = chooseDayOfWeeks.concat(chooseDayOfWeeks.length() == 0 ? "" : ",").concat("6");
        }
        if (saturdayCheck.isChecked()) {
            chooseDayOfWeeks = chooseDayOfWeeks.concat(chooseDayOfWeeks.length() == 0 ? "" : ",").concat("7");
        }
        if (chooseDayOfWeeks.length() == 0) {
            Toast.makeText(getContext(), "请至少选择一个工作日", Toast.LENGTH_SHORT).show();
            return;
        }
        // Listeners receive the choice through this event rather than through a callback, and the
        // dialog closes only after the event is posted.
        EventBus.getDefault().post(new SetSaleWeekEvent(chooseDayOfWeeks));
        dismiss();
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        dismiss();
    }


    /**
     * Collects the context and the initial day list. build always uses the myDialogTheme style
     * through the context-only constructor.
     */
    public static class Builder {
        private Context context;
        private String dayofWeeks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dayOfWeeks(String numbers) {
            this.dayofWeeks = numbers;
            return this;
        }

        public WeekDayChooseDialog build() {
            return new WeekDayChooseDialog(this);
        }
    }
}
