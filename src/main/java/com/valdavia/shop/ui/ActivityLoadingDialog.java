/*
 * Shows a centered dialog at 80% of the display width with one result text line, and reports taps
 * on its body to an optional listener. The listener receives the flag and phone value last stored
 * by setOnclickViewshow, passed back unchanged. Until that setter is called, a tap passes false
 * and null. A tap outside the dialog cancels it.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;

public  class ActivityLoadingDialog extends Dialog {

    public  boolean isOnclickViewshow=false;
    public  String phone=null;
    private LayoutInflater mInflater;

    @BindView(R.id.tv_result)
    TextView tvResult;

    public boolean isOnclickViewshow() {
        return isOnclickViewshow;
    }

    public void setOnclickViewshow(boolean onclickViewshow,String tel) {
        isOnclickViewshow = onclickViewshow;
        phone = tel;
    }
    /**
     * The null check means the call does nothing if binding did not find the result view.
     */
    public void setContent(String content){
        if (tvResult!=null){
            tvResult.setText(content);
        }
    }

    public ActivityLoadingDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog_style);
        init();
    }

    private void init() {
        mInflater=LayoutInflater.from(getContext());
        View view=mInflater.inflate(R.layout.view_activity_loading, null);
        ButterKnife.bind(this,view);
        view.setBackgroundResource(R.drawable.shape_round_white_bg);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is a share of the display width in pixels, so a 1080-pixel display gives
        // (int)(1080 * 0.8) = 864. The height wraps the content.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // The listener sits on the root of the inflated layout, so a tap anywhere on the dialog
        // content fires it. mListener is read at tap time, so a listener set after construction
        // still works.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.isOnclickViewshow(isOnclickViewshow,phone);
                }

            }
        });

    }
    /**
     * Stays null until setViewOclickListener is called; taps are ignored while it is null.
     */
    private viewOclickListener mListener=null;

    public interface viewOclickListener{
        public void isOnclickViewshow(Boolean isOnclickViewshow, String phone);
    }

    public void setViewOclickListener(viewOclickListener listener) {
        this.mListener=listener;
    }
}
