/*
 * Describes one goods entry of a type, with ids, name, picture, price, unit, qty, saleNum and
 * three int flags, and makes it Parcelable. writeToParcel and the Parcel constructor copy the
 * fields one by one in the same order, eight strings followed by three ints. Reordering a field or
 * adding one on only one side would shift every later value into the wrong field. Android uses
 * CREATOR to rebuild single instances and arrays from a Parcel.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeGoodsBean implements Parcelable {
    private String goodsId;
    private String typeId;
    private String name;
    private String picture;
    /**
     * Price, qty and saleNum are strings, so the caller has to parse them before doing any
     * arithmetic.
     */
    private String price;
    private String unit;
    private String qty;
    private String saleNum;
    /**
     * The three flags are ints that default to 0 when never set, and which values mean what is not
     * decided here.
     */
    private int isForSale;
    private int isRecommend;
    private int isWarning;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getIsForSale() {
        return isForSale;
    }

    public void setIsForSale(int isForSale) {
        this.isForSale = isForSale;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsWarning() {
        return isWarning;
    }

    public void setIsWarning(int isWarning) {
        this.isWarning = isWarning;
    }

    public TypeGoodsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because writeString and readString both carry null.
        dest.writeString(goodsId);
        dest.writeString(typeId);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(price);
        dest.writeString(unit);
        dest.writeString(qty);
        dest.writeString(saleNum);
        // The ints are written after all the strings and must be read back in exactly this order.
        dest.writeInt(isForSale);
        dest.writeInt(isRecommend);
        dest.writeInt(isWarning);
    }

    protected TypeGoodsBean(Parcel in) {
        goodsId = in.readString();
        typeId = in.readString();
        name = in.readString();
        picture = in.readString();
        price = in.readString();
        unit = in.readString();
        qty = in.readString();
        saleNum = in.readString();
        isForSale = in.readInt();
        isRecommend = in.readInt();
        isWarning = in.readInt();
    }

    /**
     * Must be a static field named CREATOR. The Parcel constructor is protected, so outside this
     * package and its subclasses this is the way to rebuild an instance from a Parcel.
     */
    public static final Creator<TypeGoodsBean> CREATOR = new Creator<TypeGoodsBean>() {
        @Override
        public TypeGoodsBean createFromParcel(Parcel source) {
            return new TypeGoodsBean(source);
        }

        @Override
        public TypeGoodsBean[] newArray(int size) {
            return new TypeGoodsBean[size];
        }
    };
}
