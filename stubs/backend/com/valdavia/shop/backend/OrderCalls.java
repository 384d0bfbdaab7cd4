package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The backend stand-in's take-away order calls (the "worder" table): lists and counts by status,
 * accepting, dispatching, refunds, print data, tracking, after-sale feedback, history figures;
 * and what the customer app does with an order.
 * Order status: 2 to accept, 7 to prepare (platform delivery), 3 to send (own delivery), 4 sent,
 * 5 done, 6 closed (refunded), 8 refunding.
 */
public class OrderCalls {

    /** shopOrderList's queryType (OrderType) as the order status it lists; 0 lists all, 8 after-sale. */
    private static final String[] QUERY_STATUS = {null, "2", "7", "3", "8", "4", "5", "6"};
    /** Seconds the shop has to answer a refund request. */
    private static final long REFUND_WINDOW = 24 * 3600;

    static void register(Backend backend) {
        backend.on("shoporder", "queryFourOrderCount", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            JSONObject counts = new JSONObject(true);
            String[][] keys = {{"waitReceiveCount", "2"}, {"waitReadyCount", "7"}, {"waitSendCount", "3"}, {"waitRefundCount", "8"}};
            for (String[] key : keys) {
                counts.put(key[0], String.valueOf(orders(backend, shopId, key[1]).size()));
            }
            return counts;
        });
        backend.on("shoporder", "shopOrderList", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            int type = param.getIntValue("queryType");
            List<JSONObject> rows = new ArrayList<>();
            if (type == 8) {
                for (JSONObject afterSale : backend.findAll("afterSale", "shopId", shopId)) {
                    JSONObject row = row(backend.find("worder", "orderId", afterSale.getString("orderId")));
                    row.put("actualAmount", afterSale.getString("actualAmount"));
                    rows.add(0, row);
                }
            } else if (type >= 0 && type < QUERY_STATUS.length) {
                for (JSONObject order : orders(backend, shopId, QUERY_STATUS[type])) {
                    rows.add(0, row(order));
                }
            }
            return Backend.page(rows, param, 10);
        });
        backend.on("shoporder", "queryAppShopOrder", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            String search = Backend.need(param, "searchValue");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : orders(backend, shopId, null)) {
                boolean found = order.getString("orderCode").contains(search) || order.getString("cneeTel").contains(search);
                for (Object line : order.getJSONArray("goods")) {
                    found |= ((JSONObject) line).getString("goodsName").contains(search);
                }
                if (found) {
                    rows.add(0, row(order));
                }
            }
            return Backend.page(rows, param, 20);
        });
        backend.on("shoporder", "pcShopOrderDetail", param -> {
            JSONObject detail = (JSONObject) order(backend, param).clone();
            detail.remove("track");
            detail.put("totalAmount", detail.getString("payAmount"));
            detail.put("activities", new JSONArray());
            if (detail.containsKey("applyRefundTime")) {
                long passed = (System.currentTimeMillis() - time(detail.getString("applyRefundTime"))) / 1000;
                detail.put("remainRefundTime", String.valueOf(Math.max(0, REFUND_WINDOW - passed)));
            }
            return detail;
        });
        backend.on("order", "acceptOrder", param -> {
            JSONObject order = order(backend, param, "2");
            JSONObject shop = backend.find("shop", "shopId", order.getString("shopId"));
            order.put("orderStatus", "1".equals(shop.getString("deliveryType")) ? "3" : "7");
            order.put("acceptTime", Backend.now());
            track(order, "商家已接单", "1".equals(order.getString("dispatchMode")) ? "平台配送" : "商家配送");
            return printData(backend, order);
        });
        backend.on("order", "sendOrder", param -> {
            JSONObject order = order(backend, param, "3");
            order.put("orderStatus", "4");
            order.put("sendTime", Backend.now());
            track(order, "商家已发货", "");
            return null;
        });
        backend.on("order", "agreeOrRefuseByShop", param -> {
            JSONObject order = order(backend, param, "8");
            if ("1".equals(param.getString("flag"))) {
                order.put("orderStatus", "6");
                order.put("refundStatus", "2");
                order.put("refundTime", Backend.now());
                track(order, "商家同意退款", "退款金额￥" + order.getString("refundAmount"));
            } else {
                order.put("refuseReason", Backend.need(param, "refuseReason"));
                order.put("orderStatus", order.getString("refundFrom"));
                order.put("refundStatus", "3");
                track(order, "商家拒绝退款", order.getString("refuseReason"));
            }
            return null;
        });
        backend.on("order", "queryOrderPrint", param -> printData(backend, order(backend, param)));
        backend.on("order", "updatePrintStatus", param -> {
            order(backend, param).put("isPrint", Backend.need(param, "printStatus"));
            return null;
        });
        backend.on("apporder", "appOrderTrack", param -> {
            List<JSONObject> steps = new ArrayList<>();
            for (Object step : order(backend, param).getJSONArray("track")) {
                steps.add(0, (JSONObject) step);
            }
            JSONObject result = new JSONObject();
            result.put("list", steps);
            return result;
        });
        backend.on("home", "updateIsLookOrder", param -> {
            for (JSONObject afterSale : backend.findAll("afterSale", "shopId", ShopCalls.shop(backend, param).getString("shopId"))) {
                afterSale.put("isLook", "1");
            }
            return null;
        });
        backend.on("shoporder", "ShopAfterSaleDetail", param -> {
            JSONObject order = order(backend, param);
            JSONObject afterSale = backend.find("afterSale", "orderId", order.getString("orderId"));
            if (afterSale == null) {
                throw new Backend.Refused("该订单没有售后");
            }
            JSONObject detail = ShopCalls.pick(order, "orderCode", "addTime", "nickName", "cneeTel", "cneeAddress");
            detail.put("totalAmount", order.getString("payAmount"));
            detail.put("actualAmount", afterSale.getString("actualAmount"));
            detail.put("refundTime", afterSale.getString("addtime"));
            detail.put("goods", afterSale.getJSONArray("goods"));
            return detail;
        });
        backend.on("readShop", "queryOrderAfter", param -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject afterSale : backend.findAll("afterSale", "shopId", ShopCalls.shop(backend, param).getString("shopId"))) {
                rows.add(0, ShopCalls.pick(afterSale, "orderId", "name", "headPortrait", "goodsName", "cause", "addtime"));
            }
            return Backend.page(rows, param, 10);
        });
        backend.on("home", "historyStatistics", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            String from = Backend.need(param, "startTime"), to = Backend.need(param, "endTime");
            int count = 0;
            BigDecimal money = BigDecimal.ZERO, refunded = BigDecimal.ZERO, freight = BigDecimal.ZERO;
            for (JSONObject order : orders(backend, shopId, null)) {
                String day = order.getString("addTime").substring(0, 10);
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    money = money.add(order.getBigDecimal("payAmount"));
                    if ("2".equals(order.getString("refundStatus"))) {
                        refunded = refunded.add(order.getBigDecimal("refundAmount"));
                    }
                    if (!"6".equals(order.getString("orderStatus"))) {
                        count++;
                        freight = freight.add(order.getBigDecimal("freight"));
                    }
                }
            }
            JSONObject figures = new JSONObject(true);
            figures.put("orderCount", String.valueOf(count));
            figures.put("orderMoney", Backend.money(money));
            figures.put("returnMoney", Backend.money(refunded));
            figures.put("dispatchMoney", Backend.money(freight));
            figures.put("totalMoney", Backend.money(money.subtract(refunded)));
            return figures;
        });
    }

    /**
     * What the customer app does when a buyer orders from the shop: lines are goods name, price and
     * quantity in turn. The shop's own delivery keeps the freight; else the platform delivers.
     */
    public static JSONObject placeOrder(Backend backend, String shopId, String buyer, String phone, String address,
                                        String freight, Object... lines) {
        synchronized (backend) {
            boolean ownDelivery = "1".equals(backend.find("shop", "shopId", shopId).getString("deliveryType"));
            JSONArray goods = new JSONArray();
            BigDecimal amount = BigDecimal.ZERO;
            for (int i = 0; i < lines.length; i += 3) {
                BigDecimal price = new BigDecimal(lines[i + 1].toString());
                JSONObject line = new JSONObject(true);
                line.put("goodsName", lines[i]);
                line.put("price", Backend.money(price));
                line.put("goodsOriginalPrice", Backend.money(price));
                line.put("quantity", lines[i + 2].toString());
                goods.add(line);
                amount = amount.add(price.multiply(new BigDecimal(line.getString("quantity"))));
            }
            BigDecimal fee = new BigDecimal(freight);
            JSONObject order = new JSONObject(true);
            order.put("orderId", backend.newId());
            order.put("shopId", shopId);
            order.put("orderStatus", "2");
            order.put("addTime", Backend.now());
            order.put("orderCode", order.getString("addTime").replaceAll("\\D", "").substring(0, 8) + order.getString("orderId"));
            order.put("checkCode", String.valueOf(backend.findAll("worder", "shopId", shopId).size() + 1));
            order.put("selectTime", "立即送达");
            order.put("userName", buyer);
            order.put("nickName", buyer);
            order.put("userPhone", phone);
            order.put("cneeName", buyer);
            order.put("cneeTel", phone);
            order.put("cneeAddress", address);
            order.put("dispatchMode", ownDelivery ? "2" : "1");
            order.put("goods", goods);
            order.put("boxPrice", "0.00");
            order.put("freight", Backend.money(fee));
            order.put("discountTotal", "0.00");
            order.put("payAmount", Backend.money(amount.add(fee)));
            order.put("platformFreight", ownDelivery ? "0.00" : Backend.money(fee));
            order.put("serviceCharge", "0.00");
            order.put("shopSubsidy", "0.00");
            order.put("income", Backend.money(ownDelivery ? amount.add(fee) : amount));
            order.put("settleAmount", order.getString("income"));
            order.put("isPrint", "1");
            order.put("track", new JSONArray());
            track(order, "订单已提交", "等待商家接单");
            backend.table("worder").add(order);
            return order;
        }
    }

    /** The buyer asks for the order's money back; the shop has REFUND_WINDOW to answer. */
    public static void applyRefund(Backend backend, String orderId, String cause, String description) {
        synchronized (backend) {
            JSONObject order = backend.find("worder", "orderId", orderId);
            order.put("refundFrom", order.getString("orderStatus"));
            order.put("orderStatus", "8");
            order.put("refundStatus", "1");
            order.put("refundCause", cause);
            order.put("refundDescription", description);
            order.put("applyRefundTime", Backend.now());
            order.put("refundAmount", order.getString("payAmount"));
            order.put("shopRefundmoney", order.getString("settleAmount"));
            track(order, "用户申请退款", cause);
        }
    }

    /** What the platform does when a rider takes the dispatched order: the rider on the order and in its tracking. */
    public static void riderTakes(Backend backend, String orderId, String name, String phone) {
        synchronized (backend) {
            JSONObject order = backend.find("worder", "orderId", orderId);
            order.put("riderName", name);
            order.put("riderTel", phone);
            track(order, "骑手已接单", name + " " + phone);
        }
    }

    /** The buyer confirms receipt: the order is done. */
    public static void receive(Backend backend, String orderId) {
        synchronized (backend) {
            JSONObject order = backend.find("worder", "orderId", orderId);
            order.put("orderStatus", "5");
            order.put("cmplTime", Backend.now());
            track(order, "订单已完成", "");
        }
    }

    /** The buyer's after-sale feedback on some goods of the order, refunded by the platform. */
    public static JSONObject afterSale(Backend backend, String orderId, String cause, String... goodsNames) {
        synchronized (backend) {
            JSONObject order = backend.find("worder", "orderId", orderId);
            JSONArray goods = new JSONArray();
            BigDecimal amount = BigDecimal.ZERO;
            for (Object item : order.getJSONArray("goods")) {
                JSONObject line = (JSONObject) item;
                if (Arrays.asList(goodsNames).contains(line.getString("goodsName"))) {
                    goods.add(goodsLine(line).fluentPut("goodDescription", cause));
                    amount = amount.add(line.getBigDecimal("price").multiply(line.getBigDecimal("quantity")));
                }
            }
            JSONObject afterSale = ShopCalls.pick(order, "orderId", "shopId");
            afterSale.put("name", order.getString("nickName"));
            afterSale.put("goodsName", String.join("、", goodsNames));
            afterSale.put("cause", cause);
            afterSale.put("goods", goods);
            afterSale.put("actualAmount", Backend.money(amount));
            afterSale.put("addtime", Backend.now());
            afterSale.put("isLook", "0");
            backend.table("afterSale").add(afterSale);
            return afterSale;
        }
    }

    /** The shop's orders in this status (all for null), oldest first. */
    private static List<JSONObject> orders(Backend backend, String shopId, String status) {
        List<JSONObject> orders = backend.findAll("worder", "shopId", shopId);
        orders.removeIf(order -> status != null && !status.equals(order.getString("orderStatus")));
        return orders;
    }

    /** The request's order, which must be in one of the statuses given (any when none). */
    private static JSONObject order(Backend backend, JSONObject param, String... statuses) throws Backend.Refused {
        JSONObject order = backend.find("worder", "orderId", Backend.need(param, "orderId"));
        if (order == null) {
            throw new Backend.Refused("订单不存在");
        }
        if (statuses.length > 0 && !Arrays.asList(statuses).contains(order.getString("orderStatus"))) {
            throw new Backend.Refused("订单状态已变更，请刷新");
        }
        return order;
    }

    /** An order as the order lists and the search show it. */
    private static JSONObject row(JSONObject order) {
        JSONObject row = ShopCalls.pick(order, "orderId", "orderCode", "orderStatus", "addTime", "selectTime", "cmplTime",
                "cneeTel", "buyerRemark", "checkCode", "income", "refundAmount", "isPrint");
        row.put("id", order.getString("orderId"));
        row.put("totalAmount", order.getString("payAmount"));
        row.put("actualAmount", order.getString("payAmount"));
        JSONArray goods = new JSONArray();
        int count = 0;
        for (Object line : order.getJSONArray("goods")) {
            goods.add(goodsLine((JSONObject) line));
            count += ((JSONObject) line).getIntValue("quantity");
        }
        row.put("goods", goods);
        row.put("goodsCount", String.valueOf(count));
        return row;
    }

    private static JSONObject goodsLine(JSONObject line) {
        JSONObject goods = new JSONObject(true);
        goods.put("goodName", line.getString("goodsName"));
        goods.put("skuDiscribe", line.getString("skuDiscribe"));
        goods.put("goodNumber", line.getString("quantity"));
        goods.put("goodPrice", line.getString("price"));
        return goods;
    }

    /** The receipt of the order, with the shop's printer settings (the "print" table) when it has some. */
    private static JSONObject printData(Backend backend, JSONObject order) {
        JSONObject shop = backend.find("shop", "shopId", order.getString("shopId"));
        JSONObject data = ShopCalls.pick(order, "orderId", "orderCode", "addTime", "cneeName", "cneeTel", "cneeAddress",
                "boxPrice", "freight", "checkCode", "buyerRemark");
        data.put("custName", shop.getString("shopName"));
        data.put("serviceTel", shop.getString("phone"));
        data.put("discountMoney", order.getString("discountTotal"));
        data.put("totalAmount", order.getString("payAmount"));
        JSONArray list = new JSONArray();
        for (Object item : order.getJSONArray("goods")) {
            JSONObject line = (JSONObject) item;
            list.add(new JSONObject(true).fluentPut("goodsName", line.getString("goodsName"))
                    .fluentPut("spec", line.getString("skuDiscribe")).fluentPut("price", line.getString("price"))
                    .fluentPut("quantity", line.getString("quantity")));
        }
        data.put("list", list);
        data.put("discountList", new JSONArray());
        JSONObject printer = backend.find("print", "shopId", shop.getString("shopId"));
        if (printer != null) {
            data.putAll(ShopCalls.pick(printer, "appType", "configinfo", "printTimes"));
        }
        return data;
    }

    private static void track(JSONObject order, String status, String detail) {
        order.getJSONArray("track").add(new JSONObject(true).fluentPut("statusDescribe", status)
                .fluentPut("describeDetail", detail).fluentPut("statusTime", Backend.now()));
    }

    private static long time(String text) throws Backend.Refused {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new Backend.Refused("时间格式错误");
        }
    }
}
