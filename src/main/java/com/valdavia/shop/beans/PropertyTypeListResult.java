/*
 * Models a list of property types under the inherited result code, reached as result.list. Each
 * ProTypeBean can be flattened into an Android Parcel and rebuilt from one. The write order and
 * the read order must stay the same for the round trip to restore each field.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Inside this body the plain name ResultBean means the nested class, so the superclass is written
 * fully qualified to tell the two apart.
 */
public class PropertyTypeListResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only wraps the list, which stays null until set.
     */
    public static class ResultBean {
        private List<ProTypeBean> list;

        public List<ProTypeBean> getList() {
            return list;
        }

        public void setList(List<ProTypeBean> list) {
            this.list = list;
        }
    }

    /**
     * Parcelable so it can cross Android components; the nested class is static, so no outer
     * instance is written or needed.
     */
    public static class ProTypeBean implements Parcelable {
        private String proId;
        private String shopId;
        private String name;
        private String sort;
        private int type;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Declaring the Parcel constructor removes Java's default constructor, so this keeps a
         * public no-argument one available.
         */
        public ProTypeBean() {
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes four strings and then the int in field order (proId, shopId, name, sort, type);
         * the Parcel constructor must read them back in this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(proId);
            dest.writeString(shopId);
            dest.writeString(name);
            dest.writeString(sort);
            dest.writeInt(type);
        }

        /**
         * Reads in the same order writeToParcel wrote; swapping two reads would silently put one
         * field's value into another.
         */
        protected ProTypeBean(Parcel in) {
            proId = in.readString();
            shopId = in.readString();
            name = in.readString();
            sort = in.readString();
            type = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild instances, createFromParcel
         * delegating to the Parcel constructor.
         */
        public static final Creator<ProTypeBean> CREATOR = new Creator<ProTypeBean>() {
            @Override
            public ProTypeBean createFromParcel(Parcel source) {
                return new ProTypeBean(source);
            }

            @Override
            public ProTypeBean[] newArray(int size) {
                return new ProTypeBean[size];
            }
        };
    }
}
