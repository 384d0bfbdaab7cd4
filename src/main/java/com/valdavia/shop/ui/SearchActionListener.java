package com.valdavia.shop.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入框回车搜索
 */
public class SearchActionListener implements TextView.OnEditorActionListener {
    private SearchActionListener.OnSearchCallback callback;

    public SearchActionListener(SearchActionListener.OnSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The callback runs once per handled action (on key down for key events), and not for
        // actions this method reports as not handled.
        // Returns true, consuming the action, for these ids or for any Enter key event. Other ids,
        // such as IME_ACTION_PREVIOUS, fall back to default handling. event is null when the
        // action does not come from a key.
        boolean handled = (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) ||
                (actionId == EditorInfo.IME_ACTION_NONE) ||
                (actionId == EditorInfo.IME_ACTION_GO) ||
                (actionId == EditorInfo.IME_ACTION_SEARCH) ||
                (actionId == EditorInfo.IME_ACTION_SEND) ||
                (actionId == EditorInfo.IME_ACTION_NEXT) ||
                (actionId == EditorInfo.IME_ACTION_DONE) ||
                ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
        if(handled && callback!=null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)){
            callback.onSearch();
        }
        return handled;
    }


    public static interface OnSearchCallback{
        void onSearch();
    }
}
