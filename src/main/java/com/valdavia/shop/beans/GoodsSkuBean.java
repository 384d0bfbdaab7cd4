/*
 * Describes one goods spec with value equality over all four of its fields.
 */
package com.valdavia.shop.beans;

import java.util.Objects;

/**
 * 商品规格
 */
public class GoodsSkuBean {
    private String skuId;
    private String name;
    private String price;
    private String qty;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GoodsSkuBean)) return false;
        GoodsSkuBean that = (GoodsSkuBean) o;
        return Objects.equals(skuId, that.skuId)
                && Objects.equals(name, that.name)
                && Objects.equals(price, that.price)
                && Objects.equals(qty, that.qty);
    }

    @Override
    public int hashCode() {
        return Objects.hash(skuId, name, price, qty);
    }
}
