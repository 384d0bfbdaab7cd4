/*
 * Wraps a FanKuiListBean as the result payload on top of whatever ResultBean provides.
 */
package com.valdavia.shop.beans;

import java.util.ArrayList;

/**
 * 售后反馈列表（分页）。
 */
public class FanKuiResult extends ResultBean {
    private FanKuiListBean result;

    public FanKuiListBean getResult() {
        return result;
    }

    public void setResult(FanKuiListBean result) {
        this.result = result;
    }

    public static class FanKuiListBean {
        /**
         * Declared as ArrayList rather than List, so anyone calling setList must supply an
         * ArrayList.
         */
        private ArrayList<FanKuiBean> list;

        public ArrayList<FanKuiBean> getList() {
            return list;
        }

        public void setList(ArrayList<FanKuiBean> list) {
            this.list = list;
        }
    }
}
