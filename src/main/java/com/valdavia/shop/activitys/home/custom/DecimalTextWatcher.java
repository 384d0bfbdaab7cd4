/*
 * Cuts any digits typed past the allowed count after the first dot, then puts the caret back at
 * the end.
 */
package com.valdavia.shop.activitys.home.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框中小数点后的位数，多输入的位被去掉
 */
public class DecimalTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int decimals;

    public DecimalTextWatcher(EditText editText, int decimals) {
        this.editText = editText;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // The digits after the dot number length - dot - 1. With decimals 2, "12.345" has 3, so it
        // becomes "12.34". The setText call fires this watcher again, but the shorter text then
        // passes the check, which ends the loop.
        if (dot >= 0 && text.length() - dot - 1 > decimals) {
            editText.setText(text.substring(0, dot + decimals + 1));
            editText.setSelection(editText.getText().length());
        }
    }
}
