/*
 * A centered info dialog whose title and body text are picked by type. A close button dismisses
 * it. The window is sized to 80% of the display width with wrapped height.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xtwl.city.shop.R;

/**
 * 问号图标弹出的说明框：type 1 为营业数据说明，2 为活动说明
 */
public class GroupMainDialog extends Dialog {

    public GroupMainDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.group_main_dialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.group_main_title_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.group_main_content_tv);
        // Any type other than 1 shows the activity texts.
        if (type == 1) {
            titleTv.setText(R.string.group_main_business_title);
            contentTv.setText(R.string.group_main_business_content);
        } else {
            titleTv.setText(R.string.group_main_activity_title);
            contentTv.setText(R.string.group_main_activity_content);
        }
        view.findViewById(R.id.group_main_know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Window settings are applied after setContentView so they act on the inflated layout.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the display width: 1080 px gives 864 px.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
