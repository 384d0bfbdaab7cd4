/*
 * One meal line of goods name, count, unit and price as strings, made Serializable so it can
 * travel through Java serialization.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

public class MealBean implements Serializable {
    private String goodsName;
    /**
     * goodsCount and goodsPrice are text, so a line total needs both parsed; no total is computed
     * here.
     */
    private String goodsCount;
    private String unit;
    private String goodsPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
