/*
 * Pairs a list of geocoded points with one integer quoted amount; serializable.
 */
package dbx.weltavan.api_dispatch.dispatch_obj

import java.io.Serializable

data class JobQuotationObj(
    val Points: ArrayList<GISGeocodeObj>,
    val QAmount: Int // 報價金額
): Serializable
