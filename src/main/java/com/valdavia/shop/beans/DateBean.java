/*
 * Holder that pairs a date string with a check flag. The flag is a primitive boolean, so it starts
 * false.
 */
package com.valdavia.shop.beans;

public class DateBean {
    private String date;
    private boolean check;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
