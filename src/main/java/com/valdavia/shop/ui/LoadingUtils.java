/*
 * Builds, but does not show, a styled loading dialog with the given context.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;

import com.xtwl.city.shop.R;

/**
 * 网络请求时的加载框
 */
public class LoadingUtils {

    public static Dialog LoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog_style);
        dialog.setContentView(R.layout.loading_utils_dialog);
        // A touch outside does not close it; cancelable is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
