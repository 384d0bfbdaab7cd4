/*
 * Collects the data a merchant enters when joining: shop name, contact person and phone, shop
 * address, the checked child types, and identity card, business card and bank details, each kept
 * in its own bean. Every field starts null and is filled only through its setter, so code reading
 * the form must handle any part still being null. Implementing Serializable lets the filled form
 * be written with Java serialization, which succeeds only if the list and each non-null nested
 * bean are serializable as well.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 商家入驻填写的资料
 */
public class ShopJoinBean implements Serializable {
    private String shopName;
    private String linkMan;
    private String linkPhone;
    private AddressItemBean shopAddressBean;
    /**
     * Holds the checked child types. The setter stores the caller's list itself, not a copy, so
     * later changes to that list show up here.
     */
    private List<ChildTypeBean> checkedChildTypeBean;
    private IDCardInfoBean idCardInfoBean;
    private BusinessCardInfoBean businessCardInfoBean;
    private BankInfoBean bankInfoBean;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public AddressItemBean getShopAddressBean() {
        return shopAddressBean;
    }

    public void setShopAddressBean(AddressItemBean shopAddressBean) {
        this.shopAddressBean = shopAddressBean;
    }

    public List<ChildTypeBean> getCheckedChildTypeBean() {
        return checkedChildTypeBean;
    }

    public void setCheckedChildTypeBean(List<ChildTypeBean> checkedChildTypeBean) {
        this.checkedChildTypeBean = checkedChildTypeBean;
    }

    public IDCardInfoBean getIdCardInfoBean() {
        return idCardInfoBean;
    }

    public void setIdCardInfoBean(IDCardInfoBean idCardInfoBean) {
        this.idCardInfoBean = idCardInfoBean;
    }

    public BusinessCardInfoBean getBusinessCardInfoBean() {
        return businessCardInfoBean;
    }

    public void setBusinessCardInfoBean(BusinessCardInfoBean businessCardInfoBean) {
        this.businessCardInfoBean = businessCardInfoBean;
    }

    public BankInfoBean getBankInfoBean() {
        return bankInfoBean;
    }

    public void setBankInfoBean(BankInfoBean bankInfoBean) {
        this.bankInfoBean = bankInfoBean;
    }
}
