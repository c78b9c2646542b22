/*
 * Builds each list item's key from its index and the item at that index.
 */
package dbx.weltavan.v9.schedule.view

class ScheduleItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : Function1<Int,Any> {
    override fun invoke(index: Int) = key(index, items[index])
}
