/*
 * Holds a plain list of strings with no result code; the list is null until set.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class SearchPicStoreResult {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
