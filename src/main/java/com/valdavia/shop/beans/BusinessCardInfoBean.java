/*
 * Serializable record of a merchant's credentials: company name, licence expiry times and type,
 * food card number and issuing place, tax registration number and place, two audit status values
 * and a list of card media. Each value is a String or list that passes through its getter and
 * setter without validation or conversion.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

public class BusinessCardInfoBean implements Serializable {

    private String companyName;//公司名字
    private String oLicenseTime;//营业执照到期时间
    private String bLicenseTime;//工商执照到期时间
    private String bLicenseType;//工商执照类型
    private String foodCardNo;//食品卡号
    private String foodCardLocation;//食品卡发照地点
    private String registNo;//税务登记证号
    private String registLocation;//税务登记地
    private String cAudit;//商家认证状态
    private String cAudit2;//修改后的商家认证状态
    /**
     * setCardMedias keeps the caller's list reference rather than a copy, so later changes to that
     * list are visible through getCardMedias.
     */
    private List<MyLocalMedia> cardMedias;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Accessor names keep the field's lowercase second letter (getoLicenseTime, not
     * getOLicenseTime), as do the other b, c and o prefixed fields; tools that map properties from
     * getter names depend on this exact spelling, so renaming only one side can break the mapping.
     */
    public String getoLicenseTime() {
        return oLicenseTime;
    }

    public void setoLicenseTime(String oLicenseTime) {
        this.oLicenseTime = oLicenseTime;
    }

    public String getbLicenseTime() {
        return bLicenseTime;
    }

    public void setbLicenseTime(String bLicenseTime) {
        this.bLicenseTime = bLicenseTime;
    }

    public String getbLicenseType() {
        return bLicenseType;
    }

    public void setbLicenseType(String bLicenseType) {
        this.bLicenseType = bLicenseType;
    }

    public String getFoodCardNo() {
        return foodCardNo;
    }

    public void setFoodCardNo(String foodCardNo) {
        this.foodCardNo = foodCardNo;
    }

    public String getFoodCardLocation() {
        return foodCardLocation;
    }

    public void setFoodCardLocation(String foodCardLocation) {
        this.foodCardLocation = foodCardLocation;
    }

    public String getRegistNo() {
        return registNo;
    }

    public void setRegistNo(String registNo) {
        this.registNo = registNo;
    }

    public String getRegistLocation() {
        return registLocation;
    }

    public void setRegistLocation(String registLocation) {
        this.registLocation = registLocation;
    }

    public List<MyLocalMedia> getCardMedias() {
        return cardMedias;
    }

    public void setCardMedias(List<MyLocalMedia> cardMedias) {
        this.cardMedias = cardMedias;
    }

    public String getcAudit() {
        return cAudit;
    }

    public void setcAudit(String cAudit) {
        this.cAudit = cAudit;
    }

    public String getcAudit2() {
        return cAudit2;
    }

    public void setcAudit2(String cAudit2) {
        this.cAudit2 = cAudit2;
    }
}
