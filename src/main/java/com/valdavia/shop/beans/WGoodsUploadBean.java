/*
 * Collects the thirteen mutable fields of a goods item and gives the bean value equality over all
 * of them, so two snapshots of the same form can be compared. equals and hashCode use exactly the
 * same set of fields, which keeps equal objects hashing alike. Any new field must go into both
 * methods, or edits to it would go unnoticed.
 */
package com.valdavia.shop.beans;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 外卖商品上传参数，equals 用于判断编辑内容是否改动
 */
public class WGoodsUploadBean {
    private String picture;
    private String typeId;
    private String name;
    /**
     * Prices and quantities are compared as text, so "12" and "12.0" count as different values.
     */
    private String price;
    private String qty;
    /**
     * Compared with ArrayList.equals, so the skus must be in the same order and each pair must
     * match under GoodsSkuBean's own equals.
     */
    private ArrayList<GoodsSkuBean> list;
    private String propertys;
    private String boxPrice;
    private String description;
    private String stockTime;
    private String saleTime;
    private String saleWeek;
    private String unit;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public ArrayList<GoodsSkuBean> getList() {
        return list;
    }

    public void setList(ArrayList<GoodsSkuBean> list) {
        this.list = list;
    }

    public String getPropertys() {
        return propertys;
    }

    public void setPropertys(String propertys) {
        this.propertys = propertys;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a class check lets a subclass instance equal a base
        // instance when all fields match.
        if (!(o instanceof WGoodsUploadBean)) return false;
        WGoodsUploadBean that = (WGoodsUploadBean) o;
        // Objects.equals treats two nulls as equal, so a field left unset on both sides counts as
        // unchanged, while null against an empty string counts as changed.
        return Objects.equals(picture, that.picture)
                && Objects.equals(typeId, that.typeId)
                && Objects.equals(name, that.name)
                && Objects.equals(price, that.price)
                && Objects.equals(qty, that.qty)
                && Objects.equals(list, that.list)
                && Objects.equals(propertys, that.propertys)
                && Objects.equals(boxPrice, that.boxPrice)
                && Objects.equals(description, that.description)
                && Objects.equals(stockTime, that.stockTime)
                && Objects.equals(saleTime, that.saleTime)
                && Objects.equals(saleWeek, that.saleWeek)
                && Objects.equals(unit, that.unit);
    }

    @Override
    public int hashCode() {
        // Every field is mutable and feeds the hash, so changing one after the bean is stored in a
        // HashSet or used as a HashMap key would leave it under a stale hash.
        return Objects.hash(picture, typeId, name, price, qty, list, propertys, boxPrice, description, stockTime, saleTime, saleWeek, unit);
    }
}
