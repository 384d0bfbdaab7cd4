package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The backend stand-in's group-buying goods calls: the goods and their types, set meals (tsetmeal),
 * cash vouchers (tcash), discount-bill offers (tdiscount), recommended goods, and the platform's
 * review of what a shop submits.
 */
public class GroupGoodsCalls {

    /** The platform's commission on group-buying sales, in percent. */
    static final String PLATFORM_COMM = "5";
    /** The shops' goods types, of every business line (shopType "2": group buying). */
    static final String TYPES = "goodsType";
    private static final Map<String, String> ID = new HashMap<>();

    static {
        ID.put("tsetmeal", "tId");
        ID.put("tcash", "cId");
        ID.put("tdiscount", "dId");
    }

    static void register(Backend backend) {
        backend.on("rtgoods", "queryTShopType", param -> {
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject type : types(backend, param)) {
                JSONObject one = type(type);
                int recommended = 0;
                for (JSONObject goods : backend.findAll("tgoods", "typeId", type.getString("typeId"))) {
                    recommended += "1".equals(goods.getString("isRecommend")) ? 1 : 0;
                }
                one.put("recommendCount", String.valueOf(recommended));
                types.add(one);
            }
            return Backend.list(types);
        });
        backend.on("rtgoods", "queryTGoodsList", param -> {
            param.put("shopType", "2");
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject type : types(backend, param)) {
                JSONObject one = type(type);
                one.put("list", goodsOf(backend, param.getString("shopId"), type.getString("typeId")));
                types.add(one);
            }
            return Backend.list(types);
        });
        backend.on("rtgoods", "querySetMalGoods", param ->
                Backend.page(goodsOf(backend, param.getString("shopId"), Backend.need(param, "typeId")), param, 20));
        backend.on("rtgoods", "queryRecommendGoodsList", param -> {
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject row : backend.findAll("tgoods", "shopId", ShopCalls.shop(backend, param).getString("shopId"))) {
                if ("1".equals(row.getString("isRecommend"))) {
                    goods.add(row);
                }
            }
            return Backend.page(goods, param, 10);
        });
        backend.on("rtgoods", "queryTGoodsDetail", param -> {
            JSONObject goods = goods(backend, param);
            JSONObject info = ShopCalls.pick(goods, "goodsName", "goodsPic", "goodsPrice", "unit", "typeId");
            info.put("typeName", backend.find(TYPES, "typeId", goods.getString("typeId")).getString("name"));
            return info;
        });
        backend.on("wtgoods", "updateTGoods", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            JSONObject goods;
            if ("1".equals(Backend.need(param, "type"))) {
                goods = new JSONObject(true);
                goods.put("goodsId", backend.newId());
                goods.put("shopId", shopId);
                goods.put("isRecommend", "0");
                goods.put("reason", "");
            } else {
                goods = goods(backend, param);
                if (!shopId.equals(goods.getString("shopId"))) {
                    throw new Backend.Refused("商品不存在");
                }
                if ("3".equals(param.getString("type"))) {
                    backend.table("tgoods").remove(goods);
                    return null;
                }
            }
            JSONObject fields = required(param, "goodsPic", "typeId", "goodsName", "goodsPrice", "unit");
            JSONObject type = backend.find(TYPES, "typeId", fields.getString("typeId"));
            if (type == null || !shopId.equals(type.getString("shopId"))) {
                throw new Backend.Refused("分类不存在");
            }
            goods.putAll(fields);
            goods.put("typeName", type.getString("name"));
            if (!backend.table("tgoods").contains(goods)) {
                backend.table("tgoods").add(goods);
            }
            return null;
        });
        backend.on("wtgoods", "changRecommendGoods", param -> {
            JSONObject goods = goods(backend, param);
            switch (Backend.need(param, "type")) {
                case "1":
                    goods.put("isRecommend", "1");
                    break;
                case "2":
                    goods.put("reason", param.getString("reason"));
                    break;
                default:
                    goods.put("isRecommend", "0");
                    goods.put("reason", "");
            }
            return null;
        });

        backend.on("rtgoods", "querySetmeal", param -> "2".equals(param.getString("goodsType"))
                ? offers(backend, "tcash", param, row -> voucherItem(backend, row))
                : offers(backend, "tsetmeal", param, row -> mealItem(backend, row)));
        backend.on("rtgoods", "querySetmealDetail", param -> {
            JSONObject detail = ShopCalls.pick(offer(backend, "tsetmeal", Backend.need(param, "tId")), "name", "pic",
                    "price", "oldPrice", "shopComm", "beginTime", "endTime", "reason", "special", "alist", "blist", "clist");
            detail.put("platformComm", PLATFORM_COMM);
            return detail;
        });
        backend.on("wtgoods", "updateTSetmeal", param -> {
            JSONObject fields = required(param, "name", "specialDesc", "price", "shopComm", "beginTime", "endTime", "pic");
            JSONArray alist = contents(backend, param);
            JSONObject meal = submit(backend, "tsetmeal", param, fields);
            meal.put("alist", alist);
            meal.put("oldPrice", oldPrice(alist));
            return null;
        });
        backend.on("rtgoods", "queryVoucherDetials", param -> {
            JSONObject detail = ShopCalls.pick(offer(backend, "tcash", Backend.need(param, "cId")), "name", "pic", "price",
                    "faceValue", "shopComm", "beginTime", "endTime", "introduction", "reason", "special", "blist", "clist");
            detail.put("specialDesc", String.join(",", detail.getJSONArray("special").toJavaList(String.class)));
            detail.put("platformComm", PLATFORM_COMM);
            return detail;
        });
        backend.on("wtgoods", "updateTCashcoupon", param -> {
            JSONObject fields = required(param, "name", "specialDesc", "faceValue", "price", "shopComm", "beginTime", "endTime", "pic");
            fields.put("introduction", param.getString("introduction"));
            submit(backend, "tcash", param, fields);
            return null;
        });
        backend.on("rtgoods", "queryVoucherlist", param ->
                Backend.page(shelf(backend, "tcash", param, row -> voucherItem(backend, row)), param, 10));
        backend.on("rtgoods", "queryGoodslist", param -> Backend.page(shelf(backend, "tsetmeal", param, row -> {
            JSONObject goods = new JSONObject(true);
            goods.put("goodsName", row.getString("name"));
            goods.put("goodsPic", row.getString("pic"));
            goods.put("goodsPrice", row.getString("price"));
            return goods;
        }), param, 10));

        backend.on("rtgoods", "queryDiscountCheckList", param -> offers(backend, "tdiscount", param, row -> {
            JSONObject item = ShopCalls.pick(row, "dId", "mtype", "content", "beginTime", "endTime", "limit", "shopComm", "version");
            item.put("saleNumber", sold(backend, row.getString("dId")));
            return item;
        }));
        backend.on("rtgoods", "queryDiscountCheckDetail", param -> ShopCalls.pick(offer(backend, "tdiscount",
                Backend.need(param, "dId")), "mtype", "content", "detail", "full", "reduce", "limit", "shopComm", "beginTime",
                "endTime", "rule", "reason"));
        backend.on("wtgoods", "upDiscountCheck", param -> {
            boolean discount = "1".equals(Backend.need(param, "mtype"));
            JSONObject fields = required(param, "mtype", "shopComm", "beginTime", "endTime");
            fields.putAll(discount ? required(param, "detail") : required(param, "full", "reduce"));
            for (String key : new String[]{"detail", "full", "reduce", "limit", "rule"}) {
                fields.putIfAbsent(key, param.getString(key));
            }
            fields.put("content", discount ? "折扣买单" + fields.getString("detail") + "%"
                    : "满减买单 每满" + fields.getString("full") + "减" + fields.getString("reduce"));
            JSONObject offer = submit(backend, "tdiscount", param, fields);
            offer.put("version", String.valueOf(offer.getIntValue("version") + 1));
            return null;
        });
    }

    /**
     * What the platform's review does with a set meal (tsetmeal), cash voucher (tcash) or discount-bill
     * offer (tdiscount) that a shop submitted: it passes, or, given a reason, is refused.
     */
    public static void review(Backend backend, String table, String id, String refusal) {
        synchronized (backend) {
            JSONObject row = backend.find(table, ID.get(table), id);
            row.put("review", refusal == null ? "1" : "2");
            row.put("reason", refusal == null ? "" : refusal);
        }
    }

    /**
     * 0 on sale, 1 passed and waiting for its start, 2 refused, 3 ended (off the shelf), 4 under review.
     * Times are "yyyy-MM-dd HH:mm", which sort as text.
     */
    static String status(JSONObject row) {
        String review = row.getString("review");
        if (!"1".equals(review)) {
            return "0".equals(review) ? "4" : "2";
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        if (now.compareTo(row.getString("beginTime")) < 0) {
            return "1";
        }
        return now.compareTo(row.getString("endTime")) > 0 ? "3" : "0";
    }

    /** A page of the shop's offers on one tab (type 0 on sale, 1 warehouse, 2 under review), with each tab's count. */
    private static JSONObject offers(Backend backend, String table, JSONObject param,
                                     Function<JSONObject, JSONObject> item) throws Backend.Refused {
        int[] counts = new int[3];
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.findAll(table, "shopId", ShopCalls.shop(backend, param).getString("shopId"))) {
            String status = status(row);
            int tab = "0".equals(status) ? 0 : "4".equals(status) ? 2 : 1;
            counts[tab]++;
            if (String.valueOf(tab).equals(param.getString("type"))) {
                JSONObject one = item.apply(row);
                one.put("status", status);
                rows.add(0, one);
            }
        }
        JSONObject result = Backend.page(rows, param, 10);
        JSONObject info = new JSONObject(true);
        info.put("inSleCount", counts[0]);
        info.put("wareHouseCount", counts[1]);
        info.put("examineCount", counts[2]);
        result.put("info", info);
        return result;
    }

    /** The shop's offers on the shelf (isForSale 1: on sale) or taken off it (0: ended). */
    private static List<JSONObject> shelf(Backend backend, String table, JSONObject param,
                                          Function<JSONObject, JSONObject> item) throws Backend.Refused {
        String wanted = "1".equals(param.getString("isForSale")) ? "0" : "3";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.findAll(table, "shopId", ShopCalls.shop(backend, param).getString("shopId"))) {
            if (wanted.equals(status(row))) {
                rows.add(item.apply(row));
            }
        }
        return rows;
    }

    private static JSONObject mealItem(Backend backend, JSONObject row) {
        JSONObject item = ShopCalls.pick(row, "tId", "name", "pic", "price", "oldPrice", "shopComm", "beginTime", "endTime");
        item.put("saleNumber", sold(backend, row.getString("tId")));
        return item;
    }

    /** A voucher in the set meals' list form: its id as tId and its face value as the old price. */
    private static JSONObject voucherItem(Backend backend, JSONObject row) {
        JSONObject item = ShopCalls.pick(row, "name", "pic", "price", "shopComm", "beginTime", "endTime");
        item.put("tId", row.getString("cId"));
        item.put("oldPrice", row.getString("faceValue"));
        item.put("saleNumber", sold(backend, row.getString("cId")));
        return item;
    }

    /** How many the customers bought: the quantities of the group-buying orders (gorder) of this goods id. */
    private static String sold(Backend backend, String id) {
        int sold = 0;
        for (JSONObject order : backend.findAll("gorder", "goodsId", id)) {
            sold += order.getIntValue("quantity");
        }
        return String.valueOf(sold);
    }

    /** The offer of this id; a shop's offers are read by their id alone. */
    private static JSONObject offer(Backend backend, String table, String id) throws Backend.Refused {
        JSONObject row = backend.find(table, ID.get(table), id);
        if (row == null) {
            throw new Backend.Refused("活动不存在");
        }
        return row;
    }

    /**
     * A new offer (type 1) or the shop's changed one (type 2, by its id) with the fields, the special
     * notes, buy notes and pictures of the request, sent to the platform's review.
     */
    private static JSONObject submit(Backend backend, String table, JSONObject param, JSONObject fields) throws Backend.Refused {
        String shopId = ShopCalls.shop(backend, param).getString("shopId");
        String key = ID.get(table);
        JSONObject row;
        if ("2".equals(Backend.need(param, "type"))) {
            row = offer(backend, table, Backend.need(param, key));
            if (!shopId.equals(row.getString("shopId"))) {
                throw new Backend.Refused("活动不存在");
            }
        } else {
            row = new JSONObject(true);
            row.put(key, backend.newId());
            row.put("shopId", shopId);
            backend.table(table).add(row);
        }
        row.putAll(fields);
        if (fields.containsKey("specialDesc")) {
            row.put("special", Arrays.asList(fields.getString("specialDesc").split(",")));
            JSONArray notes = new JSONArray();
            for (JSONObject note : rows(param.getJSONArray("bList"))) {
                notes.add(ShopCalls.pick(note, "title", "content"));
            }
            row.put("blist", notes);
            JSONArray pictures = new JSONArray();
            for (JSONObject picture : rows(param.getJSONArray("cList"))) {
                JSONObject one = ShopCalls.pick(picture, "pic");
                one.put("descr", picture.getString("desc"));
                pictures.add(one);
            }
            row.put("clist", pictures);
        }
        row.put("review", "0");
        row.put("reason", "");
        return row;
    }

    /** The set meal's groups, each goods as the shop holds it with the count chosen. */
    private static JSONArray contents(Backend backend, JSONObject param) throws Backend.Refused {
        JSONArray groups = new JSONArray();
        for (JSONObject item : rows(param.getJSONArray("list"))) {
            JSONObject group = required(item, "sName", "optionalNumber");
            JSONArray goodsList = new JSONArray();
            for (JSONObject chosen : rows(item.getJSONArray("sList"))) {
                JSONObject goods = goods(backend, chosen);
                if (!goods.getString("shopId").equals(param.getString("shopId"))) {
                    throw new Backend.Refused("商品不存在");
                }
                JSONObject one = ShopCalls.pick(goods, "goodsId", "goodsName", "goodsPrice", "unit");
                one.put("goodsCount", Backend.need(chosen, "goodsCount"));
                goodsList.add(one);
            }
            if (goodsList.isEmpty()) {
                throw new Backend.Refused("请设置套餐内容的商品");
            }
            group.put("sList", goodsList);
            groups.add(group);
        }
        if (groups.isEmpty()) {
            throw new Backend.Refused("请设置套餐内容");
        }
        return groups;
    }

    /**
     * What the groups cost bought one by one: a group choosing fewer than it lists counts its dearest
     * line that many times, else every line.
     */
    private static String oldPrice(JSONArray groups) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject group : rows(groups)) {
            List<JSONObject> goods = rows(group.getJSONArray("sList"));
            int optional = group.getIntValue("optionalNumber");
            BigDecimal all = BigDecimal.ZERO, dearest = BigDecimal.ZERO;
            for (JSONObject one : goods) {
                BigDecimal line = one.getBigDecimal("goodsPrice").multiply(one.getBigDecimal("goodsCount"));
                all = all.add(line);
                dearest = dearest.max(line);
            }
            total = total.add(optional < goods.size() ? dearest.multiply(BigDecimal.valueOf(optional)) : all);
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The goods of the request's goodsId. */
    private static JSONObject goods(Backend backend, JSONObject param) throws Backend.Refused {
        JSONObject goods = backend.find("tgoods", "goodsId", Backend.need(param, "goodsId"));
        if (goods == null) {
            throw new Backend.Refused("商品不存在");
        }
        return goods;
    }

    private static List<JSONObject> goodsOf(Backend backend, String shopId, String typeId) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject row : backend.findAll("tgoods", "typeId", typeId)) {
            if (row.getString("shopId").equals(shopId)) {
                goods.add(row);
            }
        }
        return goods;
    }

    /** The shop's goods types of the request's shopType, in their order. */
    private static List<JSONObject> types(Backend backend, JSONObject param) throws Backend.Refused {
        return GoodsCalls.savedTypes(backend, ShopCalls.shop(backend, param).getString("shopId"), param.getString("shopType"));
    }

    private static JSONObject type(JSONObject type) {
        JSONObject one = ShopCalls.pick(type, "typeId");
        one.put("typeName", type.getString("name"));
        return one;
    }

    private static JSONObject required(JSONObject param, String... keys) throws Backend.Refused {
        JSONObject fields = new JSONObject(true);
        for (String key : keys) {
            fields.put(key, Backend.need(param, key));
        }
        return fields;
    }

    private static List<JSONObject> rows(JSONArray array) {
        return array == null ? new ArrayList<>() : array.toJavaList(JSONObject.class);
    }
}
