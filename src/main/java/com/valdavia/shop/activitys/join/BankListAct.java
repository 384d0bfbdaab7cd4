/*
 * Declares an empty class with no fields or methods.
 */
package com.valdavia.shop.activitys.join;

public class BankListAct {

}
