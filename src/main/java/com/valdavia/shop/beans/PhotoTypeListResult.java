/*
 * Models a tree of photo categories and does not extend ResultBean, so it carries no result code.
 * Each TypeBean has an id, a name and its own child list.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class PhotoTypeListResult {
    private List<TypeBean> list;

    public List<TypeBean> getList() {
        return list;
    }

    public void setList(List<TypeBean> list) {
        this.list = list;
    }

    public static class TypeBean {
        private String classId;
        private String name;
        /**
         * Recursive: children are TypeBean too, so walkers must stop when this is null or empty,
         * the leaf case.
         */
        private List<TypeBean> list;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TypeBean> getList() {
            return list;
        }

        public void setList(List<TypeBean> list) {
            this.list = list;
        }
    }
}
