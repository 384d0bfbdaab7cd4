/*
 * Shows the text as password dots until the eye icon at the right edge is tapped; each tap flips
 * mShowPassword, and updatePasswordState reapplies the transformation and the icon and puts the
 * cursor at the end.
 */
package com.valdavia.shop.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.xtwl.city.shop.R;

/**
 * 密码输入框，点击右侧眼睛图标切换明文/密文
 */
public class PasswordClearEditText extends AppCompatEditText {

    private boolean mShowPassword;

    public PasswordClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updatePasswordState();
    }

    private void updatePasswordState() {
        setTransformationMethod(mShowPassword ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        Drawable eye = ContextCompat.getDrawable(getContext(),
                mShowPassword ? R.drawable.ic_show_password : R.drawable.ic_show_password_grey);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would not show.
        eye.setBounds(0, 0, eye.getIntrinsicWidth(), eye.getIntrinsicHeight());
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], eye, d[3]);
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The total right padding includes the icon, so in a view 600 px wide with 80 px of it, a
        // tap toggles for x above 520; only ACTION_UP toggles, and returning true keeps that touch
        // from reaching the text handling.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > getWidth() - getTotalPaddingRight()) {
            mShowPassword = !mShowPassword;
            updatePasswordState();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
