/*
 * A reverse lookup that walks all of a map's entries.
 */
package org.renvinia.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Map helpers.
 */
public class MapUtils {

	/**
	 * Every key that maps to the value (compared with equals), in the map's iteration order;
	 * empty when none does.
	 */
	public static List getKeysFromValue(Map map, Object value) {
		List keys = new ArrayList();
		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Object entryValue = entry.getValue();
			// A null value matches null entries. For {a=1, b=2, c=1} iterated in that order, the
			// value 1 gives [a, c].
			if (value == null ? entryValue == null : value.equals(entryValue)) {
				keys.add(entry.getKey());
			}
		}
		return keys;
	}
}
