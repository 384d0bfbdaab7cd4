/*
 * Android Parcelable holder for one name string, with equality by that name.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 页面间传递的商品属性，按名称判断是否相同
 */
public class IntentPropertyBean implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntentPropertyBean)) return false;
        IntentPropertyBean that = (IntentPropertyBean) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null name, which stays consistent with equals.
        return Objects.hashCode(name);
    }

    public IntentPropertyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must stay in step: one string is written and
        // one is read, and any added field has to be written and read in the same order in both.
        dest.writeString(name);
    }

    protected IntentPropertyBean(Parcel in) {
        name = in.readString();
    }

    /**
     * CREATOR is the static field the Android Parcelable mechanism looks up to rebuild instances;
     * newArray gives it typed arrays of the requested size.
     */
    public static final Creator<IntentPropertyBean> CREATOR = new Creator<IntentPropertyBean>() {
        @Override
        public IntentPropertyBean createFromParcel(Parcel source) {
            return new IntentPropertyBean(source);
        }

        @Override
        public IntentPropertyBean[] newArray(int size) {
            return new IntentPropertyBean[size];
        }
    };
}
