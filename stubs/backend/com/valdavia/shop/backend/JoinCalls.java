package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's onboarding calls: the application (shop info, qualifications, bank), its
 * areas and banks, the review records, and opening a business line. Tables: "area" (areaCode),
 * "bank" (province, city, area, headBank, branchBank), "shopType" (supTypeId, supTypeName,
 * parentId, type).
 */
public class JoinCalls {

    /** A submitted application needs these; the app's own checks ask for them first. */
    private static final String[] NEEDED = {"shopName", "address", "longitude", "latitude", "linkmanName",
            "linkmanTel", "legalPersonName", "legalPersonId", "idPics", "idPics1", "bLicNo", "cPics"};
    /** Each reviewed part: its status on the shop, then where a refusal's reason is kept in regist. */
    private static final String[][] PARTS = {{"sAudit", "sAudit"}, {"cAudit", "cAudit", "cAudit2"},
            {"wAudit", "bAudit", "eAudit"}, {"tAudit", "tRefuseReason"}};

    static void register(Backend backend) {
        backend.on("writeShop", "addShopInfo", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            JSONObject regist = shop.getJSONObject("regist");
            for (String key : ShopCalls.REGIST) {
                if (param.containsKey(key)) {
                    regist.put(key, param.getString(key));
                }
            }
            for (String key : new String[]{"shopName", "areaCode"}) {
                if (param.containsKey(key)) {
                    shop.put(key, param.getString(key));
                }
            }
            if ("1".equals(param.getString("isCommit"))) {
                regist.put("shopName", shop.getString("shopName"));
                for (String key : NEEDED) {
                    if (regist.getString(key) == null || regist.getString(key).isEmpty()) {
                        throw new Backend.Refused("资料不完整，请补充后提交");
                    }
                }
                review(shop, "sAudit", "cAudit");
            }
            return null;
        });
        backend.on("writeShop", "queryAreaIsOpen", param -> {
            if (backend.find("area", "areaCode", param.getString("areaCode")) == null) {
                throw new Backend.Refused("该区域暂未开通");
            }
            return null;
        });
        backend.on("readShop", "queryBanklist ", param -> {
            String[] levels = {"province", "city", "area", "headBank", "branchBank"};
            int flag = Integer.parseInt(Backend.need(param, "flag"));
            Map<String, JSONObject> names = new LinkedHashMap<>();
            for (JSONObject bank : backend.table("bank")) {
                boolean match = flag < 5 || bank.getString("branchBank").contains(String.valueOf(param.getOrDefault("grabble", "")));
                for (int i = 0; i < flag - 1; i++) {
                    match &= bank.getString(levels[i]).equals(param.getString(levels[i]));
                }
                if (match) {
                    names.putIfAbsent(bank.getString(levels[flag - 1]), ShopCalls.pick(bank, levels[flag - 1]));
                }
            }
            return list(new ArrayList<>(names.values()));
        });
        backend.on("readShop", "queryAppShopAuditList", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            List<JSONObject> records = new ArrayList<>();
            String[][] applications = {{"sAudit", "店铺信息"}, {"wAudit", "外卖业务"}, {"tAudit", "团购业务"}};
            for (String[] application : applications) {
                String audit = shop.getString(application[0]);
                boolean draft = "3".equals(audit) && application[0].equals("sAudit") && !shop.getString("shopName").isEmpty();
                String status = "0".equals(audit) ? "2" : "1".equals(audit) || "2".equals(audit) ? "3" : draft ? "1" : "";
                if (status.equals(param.getString("status"))) {
                    JSONObject record = ShopCalls.pick(shop, "shopName");
                    record.put("type", application[1]);
                    record.put("addTime", shop.getOrDefault("commitTime", shop.getString("createTime")));
                    records.add(record);
                }
            }
            return list(records);
        });
        backend.on("readShop", "queryShopTypeList", param -> {
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject type : backend.findAll("shopType", "parentId", Backend.need(param, "id"))) {
                if (type.getString("type").equals(param.getString("type"))) {
                    types.add(ShopCalls.pick(type, "supTypeId", "supTypeName"));
                }
            }
            return list(types);
        });
        backend.on("writeShop", "addShopByType", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            boolean takeAway = "1".equals(Backend.need(param, "type"));
            if ("1".equals(shop.getString(takeAway ? "wStatus" : "tStatus"))) {
                throw new Backend.Refused("该业务已开通");
            }
            List<String> names = new ArrayList<>();
            for (String id : Backend.need(param, "businessTypeId").split(",")) {
                names.add(backend.find("shopType", "supTypeId", id).getString("supTypeName"));
            }
            if (takeAway) {
                shop.put("deliveryType", param.getString("deliveryType"));
                shop.put("wTypes", String.join(",", names));
            } else {
                shop.getJSONObject("regist").put("tShopType1", String.join(",", names));
            }
            shop.put(takeAway ? "wStatus" : "tStatus", "3");
            review(shop, takeAway ? "wAudit" : "tAudit");
            return null;
        });
    }

    /** The parts go under review, their earlier reasons dropped. */
    private static void review(JSONObject shop, String... audits) {
        for (String[] part : PARTS) {
            if (java.util.Arrays.asList(audits).contains(part[0])) {
                shop.put(part[0], "0");
                for (int i = 1; i < part.length; i++) {
                    shop.getJSONObject("regist").put(part[i], "");
                }
            }
        }
        shop.put("commitTime", Backend.now());
    }

    /**
     * What the platform's review does when it refuses: every part under review is refused with
     * the reason, and a business line under review is marked refused.
     */
    public static void reject(Backend backend, String shopId, String reason) {
        synchronized (backend) {
            JSONObject shop = backend.find("shop", "shopId", shopId);
            for (String[] part : PARTS) {
                if ("0".equals(shop.getString(part[0]))) {
                    shop.put(part[0], "2");
                    for (int i = 1; i < part.length; i++) {
                        shop.getJSONObject("regist").put(part[i], reason);
                    }
                }
            }
            for (String[] line : new String[][]{{"wAudit", "wStatus"}, {"tAudit", "tStatus"}}) {
                if ("2".equals(shop.getString(line[0]))) {
                    shop.put(line[1], "4");
                }
            }
        }
    }

    private static JSONObject list(List<JSONObject> rows) {
        JSONObject result = new JSONObject();
        result.put("list", rows);
        result.put("count", rows.size());
        return result;
    }
}
