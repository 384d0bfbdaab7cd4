/*
 * One goods item of the kind a DiscountTypeBean lists: id, name, picture, regular and discounted
 * prices, discount amount and stock, all kept as strings.
 */
package com.valdavia.shop.beans;

public class GoodsBean {
    private String goodsId;
    private String goodsName;
    private String goodsPic;
    /**
     * Prices are strings, so comparing or summing them needs parsing first; this class does no
     * arithmetic.
     */
    private String price;
    private String discountPrice;
    /**
     * discountAmount is stored on its own rather than computed as price minus discountPrice, so
     * the three values are never checked against each other.
     */
    private String discountAmount;
    private String stock;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
