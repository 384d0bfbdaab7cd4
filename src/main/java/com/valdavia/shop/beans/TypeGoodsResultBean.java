/*
 * Wraps a goods list response whose result holds a list of TypeGoodsBean. The superclass is named
 * in full because the nested ResultBean shadows the simple name.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class TypeGoodsResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TypeGoodsBean> list;

        public List<TypeGoodsBean> getList() {
            return list;
        }

        public void setList(List<TypeGoodsBean> list) {
            this.list = list;
        }
    }
}
