/*
 * Callback that receives one request's outcome, either a parsed JSONObject or an error object.
 */
package com.valdavia.shop.activitys.finance.http;

public interface HttpListener {

    /**
     * The first argument carries the request method name that HttpCallback was built with, not a
     * full URL.
     */
    void onHttpResponse(String url, Object result);

}
