/*
 * Wrapper for one record's detail; unlike most sibling wrappers, it does not extend ResultBean.
 * The nested result holds a title, a viewMoney amount kept as text, and layer, remark and addTime
 * strings. It also holds a withdrawCash flag and three bank fields: bankName, cardNumber and
 * cardUserName.
 */
package com.valdavia.shop.beans;

public class CashRecordDetailResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String title;
        /**
         * The amount is a string, so any formatting, currency sign or precision comes from
         * whatever set it, not from this class.
         */
        private String viewMoney;
        private String layer;
        private String remark;
        private String addTime;
        /**
         * Primitive boolean, so it reads false when never set. The getter uses the isX form, which
         * bean-style mappers such as fastjson map to the property withdrawCash.
         */
        private boolean withdrawCash;
        /**
         * The bank fields are plain strings; nothing here ties their presence to withdrawCash
         * being true.
         */
        private String bankName;
        private String cardNumber;
        private String cardUserName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getViewMoney() {
            return viewMoney;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public boolean isWithdrawCash() {
            return withdrawCash;
        }

        public void setWithdrawCash(boolean withdrawCash) {
            this.withdrawCash = withdrawCash;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardUserName() {
            return cardUserName;
        }

        public void setCardUserName(String cardUserName) {
            this.cardUserName = cardUserName;
        }
    }
}
