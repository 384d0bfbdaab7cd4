/*
 * Rebuilds every answer from the orders on each call. lines turns the finished take-away orders of
 * "worder" into lines, bills groups them by day, and settled keeps the days before today. records
 * and balance then add the "withdraw" rows, so only withdrawals are stored.
 */
package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The backend stand-in's finance calls for take-away: the settlement bills, one a day, summed over
 * the shop's orders (a finished order brings its settleAmount on the day it was done; a refund of a
 * finished order takes back the shop's part, shopRefundmoney, on the day of the refund); bills
 * before today are settled, today's is expected. The balance is the settled bills less the
 * withdrawals (table "withdraw") to the shop's bank card; the balance calls send no key, so the
 * caller is the shop that last logged in. The settlement rules text for an area is a row of the
 * table "settleDesc" (areaCode, type, settleDescription).
 */
class FinanceCalls {

    /** A bill's figures, each the sum of its lines' figures. */
    private static final String[] FIGURES = {"goodsAmount", "boxComm", "shopFreight", "shopDiscount", "serviceCharge", "refundAmount"};
    /** The app's withdrawal fee rule: 2.00 below 300. */
    private static final BigDecimal FEE_LIMIT = new BigDecimal(300), FEE = new BigDecimal("2.00");

    static void register(Backend backend) {
        backend.on("readSettle", "appQueryOrderWBillNew", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            List<JSONObject> bills = bills(backend, shop.getString("shopId"));
            JSONObject info = new JSONObject(true).fluentPut("billId", "").fluentPut("orderQuantity", "0").fluentPut("settleAmount", "0.00");
            // bills is newest first, so today's bill can only be at index 0; it becomes info and
            // leaves the list, which then holds earlier days alone.
            if (!bills.isEmpty() && LocalDate.now().toString().equals(bills.get(0).getString("billTime"))) {
                info = ShopCalls.pick(bills.remove(0), "billId", "orderQuantity", "settleAmount");
            }
            Map<String, JSONObject> months = new LinkedHashMap<>();
            // Only the requested page of ten bills is grouped by yM; the LinkedHashMap keeps the
            // months in newest-first order.
            for (Object bill : Backend.page(bills, param, 10).getJSONArray("list")) {
                months.computeIfAbsent(((JSONObject) bill).getString("yM"), m -> new JSONObject().fluentPut("data", new JSONArray()))
                        .getJSONArray("data").add(bill);
            }
            JSONObject result = new JSONObject(true);
            result.put("info", info);
            JSONObject card = card(shop);
            result.put("bankinfo", card.getString("bankCard").isEmpty() ? null : card);
            result.put("list", new ArrayList<>(months.values()));
            return result;
        });
        backend.on("readSettle", "queryAppSettleListNew", param -> {
            String billId = param.getString("billId");
            return billId == null || billId.isEmpty() ? null : bill(backend, billId);
        });
        backend.on("readSettle", "appQueryOrderWBill", param -> {
            JSONObject shop = ShopCalls.shop(backend, param);
            JSONObject result = Backend.page(settled(backend, shop.getString("shopId")), param, 10);
            result.put("info", card(shop));
            return result;
        });
        backend.on("readSettle", "queryAppSettleList", param -> {
            JSONObject bill = bill(backend, Backend.need(param, "billId"));
            JSONArray list = new JSONArray();
            for (Object item : bill.getJSONArray("billOrderList")) {
                JSONObject line = (JSONObject) item;
                list.add(new JSONObject(true).fluentPut("addTime", line.getString("addTime")).fluentPut("settleAmount", Backend.money(line.getBigDecimal("amount")))
                        .fluentPut("codeList", Collections.singletonList(ShopCalls.pick(line, "orderCode"))));
            }
            JSONObject result = new JSONObject(true);
            result.put("info", new JSONObject(true).fluentPut("billTime", bill.getString("billTime")).fluentPut("sAmount", bill.getString("settleAmount")));
            result.put("list", list);
            return result;
        });
        backend.on("readSettle", "queryAppSettleDetail", param -> {
            String code = Backend.need(param, "orderCode");
            for (Object item : bill(backend, Backend.need(param, "billId")).getJSONArray("billOrderList")) {
                JSONObject line = (JSONObject) item;
                if (code.equals(line.getString("orderCode"))) {
                    JSONObject detail = ShopCalls.pick(line, "orderId", "orderCode", "goodsAmount", "shopFreight", "refundAmount");
                    detail.put("goodsComm", line.getString("serviceCharge"));
                    detail.put("settleAmount", Backend.money(line.getBigDecimal("amount")));
                    return detail;
                }
            }
            throw new Backend.Refused("0001", "订单不在该账单中");
        });
        backend.on("readFeedback", "queryCommAndSettleApp", param -> {
            for (JSONObject desc : backend.findAll("settleDesc", "areaCode", param.getString("areaCode"))) {
                if (desc.getString("type").equals(param.getString("type"))) {
                    return ShopCalls.pick(desc, "settleDescription");
                }
            }
            return null;
        });
        backend.on("balance", "get", param -> new JSONObject().fluentPut("moneyRest", balance(backend, AccountCalls.caller(backend))));
        backend.on("balance", "bankcardGet", param -> {
            JSONObject card = card(AccountCalls.caller(backend));
            String number = card.getString("bankCard");
            // Keeps the last four digits; a shorter number is answered whole.
            card.put("bankCard", number.substring(Math.max(0, number.length() - 4)));
            return card;
        });
        backend.on("balance", "set", param -> {
            JSONObject shop = AccountCalls.caller(backend);
            BigDecimal money;
            try {
                money = new BigDecimal(Backend.need(param, "money"));
            } catch (NumberFormatException e) {
                throw new Backend.Refused("提现金额有误");
            }
            // An amount of 2.00 is refused, so 2.01 is the least accepted.
            if (money.compareTo(FEE) <= 0) {
                throw new Backend.Refused("最少提现2.01元");
            }
            if (money.compareTo(balance(backend, shop)) > 0) {
                throw new Backend.Refused("余额不足");
            }
            JSONObject card = card(shop);
            if (card.getString("bankCard").isEmpty()) {
                throw new Backend.Refused("请先绑定银行卡");
            }
            JSONObject withdraw = new JSONObject(true);
            withdraw.put("id", backend.newId());
            withdraw.put("shopId", shop.getString("shopId"));
            withdraw.put("money", Backend.money(money));
            // For example, 299.99 pays a fee of 2.00 and 300 pays 0.00.
            withdraw.put("fee", Backend.money(money.compareTo(FEE_LIMIT) < 0 ? FEE : BigDecimal.ZERO));
            withdraw.put("addTime", Backend.now());
            withdraw.putAll(card);
            backend.table("withdraw").add(withdraw);
            return null;
        });
        backend.on("balance", "cashrecordGet", param -> Backend.page(records(backend, AccountCalls.caller(backend)), param, 10));
        backend.on("balance", "cashrecordDetailGet", param -> {
            String id = Backend.need(param, "id");
            for (JSONObject record : records(backend, AccountCalls.caller(backend))) {
                if (id.equals(record.getString("id"))) {
                    return record;
                }
            }
            throw new Backend.Refused("记录不存在");
        });
    }

    /** The shop's settlement lines, one for each finished order and one for each refund of one. */
    private static List<JSONObject> lines(Backend backend, String shopId) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject order : backend.findAll("worder", "shopId", shopId)) {
            if (order.getString("cmplTime") == null) {
                continue;
            }
            BigDecimal goods = BigDecimal.ZERO;
            for (Object item : order.getJSONArray("goods")) {
                goods = goods.add(((JSONObject) item).getBigDecimal("price").multiply(((JSONObject) item).getBigDecimal("quantity")));
            }
            lines.add(line(order, "1", "cmplTime", order.getBigDecimal("settleAmount")).fluentPut("goodsAmount", Backend.money(goods))
                    .fluentPut("boxComm", order.getString("boxPrice")).fluentPut("shopDiscount", order.getString("shopSubsidy"))
                    .fluentPut("serviceCharge", order.getString("serviceCharge"))
                    .fluentPut("shopFreight", Backend.money(order.getBigDecimal("freight").subtract(order.getBigDecimal("platformFreight")))));
            if ("2".equals(order.getString("refundStatus"))) {
                // The negative amount lowers the bill of the refund's day, while settleAmount
                // shows it as positive.
                lines.add(line(order, "2", "refundTime", order.getBigDecimal("shopRefundmoney").negate())
                        .fluentPut("refundAmount", order.getString("shopRefundmoney")));
            }
        }
        return lines;
    }

    /** A line of the order at the time kept under timeKey, bringing the amount; its figures are 0 until set. */
    private static JSONObject line(JSONObject order, String type, String timeKey, BigDecimal amount) {
        JSONObject line = ShopCalls.pick(order, "orderId", "orderCode", "checkCode");
        line.put("orderType", type);
        line.put("addTime", order.getString(timeKey));
        line.put("amount", amount);
        line.put("settleAmount", Backend.money(amount.abs()));
        for (String figure : FIGURES) {
            line.put(figure, "0.00");
        }
        return line;
    }

    /** The shop's bills, newest first, each with its lines and their sums. */
    private static List<JSONObject> bills(Backend backend, String shopId) {
        Map<String, JSONObject> days = new TreeMap<>(Collections.reverseOrder());
        for (JSONObject line : lines(backend, shopId)) {
            days.computeIfAbsent(line.getString("addTime").substring(0, 10), day -> new JSONObject(true).fluentPut("billId", shopId + "-" + day)
                    .fluentPut("billTime", day).fluentPut("startTime", day).fluentPut("yM", day.substring(0, 7))
                    .fluentPut("billOrderList", new JSONArray())).getJSONArray("billOrderList").add(line);
        }
        for (JSONObject bill : days.values()) {
            JSONArray lines = bill.getJSONArray("billOrderList");
            bill.put("orderQuantity", String.valueOf(lines.size()));
            bill.put("settleAmount", Backend.money(sum(lines, "amount")));
            for (String figure : FIGURES) {
                bill.put(figure, Backend.money(sum(lines, figure)));
            }
        }
        return new ArrayList<>(days.values());
    }

    /** The shop's bills before today, which are settled. */
    private static List<JSONObject> settled(Backend backend, String shopId) {
        List<JSONObject> bills = bills(backend, shopId);
        bills.removeIf(bill -> bill.getString("billTime").compareTo(LocalDate.now().toString()) >= 0);
        return bills;
    }

    /** The bill of this id (the shop's id, "-", the day). */
    private static JSONObject bill(Backend backend, String billId) throws Backend.Refused {
        for (JSONObject bill : bills(backend, billId.substring(0, Math.max(billId.indexOf('-'), 0)))) {
            if (bill.getString("billId").equals(billId)) {
                return bill;
            }
        }
        throw new Backend.Refused("0001", "账单不存在");
    }

    /** The bank card the shop gave when it joined. */
    private static JSONObject card(JSONObject shop) {
        JSONObject card = new JSONObject(true);
        for (String key : new String[]{"openingBank", "accountHolder", "bankCard"}) {
            card.put(key, shop.getJSONObject("regist").getOrDefault(key, ""));
        }
        return card;
    }

    /** What the settled bills brought in and the withdrawals took out, newest first. */
    private static List<JSONObject> records(Backend backend, JSONObject shop) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject bill : settled(backend, shop.getString("shopId"))) {
            BigDecimal amount = bill.getBigDecimal("settleAmount");
            records.add(new JSONObject(true).fluentPut("id", bill.getString("billId")).fluentPut("title", "外卖结算")
                    .fluentPut("viewMoney", (amount.signum() < 0 ? "" : "+") + Backend.money(amount)).fluentPut("amount", amount)
                    .fluentPut("layer", "收入").fluentPut("addTime", bill.getString("billTime")).fluentPut("withdrawCash", false)
                    .fluentPut("remark", bill.getString("billTime") + "账单，共" + bill.getString("orderQuantity") + "笔"));
        }
        for (JSONObject withdraw : backend.findAll("withdraw", "shopId", shop.getString("shopId"))) {
            BigDecimal money = withdraw.getBigDecimal("money"), fee = withdraw.getBigDecimal("fee");
            records.add(new JSONObject(true).fluentPut("id", withdraw.getString("id")).fluentPut("title", "余额提现")
                    .fluentPut("viewMoney", "-" + Backend.money(money)).fluentPut("amount", money.negate())
                    .fluentPut("layer", "支出").fluentPut("addTime", withdraw.getString("addTime")).fluentPut("withdrawCash", true)
                    .fluentPut("remark", "手续费￥" + Backend.money(fee) + "，实际到账￥" + Backend.money(money.subtract(fee)))
                    .fluentPut("bankName", withdraw.getString("openingBank")).fluentPut("cardUserName", withdraw.getString("accountHolder"))
                    .fluentPut("cardNumber", withdraw.getString("bankCard")));
        }
        // A bill's addTime is a day alone, so it sorts after the withdrawals made that same day.
        records.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
        return records;
    }

    private static BigDecimal balance(Backend backend, JSONObject shop) {
        // Withdrawals subtract their whole money, fee included, and today's bill is not counted.
        return sum(records(backend, shop), "amount");
    }

    private static BigDecimal sum(List<?> rows, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object row : rows) {
            sum = sum.add(((JSONObject) row).getBigDecimal(key));
        }
        return sum;
    }
}
