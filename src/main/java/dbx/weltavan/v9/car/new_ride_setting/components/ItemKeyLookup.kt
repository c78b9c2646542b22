/*
 * Yields key(i, items[i]) for a position; an out-of-range i throws.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

private class ItemKeyLookup(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = key(i, items[i])
}
