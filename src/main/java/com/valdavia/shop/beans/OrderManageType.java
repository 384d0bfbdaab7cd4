/*
 * Enumerates the three discount product kinds, pairing each query code with a display name.
 */
package com.valdavia.shop.beans;

public enum OrderManageType {

    USE("1","套餐劵"),
    WAREHOUSE("2","代金劵"),
    AUDIT("3","优惠买单");

    private String queryType;
    private String typeName;

    private OrderManageType(String queryType,String typeName){
        this.queryType = queryType;
        this.typeName = typeName;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * The setters change the shared enum constant, so a new value is seen everywhere that constant
     * is used.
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
