/*
 * Declares an empty public class temp with no fields or methods.
 */
package com.valdavia.shop.activitys.printer;

public class temp {
}
