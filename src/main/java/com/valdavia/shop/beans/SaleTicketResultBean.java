/*
 * Extends ResultBean with one SaleTicketBean payload kept in result, null until setResult is
 * called.
 */
package com.valdavia.shop.beans;

public class SaleTicketResultBean extends ResultBean {
    private SaleTicketBean result;


    public SaleTicketBean getResult() {
        return result;
    }

    public void setResult(SaleTicketBean result) {
        this.result = result;
    }
}
