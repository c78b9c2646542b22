package dbx.weltavan.v9.schedule.view

// All items share the same (null) content type
class ScheduleItemContentType(
    private val items: List<Any>
):Function1<Int,Any?> {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, even though the item is unused.
        val item = items[index]
        return when(item) {
            else -> {
                null
            }
        }

    }

}
