/*
 * Wraps a response whose result holds one InfoBean carrying an isForced value and a url, both
 * strings.
 */
package com.valdavia.shop.beans;

public class UpdateResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stays null until set, and getInfo does not create an InfoBean.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * isForced is a string rather than a boolean, so callers compare its text, and nothing
             * here fixes which values are allowed.
             */
            private String isForced;
            private String url;

            public String getIsForced() {
                return isForced;
            }

            public void setIsForced(String isForced) {
                this.isForced = isForced;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
