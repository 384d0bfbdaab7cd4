/*
 * Holds one snapshot of ticket sales, redemption and revenue figures as plain mutable fields.
 * Every value, counts and money alike, is a String, so nothing here does arithmetic, formatting or
 * validation. Each setter stores its argument as given, and each getter returns it, or null if it
 * was never set. SaleTicketResultBean carries one instance of this class as its payload.
 */
package com.valdavia.shop.beans;

public class SaleTicketBean {
    private String sTicket;// 售票
    private String cTicket;// 核销
    private String sCheck;// 卖票二维码核销
    private String cCheck;// 输入券码核销
    private String dCheck;// 电子门禁核销
    /**
     * The amount fields below are text, not numbers; a caller summing or comparing them must parse
     * each one first and decide how to treat null or non-numeric text.
     */
    private String sAmount;// 实收金额
    private String cAmount;// 已核销实收金额
    private String dAmount;// 实退金额
    private String totalAmount;// 总营业额
    private String turnover;// 交易营业额
    private String cashcoupon;//代金券
    private String setmeal;//套餐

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

    /**
     * Accessor names keep the field's lower-case first letter after get or set, as in getsTicket,
     * so each pair matches its field name exactly.
     */
    public String getsTicket() {
        return sTicket;
    }

    public void setsTicket(String sTicket) {
        this.sTicket = sTicket;
    }

    public String getcTicket() {
        return cTicket;
    }

    public void setcTicket(String cTicket) {
        this.cTicket = cTicket;
    }

    public String getsCheck() {
        return sCheck;
    }

    public void setsCheck(String sCheck) {
        this.sCheck = sCheck;
    }

    public String getcCheck() {
        return cCheck;
    }

    public void setcCheck(String cCheck) {
        this.cCheck = cCheck;
    }

    public String getdCheck() {
        return dCheck;
    }

    public void setdCheck(String dCheck) {
        this.dCheck = dCheck;
    }

    public String getsAmount() {
        return sAmount;
    }

    public void setsAmount(String sAmount) {
        this.sAmount = sAmount;
    }

    public String getcAmount() {
        return cAmount;
    }

    public void setcAmount(String cAmount) {
        this.cAmount = cAmount;
    }

    public String getdAmount() {
        return dAmount;
    }

    public void setdAmount(String dAmount) {
        this.dAmount = dAmount;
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
}
