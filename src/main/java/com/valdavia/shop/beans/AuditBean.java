/*
 * Plain holder for one audit entry: a shop name, the time it was added and a type, all strings
 * with no parsing or validation.
 */
package com.valdavia.shop.beans;

public class AuditBean {
    private String shopName;
    private String addTime;
    private String type;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
