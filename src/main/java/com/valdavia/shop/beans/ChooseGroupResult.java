/*
 * Two-level selection model: the outer list holds TChooseTypeBean entries, while the nested
 * TypeBean groups GoodsBean items under a type id and name. Both nested types are Parcelable, and
 * TypeBean writes its goods with writeTypedList, which calls each GoodsBean's own writeToParcel.
 * GoodsBean keeps a back reference to its parent TypeBean. That reference is left out of fastjson
 * output and never parcelled, so it has to be set again after either round trip.
 */
package com.valdavia.shop.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChooseGroupResult {
    private List<TChooseTypeBean> list;

    public List<TChooseTypeBean> getList() {
        return list;
    }

    public void setList(List<TChooseTypeBean> list) {
        this.list = list;
    }

    public static class TypeBean implements Parcelable {
        private String typeId;
        private String typeName;
        /**
         * selectCount is a string, so any numeric comparison against it needs parsing first.
         */
        private String selectCount;
        private List<GoodsBean> list;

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

        public String getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(String selectCount) {
            this.selectCount = selectCount;
        }

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }

        /**
         * Public no-arg constructor for setter-based construction, separate from the protected
         * Parcel constructor.
         */
        public TypeBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(typeId);
            dest.writeString(typeName);
            dest.writeString(selectCount);
            // writeTypedList writes the size and then each element through its own writeToParcel;
            // a null list is written as a length of -1 and comes back as null.
            dest.writeTypedList(list);
        }

        /**
         * Read order must match writeToParcel exactly: three strings, then the typed list. Goods
         * restored here have a null parentType until something links them back.
         */
        protected TypeBean(Parcel in) {
            typeId = in.readString();
            typeName = in.readString();
            selectCount = in.readString();
            list = in.createTypedArrayList(GoodsBean.CREATOR);
        }

        public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
            @Override
            public TypeBean createFromParcel(Parcel source) {
                return new TypeBean(source);
            }

            @Override
            public TypeBean[] newArray(int size) {
                return new TypeBean[size];
            }
        };
    }

    public static class GoodsBean implements Parcelable {
        private String goodsId;
        private String goodsName;
        private String goodsPrice;
        private String goodsCount;
        /**
         * serialize = false keeps this back reference out of JSON output, so the
         * type-to-goods-to-type cycle is not written.
         */
        @JSONField(serialize = false)
        private TypeBean parentType;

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

        public TypeBean getParentType() {
            return parentType;
        }

        public void setParentType(TypeBean parentType) {
            this.parentType = parentType;
        }

        public GoodsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(goodsPrice);
            dest.writeString(goodsCount);
        }

        /**
         * Mirrors the four strings written by writeToParcel, in the same order. parentType is not
         * in the parcel, so it comes back null and must be linked to its TypeBean again.
         */
        protected GoodsBean(Parcel in) {
            goodsId = in.readString();
            goodsName = in.readString();
            goodsPrice = in.readString();
            goodsCount = in.readString();
        }

        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }
}
