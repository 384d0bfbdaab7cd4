/*
 * Groups goods entries under one type, with its id, name and recommendCount. recommendCount is a
 * string and is never compared here with the size of the list. The list holds TChooseGoodsBean
 * objects, whose typeId and parentType fields can point back to a type, but nothing in this class
 * sets them.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class TChooseTypeBean {
    private String typeId;
    private String typeName;
    private String recommendCount;
    private List<TChooseGoodsBean> list;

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

    public String getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(String recommendCount) {
        this.recommendCount = recommendCount;
    }

    public List<TChooseGoodsBean> getList() {
        return list;
    }

    public void setList(List<TChooseGoodsBean> list) {
        this.list = list;
    }
}
