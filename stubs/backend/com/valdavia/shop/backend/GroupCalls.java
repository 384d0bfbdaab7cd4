package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The backend stand-in's group-buying calls: the dashboard, checking in a ticket's code, the group
 * orders, the sales figures, the settlement bills, the reviews and the store settings; and, as
 * public methods, what the customer app does: buying a set meal or cash voucher, paying a bill
 * with a discount-bill offer, reviewing an order. Orders are the table "gorder"; goods are the
 * tables of the group-buying goods calls ("tsetmeal", "tcash", "tdiscount").
 */
public class GroupCalls {

    /** By an order's goodsType: 1 set meal, 2 cash voucher, 3 discount bill. */
    private static final String[] TABLES = {"", "tsetmeal", "tcash", "tdiscount"};
    private static final String[] KEYS = {"", "tId", "cId", "dId"};
    private static final String[] TYPE_NAMES = {"", "套餐券", "代金券", "优惠买单"};
    /** The store settings kept on the shop. */
    private static final String[] SETTINGS = {"avgPrice", "tradingArea", "businessHourDesc", "specialDesc", "specialDesc1"};
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    static void register(Backend backend) {
        backend.on("home", "shopAppGroupHome", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            String today = LocalDate.now().toString();
            JSONObject info = figures(backend, shop.getString("shopId"), today, today);
            List<String> types = new ArrayList<>();
            for (String key : new String[]{"tShopType1", "tShopType2"}) {
                String type = shop.getJSONObject("regist").getString(key);
                if (type != null && !type.isEmpty()) {
                    types.add(type);
                }
            }
            info.put("typeName", String.join(",", types));
            String status = shop.getString("tStatus");
            info.put("platformStatus", "1".equals(status) || "2".equals(status) ? status : "0");
            List<JSONObject> reviews = backend.findAll("tcomment", "shopId", shop.getString("shopId"));
            info.put("avgScore", avgScore(reviews));
            info.put("evaluateCount", String.valueOf(ReviewCalls.unreplied(reviews)));
            JSONObject result = new JSONObject();
            result.put("info", info);
            return result;
        });
        backend.on("home", "shopAppGroupHomeVerificate", param -> {
            JSONObject order = ticket(backend, Backend.need(param, "ticketCode"));
            JSONObject result = ShopCalls.pick(order, "goodsType", "goodsName", "originalPrice");
            result.put("goodsPrice", order.getString("price"));
            result.put("ticketEndTime", order.getString("endTime"));
            result.put("mealDescs", groups(order, "goodsName", "goodsCount", "goodsPrice", "unit"));
            return result;
        });
        backend.on("order", "cancelGroup", param -> {
            JSONObject order = ticket(backend, Backend.need(param, "code"));
            order.put("readyUseQty", "0");
            order.put("alreadyUseQty", "1");
            order.getJSONArray("checkTime").add(Backend.now());
            return null;
        });
        backend.on("grouporder", "ShopWebGroupOrderList", param -> {
            // The order screens ask for one type; the check records ask by goodsType, "0" for all.
            String type = param.getString("type");
            String checkedType = param.getString("goodsType");
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> orders = backend.findAll("gorder", "shopId", ShopCalls.shop(backend, param).getString("shopId"));
            Collections.reverse(orders);
            for (JSONObject order : orders) {
                JSONArray checks = order.getJSONArray("checkTime");
                if (type != null ? type.equals(order.getString("goodsType")) : checks != null && !checks.isEmpty()
                        && ("0".equals(checkedType) || order.getString("goodsType").equals(checkedType))) {
                    JSONObject row = (JSONObject) order.clone();
                    row.remove("alist");
                    row.put("checkTime", checks == null || checks.isEmpty() ? "" : checks.get(checks.size() - 1));
                    rows.add(row);
                }
            }
            return Backend.page(rows, param, 10);
        });
        backend.on("grouporder", "ShopWebGroupOrderDetail", param -> {
            JSONObject order = backend.find("gorder", "orderId", Backend.need(param, "orderId"));
            if (order == null) {
                throw new Backend.Refused("订单不存在");
            }
            JSONObject detail = (JSONObject) order.clone();
            detail.remove("alist");
            detail.put("goodsList", groups(order, "goodName", "goodNumber", "goodPrice", "goodUnit"));
            return detail;
        });
        backend.on("home", "shopAppTgData", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            LocalDate today = LocalDate.now();
            String dateType = Backend.need(param, "dateType");
            JSONObject result = "3".equals(dateType)
                    ? figures(backend, shopId, Backend.need(param, "startTime"), Backend.need(param, "endTime"))
                    : figures(backend, shopId, ("1".equals(dateType) ? today.with(DayOfWeek.MONDAY) : today.withDayOfMonth(1)).toString(), today.toString());
            result.put("setmeal", String.valueOf(onSale(backend, "tsetmeal", shopId)));
            result.put("cashcoupon", String.valueOf(onSale(backend, "tcash", shopId)));
            return result;
        });
        backend.on("readSettle", "queryAppOrderBill", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            Map<String, JSONObject> years = new TreeMap<>(Collections.reverseOrder());
            for (Map.Entry<String, List<JSONObject>> day : byDay(settled(backend, shopId)).entrySet()) {
                JSONObject bill = bill(shopId, day.getKey(), day.getValue());
                years.computeIfAbsent(bill.getString("year"), y -> new JSONObject(true).fluentPut("year", y)
                        .fluentPut("billList", new JSONArray())).getJSONArray("billList").add(bill);
            }
            JSONObject result = new JSONObject();
            result.put("list", new ArrayList<>(years.values()));
            return result;
        });
        backend.on("readSettle", "queryAppBillDetail", param -> {
            String billId = Backend.need(param, "billId");
            String shopId = billId.substring(0, Math.max(billId.indexOf('-'), 0));
            String day = billId.substring(billId.indexOf('-') + 1);
            List<JSONObject> entries = byDay(settled(backend, shopId)).get(day);
            if (entries == null) {
                throw new Backend.Refused("账单不存在");
            }
            JSONObject result = Backend.page(entries, param, 20);
            result.put("info", ShopCalls.pick(bill(shopId, day, entries), "billTime", "settleAmount"));
            return result;
        });
        backend.on("rComment", "queryTShopCommentList", param -> {
            List<JSONObject> reviews = backend.findAll("tcomment", "shopId", ShopCalls.shop(backend, param).getString("shopId"));
            Collections.reverse(reviews);
            JSONObject result = Backend.page(reviews, param, 10);
            JSONObject info = new JSONObject();
            info.put("avgShop", avgScore(reviews));
            result.put("info", info);
            return result;
        });
        backend.on("comment", "addTShopReply", param -> ReviewCalls.reply(backend, "tcomment", Backend.need(param, "evaluateId"), param));
        backend.on("readShopT", "querySetShopList", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            JSONObject result = ShopCalls.pick(shop, SETTINGS);
            JSONArray list = new JSONArray();
            for (String id : services(shop)) {
                list.add(Collections.singletonMap("serviceId", id));
            }
            result.put("list", list);
            return result;
        });
        backend.on("writeShopT", "updateSetShopList", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            for (String key : SETTINGS) {
                if (param.containsKey(key)) {
                    shop.put(key, param.getString(key));
                }
            }
            return null;
        });
        backend.on("readShopT", "queryServiceShopApp", param -> {
            ShopCalls.shop(backend, param);
            JSONObject result = new JSONObject();
            result.put("list", backend.table("tservice"));
            return result;
        });
        backend.on("writeShopT", "updateSerShop", param -> {
            List<String> services = services(ShopCalls.shop(backend, param));
            services.clear();
            JSONArray list = param.getJSONArray("list1");
            for (int i = 0; i < list.size(); i++) {
                services.add(list.getJSONObject(i).getString("serviceId"));
            }
            return null;
        });
    }

    /** The customer buys one ticket of the shop's set meal (table tsetmeal); answers its code. */
    public static String buySetMeal(Backend backend, String tId, String userAccount) {
        return sell(backend, 1, tId, userAccount).getString("code");
    }

    /** The customer buys one of the shop's cash vouchers (table tcash); answers its code. */
    public static String buyVoucher(Backend backend, String cId, String userAccount) {
        return sell(backend, 2, cId, userAccount).getString("code");
    }

    /** The customer pays a bill of this amount with the shop's discount-bill offer (table tdiscount); answers the orderId. */
    public static String payBill(Backend backend, String dId, String userAccount, String amount) {
        synchronized (backend) {
            JSONObject order = sell(backend, 3, dId, userAccount);
            JSONObject offer = backend.find("tdiscount", "dId", dId);
            BigDecimal bill = new BigDecimal(amount);
            boolean rate = "1".equals(offer.getString("mtype"));
            BigDecimal off = rate
                    ? bill.multiply(HUNDRED.subtract(offer.getBigDecimal("detail"))).divide(HUNDRED, 2, RoundingMode.HALF_UP)
                    : bill.divideToIntegralValue(offer.getBigDecimal("full")).multiply(offer.getBigDecimal("reduce"));
            String limit = offer.getString("limit");
            if (limit != null && !limit.isEmpty() && off.compareTo(new BigDecimal(limit)) > 0) {
                off = new BigDecimal(limit);
            }
            order.put("discountType", offer.getString("mtype"));
            order.put("discountContent", rate ? offer.getString("detail") : offer.getString("full") + "," + offer.getString("reduce"));
            order.put("discountLimit", limit);
            order.put("originalPrice", Backend.money(bill));
            order.put("noDisAmount", "0.00");
            order.put("discountAmount", Backend.money(off));
            order.put("payAmount", Backend.money(bill.subtract(off)));
            return order.getString("orderId");
        }
    }

    /** The customer reviews the group order with a score of 1 to 5; answers the review's evalId. */
    public static String review(Backend backend, String orderId, int score, String content) {
        synchronized (backend) {
            JSONObject order = backend.find("gorder", "orderId", orderId);
            JSONObject review = ShopCalls.pick(order, "shopId", "orderId", "goodsName");
            review.put("evalId", backend.newId());
            review.put("nickName", order.getString("userAccount"));
            review.put("type", order.getString("goodsType"));
            review.put("shopScore", String.valueOf(score));
            review.put("content", content);
            review.put("picList", new JSONArray());
            review.put("addTime", Backend.now());
            review.put("shopStatus", "0");
            backend.table("tcomment").add(review);
            return review.getString("evalId");
        }
    }

    /** A paid order of the goods; a set meal's or voucher's ticket gets its code, unused. */
    private static JSONObject sell(Backend backend, int type, String id, String userAccount) {
        synchronized (backend) {
            JSONObject goods = backend.find(TABLES[type], KEYS[type], id);
            JSONObject order = new JSONObject(true);
            order.put("orderId", backend.newId());
            order.put("orderCode", new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.getString("orderId"));
            order.put("shopId", goods.getString("shopId"));
            order.put("goodsType", String.valueOf(type));
            order.put("goodsId", id);
            order.put("goodsName", goods.getString("name"));
            order.put("userAccount", userAccount);
            order.put("payTime", Backend.now());
            order.put("quantity", "1");
            order.put("refundedQty", "0");
            order.put("shopComm", goods.getString("shopComm"));
            if (type != 3) {
                String code;
                do {
                    code = String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000L, 1_000_000_000_000L));
                } while (backend.find("gorder", "code", code) != null);
                order.put("code", code);
                order.put("price", goods.getString("price"));
                order.put("payAmount", goods.getString("price"));
                order.put("originalPrice", goods.getString(type == 1 ? "oldPrice" : "faceValue"));
                order.put("endTime", goods.getString("endTime"));
                order.put("readyUseQty", "1");
                order.put("alreadyUseQty", "0");
                order.put("checkTime", new JSONArray());
                if (type == 1) {
                    order.put("alist", goods.containsKey("alist") ? goods.getJSONArray("alist") : new JSONArray());
                }
            }
            backend.table("gorder").add(order);
            return order;
        }
    }

    /** The ticket of this code, if it may be checked in: refused if unknown, used, or expired ("1003"). */
    private static JSONObject ticket(Backend backend, String code) throws Backend.Refused {
        JSONObject order = backend.find("gorder", "code", code);
        if (order == null) {
            throw new Backend.Refused("券码不存在");
        }
        if (!"1".equals(order.getString("readyUseQty"))) {
            throw new Backend.Refused("该券码已使用");
        }
        if (order.getString("endTime").substring(0, 10).compareTo(LocalDate.now().toString()) < 0) {
            throw new Backend.Refused("1003", "该券码已过期");
        }
        return order;
    }

    /** A set meal's groups (sName, optionalNumber, sList of goods), with each good's name, count, price and unit under the given names. */
    private static JSONArray groups(JSONObject order, String name, String count, String price, String unit) {
        JSONArray alist = order.getJSONArray("alist");
        if (alist == null) {
            return null;
        }
        JSONArray groups = new JSONArray();
        for (int i = 0; i < alist.size(); i++) {
            JSONObject group = alist.getJSONObject(i);
            JSONArray goods = new JSONArray();
            for (int j = 0; j < group.getJSONArray("sList").size(); j++) {
                JSONObject good = group.getJSONArray("sList").getJSONObject(j);
                JSONObject item = new JSONObject(true);
                item.put(name, good.getString("goodsName"));
                item.put(count, good.getString("goodsCount"));
                item.put(price, good.getString("goodsPrice"));
                item.put(unit, good.getString("unit"));
                goods.add(item);
            }
            JSONObject row = new JSONObject(true);
            row.put("listName", group.getString("sName"));
            row.put("optionalNumber", group.getString("optionalNumber"));
            row.put("mealGoods", goods);
            groups.add(row);
        }
        return groups;
    }

    /** What the platform settles: each used ticket on the day it was checked in, each discount bill on the day it was paid. */
    private static List<JSONObject> settled(Backend backend, String shopId) {
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject order : backend.findAll("gorder", "shopId", shopId)) {
            int type = order.getIntValue("goodsType");
            List<Object> times = type == 3 ? Collections.singletonList(order.getString("payTime")) : order.getJSONArray("checkTime");
            for (Object time : times) {
                JSONObject entry = new JSONObject(true);
                entry.put("orderId", order.getString("orderId"));
                entry.put("orderType", TYPE_NAMES[type]);
                entry.put("type", type);
                entry.put("day", String.valueOf(time).substring(0, 10));
                entry.put("amount", order.getBigDecimal(type == 3 ? "payAmount" : "price"));
                String comm = order.getString("shopComm");
                entry.put("comm", comm == null || comm.isEmpty() ? BigDecimal.ZERO : new BigDecimal(comm));
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The entries by their day, newest day first. */
    private static Map<String, List<JSONObject>> byDay(List<JSONObject> entries) {
        Map<String, List<JSONObject>> days = new TreeMap<>(Collections.reverseOrder());
        for (JSONObject entry : entries) {
            days.computeIfAbsent(entry.getString("day"), d -> new ArrayList<>()).add(entry);
        }
        return days;
    }

    /** One day's bill: what each kind of goods brought, less the platform's commission (shopComm percent). */
    private static JSONObject bill(String shopId, String day, List<JSONObject> entries) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal comm = BigDecimal.ZERO;
        for (JSONObject entry : entries) {
            BigDecimal amount = entry.getBigDecimal("amount");
            sums[entry.getIntValue("type")] = sums[entry.getIntValue("type")].add(amount);
            comm = comm.add(amount.multiply(entry.getBigDecimal("comm")).divide(HUNDRED, 2, RoundingMode.HALF_UP));
        }
        JSONObject bill = new JSONObject(true);
        bill.put("billId", shopId + "-" + day);
        bill.put("billTime", day);
        bill.put("year", day.substring(0, 4));
        bill.put("setmeal", Backend.money(sums[1]));
        bill.put("cashcoupon", Backend.money(sums[2]));
        bill.put("discountcheck", Backend.money(sums[3]));
        bill.put("comm", Backend.money(comm));
        bill.put("settleAmount", Backend.money(sums[1].add(sums[2]).add(sums[3]).subtract(comm)));
        return bill;
    }

    /** The shop's group-buying figures for the days from..to (yyyy-MM-dd, both included). */
    private static JSONObject figures(Backend backend, String shopId, String from, String to) {
        int[] sold = new int[4], checked = new int[4];
        BigDecimal[] paid = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal turnover = BigDecimal.ZERO;
        for (JSONObject order : backend.findAll("gorder", "shopId", shopId)) {
            int type = order.getIntValue("goodsType");
            if (within(order.getString("payTime"), from, to)) {
                sold[type]++;
                paid[type] = paid[type].add(order.getBigDecimal("payAmount"));
            }
        }
        for (JSONObject entry : settled(backend, shopId)) {
            if (within(entry.getString("day"), from, to)) {
                checked[entry.getIntValue("type")]++;
                turnover = turnover.add(entry.getBigDecimal("amount"));
            }
        }
        JSONObject figures = new JSONObject(true);
        String[] prefixes = {"", "s", "c", "d"};
        for (int type = 1; type <= 2; type++) {
            figures.put(prefixes[type] + "Ticket", String.valueOf(sold[type]));
            figures.put(prefixes[type] + "Check", String.valueOf(checked[type]));
            figures.put(prefixes[type] + "Amount", Backend.money(paid[type]));
        }
        figures.put("dCheck", String.valueOf(sold[3]));
        figures.put("dAmount", Backend.money(paid[3]));
        figures.put("totalAmount", Backend.money(paid[1].add(paid[2]).add(paid[3])));
        figures.put("turnover", Backend.money(turnover));
        return figures;
    }

    private static boolean within(String time, String from, String to) {
        String day = time.substring(0, 10);
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    /** How many of the shop's goods in the table are on sale: passed the platform's review, begun and not ended. */
    private static long onSale(Backend backend, String table, String shopId) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        return backend.findAll(table, "shopId", shopId).stream().filter(goods -> "1".equals(goods.getString("review"))
                && now.compareTo(goods.getString("beginTime")) >= 0 && now.compareTo(goods.getString("endTime")) <= 0).count();
    }

    /** The average score of the reviews, one decimal; "0.0" with none. */
    static String avgScore(List<JSONObject> reviews) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject review : reviews) {
            sum = sum.add(review.getBigDecimal("shopScore"));
        }
        return reviews.isEmpty() ? "0.0" : sum.divide(new BigDecimal(reviews.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** The serviceIds the shop offers, kept on the shop. */
    @SuppressWarnings("unchecked")
    private static List<String> services(JSONObject shop) {
        if (!shop.containsKey("services")) {
            shop.put("services", new ArrayList<String>());
        }
        return (List<String>) shop.get("services");
    }
}
