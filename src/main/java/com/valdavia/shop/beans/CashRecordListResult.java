package com.valdavia.shop.beans;

/**
 * <p> 代金券提现记录列表结果
 * <p>
 */

public class CashRecordListResult {
}
