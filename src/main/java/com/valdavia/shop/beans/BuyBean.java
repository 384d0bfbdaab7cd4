/*
 * Parcelable title/content pair. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, title then content. CREATOR is what Android uses to rebuild instances from a
 * Parcel.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyBean implements Parcelable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Public no-arg constructor for building an instance through setters, separate from the
     * protected Parcel constructor.
     */
    public BuyBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Because both fields are strings, swapping
     * the two reads would silently swap title and content.
     */
    protected BuyBean(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<BuyBean> CREATOR = new Creator<BuyBean>() {
        @Override
        public BuyBean createFromParcel(Parcel source) {
            return new BuyBean(source);
        }

        @Override
        public BuyBean[] newArray(int size) {
            return new BuyBean[size];
        }
    };
}
