/*
 * Models a shop-detail response. The outer class declares resultcode and resultdesc itself instead
 * of extending ResultBean, and wraps one static nested DetailInfoBean. That nested class keeps the
 * shop's profile, legal-person and bank details, licence numbers, contacts, location, picture
 * references and display flags, almost all as Strings, plus two List<String> picture lists. Every
 * accessor only reads or writes its field; nothing converts, validates or cross-checks values, so
 * parsing and consistency are left to callers.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class ShopDetailBean {
    /**
     * Null until setResult is called, independently of resultcode and resultdesc.
     */
    private DetailInfoBean result;

    /**
     * resultcode and resultdesc are declared here directly, matching ShopAuditBean rather than the
     * beans that extend ResultBean.
     */
    private String resultcode;
    private String resultdesc;

    public DetailInfoBean getResult() {
        return result;
    }

    public void setResult(DetailInfoBean result) {
        this.result = result;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    /**
     * Static nested, so it can be built without a ShopDetailBean instance; every field starts as
     * null.
     */
    public static class DetailInfoBean{
        private String logo;            // logo
        private String shopName;        //店铺名称
        private String shopId;// 商家ID
        private String legalPersonName;//法人名称
        private String legalPersonId;       // 法人身份证号
        /**
         * idPics, idPics1 and idPics2 are three independent String fields; setting one never
         * changes the others.
         */
        private String idPics;        // 法人身份图
        private String idPics1;        //身份证反面照片
        private String idPics2;        //身份证正面照片
        /**
         * operatingLicense and businessLicenceNo are separate fields, each stored as given with no
         * format check.
         */
        private String operatingLicense;// 营业执照号
        private String certificatePics; // 公户营业证书
        /**
         * environmentPic is a single String, while the environmentPics field declared further down
         * is a List<String>. The two are never synchronised, so code reading one will not see
         * values set only through the other.
         */
        private String environmentPic; // 环境图
        private String openingBank; //开户行名称
        private String branch;              //开户支行名称
        private String accountHolder;   //银行卡户名
        /**
         * Bank card number kept as text, so leading zeros and long digit runs are not lost to
         * numeric conversion.
         */
        private String bankCard;        // 银行卡号
        private String businessLicenceNo;// 营业执照注册号
        private String shopAddress;//店铺地址
        private String linkmanName;//联系人姓名
        /**
         * Phone numbers are Strings, so leading zeros and symbols such as + or - survive as given.
         */
        private String linkmanTel;//联系人电话
        private String serviceTel;//服务电话
        private String notice;     //店铺公告
        /**
         * latitude and longitude are text; callers must parse them, for example with
         * Double.parseDouble(getLatitude()), and handle null or non-numeric values before using
         * them as coordinates.
         */
        private String latitude;    //纬度
        private String longitude;   //经度
        /**
         * bLicenseLocation and oLicenseLocation use the lower-case accessor spellings
         * getbLicenseLocation and getoLicenseLocation.
         */
        private String bLicenseLocation;
        private String oLicenseLocation;

        /**
         * Contacts 1 to 3 are fixed slots beside linkmanName/linkmanTel; nothing stops a name
         * being set without its phone, or the reverse.
         */
        private String linkmanName1;//联系人姓名1
        private String linkmanTel1;//联系人电话1
        private String linkmanName2;//联系人姓名2
        private String linkmanTel2;//联系人电话2
        private String linkmanName3;//联系人姓名3
        private String linkmanTel3;//联系人电话3
        /**
         * A String, not an int, and not updated by the setters of the numbered contacts, so it can
         * disagree with how many slots are actually filled.
         */
        private String linkTelCount;//联系人电话数量

        private String bdTel;


        /**
         * storePics, kitchenPics, hallPics, tStorePics and tAmbientPics each hold a single String,
         * unlike environmentPics and bussPics, which are lists.
         */
        private String storePics;


        private String kitchenPics;

        private String hallPics;

        private String tStorePics;

        private String tAmbientPics;

        /**
         * isShowWm and isShowTg are flag strings rather than booleans, so callers compare their
         * text; this class fixes no meaning for their values.
         */
        private String isShowWm;

        private String isShowTg;

        /**
         * Business time is raw text with no parsing into hours.
         */
        private String busTime;

        public String getBusTime() {
            return busTime;
        }

        public void setBusTime(String busTime) {
            this.busTime = busTime;
        }

        public String getIsShowWm() {
            return isShowWm;
        }

        public void setIsShowWm(String isShowWm) {
            this.isShowWm = isShowWm;
        }

        public String getIsShowTg() {
            return isShowTg;
        }

        public void setIsShowTg(String isShowTg) {
            this.isShowTg = isShowTg;
        }

        /**
         * Accessors for tAmbientPics and tStorePics keep the lower-case letter after get or set,
         * as in gettAmbientPics.
         */
        public String gettAmbientPics() {
            return tAmbientPics;
        }

        public void settAmbientPics(String tAmbientPics) {
            this.tAmbientPics = tAmbientPics;
        }

        public String gettStorePics() {
            return tStorePics;
        }

        public void settStorePics(String tStorePics) {
            this.tStorePics = tStorePics;
        }

        /**
         * 环境图片
         */
        private List<String> environmentPics;


        /**
         * 营业执照
         */
        private List<String> bussPics;

        public String getLinkmanName1() {
            return linkmanName1;
        }

        public void setLinkmanName1(String linkmanName1) {
            this.linkmanName1 = linkmanName1;
        }

        public String getLinkmanTel1() {
            return linkmanTel1;
        }

        public void setLinkmanTel1(String linkmanTel1) {
            this.linkmanTel1 = linkmanTel1;
        }

        public String getStorePics() {
            return storePics;
        }

        public void setStorePics(String storePics) {
            this.storePics = storePics;
        }

        public String getKitchenPics() {
            return kitchenPics;
        }

        public void setKitchenPics(String kitchenPics) {
            this.kitchenPics = kitchenPics;
        }

        public String getHallPics() {
            return hallPics;
        }

        public void setHallPics(String hallPics) {
            this.hallPics = hallPics;
        }

        public String getBdTel() {
            return bdTel;
        }

        public void setBdTel(String bdTel) {
            this.bdTel = bdTel;
        }

        /**
         * Returns the text as stored; to use it as a number a caller must parse it, for example
         * Integer.parseInt("3") gives 3, and must handle null.
         */
        public String getLinkTelCount() {
            return linkTelCount;
        }

        public void setLinkTelCount(String linkTelCount) {
            this.linkTelCount = linkTelCount;
        }

        public String getLinkmanName2() {
            return linkmanName2;
        }

        public void setLinkmanName2(String linkmanName2) {
            this.linkmanName2 = linkmanName2;
        }

        public String getLinkmanTel2() {
            return linkmanTel2;
        }

        public void setLinkmanTel2(String linkmanTel2) {
            this.linkmanTel2 = linkmanTel2;
        }

        public String getLinkmanName3() {
            return linkmanName3;
        }

        public void setLinkmanName3(String linkmanName3) {
            this.linkmanName3 = linkmanName3;
        }

        public String getLinkmanTel3() {
            return linkmanTel3;
        }

        public void setLinkmanTel3(String linkmanTel3) {
            this.linkmanTel3 = linkmanTel3;
        }

        public String getbLicenseLocation() {
            return bLicenseLocation;
        }

        public void setbLicenseLocation(String bLicenseLocation) {
            this.bLicenseLocation = bLicenseLocation;
        }

        public String getoLicenseLocation() {
            return oLicenseLocation;
        }

        public void setoLicenseLocation(String oLicenseLocation) {
            this.oLicenseLocation = oLicenseLocation;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(String linkmanName) {
            this.linkmanName = linkmanName;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getBusinessLicenceNo() {
            return businessLicenceNo;
        }

        public void setBusinessLicenceNo(String businessLicenceNo) {
            this.businessLicenceNo = businessLicenceNo;
        }

        public String getOperatingLicense() {
            return operatingLicense;
        }

        public void setOperatingLicense(String operatingLicense) {
            this.operatingLicense = operatingLicense;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public String getLinkmanTel() {
            return linkmanTel;
        }

        public void setLinkmanTel(String linkmanTel) {
            this.linkmanTel = linkmanTel;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        /**
         * Returns only the single-string field; for the list, use getEnvironmentPics.
         */
        public String getEnvironmentPic() {
            return environmentPic;
        }

        public void setEnvironmentPic(String environmentPic) {
            this.environmentPic = environmentPic;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        /**
         * legalPersonId is stored as given with no length or checksum check.
         */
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

        public String getIdPics2() {
            return idPics2;
        }

        public void setIdPics2(String idPics2) {
            this.idPics2 = idPics2;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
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

        public String getCertificatePics() {
            return certificatePics;
        }

        public void setCertificatePics(String certificatePics) {
            this.certificatePics = certificatePics;
        }



        /**
         * Returns the stored list itself, so changes a caller makes to it are visible through this
         * bean; null until set.
         */
        public List<String> getEnvironmentPics() {
            return environmentPics;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list also
         * change this bean's value.
         */
        public void setEnvironmentPics(List<String> environmentPics) {
            this.environmentPics = environmentPics;
        }

        /**
         * Same sharing as getEnvironmentPics: the returned list is the stored one, or null if
         * setBussPics was never called.
         */
        public List<String> getBussPics() {
            return bussPics;
        }

        public void setBussPics(List<String> bussPics) {
            this.bussPics = bussPics;
        }
    }

}
