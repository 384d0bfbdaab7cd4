/*
 * Turns any object into a JSON string with fastjson's JSON.toJSONString.
 */
package com.zt.lib.http;

import com.alibaba.fastjson.JSON;

public class GsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
