/*
 * Carries the fields of one order-helper message: title, content, goods type and name, nickname,
 * total amount and send time. It does no conversion or validation. Every field, even the amount
 * and the time, is a String, so callers parse them themselves.
 */
package com.valdavia.shop.beans;

public class OrderHelpBean {
    private String title;
    private String content;
    private String goodsType;
    private String goodName;
    private String nickName;
    /**
     * Kept as text, so any arithmetic needs an explicit parse, and a null or non-numeric value
     * must be handled there.
     */
    private String totalAmount;
    private String sendTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
