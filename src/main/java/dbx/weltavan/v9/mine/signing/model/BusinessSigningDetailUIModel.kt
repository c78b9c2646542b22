/*
 * Groups a title, a limit-time string and an order for display.
 */
package dbx.weltavan.v9.mine.signing.model

import dbx.weltavan.v9.base.model.api_object.OrderList

data class BusinessSigningDetailUIModel(
    val title: String,
    val limitTime: String,
    val orderList: OrderList
)
