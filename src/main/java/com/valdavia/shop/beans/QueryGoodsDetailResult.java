/*
 * Describes one goods item under the inherited result code and description, with no nested class
 * shadowing ResultBean. GoodsInfo holds name, picture, type, price, quantity, box price, unit,
 * properties, description and time fields, plus a list of SkuInfo variants. All values are kept as
 * strings exactly as set, so parsing and validation belong to the callers.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class QueryGoodsDetailResult extends ResultBean {
    private GoodsInfo result;

    public GoodsInfo getResult() {
        return result;
    }

    public void setResult(GoodsInfo result) {
        this.result = result;
    }

    /**
     * Reached as result; it stays null until set, so a failed call can leave it absent while the
     * result code explains why.
     */
    public static class GoodsInfo {
        private String name;
        private String picture;
        private String typeId;
        private String typeName;
        /**
         * A String, so comparing prices needs parsing; comparing the text directly would order
         * "10" before "9".
         */
        private String price;
        private String qty;
        private String boxPrice;
        private String unit;
        /**
         * One string, not a list, so any splitting into separate properties happens elsewhere.
         */
        private String propertys;
        private String description;
        /**
         * These three time fields are raw text, and no format is checked or converted here.
         */
        private String stockTime;
        private String saleTime;
        private String saleWeek;
        /**
         * Holds SkuInfo entries, a sibling nested class named by its simple name; it is null, not
         * empty, when no list was set.
         */
        private List<SkuInfo> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getBoxPrice() {
            return boxPrice;
        }

        public void setBoxPrice(String boxPrice) {
            this.boxPrice = boxPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPropertys() {
            return propertys;
        }

        public void setPropertys(String propertys) {
            this.propertys = propertys;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStockTime() {
            return stockTime;
        }

        public void setStockTime(String stockTime) {
            this.stockTime = stockTime;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public String getSaleWeek() {
            return saleWeek;
        }

        public void setSaleWeek(String saleWeek) {
            this.saleWeek = saleWeek;
        }

        public List<SkuInfo> getList() {
            return list;
        }

        public void setList(List<SkuInfo> list) {
            this.list = list;
        }
    }

    /**
     * Static and declared beside GoodsInfo rather than inside it, so it is referenced as
     * QueryGoodsDetailResult.SkuInfo.
     */
    public static class SkuInfo {
        private String skuId;
        private String skuName;
        /**
         * Price and quantity of the variant stay text, the same as the item-level fields.
         */
        private String skuPrice;
        private String skuqty;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public String getSkuqty() {
            return skuqty;
        }

        public void setSkuqty(String skuqty) {
            this.skuqty = skuqty;
        }
    }
}
