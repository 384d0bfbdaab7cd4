/*
 * The constructor sets level before any load, which switches AreaFragment's flag, arguments and
 * click code.
 */
package com.valdavia.shop.fragments;

/**
 * 总行列表：省、市、区来自参数，选中后以 4 交给宿主
 */
public class HeadBankFragment extends AreaFragment {

    public HeadBankFragment() {
        level = 4;
    }
}
