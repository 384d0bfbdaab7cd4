/*
 * Holds a single service id string, null until set.
 */
package com.valdavia.shop.beans;

public class ServiceBean {
    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
