/*
 * Static helpers that change the case of the first character only, and that turn object arrays
 * into string arrays.
 */
package org.renvinia.util;

/**
 * String helpers for element and field names.
 */
public class StringUtil {

	/**
	 * Each element's string form; a null element stays null.
	 */
	public static String[] toStringArray(Object[] objects) {
		String[] strings = new String[objects.length];
		for (int i = 0; i < objects.length; i++) {
			// The result has the same length as the input, so an empty array gives an empty array.
			strings[i] = objects[i] == null ? null : objects[i].toString();
		}
		return strings;
	}

	/**
	 * The string with its first letter in lower case: CityCode gives cityCode.
	 */
	public static String initSmall(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		// Only the first char changes, so URL gives uRL. Null and "" come back as they are.
		return Character.toLowerCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * The string with its first letter in upper case: cityCode gives CityCode.
	 */
	public static String initCap(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}
}
