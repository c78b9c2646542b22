/*
 * Copies only String-to-Boolean entries from an untyped map into the target map, overwriting any
 * keys that are already there.
 */
package dbx.weltavan.v9.chat.extension

import java.util.HashMap

fun HashMap<*, *>.filterCastType(hashMap: HashMap<String, Boolean>) {
    forEach {
        val key = (it.key as? String)
        val value = (it.value as? Boolean)
        // key與value都必須要正確轉型才能使用
        if (key != null && value != null) {
            hashMap[key] = value
        }
    }
}
