/*
 * Reuses NotCommitFragment unchanged, except that getStatus returns "3".
 */
package com.valdavia.shop.fragments;

/**
 * 申请记录：已处理
 */
public class AlreadyDealFragment extends NotCommitFragment {

    @Override
    protected String getStatus() {
        return "3";
    }
}
