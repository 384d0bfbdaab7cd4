// Stand-in for WheelView (com.wx.wheelview): a NumberPicker over the adapter's items that reports
// the selected item, with an optional text drawn beside the selection.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends NumberPicker {
    public enum Skin { Holo }

    public static class WheelViewStyle {
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> adapter;
    private OnWheelItemSelectedListener<T> listener;
    private String extraText;
    private Paint extraPaint;
    private int extraMargin;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onItemSelected(newVal, adapter.getItem(newVal));
                }
            }
        });
    }

    /** 只有 Holo 一种样式 */
    public void setSkin(Skin skin) {
    }

    /**
     * Below API 29 this stub applies no style at all, and it never uses textColor, because
     * NumberPicker gains setTextColor and setTextSize only in API 29; WheelView applies its style
     * on every API level.
     */
    public void setStyle(WheelViewStyle style) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (style.selectedTextColor != -1) {
                setTextColor(style.selectedTextColor);
            }
            if (style.selectedTextSize != -1) {
                setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.selectedTextSize,
                        getResources().getDisplayMetrics()));
            }
        }
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setWheelData(List<T> list) {
        adapter.setData(list);
        String[] texts = adapter.getTexts();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    /** 代码设置的选中项不回调监听器，用户滚动才回调 */
    public void setSelection(int selection) {
        setValue(selection);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setExtraText(String text, int textColor, int textSize, int margin) {
        extraText = text;
        extraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extraPaint.setColor(textColor);
        extraPaint.setTextSize(textSize);
        extraMargin = margin;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (extraText != null) {
            canvas.drawText(extraText, getWidth() / 2f + extraMargin, getHeight() / 2f + extraPaint.getTextSize() / 3,
                    extraPaint);
        }
    }
}
