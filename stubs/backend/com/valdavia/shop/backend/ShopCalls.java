package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/** The backend stand-in's shop account calls: login, the shop's info, the take-away dashboard. */
class ShopCalls {

    /** The shop's registration info as the join flow fills it in; "" until then. */
    static final String[] REGIST = {"linkmanName", "linkmanTel", "address", "longitude", "latitude",
            "companyName", "legalPersonName", "legalPersonId", "idPics", "idPics1", "bLicNo", "bLicLocation",
            "bLicenseType", "bLicenseTime", "oLicNo", "oLicLocation", "oLicenseTime", "cPics", "openingBank",
            "branch", "accountHolder", "bankCard", "storePics", "hallPics", "kitchenPics", "sAudit", "bAudit",
            "cAudit", "cAudit2", "eAudit", "tShopType1", "tShopType2", "tStorePics", "tAmbientPics",
            "tContractPics", "tOpeningBank", "tAccountHolder", "tBankCard", "tRefuseReason"};

    static void register(Backend backend) {
        backend.on("login", "shopAppLogin", param -> {
            JSONObject shop = backend.find("shop", "account", Backend.need(param, "account"));
            if (shop == null) {
                shop = backend.find("shop", "phone", param.getString("account"));
            }
            if (shop == null || !shop.getString("password").equals(param.getString("password"))) {
                throw new Backend.Refused("账号或密码错误");
            }
            shop.put("deviceNo", param.getString("deviceNo"));
            backend.table("session").add(0, shop);
            return pick(shop, "userKey", "shopId", "areaCode", "auditStatus", "wAuditStatus", "tAuditStatus", "lastLoginType");
        });
        backend.on("readShop", "queryShopInfoByShopId", param -> {
            JSONObject shop = shop(backend, param);
            JSONObject info = pick(shop, "logo", "phone", "shopName", "status", "wStatus", "tStatus", "sStatus");
            info.put("messageCount", String.valueOf(backend.findAll("message", "shopId", shop.getString("shopId")).stream()
                    .filter(message -> !"1".equals(message.getString("isRead"))).count()));
            return info;
        });
        backend.on("readShop", "queryAppShopAuditDetail", param -> {
            JSONObject shop = shop(backend, param);
            JSONObject detail = pick(shop, "createTime", "bdTel", "shopName");
            detail.put("sStatus", shop.getString("sAudit"));
            detail.put("cStatus", shop.getString("cAudit"));
            detail.put("sInfoStatus", shop.getString("sAudit"));
            detail.put("idInfoStatus", shop.getString("cAudit"));
            detail.put("bInfoStatus", shop.getString("cAudit"));
            detail.put("eStatus", shop.getString("wAudit"));
            detail.put("bStatus", shop.getString("wAudit"));
            detail.put("tStatus", shop.getString("tAudit"));
            detail.put("isShowBusiness", "3".equals(shop.getString("wAudit")) ? "0" : "1");
            detail.put("isShowBusinessT", "3".equals(shop.getString("tAudit")) ? "0" : "1");
            return detail;
        });
        backend.on("readShop", "queryAppAuditByType", param -> {
            JSONObject shop = shop(backend, param);
            JSONObject regist = new JSONObject(true);
            for (String key : REGIST) {
                regist.put(key, shop.getJSONObject("regist").getOrDefault(key, ""));
            }
            regist.put("shopName", shop.getString("shopName"));
            regist.put("areaCode", shop.getString("areaCode"));
            return regist;
        });
        backend.on("message", "merMessageCenter", param -> {
            // The app sends only the area: platform messages are the area's, order notices the caller's own.
            String shopId = AccountCalls.caller(backend).getString("shopId");
            Map<String, JSONObject> types = new TreeMap<>();
            for (JSONObject message : backend.findAll("message", "areaCode", param.getString("areaCode"))) {
                if ("3".equals(message.getString("messageType")) && !shopId.equals(message.getString("shopId"))) {
                    continue;
                }
                JSONObject type = types.computeIfAbsent(message.getString("messageType"), k -> new JSONObject(true));
                type.put("messageType", message.getString("messageType"));
                type.put("sendTime", message.getString("sendTime"));
                type.put("isNewMessage", "1".equals(type.getString("isNewMessage")) || !"1".equals(message.getString("isRead")) ? "1" : "0");
            }
            JSONObject result = new JSONObject();
            result.put("list", new ArrayList<>(types.values()));
            return result;
        });
        backend.on("home", "queryWaiMaiBusinessInfo", param -> {
            JSONObject shop = shop(backend, param);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int orders = 0, valid = 0;
            BigDecimal income = BigDecimal.ZERO, money = BigDecimal.ZERO;
            int[] counts = new int[16];
            for (JSONObject order : backend.findAll("worder", "shopId", shop.getString("shopId"))) {
                counts[order.getIntValue("orderStatus")]++;
                if (String.valueOf(order.getString("addTime")).startsWith(today)) {
                    orders++;
                    money = money.add(order.getBigDecimal("payAmount"));
                    if (!"6".equals(order.getString("orderStatus"))) {
                        valid++;
                        income = income.add(order.getBigDecimal("payAmount"));
                    }
                }
            }
            JSONObject info = pick(shop, "businessHour", "businessNotice", "businessStatus", "deliveryType");
            info.put("isInWBusiness", ShopInfoCalls.inBusiness(shop));
            info.put("todayOrderCnt", String.valueOf(orders));
            info.put("todayValidOrder", String.valueOf(valid));
            info.put("todayTotayMoney", money.toPlainString());
            info.put("todayOrderIncome", money.toPlainString());
            info.put("todayIncome", income.toPlainString());
            info.put("deliveryFeeBySelf", income.toPlainString());
            info.put("waitCount", String.valueOf(counts[2]));
            info.put("waitSendCount", String.valueOf(counts[3]));
            info.put("waitReadyCount", String.valueOf(counts[7]));
            info.put("refundingCount", String.valueOf(counts[8]));
            info.put("afterSaleCount", String.valueOf(backend.findAll("afterSale", "shopId", shop.getString("shopId")).stream()
                    .filter(afterSale -> !"1".equals(afterSale.getString("isLook"))).count()));
            info.put("evaluateCount", String.valueOf(ReviewCalls.unreplied(backend.findAll("comment", "shopId", shop.getString("shopId")))));
            return info;
        });
    }

    /** The shop of the request's shopId. */
    static JSONObject shop(Backend backend, JSONObject param) throws Backend.Refused {
        JSONObject shop = backend.find("shop", "shopId", Backend.need(param, "shopId"));
        if (shop == null) {
            throw new Backend.Refused("店铺不存在");
        }
        return shop;
    }

    static JSONObject pick(JSONObject row, String... keys) {
        JSONObject picked = new JSONObject(true);
        for (String key : keys) {
            picked.put(key, row.get(key));
        }
        return picked;
    }
}
