/*
 * Wraps a type list response whose result holds TypeBean entries, each a pair of supTypeId and
 * supTypeName.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Extends the package-level ResultBean, not the nested one.
 */
public class TypeResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TypeBean> list;

        public List<TypeBean> getList() {
            return list;
        }

        public void setList(List<TypeBean> list) {
            this.list = list;
        }

        /**
         * Only this innermost class is Serializable, so a TypeBean can go into a Bundle on its
         * own, while the wrapper and the list holder cannot be Java-serialized.
         */
        public static class TypeBean implements Serializable {
            private String supTypeId;
            private String supTypeName;

            public String getSupTypeId() {
                return supTypeId;
            }

            public void setSupTypeId(String supTypeId) {
                this.supTypeId = supTypeId;
            }

            public String getSupTypeName() {
                return supTypeName;
            }

            public void setSupTypeName(String supTypeName) {
                this.supTypeName = supTypeName;
            }
        }
    }
}
