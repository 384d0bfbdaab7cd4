/*
 * Carries three counts as public strings, so callers parse them before doing arithmetic.
 */
package com.valdavia.shop.beans;

public class VoucherMessageCount {
    public String inSleCount;
    public String wareHouseCount;
    public String examineCount;
}
