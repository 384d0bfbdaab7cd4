/*
 * One after-sales feedback entry: order id, user name and head portrait, goods name, cause and add
 * time, all kept as strings.
 */
package com.valdavia.shop.beans;

public class FanKuiBean {
    private String orderId;
    private String name;
    /**
     * headPortrait is held as a plain string; this class neither loads nor checks it.
     */
    private String headPortrait;
    private String goodsName;
    private String cause;
    /**
     * addtime is a raw string; any date parsing or formatting happens outside this class.
     */
    private String addtime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
