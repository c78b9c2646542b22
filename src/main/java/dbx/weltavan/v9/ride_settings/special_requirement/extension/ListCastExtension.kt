/*
 * Keeps only elements of type T, dropping others, into a new ArrayList.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.extension

inline fun <reified T : Any> ArrayList<*>?.castToArrayList(): ArrayList<T>? {
    return this?.filterIsInstance<T>()?.let {
        ArrayList(
            it
        )
    }
}
