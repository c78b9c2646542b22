/*
 * Carries one quotation's trip, fare and customer fields; Java serialization of it also needs
 * SpecOrdRes to be serializable at runtime.
 */
package dbx.weltavan.api_dispatch

import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes
import java.io.Serializable

data class QuotationObj(
    val QID: String,
    val JobSvc: Int,
    val SpecOrder: SpecOrdRes,
    val CustPhone: String,
    val Reservation: Long,
    val CarType: Int,
    val Expires: Long,
    val Distance: Int,
    val Duration: Int,
    val Rate: Float,
    val Fare: Int
): Serializable
