/*
 * Plain holder for a bank account: opening bank, account holder and card number, all strings.
 * BankCarInfoResult wraps one of these as its result.
 */
package com.valdavia.shop.beans;

public class BankBean {
    private String openingBank;
    private String accountHolder;
    private String bankCard;

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
