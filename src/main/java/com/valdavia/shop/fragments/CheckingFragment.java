/*
 * Reuses NotCommitFragment's loading; getStatus returns the in-review status.
 */
package com.valdavia.shop.fragments;

/**
 * 申请记录：审核中
 */
public class CheckingFragment extends NotCommitFragment {

    @Override
    protected String getStatus() {
        return "2";
    }
}
