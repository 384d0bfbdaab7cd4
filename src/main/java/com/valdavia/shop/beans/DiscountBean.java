/*
 * Plain holder for a list of DiscountTypeBean groups, each with its own goods.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class DiscountBean {
    private List<DiscountTypeBean> list;

    public List<DiscountTypeBean> getList() {
        return list;
    }

    public void setList(List<DiscountTypeBean> list) {
        this.list = list;
    }
}
