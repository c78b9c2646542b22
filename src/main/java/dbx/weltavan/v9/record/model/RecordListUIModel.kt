/*
 * Defines the row kinds of a sectioned record list, each tagged with a view-type code and a title
 * string, plus a helper that removes one row from an immutable list. Rows are told apart by
 * viewType, and whole sections are dropped by matching titleString.
 */
package dbx.weltavan.v9.record.model

import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj

sealed class RecordListUIModel(val viewType: Int, val titleString: String?) {
    companion object {
        const val SECTION_ITEM = 1
        const val SECTION_TITLE = 2
        const val SECTION_FOOTER = 3
        const val SECTION_NONE = 4
    }

    data class Title(val title: String) : RecordListUIModel(SECTION_TITLE, title)
    data class Footer(val hint: String) : RecordListUIModel(SECTION_FOOTER, "")

    data class CallCarItem(
        val baseModel: RecordItemUIModel,
        val startAddress: String?,
        val endAddress: String?,
        val serverObj: RideRecordObj?
    ) : RecordListUIModel(SECTION_ITEM, baseModel.title)

    data class PaymentItem(
        val baseModel: RecordItemUIModel,
        val paymentBinding: String?,
        val serverObj: PayRecordObj?
    ) : RecordListUIModel(SECTION_ITEM, baseModel.title)
}

/**
 * Drops the row as TopSectionRecyclerViewLayout.removePositionItem does, so later indices
 * still match the shown list: a section's only row goes with every row of its title, and a
 * footer left alone is dropped too.
 */
fun removeRow(list: List<RecordListUIModel>, index: Int): List<RecordListUIModel> {
    // getOrNull gives null at either end, so index 0 never takes the section branch.
    val before = list.getOrNull(index - 1)?.viewType
    val after = list.getOrNull(index + 1)?.viewType
    if (before == RecordListUIModel.SECTION_TITLE && (after == null ||
                after == RecordListUIModel.SECTION_TITLE || after == RecordListUIModel.SECTION_FOOTER)) {
        // Every row whose titleString equals the removed row's is dropped, across the whole list.
        val rest = list.filter { it.titleString != list[index].titleString }
        return if (rest.size == 1 && rest[0].viewType == RecordListUIModel.SECTION_FOOTER) emptyList() else rest
    }
    // An out-of-range index matches no i, so an unchanged copy is returned.
    return list.filterIndexed { i, _ -> i != index }
}
