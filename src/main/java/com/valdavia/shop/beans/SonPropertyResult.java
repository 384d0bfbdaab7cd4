/*
 * Wraps a list of SonProperty entries in a response. The outer class adds a nested ResultBean
 * payload whose only field is that list. SonProperty sits beside ResultBean as its own nested
 * class, holding proId, shopId, a name, an int type and a selected flag.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class SonPropertyResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Inside this class it shadows the package-level ResultBean, which is why the superclass is
     * named in full.
     */
    public static class ResultBean {
        private List<SonProperty> list;

        public List<SonProperty> getList() {
            return list;
        }

        public void setList(List<SonProperty> list) {
            this.list = list;
        }
    }

    public static class SonProperty {
        private String proId;
        private String shopId;
        private String name;
        /**
         * Primitive fields default to 0 and false. An entry whose data never sets type or selected
         * therefore reads as type 0 and unselected.
         */
        private int type;
        private boolean selected;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
