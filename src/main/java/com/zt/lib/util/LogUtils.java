/*
 * Writes debug messages to the platform log under one fixed tag.
 */
package com.zt.lib.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "zt.lib";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
