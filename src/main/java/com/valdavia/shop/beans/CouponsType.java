/*
 * Three coupon list categories, each pairing the query code used for it with its display name.
 */
package com.valdavia.shop.beans;

/**
 * 代金券枚举
 */
public enum CouponsType {

    USE("0", "在售"),
    WAREHOUSE("1", "仓库"),
    AUDIT("2", "审核中");

    private String queryType;  // 查询类型

    private String typeName;

    CouponsType(String queryType, String typeName) {

        this.queryType = queryType;
        this.typeName = typeName;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the code for every user
     * of the constant across the process.
     */
    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
