/*
 * Serializable pre-quotation job with a reassignable point list, route id, stop and destination
 * insertion flags, and quoted amount.
 */
package dbx.weltavan.api_dispatch.dispatch_obj

import java.io.Serializable

data class PreQuotaJobObj(
    var Points: ArrayList<PreQuotaPointObj>,
    val RouteId: String,
    val CanInsertStop: Boolean,
    val CanInsertDest: Boolean,
    val QAmount: Int // 報價金額
): Serializable
