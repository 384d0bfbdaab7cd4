/*
 * A bottom-anchored, full-width list dialog with an optional title, items added one by one, and a
 * cancel row. The constructor inflates the layout, wires cancel to dismiss and sizes the window.
 * addSheetItem numbers each row from the current child count, so numbers follow the order of
 * calls. Clicking a row reports its number, then dismisses.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xtwl.city.shop.R;

/**
 * 底部弹出的选项列表，可带标题，最下方是取消；选项从 1 开始编号
 */
public class ActionSheetDialog extends Dialog {

    private TextView titleTv;
    private LinearLayout itemsLl;

    public ActionSheetDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_dialog, null);
        titleTv = (TextView) view.findViewById(R.id.action_sheet_title_tv);
        itemsLl = (LinearLayout) view.findViewById(R.id.action_sheet_items_ll);
        view.findViewById(R.id.action_sheet_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content view is set before the window attributes are read, so the width and height
        // below apply to the inflated layout.
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, height wrapped to the items, anchored to the bottom.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
        // A null or empty title hides the title view instead of leaving a blank row.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * color 为 0 时用默认文字颜色
     */
    public void addSheetItem(String name, @ColorRes int color, final OnSheetItemClickListener listener) {
        // Captured when the item is added: with two items already present, the new one reports 3.
        final int which = itemsLl.getChildCount() + 1;
        // Inflated with the container as parent so its layout params apply, but not attached until
        // addView below.
        TextView itemTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.action_sheet_item, itemsLl, false);
        itemTv.setText(name);
        // A color of 0 keeps the layout's default text color.
        if (color != 0) {
            itemTv.setTextColor(ContextCompat.getColor(getContext(), color));
        }
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(which);
                }
                // The dialog closes after the callback even when no listener was given.
                dismiss();
            }
        });
        itemsLl.addView(itemTv);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
