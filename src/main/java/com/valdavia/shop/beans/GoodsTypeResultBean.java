/*
 * Response carrying GoodsTypeBean categories in a nested result.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * Names the package ResultBean in full because the nested class below reuses that simple name and
 * shadows it inside this file.
 */
public class GoodsTypeResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<GoodsTypeBean> list;

        public List<GoodsTypeBean> getList() {
            return list;
        }

        public void setList(List<GoodsTypeBean> list) {
            this.list = list;
        }
    }
}
