/*
 * Carries one group of goods as a name, a price, an optionalNumber string and a list of
 * TChooseGoodsBean, and flattens it into an Android Parcel so it can be handed between components.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel
 * carries no field names and a value read out of turn lands in the wrong field.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 套餐内容中的一组商品
 */
public class TaocanItem implements Parcelable {
    private String sName;
    private String sPrice;
    private String optionalNumber;
    /**
     * Written as a typed list, so after a round trip a null list comes back as null and an empty
     * list comes back empty.
     */
    private ArrayList<TChooseGoodsBean> sList;

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getOptionalNumber() {
        return optionalNumber;
    }

    public void setOptionalNumber(String optionalNumber) {
        this.optionalNumber = optionalNumber;
    }

    public ArrayList<TChooseGoodsBean> getSList() {
        return sList;
    }

    public void setSList(ArrayList<TChooseGoodsBean> sList) {
        this.sList = sList;
    }

    public TaocanItem() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags stay 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sName);
        dest.writeString(sPrice);
        dest.writeString(optionalNumber);
        dest.writeTypedList(sList);
    }

    protected TaocanItem(Parcel in) {
        sName = in.readString();
        sPrice = in.readString();
        optionalNumber = in.readString();
        sList = in.createTypedArrayList(TChooseGoodsBean.CREATOR);
    }

    public static final Creator<TaocanItem> CREATOR = new Creator<TaocanItem>() {
        @Override
        public TaocanItem createFromParcel(Parcel source) {
            return new TaocanItem(source);
        }

        @Override
        public TaocanItem[] newArray(int size) {
            return new TaocanItem[size];
        }
    };

    /**
     * Adds nothing to TChooseGoodsBean, and sList is typed with the parent class.
     */
    public static class GoodsBean extends TChooseGoodsBean {
    }
}
