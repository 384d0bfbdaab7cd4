/*
 * Serializable address entry holding a name, a description, an area code and a coordinate pair.
 * Being Serializable lets the whole entry be put into an Intent or Bundle as one object.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

public class AddressItemBean implements Serializable {
    private String addressname;
    private String addressdesc;
    private String areacode;
    /**
     * Coordinates are primitive doubles, so an unset value reads as 0.0 rather than null, and a
     * real point at 0.0 cannot be told apart from a missing one.
     */
    private double latitue;
    private double longitude;

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public String getAddressdesc() {
        return addressdesc;
    }

    public void setAddressdesc(String addressdesc) {
        this.addressdesc = addressdesc;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public double getLatitue() {
        return latitue;
    }

    public void setLatitue(double latitue) {
        this.latitue = latitue;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
