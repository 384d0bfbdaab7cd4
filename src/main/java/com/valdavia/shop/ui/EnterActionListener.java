/*
 * Reports an "enter" from either an IME action (search, done, go, send) or a hardware Enter key.
 */
package com.valdavia.shop.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入框回车（或软键盘的搜索/完成）时回调
 */
public class EnterActionListener implements TextView.OnEditorActionListener {

    private Callback callback;

    public EnterActionListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        if (!enter) {
            // Other actions return false so the default handling still runs.
            return false;
        }
        // 回车按键只在按下时回调一次
        if (callback != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            callback.onEnter();
        }
        // Returns true for Enter's key-up as well, so that event is consumed without a second
        // callback.
        return true;
    }

    public interface Callback {
        void onEnter();
    }
}
