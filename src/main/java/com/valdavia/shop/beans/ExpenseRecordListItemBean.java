/*
 * One row of an expense record list: an id, a title and a display amount, all as strings.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

public class ExpenseRecordListItemBean implements Serializable {
    private String id;
    private String title;
    /**
     * Kept as display text; no numeric parsing or formatting happens in this class.
     */
    private String viewMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewMoney() {
        return viewMoney;
    }

    public void setViewMoney(String viewMoney) {
        this.viewMoney = viewMoney;
    }
}
