/*
 * Response wrapper whose payload is a list of JoinActivityBean entries, nested one level down
 * inside an inner result object.
 */
package com.valdavia.shop.beans;

import java.util.ArrayList;

/**
 * The superclass is written fully qualified because the nested class below is also named
 * ResultBean and would otherwise shadow it.
 */
public class ActivityResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ArrayList<JoinActivityBean> list;

        public ArrayList<JoinActivityBean> getList() {
            return list;
        }

        public void setList(ArrayList<JoinActivityBean> list) {
            this.list = list;
        }
    }
}
