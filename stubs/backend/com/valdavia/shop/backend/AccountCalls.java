/*
 * Registers each account handler with Backend under its (module, method) key. Each handler reads
 * the request's param, changes the in-memory tables "sms", "shop" and "session", and answers null
 * or fields picked from a record. A thrown Backend.Refused carries its reason back to the app
 * instead. checkCode needs an exact match with the phone's last kept code, and the code stays
 * valid after it is used.
 */
package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;

/**
 * The backend stand-in's account calls: SMS codes, registering, resetting and changing the password
 * and the phone, the platform's rules text and the app's version check. The SMS code is "sent" by
 * keeping it for that phone (table "sms") and printing it to the log. The app sends no key with the
 * account changes, so the stand-in takes the shop that last logged in or registered as the caller.
 */
class AccountCalls {

    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        backend.on("sms", "sendSms", param -> {
            String phone = Backend.need(param, "phone");
            JSONObject sms = backend.find("sms", "phone", phone);
            if (sms == null) {
                sms = new JSONObject();
                sms.put("phone", phone);
                backend.table("sms").add(sms);
            }
            sms.put("code", String.format("%04d", RANDOM.nextInt(10000)));
            System.out.println("backend: sms code for " + phone + ": " + sms.getString("code"));
            return null;
        });
        backend.on("register", "queryCodeByAccount", param -> {
            checkCode(backend, Backend.need(param, "account"), param.getString("code"));
            return null;
        });
        backend.on("register", "addShopAccount", param -> {
            String account = Backend.need(param, "account");
            String phone = Backend.need(param, "phone");
            checkCode(backend, phone, param.getString("code"));
            if (backend.find("shop", "account", account) != null || backend.find("shop", "phone", phone) != null) {
                throw new Backend.Refused("账号或手机号已注册");
            }
            JSONObject shop = backend.createShop(account, phone, Backend.need(param, "password"));
            // Putting the new shop at index 0 makes it the one that caller answers.
            backend.table("session").add(0, shop);
            return ShopCalls.pick(shop, "userKey", "shopId");
        });
        backend.on("register", "updateShopPassword", param -> {
            String phone = Backend.need(param, "phone");
            checkCode(backend, phone, param.getString("code"));
            JSONObject shop = backend.find("shop", "phone", phone);
            if (shop == null) {
                throw new Backend.Refused("该手机号未注册");
            }
            shop.put("password", Backend.need(param, "password"));
            return null;
        });
        backend.on("writeShop", "updateShopAccountInfo", param -> {
            JSONObject shop = caller(backend);
            if ("2".equals(param.getString("type"))) {
                String phone = Backend.need(param, "account");
                checkCode(backend, phone, param.getString("code"));
                if (backend.find("shop", "phone", phone) != null) {
                    throw new Backend.Refused("账号或手机号已注册");
                }
                shop.put("phone", phone);
            } else if (!shop.getString("password").equals(param.getString("oldPassword"))) {
                throw new Backend.Refused("原密码错误");
            } else {
                shop.put("password", Backend.need(param, "password"));
            }
            return null;
        });
        backend.on("readFeedback", "queryValueByKey", param -> {
            List<JSONObject> rules = backend.table("rule");
            if (rules.isEmpty()) {
                throw new Backend.Refused("暂无店铺规则");
            }
            return ShopCalls.pick(rules.get(rules.size() - 1), "contract");
        });
        backend.on("version", "checkVersionUpdate", param -> {
            JSONObject result = new JSONObject();
            int current = param.getIntValue("versionCode");
            for (JSONObject version : backend.findAll("version", "appType", param.getString("appType"))) {
                if (version.getString("appPort").equals(param.getString("appPort")) && version.getIntValue("versionCode") > current) {
                    current = version.getIntValue("versionCode");
                    result.put("info", ShopCalls.pick(version, "isForced", "url"));
                }
            }
            return result;
        });
    }

    /** The shop that last logged in or registered: the caller of the calls that send no key. */
    static JSONObject caller(Backend backend) throws Backend.Refused {
        List<JSONObject> session = backend.table("session");
        if (session.isEmpty()) {
            throw new Backend.Refused("请先登录");
        }
        return session.get(0);
    }

    private static void checkCode(Backend backend, String phone, String code) throws Backend.Refused {
        JSONObject sms = backend.find("sms", "phone", phone);
        if (sms == null || !sms.getString("code").equals(code)) {
            throw new Backend.Refused("验证码错误");
        }
    }
}
