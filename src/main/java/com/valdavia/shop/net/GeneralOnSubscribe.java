/*
 * Performs one blocking POST each time it is subscribed and turns the response into at most one
 * emitted result. The HTTP call runs on whichever thread subscribes, so the caller chooses the
 * scheduler. A successful HTTP status whose body parses with result code "0" produces onNext
 * followed by onComplete. A null parse result, any other code, or a non-success status ends the
 * stream with an error instead.
 */
package com.valdavia.shop.net;

import android.support.annotation.NonNull;

import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.tools.JsonUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class GeneralOnSubscribe<T> implements ObservableOnSubscribe<GeneralResultBean<T>> {

    @NonNull
    private String url;
    @NonNull
    private String modular;
    @NonNull
    private String requestName;
    @NonNull
    private HashMap<String, Object> params;
    @NonNull
    private Class<T> resultType;

    public GeneralOnSubscribe(
            @NonNull String url,
            @NonNull String modular,
            @NonNull String requestName,
            @NonNull HashMap<String, Object> params,
            @NonNull Class<T> resultType) {
        this.url = url;
        this.modular = modular;
        this.requestName = requestName;
        this.params = params;
        this.resultType = resultType;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralResultBean<T>> e) throws Exception {
        // The four stored values go straight to the shared client, and every subscription issues a
        // fresh request.
        Response response = OkHttpUtils.getInstance().doPostExcute(url, modular, requestName, params);
        if (response.isSuccessful()) {
            ResponseBody resultBody = null;
            try {
                resultBody = response.body();
                String result = resultBody.string();
                GeneralResultBean<T> tResultBean = JsonUtils.parseGeneralResult(result, resultType);
                // A null parse result is reported as a NullPointerException, so subscribers still
                // receive a terminal event.
                if (tResultBean == null) {
                    e.onError(new NullPointerException());
                } else if ("0".equals(tResultBean.getResultcode())) {
                    e.onNext(tResultBean);
                    e.onComplete();
                } else {
                    // Any code other than "0", for example "1", becomes an InterfaceFailException
                    // carrying the server's description text.
                    e.onError(new InterfaceFailException(tResultBean.getResultdesc()));
                }
            }finally {
                if (resultBody != null) {
                    resultBody.close();
                }
            }
        } else {
            if (response.body() != null) {
                response.body().close();
            }
            // An exception thrown from subscribe is delivered by RxJava to the subscriber's
            // onError.
            throw new IOException();
        }
    }
}
