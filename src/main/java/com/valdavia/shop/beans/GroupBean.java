/*
 * Serializable set-meal group made of a group name, an optionalNumber kept as a String, and the
 * list of MealBean goods it offers.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Description:组
 */
public class GroupBean implements Serializable{
    private String listName;//套餐组名称
    private String optionalNumber;//可选数量

    public String getOptionalNumber() {
        return optionalNumber;
    }

    public void setOptionalNumber(String optionalNumber) {
        this.optionalNumber = optionalNumber;
    }

    private List<MealBean> mealGoods;//套餐商品


    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public List<MealBean> getMealGoods() {
        return mealGoods;
    }

    /**
     * Stores the caller's list reference as given, so edits to that list after the call show up
     * through getMealGoods.
     */
    public void setMealGoods(List<MealBean> mealGoods) {
        this.mealGoods = mealGoods;
    }
}
