/*
 * Turns OkHttp callbacks into a single HttpListener result delivered on the Android main thread.
 * Each outcome becomes either a JSONObject parsed from the body or an HttpException with a code
 * and message. That result is logged, then posted through a main-looper Handler along with the
 * requestMethod given at construction, so the listener can tell which call answered. Negative
 * codes mark local failures: -1 for a network error or non-2xx status, -2 for an empty body and -3
 * for a body that cannot be parsed.
 */
package com.valdavia.shop.activitys.finance.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpCallback implements Callback {

    /**
     * The log tag is taken from OkHttpUtils, so these logs appear under that class's name.
     */
    private final static String TAG = OkHttpUtils.class.getSimpleName();

    private Handler mainHandler;
    private HttpListener httpListener;
    private String requestMethod;

    public HttpCallback(HttpListener httpListener, String requestMethod) {
        this.httpListener = httpListener;
        this.requestMethod = requestMethod;
        // Bound to the main looper so the listener may update views even though OkHttp calls back
        // on its own thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        if (httpListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    httpListener.onHttpResponse(requestMethod, new HttpException(-1, e.getMessage()));
                }
            });
        }
        // Logging runs on the calling thread and can happen before the posted listener call.
        Log.d(TAG, "TaskResult：" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // A response body string can be read only once, so it is kept in text and parsed from
            // there.
            String text = response.body().string();
            if ( !TextUtils.isEmpty(text) ) {
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    // A resultcode of "0001" is reported as an HttpException carrying resultdesc.
                    // Any other body, including one with no resultcode, is passed on as a fresh
                    // JSONObject.
                    if ("0001".equals(jsonObject.optString("resultcode"))) {
                        handleResponse(new HttpException(jsonObject.optInt("resultcode"), jsonObject.optString("resultdesc")));
                    } else {
                        handleResponse(new JSONObject(text));
                    }
                } catch (Exception e) {
                    // Any exception from parsing, such as the JSONObject constructor rejecting
                    // non-JSON text, ends as code -3.
                    handleResponse(new HttpException(-3, "数据解析失败"));
                }
            } else {
                handleResponse(new HttpException(-2, "服务器连接失败"));
            }
        } else {
            handleResponse(new HttpException(-1, "服务器请求失败"));
            // The body of a failed response is read only here, for the log, after the failure has
            // already been posted.
            Log.d(TAG, "TaskResult：" + response.body().string());
        }
    }

    /**
     * Logs the outcome, then posts it to the listener; with no listener the result is only logged.
     */
    private void handleResponse(final Object object) {
        if (object instanceof Throwable) {
            Log.d(TAG, "TaskResult：" + ((Throwable) object).getMessage());
        } else {
            Log.d(TAG, "TaskResult：" + object.toString());
        }
        if (httpListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    httpListener.onHttpResponse(requestMethod, object);
                }
            });
        }
    }

}
