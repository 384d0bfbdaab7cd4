/*
 * Groups a list of BillBean entries under a year string; it is the item type of
 * SettlementResultBean's list.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class SettleYearBean {
    private String year;
    /**
     * Null until set; the year is text, so sorting it compares characters, not numbers.
     */
    private List<BillBean> billList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<BillBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillBean> billList) {
        this.billList = billList;
    }
}
