/*
 * One goods category with an id, a name, a default flag, a sort order and a check flag.
 */
package com.valdavia.shop.beans;

public class GoodsTypeBean {
    private String typeId;
    private String name;
    /**
     * isDefault is an int rather than a boolean; this class fixes no meaning for its values.
     */
    private int isDefault;
    private int sort;
    /**
     * check has the boolean getter isCheck and stays false until set.
     */
    private boolean check;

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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
