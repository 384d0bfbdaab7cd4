/*
 * Carries the registration and review record of a shop as forty-one string fields, each with a
 * getter and a setter and nothing more. There are no checks, conversions or defaults, so every
 * field is null until set. The fields cover shop and contact data, area code, address and
 * coordinates, company and legal person data, two groups of licence fields prefixed b and o, bank
 * details, picture fields, audit fields, and a block of fields prefixed t. Since every field is a
 * String, the whole record can be written with Java serialization without further work.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

/**
 * 商家入驻、审核资料
 */
public class ShopRegistBean implements Serializable {
    private String shopName;
    private String linkmanName;
    private String linkmanTel;
    private String areaCode;
    private String address;
    /**
     * Longitude and latitude are kept as text, not numbers. Nothing here parses them, so map or
     * distance code has to convert them and cope with null or malformed values.
     */
    private String longitude;
    private String latitude;
    private String companyName;
    private String legalPersonName;
    private String legalPersonId;
    /**
     * idPics and idPics1 are two separate fields holding one string each. This class does not
     * define whether a single string lists several pictures.
     */
    private String idPics;
    private String idPics1;
    private String bLicNo;
    private String bLicLocation;
    private String bLicenseType;
    private String bLicenseTime;
    private String oLicNo;
    private String oLicLocation;
    private String oLicenseTime;
    /**
     * Like the other picture fields, this is an opaque string with no format enforced here.
     */
    private String cPics;
    private String openingBank;
    private String branch;
    private String accountHolder;
    /**
     * A string keeps leading zeros. It also holds card numbers longer than the 19 digits a long
     * can store, with no overflow.
     */
    private String bankCard;
    private String storePics;
    private String hallPics;
    private String kitchenPics;
    /**
     * The audit fields are plain strings. This class gives their values no meaning and checks
     * none, so what each status means is decided by the code that reads them.
     */
    private String sAudit;
    private String bAudit;
    private String cAudit;
    private String cAudit2;
    private String eAudit;
    /**
     * Fields prefixed t form their own group, including a second set of bank fields beside
     * openingBank, accountHolder and bankCard. The two sets are independent, and setting one never
     * changes the other.
     */
    private String tShopType1;
    private String tShopType2;
    private String tStorePics;
    private String tAmbientPics;
    private String tContractPics;
    private String tOpeningBank;
    private String tAccountHolder;
    private String tBankCard;
    /**
     * Free text that stays null unless a setter call fills it.
     */
    private String tRefuseReason;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public void setLinkmanTel(String linkmanTel) {
        this.linkmanTel = linkmanTel;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonId() {
        return legalPersonId;
    }

    public void setLegalPersonId(String legalPersonId) {
        this.legalPersonId = legalPersonId;
    }

    public String getIdPics() {
        return idPics;
    }

    public void setIdPics(String idPics) {
        this.idPics = idPics;
    }

    public String getIdPics1() {
        return idPics1;
    }

    public void setIdPics1(String idPics1) {
        this.idPics1 = idPics1;
    }

    /**
     * After get and set, accessors for names like bLicNo keep the lowercase first letter of the
     * field. JavaBeans-style name derivation therefore yields the field name unchanged, bLicNo,
     * rather than a recapitalised form.
     */
    public String getbLicNo() {
        return bLicNo;
    }

    public void setbLicNo(String bLicNo) {
        this.bLicNo = bLicNo;
    }

    public String getbLicLocation() {
        return bLicLocation;
    }

    public void setbLicLocation(String bLicLocation) {
        this.bLicLocation = bLicLocation;
    }

    public String getbLicenseType() {
        return bLicenseType;
    }

    public void setbLicenseType(String bLicenseType) {
        this.bLicenseType = bLicenseType;
    }

    public String getbLicenseTime() {
        return bLicenseTime;
    }

    public void setbLicenseTime(String bLicenseTime) {
        this.bLicenseTime = bLicenseTime;
    }

    public String getoLicNo() {
        return oLicNo;
    }

    public void setoLicNo(String oLicNo) {
        this.oLicNo = oLicNo;
    }

    public String getoLicLocation() {
        return oLicLocation;
    }

    public void setoLicLocation(String oLicLocation) {
        this.oLicLocation = oLicLocation;
    }

    public String getoLicenseTime() {
        return oLicenseTime;
    }

    public void setoLicenseTime(String oLicenseTime) {
        this.oLicenseTime = oLicenseTime;
    }

    public String getcPics() {
        return cPics;
    }

    public void setcPics(String cPics) {
        this.cPics = cPics;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getStorePics() {
        return storePics;
    }

    public void setStorePics(String storePics) {
        this.storePics = storePics;
    }

    public String getHallPics() {
        return hallPics;
    }

    public void setHallPics(String hallPics) {
        this.hallPics = hallPics;
    }

    public String getKitchenPics() {
        return kitchenPics;
    }

    public void setKitchenPics(String kitchenPics) {
        this.kitchenPics = kitchenPics;
    }

    public String getsAudit() {
        return sAudit;
    }

    public void setsAudit(String sAudit) {
        this.sAudit = sAudit;
    }

    public String getbAudit() {
        return bAudit;
    }

    public void setbAudit(String bAudit) {
        this.bAudit = bAudit;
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

    public String geteAudit() {
        return eAudit;
    }

    public void seteAudit(String eAudit) {
        this.eAudit = eAudit;
    }

    public String gettShopType1() {
        return tShopType1;
    }

    public void settShopType1(String tShopType1) {
        this.tShopType1 = tShopType1;
    }

    public String gettShopType2() {
        return tShopType2;
    }

    public void settShopType2(String tShopType2) {
        this.tShopType2 = tShopType2;
    }

    public String gettStorePics() {
        return tStorePics;
    }

    public void settStorePics(String tStorePics) {
        this.tStorePics = tStorePics;
    }

    public String gettAmbientPics() {
        return tAmbientPics;
    }

    public void settAmbientPics(String tAmbientPics) {
        this.tAmbientPics = tAmbientPics;
    }

    public String gettContractPics() {
        return tContractPics;
    }

    public void settContractPics(String tContractPics) {
        this.tContractPics = tContractPics;
    }

    public String gettOpeningBank() {
        return tOpeningBank;
    }

    public void settOpeningBank(String tOpeningBank) {
        this.tOpeningBank = tOpeningBank;
    }

    public String gettAccountHolder() {
        return tAccountHolder;
    }

    public void settAccountHolder(String tAccountHolder) {
        this.tAccountHolder = tAccountHolder;
    }

    public String gettBankCard() {
        return tBankCard;
    }

    public void settBankCard(String tBankCard) {
        this.tBankCard = tBankCard;
    }

    public String gettRefuseReason() {
        return tRefuseReason;
    }

    public void settRefuseReason(String tRefuseReason) {
        this.tRefuseReason = tRefuseReason;
    }
}
