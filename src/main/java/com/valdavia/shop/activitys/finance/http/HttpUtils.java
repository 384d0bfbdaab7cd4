/*
 * Static helpers that start POST requests through the shared OkHttpUtils instance and compose
 * endpoint strings.
 */
package com.valdavia.shop.activitys.finance.http;

import com.valdavia.shop.net.OkHttpUtils;

import java.util.Map;

public class HttpUtils {

    public static void doPost(String url, String requestMoudlar, String requestMethod, Map<String, String> paramsMap, HttpListener listener) {
        // Wrapping the listener in HttpCallback makes the response arrive on the main thread,
        // tagged with requestMethod.
        OkHttpUtils.getInstance().doPost(url, requestMoudlar, requestMethod, paramsMap, new HttpCallback(listener, requestMethod));
    }

    public static void doPost2(String url, String requestMoudlar, String requestMethod, Map<String, String> paramsMap, HttpListener listener) {
    }

    /**
     * Plain concatenation with no separator added, so "a/" + "b/" + "c" gives "a/b/c"; callers
     * must supply any slashes.
     */
    public static String getUrl(String url, String requestMoudlar, String requestMethod) {
        return url + requestMoudlar + requestMethod;
    }

}
