/*
 * Defines the closed set of row kinds for an order detail list, so a when over OrderDetailSeal can
 * cover every kind without an else branch.
 */
package dbx.weltavan.v9.housekeeping.dialog.data

import dbx.weltavan.v9.housekeeping.order_detail.data.ServiceContentObj

sealed class OrderDetailSeal {
    data class TitleItem(val title: String) : OrderDetailSeal()
    data class DividerItem(val boolean: Boolean) : OrderDetailSeal()
    /**
     * isLast is a var defaulting to false, so it can be marked after the list is built.
     */
    data class ContentItem(
        val title: String,
        val content: String?,
        var isLast: Boolean = false
    ) : OrderDetailSeal()

    data class ServiceContentItem(val serviceContentObj: ServiceContentObj) : OrderDetailSeal()

    data class FinishedHintItem(val isFinished: Boolean) : OrderDetailSeal()

}
