/*
 * Three discount-coupon query categories (in use, warehouse, under review), each pairing a query
 * code from "0" to "2" with its display name.
 */
package com.valdavia.shop.beans;

/**
 * <p> 优惠券查询类型
 * <p>
 */

public enum DiscountCheckType {

    USE("0", "使用中"),
    WAREHOUSE("1", "仓库"),
    AUDIT("2", "审核中");

    private String queryType;               // 枚举对象的[key]

    private String typeName;                // 枚举对象的[value]

    DiscountCheckType(String queryType, String typeName) {

        this.queryType = queryType;
        this.typeName = typeName;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Mutates the shared constant itself, so a new code or name set here is seen by every later
     * user of that constant, not just the caller.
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
