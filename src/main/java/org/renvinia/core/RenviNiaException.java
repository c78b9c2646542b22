/*
 * An unchecked exception with no-argument, message and cause constructors, each passed straight to
 * RuntimeException.
 */
package org.renvinia.core;

/**
 * Base of the mapper's exceptions (see ClassHandlerException). Unchecked, so the processors can
 * raise it from reflection and DOM code without declaring it.
 */
public class RenviNiaException extends RuntimeException {

	/**
	 * Fixed at 1, since RuntimeException is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	public RenviNiaException() {
		super();
	}

	public RenviNiaException(String message) {
		super(message);
	}

	public RenviNiaException(Throwable cause) {
		super(cause);
	}
}
