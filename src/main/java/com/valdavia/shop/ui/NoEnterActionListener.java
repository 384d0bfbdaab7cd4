/*
 * Consumes hardware Enter key events so no line break is typed. IME actions without a key event
 * still get their default handling.
 */
package com.valdavia.shop.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 屏蔽回车键，输入框里不能换行
 */
public class NoEnterActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
