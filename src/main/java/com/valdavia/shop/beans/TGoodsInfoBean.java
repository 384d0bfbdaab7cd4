/*
 * Holds the data of one goods item: name, picture, price, unit, and the id and name of its type.
 * All six are strings with plain accessors, so a price such as "12.50" is stored exactly as given
 * and is neither parsed nor checked. typeId and typeName are set separately, and nothing here
 * keeps them consistent with each other.
 */
package com.valdavia.shop.beans;

public class TGoodsInfoBean {
    private String goodsName;
    private String goodsPic;
    private String goodsPrice;
    private String typeId;
    private String typeName;
    private String unit;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
