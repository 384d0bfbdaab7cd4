/*
 * Holds the name, picture and price of one goods item as strings. It has no id and does not
 * override equals, so two instances with the same values are still different objects.
 */
package com.valdavia.shop.beans;

public class TGoodBean {
    private String goodsName;
    private String goodsPic;
    private String goodsPrice;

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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
