/*
 * Holds five string fields for uploading a goods item, with value equality across all five.
 */
package com.valdavia.shop.beans;

import java.util.Objects;

/**
 * 团购商品上传参数，equals 用于判断编辑内容是否改动
 */
public class TGoodsUploadBean {
    private String typeId;
    private String typeName;
    private String name;
    private String price;
    private String unit;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Sets every field back to null. A reset bean then equals a newly constructed one and has the
     * same hash.
     */
    public void reset() {
        typeId = null;
        typeName = null;
        name = null;
        price = null;
        unit = null;
    }

    /**
     * Compares all five fields with Objects.equals, so null matches only null. "12" differs from
     * "12.0" because the text differs, even though the numbers are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TGoodsUploadBean)) return false;
        TGoodsUploadBean that = (TGoodsUploadBean) o;
        return Objects.equals(typeId, that.typeId)
                && Objects.equals(typeName, that.typeName)
                && Objects.equals(name, that.name)
                && Objects.equals(price, that.price)
                && Objects.equals(unit, that.unit);
    }

    /**
     * Built from the same five fields as equals, so equal beans always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(typeId, typeName, name, price, unit);
    }
}
