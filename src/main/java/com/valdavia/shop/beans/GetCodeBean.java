/*
 * Adds no members; it reuses ResultBean under its own type name.
 */
package com.valdavia.shop.beans;

public class GetCodeBean extends ResultBean {
}
