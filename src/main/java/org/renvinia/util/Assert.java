package org.renvinia.util;

/**
 * Assert helper helps your write assertion codes more easily.
 * 
 */
public class Assert {

	/**
	 * If index is less then 0,throws <code>IndexOutOfBoundsException</code>.
	 */
	public static void checkIndex(int index, String message) {
		// Zero passes; no upper bound is checked here.
		if (index < 0) {
			throw new IndexOutOfBoundsException(message);
		}
	}

	/**
	 * if object is null,throws <code>IllegalArgumentException</code>.
	 */
	public static void notNull(Object object, String message) {
		// Throws only when the object is null; any non-null value passes.
		if (object == null) {
			throw new IllegalArgumentException(message);
		}
	}
}
