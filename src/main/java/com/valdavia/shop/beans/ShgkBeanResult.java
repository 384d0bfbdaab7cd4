/*
 * Carries a shop's review overview. The outer class extends ResultBean and holds one static
 * nested, Serializable ShgkBean with the shop name, several review-status strings, submission
 * flags, contact names and two business-hours flags. All values are Strings; the field notes give
 * status codes 0 to 3, so callers compare them as text, for example "3".equals(getsInfoStatus()),
 * not as numbers. sStatus, cStatus, bStatus and eStatus each have two accessor pairs that share
 * one field.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

/**
 * 文件描述：审核概况返回实体
 */
public class ShgkBeanResult extends ResultBean {

    /**
     * Null until setResult is called; callers reading getResult() should allow for that.
     */
    private ShgkBean result;

    public ShgkBean getResult() {
        return result;
    }

    public void setResult(ShgkBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it needs no outer instance. Implementing Serializable lets an instance be
     * written with Java serialization, which also requires each field's type to be serializable,
     * as String is.
     */
    public static class ShgkBean implements Serializable {
        private String shopName;//审核中的店名称
        /**
         * The three *InfoStatus fields use numeric codes held as text, while the *Status fields
         * below are a separate set with their own accessors; nothing here keeps the two sets
         * consistent.
         */
        private String sInfoStatus;//商铺资质0未提交，1审核中，2审核不通过，3审核成功
        private String idInfoStatus;//负责人资质0未提交，1审核中，2审核不通过，3审核成功
        private String bInfoStatus;//银行卡信息0未提交，1审核中，2审核不通过，3审核成功

        private String sStatus;//商铺资质审核  未提交，审核中，不匹配，通过
        private String cStatus;//负责人资质审核  未提交，审核中，不匹配，通过
        private String bStatus;// 银行卡信息审核  未提交，审核中，不匹配，通过
        private String eStatus;// 环境图片
        private String tStatus;// 甜蜜推广

        private String createTime;// 入驻时间
        private String linkmanName;// 联系人姓名
        private String legalPersonName;//法人姓名



        /**
         * The isXxxSubmit fields are flag strings, not booleans, so their values must be compared
         * as text; this class does not define which strings count as true.
         */
        private String isPIdSubmit;
        private String isCPicsSubmit;
        private String isCardInfoSubmit;
        private String isEPicsSubmit;
        private String bdTel;
        private String isShowBusiness;// 是否显示营业时间
        private String isShowBusinessT;// 今日营业时间是否已经设置

        /**
         * getsStatus/setsStatus and getSStatus/setSStatus read and write the same sStatus field,
         * so a value set through either spelling is seen by both; the same goes for cStatus,
         * bStatus and eStatus.
         */
        public String getsStatus() {
            return sStatus;
        }

        public void setsStatus(String sStatus) {
            this.sStatus = sStatus;
        }

        public String getcStatus() {
            return cStatus;
        }

        public void setcStatus(String cStatus) {
            this.cStatus = cStatus;
        }

        public String getbStatus() {
            return bStatus;
        }

        public void setbStatus(String bStatus) {
            this.bStatus = bStatus;
        }

        public String geteStatus() {
            return eStatus;
        }

        public void seteStatus(String eStatus) {
            this.eStatus = eStatus;
        }

        public String getsInfoStatus() {
            return sInfoStatus;
        }

        public void setsInfoStatus(String sInfoStatus) {
            this.sInfoStatus = sInfoStatus;
        }

        public String getIdInfoStatus() {
            return idInfoStatus;
        }

        public void setIdInfoStatus(String idInfoStatus) {
            this.idInfoStatus = idInfoStatus;
        }

        public String getbInfoStatus() {
            return bInfoStatus;
        }

        public void setbInfoStatus(String bInfoStatus) {
            this.bInfoStatus = bInfoStatus;
        }

        /**
         * Upper-case spelling of the sStatus accessors above; both pairs share the one field, so
         * changing that field affects both.
         */
        public String getSStatus() {
            return sStatus;
        }

        public void setSStatus(String sStatus) {
            this.sStatus = sStatus;
        }

        public String getCStatus() {
            return cStatus;
        }

        public void setCStatus(String cStatus) {
            this.cStatus = cStatus;
        }

        public String getBStatus() {
            return bStatus;
        }

        public void setBStatus(String bStatus) {
            this.bStatus = bStatus;
        }

        public String getEStatus() {
            return eStatus;
        }

        public void setEStatus(String eStatus) {
            this.eStatus = eStatus;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(String linkmanName) {
            this.linkmanName = linkmanName;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public String getIsPIdSubmit() {
            return isPIdSubmit;
        }

        public void setIsPIdSubmit(String isPIdSubmit) {
            this.isPIdSubmit = isPIdSubmit;
        }

        public String getIsCPicsSubmit() {
            return isCPicsSubmit;
        }

        public void setIsCPicsSubmit(String isCPicsSubmit) {
            this.isCPicsSubmit = isCPicsSubmit;
        }

        public String getIsCardInfoSubmit() {
            return isCardInfoSubmit;
        }

        public void setIsCardInfoSubmit(String isCardInfoSubmit) {
            this.isCardInfoSubmit = isCardInfoSubmit;
        }

        public String getIsEPicsSubmit() {
            return isEPicsSubmit;
        }

        public void setIsEPicsSubmit(String isEPicsSubmit) {
            this.isEPicsSubmit = isEPicsSubmit;
        }

        public String getBdTel() {
            return bdTel;
        }

        public void setBdTel(String bdTel) {
            this.bdTel = bdTel;
        }

        public String getIsShowBusiness() {
            return isShowBusiness;
        }

        public void setIsShowBusiness(String isShowBusiness) {
            this.isShowBusiness = isShowBusiness;
        }

        /**
         * tStatus has only the lower-case pair gettStatus/settStatus, unlike the other Status
         * fields.
         */
        public String gettStatus() {
            return tStatus;
        }

        public void settStatus(String tStatus) {
            this.tStatus = tStatus;
        }

        /**
         * Like isShowBusiness, this flag is kept as text; nothing here links the two.
         */
        public String getIsShowBusinessT() {
            return isShowBusinessT;
        }

        public void setIsShowBusinessT(String isShowBusinessT) {
            this.isShowBusinessT = isShowBusinessT;
        }
    }
}
