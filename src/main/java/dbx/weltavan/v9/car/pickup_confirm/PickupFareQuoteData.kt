/*
 * Serializable fare quote for pickup confirmation, with optional mode, id, fares and expiry.
 */
package dbx.weltavan.v9.car.pickup_confirm

import java.io.Serializable

data class PickupFareQuoteData(
    val isFixedPrice: Boolean,
    val mode: Int?,
    val qid: String?,
    val finalFare: Int?,
    val discountedFinalFare: Int?,
    val quoteExpires: Long?
) : Serializable {
    /**
     * Prefers the discounted fare; for example, discounted null and final 300 gives 300, and both
     * null gives null.
     */
    fun getPayableFare(): Int? {
        return discountedFinalFare ?: finalFare
    }
}
