package com.valdavia.shop.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The backend stand-in's take-away goods calls: the shop's categories and goods, the
 * specifications and attributes, and the platform's picture library.
 */
class GoodsCalls {

    /** The platform's picture library: class, sub-class, then each picture's name and colour. */
    private static final String[][] LIBRARY = {
            {"美食", "主食", "米饭:#F2E8CF", "炒面:#D9A441"},
            {"美食", "小吃", "煎饺:#E8B04B", "春卷:#B5651D"},
            {"饮品", "奶茶", "珍珠奶茶:#C8A27A", "红豆奶茶:#8B3A3A"},
            {"饮品", "果汁", "橙汁:#FFA500", "西瓜汁:#E0474C"}};

    /** The platform's own specifications (shopId "0"): name, type, then its values. */
    private static final String[][] SPECS = {{"份量", "1", "大份", "中份", "小份"}, {"口味", "2", "微辣", "中辣", "特辣"}};

    /** The goods list's category of the shop's recommended goods. */
    private static final String RECOMMENDED = "0";

    /** Below this stock a goods item is marked with a warning in the list. */
    private static final int WARNING_QTY = 10;

    static void register(Backend backend) {
        backend.on("goods", "queryGoodsTypeByUp", param -> Backend.list(types(backend, ShopCalls.shop(backend, param).getString("shopId"),
                Backend.need(param, "shopType"))));
        backend.on("goods", "queryGoodsType", param -> {
            List<JSONObject> types = new ArrayList<>(types(backend, ShopCalls.shop(backend, param).getString("shopId"),
                    Backend.need(param, "shopType")));
            JSONObject recommended = new JSONObject(true);
            recommended.put("typeId", RECOMMENDED);
            recommended.put("name", "推荐");
            recommended.put("isDefault", 0);
            types.add(0, recommended);
            return Backend.list(types);
        });
        backend.on("goods", "updateShopGoodsType", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            List<JSONObject> types = types(backend, shopId, Backend.need(param, "shopType"));
            JSONArray list = param.getJSONArray("list");
            Set<String> kept = new HashSet<>();
            for (int i = 0; i < list.size(); i++) {
                Backend.need(list.getJSONObject(i), "name");
                kept.add(list.getJSONObject(i).getString("typeId"));
            }
            JSONObject defaultType = types.get(0);
            if (!kept.contains(defaultType.getString("typeId"))) {
                throw new Backend.Refused("默认分类不能删除");
            }
            for (JSONObject type : types) {
                if (!kept.contains(type.getString("typeId"))) {
                    backend.table("goodsType").remove(type);
                    for (String table : new String[]{"goods", "tgoods"}) {
                        for (JSONObject goods : backend.findAll(table, "typeId", type.getString("typeId"))) {
                            goods.put("typeId", defaultType.getString("typeId"));
                            goods.computeIfPresent("typeName", (key, name) -> defaultType.getString("name"));
                        }
                    }
                }
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONObject type = item.getString("typeId") == null ? null : backend.find("goodsType", "typeId", item.getString("typeId"));
                if (type == null) {
                    type = newType(backend, shopId, param.getString("shopType"), 0);
                }
                type.put("name", item.getString("name"));
                type.put("sort", i + 1);
            }
            return null;
        });
        backend.on("goods", "sh_queryGoodsList", param -> {
            String isForSale = Backend.need(param, "isForSale");
            List<JSONObject> rows = new ArrayList<>();
            String typeId = Backend.need(param, "typeId");
            for (JSONObject goods : shopGoods(backend, param)) {
                boolean inType = RECOMMENDED.equals(typeId) ? "1".equals(goods.getString("isRecommend")) : typeId.equals(goods.getString("typeId"));
                if (inType && isForSale.equals(goods.getString("isForSale"))) {
                    rows.add(row(goods));
                }
            }
            return Backend.list(rows);
        });
        backend.on("goods", "querySearchList", param -> {
            String name = Backend.need(param, "goodsName");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject goods : shopGoods(backend, param)) {
                if (goods.getString("name").contains(name)) {
                    rows.add(row(goods));
                }
            }
            return Backend.list(rows);
        });
        backend.on("goods", "updateForSale", param -> {
            goods(backend, param).put("isForSale", "1".equals(Backend.need(param, "isForSale")) ? "1" : "0");
            return null;
        });
        backend.on("goods", "updateGoodsRecomm", param -> {
            goods(backend, param).put("isRecommend", "1".equals(Backend.need(param, "isRecommend")) ? "1" : "0");
            return null;
        });
        backend.on("goods", "queryGoodsDetail", param -> {
            JSONObject goods = goods(backend, param);
            JSONObject info = ShopCalls.pick(goods, "name", "picture", "typeId", "price", "qty", "boxPrice", "unit",
                    "propertys", "description", "stockTime", "saleTime", "saleWeek");
            info.put("typeName", backend.find("goodsType", "typeId", goods.getString("typeId")).getString("name"));
            JSONArray skus = new JSONArray();
            for (int i = 0; i < goods.getJSONArray("list").size(); i++) {
                JSONObject sku = goods.getJSONArray("list").getJSONObject(i);
                JSONObject skuInfo = new JSONObject(true);
                skuInfo.put("skuId", sku.getString("skuId"));
                skuInfo.put("skuName", sku.getString("name"));
                skuInfo.put("skuPrice", sku.getString("price"));
                skuInfo.put("skuqty", sku.getString("qty"));
                skus.add(skuInfo);
            }
            info.put("list", skus);
            return info;
        });
        backend.on("goods", "addGoodsInfo", param -> {
            JSONObject goods = new JSONObject(true);
            goods.put("shopId", ShopCalls.shop(backend, param).getString("shopId"));
            fill(backend, goods, param);
            goods.put("goodsId", backend.newId());
            goods.put("isForSale", "1");
            goods.put("isRecommend", "0");
            goods.put("saleNum", "0");
            backend.table("goods").add(goods);
            return ShopCalls.pick(goods, "goodsId");
        });
        backend.on("goods", "updateGoodsInfo", param -> {
            fill(backend, goods(backend, param), param);
            return null;
        });

        backend.on("picture", "queryTypeList", param -> {
            library(backend);
            Map<String, JSONObject> parents = new LinkedHashMap<>();
            for (JSONObject type : backend.table("pictureType")) {
                JSONObject parent = parents.computeIfAbsent(type.getString("parent"), name -> {
                    JSONObject row = new JSONObject(true);
                    row.put("name", name);
                    row.put("list", new JSONArray());
                    return row;
                });
                parent.getJSONArray("list").add(ShopCalls.pick(type, "classId", "name"));
            }
            return Backend.list(new ArrayList<>(parents.values()));
        });
        backend.on("picture", "querySelectPicListCountForApp", param -> {
            library(backend);
            return urls(backend.findAll("picture", "classId", Backend.need(param, "classId")), param);
        });
        backend.on("picture", "queryPicListSearch", param -> {
            library(backend);
            String name = Backend.need(param, "goodsName");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject picture : backend.table("picture")) {
                if (picture.getString("name").contains(name)) {
                    found.add(picture);
                }
            }
            return urls(found, param);
        });

        backend.on("goods", "queryParProList", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            specs(backend);
            List<JSONObject> parents = new ArrayList<>();
            for (JSONObject pro : backend.table("property")) {
                if (pro.getString("parentId") == null && ("0".equals(pro.getString("shopId")) || shopId.equals(pro.getString("shopId")))) {
                    parents.add(ShopCalls.pick(pro, "proId", "shopId", "name", "sort", "type"));
                }
            }
            parents.sort(Comparator.comparing((JSONObject pro) -> !"0".equals(pro.getString("shopId")))
                    .thenComparingInt(pro -> pro.getIntValue("sort")));
            return Backend.list(parents);
        });
        backend.on("goods", "querySonProList", param -> {
            List<JSONObject> sons = new ArrayList<>();
            for (JSONObject pro : backend.findAll("property", "parentId", pro(backend, param, "proId").getString("proId"))) {
                sons.add(ShopCalls.pick(pro, "proId", "shopId", "name", "type"));
            }
            return Backend.list(sons);
        });
        backend.on("wgoods", "addParentProApp", param -> addPro(backend, param, null));
        backend.on("wgoods", "addSonProApp", param -> addPro(backend, param, pro(backend, param, "parentId").getString("proId")));
        Backend.Call rename = param -> {
            own(pro(backend, param, "proId")).put("name", Backend.need(param, "name"));
            return null;
        };
        backend.on("wgoods", "updateParentProApp", rename);
        backend.on("wgoods", "updateSonProApp", rename);
        Backend.Call delete = param -> {
            JSONObject pro = own(pro(backend, param, "proId"));
            backend.table("property").removeAll(backend.findAll("property", "parentId", pro.getString("proId")));
            backend.table("property").remove(pro);
            return null;
        };
        backend.on("wgoods", "delParentProApp", delete);
        backend.on("wgoods", "delSonProApp", delete);
        backend.on("wgoods", "updateSpecconfigSort", param -> {
            String shopId = ShopCalls.shop(backend, param).getString("shopId");
            JSONArray list = param.getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                JSONObject pro = pro(backend, list.getJSONObject(i), "proId");
                if (shopId.equals(pro.getString("shopId"))) {
                    pro.put("sort", Backend.need(list.getJSONObject(i), "sort"));
                }
            }
            return null;
        });
    }

    /** The shop's categories of one business line in their order; the default one, made with the first look, comes first. */
    static List<JSONObject> types(Backend backend, String shopId, String shopType) {
        List<JSONObject> types = savedTypes(backend, shopId, shopType);
        if (types.stream().noneMatch(type -> type.getIntValue("isDefault") == 1)) {
            JSONObject type = newType(backend, shopId, shopType, 1);
            type.put("name", "默认分类");
            types.add(0, type);
        }
        return types;
    }

    /** The shop's categories of one business line as they stand, a default one first, then in their order. */
    static List<JSONObject> savedTypes(Backend backend, String shopId, String shopType) {
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject type : backend.findAll("goodsType", "shopId", shopId)) {
            if (type.getString("shopType").equals(shopType)) {
                types.add(type);
            }
        }
        types.sort(Comparator.comparingInt((JSONObject type) -> -type.getIntValue("isDefault"))
                .thenComparingInt(type -> type.getIntValue("sort")));
        return types;
    }

    private static JSONObject newType(Backend backend, String shopId, String shopType, int isDefault) {
        JSONObject type = new JSONObject(true);
        type.put("typeId", backend.newId());
        type.put("shopId", shopId);
        type.put("shopType", shopType);
        type.put("isDefault", isDefault);
        type.put("sort", 0);
        backend.table("goodsType").add(type);
        return type;
    }

    private static List<JSONObject> shopGoods(Backend backend, JSONObject param) throws Backend.Refused {
        return backend.findAll("goods", "shopId", ShopCalls.shop(backend, param).getString("shopId"));
    }

    /** The request's goods item, which must be the shop's. */
    private static JSONObject goods(Backend backend, JSONObject param) throws Backend.Refused {
        JSONObject goods = backend.find("goods", "goodsId", Backend.need(param, "goodsId"));
        if (goods == null || !goods.getString("shopId").equals(param.getString("shopId"))) {
            throw new Backend.Refused("商品不存在");
        }
        return goods;
    }

    /** A goods item as the lists show it. */
    private static JSONObject row(JSONObject goods) {
        JSONObject row = ShopCalls.pick(goods, "goodsId", "typeId", "name", "picture", "price", "unit", "qty", "saleNum",
                "isForSale", "isRecommend");
        row.put("isWarning", goods.getIntValue("qty") < WARNING_QTY ? 1 : 0);
        return row;
    }

    /**
     * Checks the goods form and writes it into the row: a category of the shop's, a picture and a
     * name, and a price above 0 with a stock, either the item's or each specification's. With
     * specifications the item's price is the lowest of theirs and its stock their sum.
     */
    private static void fill(Backend backend, JSONObject goods, JSONObject param) throws Backend.Refused {
        JSONObject type = backend.find("goodsType", "typeId", Backend.need(param, "typeId"));
        if (type == null || !type.getString("shopId").equals(goods.getString("shopId"))) {
            throw new Backend.Refused("商品分类不存在");
        }
        Backend.need(param, "picture");
        Backend.need(param, "name");
        JSONObject fields = ShopCalls.pick(param, "typeId", "picture", "name", "price", "qty", "boxPrice", "unit", "propertys",
                "description", "stockTime", "saleTime", "saleWeek");
        JSONArray skus = new JSONArray();
        JSONArray list = param.getJSONArray("list");
        if (list == null || list.isEmpty()) {
            price(Backend.need(param, "price"));
            Backend.need(param, "qty");
        } else {
            BigDecimal lowest = null;
            int qty = 0;
            for (int i = 0; i < list.size(); i++) {
                JSONObject sku = ShopCalls.pick(list.getJSONObject(i), "skuId", "name", "price", "qty");
                Backend.need(sku, "name");
                BigDecimal price = price(Backend.need(sku, "price"));
                lowest = lowest == null || price.compareTo(lowest) < 0 ? price : lowest;
                qty += Integer.parseInt(Backend.need(sku, "qty"));
                if (sku.getString("skuId") == null) {
                    sku.put("skuId", backend.newId());
                }
                skus.add(sku);
            }
            fields.put("price", lowest.toPlainString());
            fields.put("qty", String.valueOf(qty));
        }
        fields.put("list", skus);
        goods.putAll(fields);
    }

    private static BigDecimal price(String value) throws Backend.Refused {
        try {
            BigDecimal price = new BigDecimal(value);
            if (price.signum() > 0) {
                return price;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Backend.Refused("商品价格有误");
    }

    /** The platform's picture library, made with the first look: each picture a PNG this stand-in serves. */
    private static void library(Backend backend) {
        if (!backend.table("pictureType").isEmpty()) {
            return;
        }
        for (String[] row : LIBRARY) {
            JSONObject type = new JSONObject(true);
            type.put("classId", backend.newId());
            type.put("parent", row[0]);
            type.put("name", row[1]);
            backend.table("pictureType").add(type);
            for (int i = 2; i < row.length; i++) {
                JSONObject picture = new JSONObject(true);
                picture.put("classId", type.getString("classId"));
                picture.put("name", row[i].split(":")[0]);
                picture.put("url", backend.file(png(Color.decode(row[i].split(":")[1])), ".png"));
                backend.table("picture").add(picture);
            }
        }
    }

    /** A dish on a white ground, in the picture's colour. */
    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 120, 120);
        graphics.setColor(color);
        graphics.fillOval(10, 10, 100, 100);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A page of pictures as their URLs. */
    private static JSONObject urls(List<JSONObject> pictures, JSONObject param) {
        JSONObject page = Backend.page(pictures, param, 12);
        JSONArray urls = new JSONArray();
        for (int i = 0; i < page.getJSONArray("list").size(); i++) {
            urls.add(page.getJSONArray("list").getJSONObject(i).getString("url"));
        }
        page.put("list", urls);
        return page;
    }

    /** The platform's specifications, made with the first look. */
    private static void specs(Backend backend) {
        if (backend.find("property", "shopId", "0") != null) {
            return;
        }
        for (String[] spec : SPECS) {
            JSONObject parent = newPro(backend, "0", spec[1], spec[0], null);
            for (int i = 2; i < spec.length; i++) {
                newPro(backend, "0", spec[1], spec[i], parent.getString("proId"));
            }
        }
    }

    private static JSONObject addPro(Backend backend, JSONObject param, String parentId) throws Backend.Refused {
        String shopId = ShopCalls.shop(backend, param).getString("shopId");
        JSONObject pro = newPro(backend, shopId, Backend.need(param, "type"), Backend.need(param, "name"), parentId);
        return ShopCalls.pick(pro, "proId");
    }

    private static JSONObject newPro(Backend backend, String shopId, String type, String name, String parentId) {
        JSONObject pro = new JSONObject(true);
        pro.put("proId", backend.newId());
        pro.put("shopId", shopId);
        pro.put("type", type);
        pro.put("name", name);
        pro.put("parentId", parentId);
        pro.put("sort", String.valueOf(backend.table("property").size() + 1));
        backend.table("property").add(pro);
        return pro;
    }

    private static JSONObject pro(Backend backend, JSONObject param, String key) throws Backend.Refused {
        JSONObject pro = backend.find("property", "proId", Backend.need(param, key));
        if (pro == null) {
            throw new Backend.Refused("规格不存在");
        }
        return pro;
    }

    /** A specification the shop may change: the platform's own are refused. */
    private static JSONObject own(JSONObject pro) throws Backend.Refused {
        if ("0".equals(pro.getString("shopId"))) {
            throw new Backend.Refused("默认规格不能修改");
        }
        return pro;
    }
}
