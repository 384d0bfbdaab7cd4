/*
 * Carries a list of province, city and area entries, each with head-bank and branch-bank names,
 * under the inherited result code. Data is reached as result.list; every entry field is a plain
 * String.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * The superclass is fully qualified because the nested class of the same name shadows ResultBean
 * inside this body.
 */
public class ProvincesCityAreaResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds only the list, null until set.
     */
    public static class ResultBean {
        private List<ProvinceCityAreaBean> list;

        public List<ProvinceCityAreaBean> getList() {
            return list;
        }

        public void setList(List<ProvinceCityAreaBean> list) {
            this.list = list;
        }

        /**
         * Nested inside the nested ResultBean, so outside code names it
         * ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean.
         */
        public static class ProvinceCityAreaBean {
            private String province;
            private String city;
            private String area;
            private String headBank;
            private String branchBank;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getHeadBank() {
                return headBank;
            }

            public void setHeadBank(String headBank) {
                this.headBank = headBank;
            }

            public String getBranchBank() {
                return branchBank;
            }

            public void setBranchBank(String branchBank) {
                this.branchBank = branchBank;
            }
        }
    }
}
