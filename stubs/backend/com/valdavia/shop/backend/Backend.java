package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 keeping its
 * state in memory, with one call for each (module, method) that the app sends.
 */
public class Backend {

    /** One backend call: computes the answer's result from the request's param and the state. */
    public interface Call {
        Object answer(JSONObject param) throws Refused;
    }

    /** A refused call: answered with its resultcode ("1" unless given) and the reason as resultdesc. */
    public static class Refused extends Exception {
        final String code;

        public Refused(String desc) {
            this("1", desc);
        }

        public Refused(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private final Map<String, Call> calls = new HashMap<>();
    /** Each table is a list of records, e.g. "shop", "goods", "order". */
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;
    private String host;
    private int ids = 1000;

    public Backend() {
        ShopCalls.register(this);
        JoinCalls.register(this);
        OrderCalls.register(this);
        AccountCalls.register(this);
        ShopInfoCalls.register(this);
        GroupCalls.register(this);
        PromotionCalls.register(this);
        ReviewCalls.register(this);
        GoodsCalls.register(this);
        PrintCalls.register(this);
        GroupGoodsCalls.register(this);
        FinanceCalls.register(this);
    }

    public void on(String modular, String requestname, Call call) {
        calls.put(modular + "/" + requestname, call);
    }

    /** Starts the server and points the app's host setting at it. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("shop.host", host);
        return host;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized String newId() {
        return String.valueOf(++ids);
    }

    /** The (module/method) of every call the app made, in order. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The first record of the table whose field has the value, or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> findAll(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A page of rows as the app reads lists: result.list and result.count; page is 1-based. */
    public static JSONObject page(List<JSONObject> rows, JSONObject param, int size) {
        int page = param.getIntValue("page") < 1 ? 1 : param.getIntValue("page");
        int from = Math.min((page - 1) * size, rows.size());
        JSONObject result = new JSONObject();
        result.put("list", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(from + size, rows.size())))));
        result.put("count", rows.size());
        return result;
    }

    /** A whole list as the app reads one: result.list. */
    public static JSONObject list(List<JSONObject> rows) {
        JSONObject result = new JSONObject();
        result.put("list", rows);
        return result;
    }

    /** The time now, as the stand-in's records write it. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An amount as the app shows money, with two decimals. */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String need(JSONObject param, String key) throws Refused {
        String value = param.getString(key);
        if (value == null || value.isEmpty()) {
            throw new Refused("缺少参数" + key);
        }
        return value;
    }

    /** A shop account as registering creates it: not yet reviewed, no business line open. */
    public synchronized JSONObject createShop(String account, String phone, String password) {
        JSONObject shop = new JSONObject(true);
        shop.put("shopId", newId());
        shop.put("userKey", "key" + shop.getString("shopId"));
        shop.put("account", account);
        shop.put("phone", phone);
        shop.put("password", password);
        shop.put("shopName", "");
        shop.put("areaCode", "");
        shop.put("auditStatus", "1");
        shop.put("wAuditStatus", "1");
        shop.put("tAuditStatus", "1");
        shop.put("status", "3");
        shop.put("wStatus", "5");
        shop.put("tStatus", "5");
        shop.put("sStatus", "5");
        shop.put("businessStatus", "1");
        shop.put("businessHour", "00:00--23:59");
        shop.put("businessWeek", String.join(",", ShopInfoCalls.WEEK));
        shop.put("createTime", now());
        shop.put("bdTel", "");
        shop.put("regist", new JSONObject());
        for (String key : new String[]{"sAudit", "cAudit", "wAudit", "tAudit"}) {
            shop.put(key, "3");
        }
        table("shop").add(shop);
        return shop;
    }

    /** What the platform's review does: the shop and its business lines are approved. */
    public synchronized void approve(String shopId) {
        JSONObject shop = find("shop", "shopId", shopId);
        for (String key : new String[]{"auditStatus", "wAuditStatus", "tAuditStatus"}) {
            shop.put(key, "3");
        }
        for (String key : new String[]{"status", "wStatus", "tStatus", "sAudit", "cAudit", "wAudit", "tAudit"}) {
            shop.put(key, "1");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        try {
            if (path.startsWith("/files/")) {
                int index = Integer.parseInt(path.substring(7).replaceAll("\\D", ""));
                reply(exchange, 200, files.get(index), "image/png");
            } else if (contentType.startsWith("multipart/")) {
                reply(exchange, 200, store(body, contentType).getBytes(StandardCharsets.UTF_8), "text/plain");
            } else {
                reply(exchange, 200, answer(JSON.parseObject(new String(body, StandardCharsets.UTF_8)))
                        .getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private String answer(JSONObject request) {
        String name = request.getString("modular") + "/" + request.getString("requestname");
        JSONObject param = request.getJSONObject("param");
        System.out.println("backend: " + name + " " + param);
        JSONObject answer = new JSONObject(true);
        Call call = calls.get(name);
        synchronized (this) {
            log.add(name);
            try {
                if (call == null) {
                    throw new Refused("未知接口" + name);
                }
                Object result = call.answer(param == null ? new JSONObject() : param);
                answer.put("resultcode", "0");
                answer.put("resultdesc", "成功");
                answer.put("result", result);
            } catch (Refused e) {
                answer.put("resultcode", e.code);
                answer.put("resultdesc", e.getMessage());
            }
        }
        return answer.toJSONString();
    }

    /** Keeps the uploaded file's bytes and answers the URL it is served at. */
    private synchronized String store(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return file(text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1), ".png");
    }

    /** Keeps a file's bytes and answers the URL it is served at, ending in the suffix. */
    public synchronized String file(byte[] data, String suffix) {
        files.add(data);
        return host + "/files/" + (files.size() - 1) + suffix;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
