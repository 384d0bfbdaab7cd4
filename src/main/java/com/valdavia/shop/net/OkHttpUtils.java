/*
 * Wraps one shared OkHttpClient for three kinds of call. It POSTs JSON API requests built by
 * jsonRequest, sends plain GETs, and uploads images as multipart forms built by fileRequest. Each
 * kind has an asynchronous form, where the Callback runs on OkHttp's worker thread rather than the
 * UI thread, and some have a blocking form that returns the Response for the caller to close.
 */
package com.valdavia.shop.net;

import com.alibaba.fastjson.JSON;
import com.valdavia.shop.beans.JsonRequestBean;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 全应用共用一个 OkHttpClient。接口请求的请求体是 JsonRequestBean 的 JSON
 * （version、modular、requestname、param），POST 到给定的地址。
 */
public class OkHttpUtils {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE_TYPE = MediaType.parse("image/*");
    /**
     * Created lazily under the class lock in getInstance, so all callers share one connection
     * pool.
     */
    private static OkHttpUtils instance;
    private final OkHttpClient client;

    private OkHttpUtils() {
        client = new OkHttpClient();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void doPost(String url, String modular, String requestname, Map<String, String> params, Callback callback) {
        client.newCall(jsonRequest(url, modular, requestname, params)).enqueue(callback);
    }

    /**
     * 参数值可以是数字、列表等对象，按各自的 JSON 形式发送
     */
    public void doPostWithObject(String url, String modular, String requestname, Map<String, Object> params, Callback callback) {
        client.newCall(jsonRequest(url, modular, requestname, params)).enqueue(callback);
    }

    /**
     * 同步请求，须在后台线程调用
     */
    public Response doPostExcute(String url, String modular, String requestname, Map<String, Object> params) throws IOException {
        return client.newCall(jsonRequest(url, modular, requestname, params)).execute();
    }

    public void doGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }

    /**
     * 以 multipart 上传图片文件，返回的正文是图片的网址
     */
    public void doFile(String url, String path, Callback callback) {
        client.newCall(fileRequest(url, path, null)).enqueue(callback);
    }

    /**
     * type 为图片的用途，作为表单字段 type 一起上传
     */
    public void doFile(String url, String path, int type, Callback callback) {
        client.newCall(fileRequest(url, path, type)).enqueue(callback);
    }

    /**
     * 同步上传，须在后台线程调用
     */
    public Response doFile(String url, String path, int type) throws IOException {
        return client.newCall(fileRequest(url, path, type)).execute();
    }

    /**
     * The unchecked cast only matches the setter's declared type. fastjson serializes each value
     * by its runtime type, so doPost and doPostWithObject produce the same body layout.
     */
    @SuppressWarnings("unchecked")
    private static Request jsonRequest(String url, String modular, String requestname, Map<String, ?> params) {
        JsonRequestBean bean = new JsonRequestBean(modular, requestname);
        bean.setParam((Map<String, String>) params);
        RequestBody body = RequestBody.create(JSON_TYPE, JSON.toJSONString(bean));
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * OkHttp reads the file only when the body is written, so a missing path fails the call
     * itself, through onFailure or the IOException from execute, rather than here.
     */
    private static Request fileRequest(String url, String path, Integer type) {
        File file = new File(path);
        // 文件放在第一部分
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(IMAGE_TYPE, file));
        // A null type leaves out the "type" field; a type of 3 is sent as the text "3".
        if (type != null) {
            builder.addFormDataPart("type", String.valueOf(type));
        }
        return new Request.Builder().url(url).post(builder.build()).build();
    }
}
