/*
 * Pairs a goods id with a discount amount, both held as strings, so no numeric range or format is
 * enforced here.
 */
package com.valdavia.shop.beans;

public class ParamDiscountBean {
    private String goodsId;
    /**
     * Stays null when unset, and a caller needing a number must parse it.
     */
    private String discountAmount;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
