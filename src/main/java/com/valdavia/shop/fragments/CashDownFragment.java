/*
 * Overrides only getIsForSale, so CashUpFragment queries and renders off-sale vouchers.
 */
package com.valdavia.shop.fragments;

/**
 * 已下架的代金券
 */
public class CashDownFragment extends CashUpFragment {

    @Override
    protected String getIsForSale() {
        return "0";
    }
}
