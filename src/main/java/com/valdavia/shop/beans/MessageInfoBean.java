/*
 * Holds a name and a date as plain strings, with no parsing or checks; both stay null until their
 * setters are called.
 */
package com.valdavia.shop.beans;

public class MessageInfoBean {
    private String name;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
