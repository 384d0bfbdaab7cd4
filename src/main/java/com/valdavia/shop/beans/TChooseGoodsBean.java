/*
 * Represents one selectable goods entry whose identity is its goodsId alone, and which can be
 * passed between Android components as a Parcelable. Nine string fields go out through
 * writeToParcel and come back through the protected Parcel constructor, which CREATOR calls, so
 * the two must list the fields in the same order. parentType links the entry to a TChooseTypeBean,
 * but it is neither written to the parcel nor serialized by fastjson. After either round trip it
 * is therefore null.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

/**
 * 团购可选商品，按 goodsId 判断是否同一商品
 */
public class TChooseGoodsBean implements Parcelable {
    private String goodsId;
    private String goodsName;
    private String goodsPic;
    private String goodsPrice;
    private String goodsCount;
    private String unit;
    private String typeId;
    private String isRecommend;
    private String reason;
    /**
     * Keeps the parent type, and with it the parent's goods list, out of this entry's JSON output.
     */
    @JSONField(serialize = false)
    private TChooseTypeBean parentType;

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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public TChooseTypeBean getParentType() {
        return parentType;
    }

    public void setParentType(TChooseTypeBean parentType) {
        this.parentType = parentType;
    }

    /**
     * Compares goodsId only. Two entries with the same id but different counts or prices are
     * equal. Two entries with null ids are also equal, because Objects.equals treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TChooseGoodsBean)) return false;
        TChooseGoodsBean that = (TChooseGoodsBean) o;
        return Objects.equals(goodsId, that.goodsId);
    }

    /**
     * Hashes goodsId alone to stay consistent with equals. A null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(goodsId);
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument constructor, so this one
     * restores plain construction.
     */
    public TChooseGoodsBean() {
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so the flags are 0.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one by one. If a
     * field is added, removed or moved here without the same change there, every later value lands
     * in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsPic);
        dest.writeString(goodsPrice);
        dest.writeString(goodsCount);
        dest.writeString(unit);
        dest.writeString(typeId);
        dest.writeString(isRecommend);
        dest.writeString(reason);
    }

    protected TChooseGoodsBean(Parcel in) {
        goodsId = in.readString();
        goodsName = in.readString();
        goodsPic = in.readString();
        goodsPrice = in.readString();
        goodsCount = in.readString();
        unit = in.readString();
        typeId = in.readString();
        isRecommend = in.readString();
        reason = in.readString();
    }

    /**
     * Android reads this static field by name to rebuild instances from a Parcel. newArray
     * supplies typed arrays when arrays of entries are parcelled.
     */
    public static final Creator<TChooseGoodsBean> CREATOR = new Creator<TChooseGoodsBean>() {
        @Override
        public TChooseGoodsBean createFromParcel(Parcel source) {
            return new TChooseGoodsBean(source);
        }

        @Override
        public TChooseGoodsBean[] newArray(int size) {
            return new TChooseGoodsBean[size];
        }
    };
}
