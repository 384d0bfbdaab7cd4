/*
 * Business-state response that extends ResultBean with one BusinessStateBean result holding the
 * shop's business hours, business week, in-business flag and business status.
 */
package com.valdavia.shop.beans;

/**
 * Description:营业结果bean
 */
public class BusinessStateResult extends ResultBean {

    public BusinessStateBean getResult() {
        return result;
    }

    public void setResult(BusinessStateBean result) {
        this.result = result;
    }

    private BusinessStateBean result;
    /**
     * Non-static inner class, so constructing it with new needs an enclosing BusinessStateResult
     * instance.
     */
    public class BusinessStateBean{
        /**
         * All four values, even isInBusiness, are Strings, so callers test them by comparing text;
         * this class does no parsing and fixes no set of allowed values.
         */
        private String businessHours,businessWeek,isInBusiness,businessStatus;

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getBusinessWeek() {
            return businessWeek;
        }

        public void setBusinessWeek(String businessWeek) {
            this.businessWeek = businessWeek;
        }

        public String getIsInBusiness() {
            return isInBusiness;
        }

        public void setIsInBusiness(String isInBusiness) {
            this.isInBusiness = isInBusiness;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }
    }
}
