/*
 * Holds one integer count taken from a query response; it is 0 when never set.
 */
package com.valdavia.shop.beans;

public class QueryReadyOrderCountResult {

    private int readyCount;

    public int getReadyCount() {
        return readyCount;
    }

    public void setReadyCount(int readyCount) {
        this.readyCount = readyCount;
    }
}
