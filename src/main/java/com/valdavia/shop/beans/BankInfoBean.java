/*
 * Serializable bank-account record. It adds location (province, city, area) and branch detail
 * (head bank and sub-bank name) to the holder name and card number. Every field is a string, set
 * and read through plain accessors, with no check of format or completeness.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

/**
 * Serializable, so the whole record can be handed between screens as one Intent or Bundle extra.
 */
public class BankInfoBean implements Serializable {
    private String province;
    private String city;
    private String area;
    private String headBankName;
    private String subBankName;
    private String openName;
    private String openCardNo;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHeadBankName() {
        return headBankName;
    }

    public void setHeadBankName(String headBankName) {
        this.headBankName = headBankName;
    }

    public String getSubBankName() {
        return subBankName;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public String getOpenCardNo() {
        return openCardNo;
    }

    public void setOpenCardNo(String openCardNo) {
        this.openCardNo = openCardNo;
    }
}
