/*
 * Holds a review-status response on its own, without extending ResultBean. resultcode and
 * resultdesc are declared here, and result is a static nested AuditBean with three status strings.
 * AuditBean offers only the upper-case accessor spellings such as getSStatus, whereas ShgkBean
 * also has getsStatus.
 */
package com.valdavia.shop.beans;

/**
 * 文件描述：审核信息
 */
public class ShopAuditBean  {
    /**
     * Null until setResult is called; resultcode and resultdesc are set independently of it.
     */
    private AuditBean result;

    private String resultcode;
    private String resultdesc;

    public AuditBean getResult() {
        return result;
    }

    public void setResult(AuditBean result) {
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

    public static class AuditBean{
        private String sStatus;
        private String cStatus;
        private String bStatus;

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
    }

}
