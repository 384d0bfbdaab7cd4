/*
 * Bill record with an id, the separate fee parts (discount-coupon check, set-meal booking,
 * cash-coupon check, commission), the settlement amount, bill time and year, each stored as an
 * unchanged String through getter and setter pairs.
 */
package com.valdavia.shop.beans;

/**
 * 账单实体类
 */
public class BillBean {

    private String billId;  //账单Id
    private String discountcheck;//优惠券核销费
    private String setmeal;//套餐预约费
    private String cashcoupon;//代金券核销费
    private String comm;//佣金
    /**
     * Kept as a String like every amount here; this class never computes it or checks it against
     * the fee fields, so any arithmetic needs parsing by the caller.
     */
    private String settleAmount;//结算金额
    private String billTime;//账单时间
    /**
     * Stored apart from billTime and never derived from it here, so the two can disagree if set
     * inconsistently.
     */
    private String year;//所属年份

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getDiscountcheck() {
        return discountcheck;
    }

    public void setDiscountcheck(String discountcheck) {
        this.discountcheck = discountcheck;
    }

    public String getSetmeal() {
        return setmeal;
    }

    public void setSetmeal(String setmeal) {
        this.setmeal = setmeal;
    }

    public String getCashcoupon() {
        return cashcoupon;
    }

    public void setCashcoupon(String cashcoupon) {
        this.cashcoupon = cashcoupon;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
