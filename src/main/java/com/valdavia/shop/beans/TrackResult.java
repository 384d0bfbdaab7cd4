/*
 * Wraps a tracking response whose result holds a list of TrackBean entries. Each entry is a status
 * description, a detail text and a status time, all kept as strings.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * The superclass is named in full because inside this class the simple name ResultBean means the
 * nested class below.
 */
public class TrackResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TrackBean> list;

        public List<TrackBean> getList() {
            return list;
        }

        public void setList(List<TrackBean> list) {
            this.list = list;
        }

        public static class TrackBean {
            private String statusDescribe;
            private String describeDetail;
            /**
             * Kept as a string and never parsed or used to sort here, so list order is whatever
             * order the setter received.
             */
            private String statusTime;

            public String getStatusDescribe() {
                return statusDescribe;
            }

            public void setStatusDescribe(String statusDescribe) {
                this.statusDescribe = statusDescribe;
            }

            public String getDescribeDetail() {
                return describeDetail;
            }

            public void setDescribeDetail(String describeDetail) {
                this.describeDetail = describeDetail;
            }

            public String getStatusTime() {
                return statusTime;
            }

            public void setStatusTime(String statusTime) {
                this.statusTime = statusTime;
            }
        }
    }
}
