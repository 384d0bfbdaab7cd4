package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's take-away promotion calls: the kinds a shop may create, the promotions it
 * has joined, their details, creating, changing and cancelling one; and, as a public method, what
 * the platform does when it enrols a shop in one of its own promotions. A goods discount's goods are
 * the shop's take-away goods on sale (the tables of GoodsCalls), listed by category.
 * The platform's promotions are the table "activity" (activityId, type, owner "1" when the platform
 * runs it, name, icon, description, content, rules, and for its own ones the times and details);
 * the tests add them. A shop's joined promotions are the table "shopActivity".
 * Types: 1 new-user reduction, 2 free delivery, 3 spend-X-save-Y tiers, 4 reward, 5 goods discount.
 */
public class PromotionCalls {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] DETAIL = {"activityId", "type", "owner", "startTime", "endTime", "discountDetail", "sybsidyDetail"};

    static void register(Backend backend) {
        backend.on("ractivity", "queryAppActivityList", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            List<JSONObject> rows = new ArrayList<>();
            if ("1".equals(param.getString("type"))) {
                for (JSONObject activity : backend.table("activity")) {
                    if (!"1".equals(activity.getString("owner"))) {
                        JSONObject row = ShopCalls.pick(activity, "activityId", "type", "name", "icon");
                        row.put("isExist", own(backend, shopId, activity.getString("type"), null) == null ? "1" : "2");
                        rows.add(row);
                    }
                }
            } else {
                for (JSONObject joined : joined(backend, shopId)) {
                    JSONObject row = ShopCalls.pick(joined, "shopActId", "activityId", "type", "owner");
                    row.putAll(ShopCalls.pick(activity(backend, joined), "name", "icon"));
                    row.put("time", joined.getString("startTime") + "至" + joined.getString("endTime"));
                    rows.add(0, row);
                }
            }
            return Backend.list(rows);
        });
        backend.on("ractivity", "queryAppActivityDetail", param -> {
            JSONObject joined = backend.find("shopActivity", "shopActId", Backend.need(param, "shopActId"));
            if (joined == null) {
                throw new Backend.Refused("活动不存在");
            }
            JSONObject detail = ShopCalls.pick(activity(backend, joined), "description", "content", "rules");
            detail.putAll(ShopCalls.pick(joined, DETAIL));
            detail.put("shopActId", joined.getString("shopActId"));
            return detail;
        });
        backend.on("ractivity", "queryActivityGoodsList", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            Map<String, String> amounts = null;
            if (param.getString("shopActId") != null) {
                JSONObject joined = backend.find("shopActivity", "shopActId", param.getString("shopActId"));
                if (joined == null || !shopId.equals(joined.getString("shopId"))) {
                    throw new Backend.Refused("活动不存在");
                }
                amounts = new HashMap<>();
                for (int i = 0; i < joined.getJSONArray("list").size(); i++) {
                    JSONObject item = joined.getJSONArray("list").getJSONObject(i);
                    amounts.put(item.getString("goodsId"), item.getString("discountAmount"));
                }
            }
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject type : GoodsCalls.types(backend, shopId, "1")) {
                JSONArray goodsList = new JSONArray();
                for (JSONObject goods : backend.findAll("goods", "typeId", type.getString("typeId"))) {
                    if (amounts == null ? "1".equals(goods.getString("isForSale")) : amounts.containsKey(goods.getString("goodsId"))) {
                        goodsList.add(new JSONObject(true).fluentPut("goodsId", goods.getString("goodsId")).fluentPut("goodsName", goods.getString("name"))
                                .fluentPut("goodsPic", goods.getString("picture")).fluentPut("price", goods.getString("price"))
                                .fluentPut("stock", goods.getString("qty")).fluentPut("discountAmount", amounts == null ? null : amounts.get(goods.getString("goodsId"))));
                    }
                }
                if (!goodsList.isEmpty()) {
                    types.add(new JSONObject(true).fluentPut("typeName", type.getString("name")).fluentPut("goodsCount", String.valueOf(goodsList.size()))
                            .fluentPut("goodsList", goodsList));
                }
            }
            return Backend.list(types);
        });
        backend.on("wactivity", "addActivity", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            String type = Backend.need(param, "type");
            JSONObject activity = null;
            for (JSONObject row : backend.findAll("activity", "type", type)) {
                activity = "1".equals(row.getString("owner")) ? activity : row;
            }
            if (activity == null) {
                throw new Backend.Refused("该活动不能创建");
            }
            JSONObject fields = times(param);
            if ("3".equals(type)) {
                fields.put("discountDetail", tiers(Backend.need(param, "discountDetail")));
            } else if ("5".equals(type)) {
                fields.put("discountDetail", Backend.need(param, "limitTimes"));
                fields.put("list", discounts(backend, shopId, param.getJSONArray("list")));
            }
            JSONObject joined;
            if ("2".equals(param.getString("flag"))) {
                joined = own(backend, shopId, type, param.getString("shopActId"));
                if (joined == null) {
                    throw new Backend.Refused("活动不存在");
                }
            } else if (own(backend, shopId, type, null) != null) {
                throw new Backend.Refused("已参加该活动");
            } else {
                joined = join(backend, shopId, activity.getString("activityId"));
            }
            joined.putAll(fields);
            return null;
        });
        backend.on("wactivity", "updateAppActivityStatus", param -> {
            String shopActId = param.getString("shopActId");
            JSONObject joined = shopActId != null ? backend.find("shopActivity", "shopActId", shopActId)
                    : own(backend, ShopCalls.shop(backend, param).getString("shopId"), Backend.need(param, "type"), null);
            if (joined == null || !"1".equals(joined.getString("status"))) {
                throw new Backend.Refused("活动不存在");
            }
            joined.put("status", "2");
            return null;
        });
    }

    /** The platform enrols the shop in the promotion, with the promotion's own times and details; answers the joined row. */
    public static JSONObject join(Backend backend, String shopId, String activityId) {
        synchronized (backend) {
            JSONObject joined = ShopCalls.pick(backend.find("activity", "activityId", activityId), DETAIL);
            joined.put("shopActId", backend.newId());
            joined.put("shopId", shopId);
            joined.put("status", "1");
            backend.table("shopActivity").add(joined);
            return joined;
        }
    }

    /** The promotions the shop is in, in the order it joined them. */
    private static List<JSONObject> joined(Backend backend, String shopId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject joined : backend.findAll("shopActivity", "shopId", shopId)) {
            if ("1".equals(joined.getString("status"))) {
                rows.add(joined);
            }
        }
        return rows;
    }

    /** The shop's own promotion of the type it is in (the one of shopActId when given), or null. */
    private static JSONObject own(Backend backend, String shopId, String type, String shopActId) {
        for (JSONObject joined : joined(backend, shopId)) {
            if (type.equals(joined.getString("type")) && !"1".equals(joined.getString("owner"))
                    && (shopActId == null || shopActId.equals(joined.getString("shopActId")))) {
                return joined;
            }
        }
        return null;
    }

    private static JSONObject activity(Backend backend, JSONObject joined) {
        return backend.find("activity", "activityId", joined.getString("activityId"));
    }

    /** The start and end, "yyyy-MM-dd HH:mm", the end after the start. */
    private static JSONObject times(JSONObject param) throws Backend.Refused {
        JSONObject fields = ShopCalls.pick(param, "startTime", "endTime");
        try {
            if (LocalDateTime.parse(Backend.need(param, "endTime"), TIME).isAfter(LocalDateTime.parse(Backend.need(param, "startTime"), TIME))) {
                return fields;
            }
        } catch (DateTimeParseException e) {
            throw new Backend.Refused("活动时间有误");
        }
        throw new Backend.Refused("活动结束时间必须大于开始时间");
    }

    /** One to five tiers "threshold,reduction" joined by ";" (kept without a last ";"): each reduction above 0 and below its threshold, no threshold twice. */
    private static String tiers(String detail) throws Backend.Refused {
        String[] tiers = detail.split(";");
        Set<BigDecimal> thresholds = new HashSet<>();
        try {
            for (String tier : tiers) {
                String[] amounts = tier.split(",");
                BigDecimal threshold = new BigDecimal(amounts[0]).stripTrailingZeros();
                BigDecimal reduction = new BigDecimal(amounts[1]);
                if (amounts.length != 2 || reduction.signum() <= 0 || reduction.compareTo(threshold) >= 0 || !thresholds.add(threshold)) {
                    throw new Backend.Refused("满减金额有误");
                }
            }
        } catch (RuntimeException e) {
            throw new Backend.Refused("满减金额有误");
        }
        if (tiers.length > 5) {
            throw new Backend.Refused("最多添加5个");
        }
        return String.join(";", tiers);
    }

    /** The discounted goods: each one of the shop's, with a discount above 0 and below 100 (percent of its price). */
    private static JSONArray discounts(Backend backend, String shopId, JSONArray list) throws Backend.Refused {
        if (list == null || list.isEmpty()) {
            throw new Backend.Refused("请添加商品");
        }
        JSONArray discounts = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = ShopCalls.pick(list.getJSONObject(i), "goodsId", "discountAmount");
            JSONObject goods = backend.find("goods", "goodsId", item.getString("goodsId"));
            if (goods == null || !shopId.equals(goods.getString("shopId"))) {
                throw new Backend.Refused("商品不存在");
            }
            try {
                BigDecimal discount = new BigDecimal(Backend.need(item, "discountAmount"));
                if (discount.signum() > 0 && discount.compareTo(new BigDecimal(100)) < 0) {
                    discounts.add(item);
                    continue;
                }
            } catch (NumberFormatException e) {
                // refused below
            }
            throw new Backend.Refused("请设置" + goods.getString("name") + "的折扣");
        }
        return discounts;
    }
}
