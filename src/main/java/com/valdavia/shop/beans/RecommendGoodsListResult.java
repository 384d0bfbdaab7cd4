/*
 * Wraps a list of TChooseGoodsBean with no result code; the list is null until set.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class RecommendGoodsListResult {
    private List<TChooseGoodsBean> list;

    public List<TChooseGoodsBean> getList() {
        return list;
    }

    public void setList(List<TChooseGoodsBean> list) {
        this.list = list;
    }
}
