/*
 * Models a settlement description under the inherited result code. The nested result holds an
 * InfoBean with a bill time and an amount, and a list of ListBean. Each ListBean has an add time,
 * a settle amount and a codeList of CodeListBean order codes, giving three levels of lists. Every
 * field is a String and stays null until set.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * Fully qualified superclass, since the nested ResultBean hides the simple name here.
 */
public class SettleDescBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Both info and list can be null independently, so callers check each before walking it.
     */
    public static class ResultBean {
        private InfoBean info;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Its accessors for sAmount are named getSAmount and setSAmount.
         */
        public static class InfoBean {
            private String billTime;
            private String sAmount;

            public String getBillTime() {
                return billTime;
            }

            public void setBillTime(String billTime) {
                this.billTime = billTime;
            }

            public String getSAmount() {
                return sAmount;
            }

            public void setSAmount(String sAmount) {
                this.sAmount = sAmount;
            }
        }

        /**
         * One entry of the list; its codeList may be null or empty, and callers iterate it per
         * entry.
         */
        public static class ListBean {
            private String addTime;
            private String settleAmount;
            private List<CodeListBean> codeList;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getSettleAmount() {
                return settleAmount;
            }

            public void setSettleAmount(String settleAmount) {
                this.settleAmount = settleAmount;
            }

            public List<CodeListBean> getCodeList() {
                return codeList;
            }

            public void setCodeList(List<CodeListBean> codeList) {
                this.codeList = codeList;
            }

            /**
             * Deepest level: reached as result.list[i].codeList[j].orderCode.
             */
            public static class CodeListBean {
                private String orderCode;

                public String getOrderCode() {
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }
            }
        }
    }
}
