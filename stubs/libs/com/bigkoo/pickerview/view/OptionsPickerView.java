// Stand-in for Android-PickerView 4.x's OptionsPickerView (one column of options).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel(0, 0, null);
    }

    public void setPicker(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(options.option1);
    }

    public void setSelectOptions(int option1) {
        options.option1 = option1;
        wheel.setValue(option1);
    }

    public void show(boolean withAnim) {
        show();
    }

    @Override
    public void returnData() {
        // Passes 0 for the second and third columns and null for the view, where the library
        // passes the clicked submit button.
        options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }
}
