package dbx.weltavan.v9.record.model

import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj

/**
 * Both item kinds share SECTION_ITEM, so viewType alone cannot tell a ride record from a payment
 * record.
 */
sealed class RecordListUIModel(val viewType: Int, val titleString: String?) {
    companion object {
        const val SECTION_ITEM = 1
        const val SECTION_TITLE = 2
        const val SECTION_FOOTER = 3
        const val SECTION_NONE = 4
    }

    data class Title(val title: String) : RecordListUIModel(SECTION_TITLE, title)
    /**
     * Footer's titleString is always empty; its text is kept only in hint.
     */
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
