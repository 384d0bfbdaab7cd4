/*
 * A checked exception type that can be built with or without a message.
 */
package com.valdavia.shop.exception;

public class InterfaceFailException extends Exception {
	public InterfaceFailException() {	}
	
	public InterfaceFailException(String msg) {
		super(msg);
	}
}
