/*
 * Holds an ID card's name, number, front and back image references and an audit status.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes the serialized form's id from the class shape,
 * and that id changes whenever fields change.
 */
public class IDCardInfoBean implements Serializable {
    private String idCardName;
    private String idCardNo;
    private String idCardFontImg;
    private String idCardBackImg;
    /**
     * cAudit is a raw status string; its accessors keep the lowercase prefix as getcAudit and
     * setcAudit.
     */
    private String cAudit;

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardFontImg() {
        return idCardFontImg;
    }

    public void setIdCardFontImg(String idCardFontImg) {
        this.idCardFontImg = idCardFontImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public void setIdCardBackImg(String idCardBackImg) {
        this.idCardBackImg = idCardBackImg;
    }

    public String getcAudit() {
        return cAudit;
    }

    public void setcAudit(String cAudit) {
        this.cAudit = cAudit;
    }
}
