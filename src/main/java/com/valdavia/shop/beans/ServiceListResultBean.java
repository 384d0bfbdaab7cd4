/*
 * Returns a list of ServiceItemBean under the inherited result code, reached as result.list.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class ServiceListResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Named like the superclass; inside this body the plain name means this nested class.
     */
    public static class ResultBean {
        private List<ServiceItemBean> list;

        public List<ServiceItemBean> getList() {
            return list;
        }

        public void setList(List<ServiceItemBean> list) {
            this.list = list;
        }
    }
}
