/*
 * Pairs a service id with its display name; both are strings and both are null until set.
 */
package com.valdavia.shop.beans;

public class ServiceItemBean {
    private String serviceId;
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
