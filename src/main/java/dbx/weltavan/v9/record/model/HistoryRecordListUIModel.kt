/*
 * Holds one titled group of RecordItemData, with both fields mutable and null by default.
 */
package dbx.weltavan.v9.record.model

data class HistoryRecordListUIModel(
    var title: String? = null,
    var contentData: MutableList<RecordItemData>? = null
)
