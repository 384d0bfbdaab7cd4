/*
 * A picker dialog for a duration on a scrolling wheel of 25 values, from "00" to "240" in steps of
 * 10, labelled in minutes. The Builder supplies the starting value and a listener. The theme
 * constructor sets the content and binds the views, and init then fills the wheel and selects the
 * matching entry. Scrolling updates stockHour, and the sure button reports that value before
 * dismissing.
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

public class StockTimeDialog extends Dialog {

    @BindView(R.id.stock_wheel)
    WheelView<String> stockWheel;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    //默认为 0
    private int stockHour = 0;

    private OnGetStockHourListener listener;

    public static class Builder {
        private Context context;
        private int stockHour;
        private OnGetStockHourListener listener;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder stockHour(int stockHour) {
            this.stockHour = stockHour;
            return this;
        }

        public Builder listener(OnGetStockHourListener listener) {
            this.listener = listener;
            return this;
        }

        public StockTimeDialog build() {
            return new StockTimeDialog(this);
        }

    }

    public interface OnGetStockHourListener {
        void onGetStockHour(int stockHour);
    }

    /**
     * The chained constructor has already inflated and bound the views, so init can use
     * stockWheel. Only this path calls init, so a dialog made through a public constructor has an
     * empty wheel.
     */
    private StockTimeDialog(Builder builder) {
        this(builder.context);
        this.stockHour = builder.stockHour;
        this.listener = builder.listener;
        init();
    }

    public StockTimeDialog(@NonNull Context context) {
        this(context, R.style.myDialogTheme);
    }


    public StockTimeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_stock_time);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // The dialog takes 60% of the screen width, for example 648 px on a 1080 px screen,
            // and wraps its height.
            int windowWidth = (int) (Tools.getScreenWidth(getContext()) * 0.6);
            window.setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 初始化时间选择轮
     */
    private void init() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#34aeff");
        style.textColor = Color.GRAY;
        style.selectedTextSize = 20;

        stockWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                // Each item is a decimal string, so "00" parses to 0 and "120" to 120.
                stockHour = Integer.valueOf(item);
            }
        });
        stockWheel.setSkin(WheelView.Skin.Holo);
        stockWheel.setStyle(style);
        stockWheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        stockWheel.setExtraText("分钟", Color.parseColor("#34aeff"), Tools.sp2px(getContext(), 16),
                Tools.dp2px(getContext(), 35));
        ArrayList<String> stockTimes = createStockHours();
        // The selection is computed from the builder's value before the data is set. Without that
        // step, the wheel would not open on the stored value.
        int selection = getSelection(stockHour, stockTimes);
        stockWheel.setWheelData(stockTimes);
        stockWheel.setSelection(selection);
        stockWheel.setVisibility(View.VISIBLE);
    }

    /**
     * This overrides Dialog.cancel, which back presses on a cancelable dialog also call. It only
     * dismisses and reports nothing to the listener.
     */
    @Override
    @OnClick(R.id.cancel_tv)
    public void cancel() {
        this.dismiss();
    }

    /**
     * It sends the last scrolled value, or the builder's value if the wheel was never moved.
     */
    @OnClick(R.id.sure_tv)
    public void sure() {
        if (listener != null) {
            listener.onGetStockHour(stockHour);
        }
        this.dismiss();
    }

    /**
     * The method returns the index of the first entry whose numeric value equals stockHour, and 0
     * if none does. For example, 50 gives index 5, while 55 falls back to index 0, which is "00".
     */
    private int getSelection(int stockHour, ArrayList<String> stocks) {
        int selection = 0;
        for (int i = 0; i < stocks.size(); i++) {
            int itemValue = Integer.valueOf(stocks.get(i));
            if (stockHour == itemValue) {
                selection = i;
                break;
            }
        }
        return selection;
    }

    private ArrayList<String> createStockHours() {
        ArrayList<String> stocks = new ArrayList<>();
        // i runs from 0 to 24. Entry 0 is written as "00", and the others are i * 10, so the last
        // entry is "240".
        for (int i = 0; i < 25; i++) {
            if (i == 0) {
                stocks.add("00");
            } else {
                stocks.add(String.valueOf(i * 10));
            }
        }
        return stocks;
    }
}
