/*
 * Starts a service in the way the running Android version allows.
 */
package com.valdavia.shop.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AdapterSdkUtil {

    /**
     * Android 8.0 起后台不能直接启动服务，改为前台服务（服务启动后需调用 startForeground）
     */
    public static void starService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
