/*
 * Shows short toasts through one shared Toast.
 */
package com.valdavia.shop.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 全局共用一个 Toast，新消息替换正在显示的旧消息
 */
public class ToastUtils {

    @SuppressLint("StaticFieldLeak")
    private static ToastUtils instance;
    private final Context context;
    private Toast toast;

    private ToastUtils(Context context) {
        // The application context keeps the static singleton from holding an Activity; the context
        // passed on later calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils(context);
        }
        return instance;
    }

    public void showMessage(String msg) {
        // Cancelling first stops messages from queuing behind each other. Calls must come from a
        // thread with a Looper, normally the main thread.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showMessage(@StringRes int resId) {
        showMessage(context.getString(resId));
    }
}
