/*
 * Holds one evaluation entry as a Serializable bean with plain getters and setters. It carries a
 * nickName and headPortrait, shopScore, addTime, a list of pictures, the evaluated goods, a
 * shopStatus int and replyContent.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes earlier serialized forms unreadable.
 */
public class UserAppriseBean implements Serializable {
    private String evalId;
    private String nickName;
    private String headPortrait;
    private String shopScore;
    private String addTime;
    private List<String> listPic;
    /**
     * Java serialization of this bean succeeds only if the list objects and every AppriseGoodsBean
     * they hold are serializable.
     */
    private List<AppriseGoodsBean> list;
    /**
     * Defaults to 0 when never set.
     */
    private int shopStatus;
    private String replyContent;

    public String getEvalId() {
        return evalId;
    }

    public void setEvalId(String evalId) {
        this.evalId = evalId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public List<String> getListPic() {
        return listPic;
    }

    public void setListPic(List<String> listPic) {
        this.listPic = listPic;
    }

    public List<AppriseGoodsBean> getList() {
        return list;
    }

    public void setList(List<AppriseGoodsBean> list) {
        this.list = list;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
