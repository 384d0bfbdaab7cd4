/*
 * Stores string settings in one private preferences file.
 */
package com.valdavia.shop.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用 SharedPreferences 保存账号、密码、机器码等
 */
public class SPreUtils {

    private static final String FILE_NAME = "shop_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, String value) {
        // apply writes to disk in the background; the in-memory value is visible to getParam at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getParam(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    /**
     * 退出登录时清除保存的账号数据
     */
    public static void clearUserData(Context context) {
        // clear removes every key in the file, not only the account keys.
        sp(context).edit().clear().apply();
    }
}
