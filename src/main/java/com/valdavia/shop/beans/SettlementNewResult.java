/*
 * Models a newer settlement overview with no result code, because it does not extend ResultBean.
 * The nested ResultBean carries a summary InfoBean, a BankinfoBean and a list of ListBean. Each
 * ListBean wraps a data list of DataBean rows with bill id, bill time, yM, order count and settle
 * amount. Only InfoBean and BankinfoBean implement Serializable, so they alone can go through Java
 * serialization without their enclosing result. Every value is a String, null until set, and
 * nothing here parses or cross-checks it.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Single field; without an inherited code, success has to be judged from the content.
 */
public class SettlementNewResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Any of info, bankinfo or list may be null on its own.
     */
    public static class ResultBean {
        private InfoBean info;
        /**
         * Holds bank account details as plain strings; nothing here masks or formats them.
         */
        private BankinfoBean bankinfo;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public BankinfoBean getBankinfo() {
            return bankinfo;
        }

        public void setBankinfo(BankinfoBean bankinfo) {
            this.bankinfo = bankinfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable and static, so it can be serialized alone; orderQuantity is text, not a
         * count type.
         */
        public static class InfoBean implements Serializable {
            private String billId;
            private String orderQuantity;
            private String settleAmount;

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            public String getOrderQuantity() {
                return orderQuantity;
            }

            public void setOrderQuantity(String orderQuantity) {
                this.orderQuantity = orderQuantity;
            }

            public String getSettleAmount() {
                return settleAmount;
            }

            public void setSettleAmount(String settleAmount) {
                this.settleAmount = settleAmount;
            }
        }

        public static class BankinfoBean implements Serializable {
            private String openingBank;
            private String accountHolder;
            private String bankCard;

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
        }

        /**
         * Adds one grouping level: rows are reached as result.list[i].data[j].
         */
        public static class ListBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Not Serializable, unlike InfoBean and BankinfoBean; its accessors for yM are named
             * getYM and setYM.
             */
            public static class DataBean {
                private String billId;
                private String billTime;
                private String yM;
                private String orderQuantity;
                private String settleAmount;

                public String getBillId() {
                    return billId;
                }

                public void setBillId(String billId) {
                    this.billId = billId;
                }

                public String getBillTime() {
                    return billTime;
                }

                public void setBillTime(String billTime) {
                    this.billTime = billTime;
                }

                public String getYM() {
                    return yM;
                }

                public void setYM(String yM) {
                    this.yM = yM;
                }

                public String getOrderQuantity() {
                    return orderQuantity;
                }

                public void setOrderQuantity(String orderQuantity) {
                    this.orderQuantity = orderQuantity;
                }

                public String getSettleAmount() {
                    return settleAmount;
                }

                public void setSettleAmount(String settleAmount) {
                    this.settleAmount = settleAmount;
                }
            }
        }
    }
}
