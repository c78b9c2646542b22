/*
 * Two static reflection helpers: one collects the instance fields of a whole class hierarchy, the
 * other fills an array of any component type from a list.
 */
package org.renvinia.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers for the processors.
 */
public class ClassUtil {

	/**
	 * The instance variables of a class, those of its superclasses first, in declaration order.
	 * Static and compiler-made fields are left out.
	 */
	public static Field[] getFields(Class classType) {
		List fields = new ArrayList();
		// The recursion ends at null, which getSuperclass returns for interfaces and primitives,
		// or at Object. For B extends A, A's fields come before B's.
		if (classType != null && classType != Object.class) {
			Field[] inherited = getFields(classType.getSuperclass());
			for (int i = 0; i < inherited.length; i++) {
				fields.add(inherited[i]);
			}
			Field[] declared = classType.getDeclaredFields();
			for (int i = 0; i < declared.length; i++) {
				if (!Modifier.isStatic(declared[i].getModifiers()) && !declared[i].isSynthetic()) {
					fields.add(declared[i]);
				}
			}
		}
		return (Field[]) fields.toArray(new Field[fields.size()]);
	}

	/**
	 * An array of the given component type holding the values in order; for a primitive type the
	 * wrapped values are unwrapped (an Integer into an int[]).
	 */
	public static Object createArray(List values, Class componentType) {
		// For primitive arrays Array.set unwraps the wrapper objects. A null or a value of the
		// wrong type there throws IllegalArgumentException.
		Object array = Array.newInstance(componentType, values.size());
		for (int i = 0; i < values.size(); i++) {
			Array.set(array, i, values.get(i));
		}
		return array;
	}
}
