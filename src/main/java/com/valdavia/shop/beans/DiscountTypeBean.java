/*
 * Groups goods under one type name, pairing a GoodsBean list with a goodsCount kept as a separate
 * string.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class DiscountTypeBean {
    private String typeName;
    /**
     * Stored as text and never derived from goodsList here, so it can disagree with that list's
     * size.
     */
    private String goodsCount;
    private List<GoodsBean> goodsList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
