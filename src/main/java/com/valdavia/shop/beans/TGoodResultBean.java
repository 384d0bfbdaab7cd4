/*
 * Wraps a list of TGoodBean in a response through a nested ResultBean. That nested class shadows
 * the package-level ResultBean inside this class, hence the superclass's full name.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class TGoodResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TGoodBean> list;

        public List<TGoodBean> getList() {
            return list;
        }

        public void setList(List<TGoodBean> list) {
            this.list = list;
        }
    }
}
