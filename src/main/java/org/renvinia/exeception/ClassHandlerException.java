/*
 * Defines an exception for class-handling failures, passing an optional message or cause straight
 * to the matching RenviNiaException constructors.
 */
package org.renvinia.exeception;

import org.renvinia.core.RenviNiaException;

/**
 * ClassHandler 异常类
 * 
 * 
 */
public class ClassHandlerException extends RenviNiaException {

	private static final long serialVersionUID = 7866025573012654251L;

	public ClassHandlerException() {
		super();
	}

	public ClassHandlerException(String message) {
		super(message);
	}

	public ClassHandlerException(Throwable cause) {
		super(cause);
	}

}
