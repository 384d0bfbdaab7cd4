/*
 * Adds the printer settings object under the inherited result code and description; every field is
 * text except appType.
 */
package com.valdavia.shop.beans;

public class PrinterInfoResult extends ResultBean {
    private PrinterInfoBean result;

    public PrinterInfoBean getResult() {
        return result;
    }

    public void setResult(PrinterInfoBean result) {
        this.result = result;
    }

    /**
     * Reached as result; it is null until set, so read the result code before using it.
     */
    public static class PrinterInfoBean {
        private String printId;
        /**
         * Is an int, so when it is never set it reads as 0 rather than null, unlike the String
         * fields beside it.
         */
        private int appType;
        private String configinfo;
        private String printTimes;

        public String getPrintId() {
            return printId;
        }

        public void setPrintId(String printId) {
            this.printId = printId;
        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public String getConfiginfo() {
            return configinfo;
        }

        public void setConfiginfo(String configinfo) {
            this.configinfo = configinfo;
        }

        public String getPrintTimes() {
            return printTimes;
        }

        public void setPrintTimes(String printTimes) {
            this.printTimes = printTimes;
        }
    }
}
