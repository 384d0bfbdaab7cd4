package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

/**
 * The backend stand-in's printer settings (the "print" table, one record a shop, read by the order
 * calls' receipts): appType 1 Bluetooth, 2 network, 3 none; configinfo "address,port" of the
 * network printer; printTimes the copies of each receipt.
 */
class PrintCalls {

    static void register(Backend backend) {
        backend.on("readShop", "queryShopPrint", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            JSONObject printer = backend.find("print", "shopId", shopId);
            if (printer == null) {
                printer = new JSONObject(true);
                printer.put("printId", backend.newId());
                printer.put("shopId", shopId);
                printer.put("appType", Backend.need(param, "appType"));
                printer.put("configinfo", "");
                printer.put("printTimes", "2");
                printer.put("status", "1");
                backend.table("print").add(printer);
            }
            return ShopCalls.pick(printer, "printId", "appType", "configinfo", "printTimes");
        });
        backend.on("writeShop", "updateShopPrint", param -> {
            JSONObject printer = backend.find("print", "printId", Backend.need(param, "printId"));
            if (printer == null || !printer.getString("shopId").equals(ShopCalls.shop(backend, param).getString("shopId"))) {
                throw new Backend.Refused("打印设置不存在");
            }
            if (!Arrays.asList("1", "2", "3").contains(param.getString("appType"))) {
                throw new Backend.Refused("打印方式错误");
            }
            if (!Backend.need(param, "printTimes").matches("[1-9]")) {
                throw new Backend.Refused("打印份数错误");
            }
            printer.putAll(ShopCalls.pick(param, "appType", "configinfo", "printTimes", "status"));
            return null;
        });
    }
}
