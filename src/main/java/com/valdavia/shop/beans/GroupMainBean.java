/*
 * Response holding a single InfoBean of summary figures: a type name, average score, platform
 * status, evaluation count, total amount, turnover and three groups of fields prefixed s, c and d.
 * The outer class extends the package ResultBean and reaches InfoBean through a nested result, and
 * every figure is a string.
 */
package com.valdavia.shop.beans;

/**
 * Uses the full name for the parent because the nested ResultBean below shadows the simple name.
 */
public class GroupMainBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A single InfoBean; unlike GroupAppriseReturnBean there is no list here.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String typeName;
            /**
             * avgScore and evaluateCount are text; convert them before arithmetic or comparison.
             */
            private String avgScore;
            /**
             * platformStatus is a raw string; no status codes are defined here.
             */
            private String platformStatus;
            private String evaluateCount;
            /**
             * totalAmount and turnover are both kept as given; neither is computed from the
             * prefixed amounts below.
             */
            private String totalAmount;
            private String turnover;
            /**
             * The s group has ticket, check and amount fields, the c group the same three, and the
             * d group only check and amount.
             */
            private String sTicket;
            private String sCheck;
            private String sAmount;
            private String cTicket;
            private String cCheck;
            private String cAmount;
            private String dCheck;
            private String dAmount;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }

            public String getPlatformStatus() {
                return platformStatus;
            }

            public void setPlatformStatus(String platformStatus) {
                this.platformStatus = platformStatus;
            }

            public String getEvaluateCount() {
                return evaluateCount;
            }

            public void setEvaluateCount(String evaluateCount) {
                this.evaluateCount = evaluateCount;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }

            /**
             * Accessors keep the lowercase prefix letter after get and set (getsTicket,
             * setsTicket); java.beans.Introspector maps getsTicket back to the property sTicket,
             * whereas getSTicket would yield STicket, so renaming these changes the derived
             * property name.
             */
            public String getsTicket() {
                return sTicket;
            }

            public void setsTicket(String sTicket) {
                this.sTicket = sTicket;
            }

            public String getsCheck() {
                return sCheck;
            }

            public void setsCheck(String sCheck) {
                this.sCheck = sCheck;
            }

            public String getsAmount() {
                return sAmount;
            }

            public void setsAmount(String sAmount) {
                this.sAmount = sAmount;
            }

            public String getcTicket() {
                return cTicket;
            }

            public void setcTicket(String cTicket) {
                this.cTicket = cTicket;
            }

            public String getcCheck() {
                return cCheck;
            }

            public void setcCheck(String cCheck) {
                this.cCheck = cCheck;
            }

            public String getcAmount() {
                return cAmount;
            }

            public void setcAmount(String cAmount) {
                this.cAmount = cAmount;
            }

            public String getdCheck() {
                return dCheck;
            }

            public void setdCheck(String dCheck) {
                this.dCheck = dCheck;
            }

            public String getdAmount() {
                return dAmount;
            }

            public void setdAmount(String dAmount) {
                this.dAmount = dAmount;
            }
        }
    }
}
