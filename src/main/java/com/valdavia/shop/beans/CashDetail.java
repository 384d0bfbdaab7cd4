/*
 * Plain holder for a detail record: name, picture, price and face value, shop commission, a
 * validity window, introduction and reason, plus three lists. Prices and times are strings, passed
 * through as received with no parsing. blist reuses the Parcelable BuyBean for title/content rows,
 * clist holds PicAndDescBean entries, and special is a list of plain strings.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class CashDetail {
    private String name;
    private String pic;
    /**
     * price and faceValue are separate strings; nothing here compares or formats them.
     */
    private String price;
    private String faceValue;
    private String shopComm;
    /**
     * beginTime and endTime are raw strings; no ordering between them is checked here.
     */
    private String beginTime;
    private String endTime;
    private String introduction;
    private String reason;
    /**
     * Each list stays null until set, and the getters return the stored reference itself, so a
     * caller that changes a returned list changes this bean.
     */
    private List<String> special;
    private List<BuyBean> blist;
    private List<PicAndDescBean> clist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getShopComm() {
        return shopComm;
    }

    public void setShopComm(String shopComm) {
        this.shopComm = shopComm;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getSpecial() {
        return special;
    }

    public void setSpecial(List<String> special) {
        this.special = special;
    }

    public List<BuyBean> getBlist() {
        return blist;
    }

    public void setBlist(List<BuyBean> blist) {
        this.blist = blist;
    }

    public List<PicAndDescBean> getClist() {
        return clist;
    }

    public void setClist(List<PicAndDescBean> clist) {
        this.clist = clist;
    }
}
