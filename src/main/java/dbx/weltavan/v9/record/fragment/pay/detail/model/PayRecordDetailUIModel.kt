/*
 * Defines the three row kinds of the pay-record detail list, each with an integer type code that
 * the adapter uses as its RecyclerView view type.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.model

sealed class PayRecordDetailUIModel(val type:Int) {
    data class Title(
        val title: String
    ) : PayRecordDetailUIModel(SECTION_TITLE)

    data class Content(
        val key: String,
        val value: String,
        val isFirstItem:Boolean = false,
        val isLastItem:Boolean = false,
    ) : PayRecordDetailUIModel(SECTION_ITEM)

    object Shadow: PayRecordDetailUIModel(SECTION_SHADOW)


    companion object {
        const val SECTION_TITLE = 1
        const val SECTION_ITEM = 2
        const val SECTION_SHADOW = 3
    }
}
