/*
 * Lists the order-list filters, each with the query code sent for it and a display name; ALL uses
 * "0".
 */
package com.valdavia.shop.beans;

public enum OrderType {

    ALL("0","全部"),
    WAIT_ACCEPT("1","待接单"),
    WAIT_PREPARE("2","待备货"),
    WAIT_SEND("3","待发货"),
    WAIT_REFUND("4","退款中"),
    ALREADY_SEND("5","已发货"),
    SUCCESS_ORDER("6","已完成"),
    FAIL_ORDER("7","已取消"),
    SHOUHOU_ORDER("8","售后反馈");

    private String queryType;
    private String typeName;

    private OrderType(String queryType, String typeName){
        this.queryType = queryType;
        this.typeName = typeName;

    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Enum constants are single shared instances, so setting a code or name here changes it for
     * every use of that constant.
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
