/*
 * Serializable holder for one reviewed goods item's name and description, each a plain String read
 * and written through getter and setter pairs without checks.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

/**
 * Description:评论商品信息
 */
public class AppriseGoodsBean implements Serializable {
    //商品名字，描述
    private String goodsName,descr;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


}
