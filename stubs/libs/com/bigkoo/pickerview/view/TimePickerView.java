// Stand-in for Android-PickerView 4.x's TimePickerView: one wheel for each field chosen by setType.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date;

    public TimePickerView(PickerOptions options) {
        super(options);
        date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        int[] min = {options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        // Only the year wheel follows the range; the month, day and time wheels keep their full
        // spans, whereas the library narrows them in the range's first and last year.
        int[] max = {options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                pickers[i] = addWheel(min[i], max[i], options.labels == null ? null : options.labels[i]);
                pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                if (i < 2) {
                    pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            updateDays();
                        }
                    });
                }
            }
        }
        updateDays();
    }

    private void updateDays() {
        if (pickers[2] != null) {
            pickers[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private Calendar selected() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** 选中的时间超出 setRangDate 的范围时取最近的边界 */
    @Override
    public void returnData() {
        Calendar c = selected();
        if (options.startDate != null && c.before(options.startDate)) {
            c = options.startDate;
        } else if (options.endDate != null && c.after(options.endDate)) {
            c = options.endDate;
        }
        // Passes null as the view, where the library passes the clicked submit button.
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
