/*
 * Decides whether a fixed-price pickup fare quote must be requoted after the rider confirms a
 * pickup point. resolve returns an empty Result for any quote that is not fixed-price. Otherwise
 * it adds PICKUP_CHANGED when a non-ORIGINAL confirmation moved the pickup, and QUOTE_EXPIRED when
 * the quote is inside its expiry buffer. shouldRequote is true when either reason is present. The
 * clock is injected as a function, so the expiry check can be driven with any time source.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmType
import dbx.weltavan.v9.car.pickup_confirm.PickupFareQuoteData
import java.io.Serializable

class PickupFareRequoteUseCase(
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() }
) {

    private companion object {
        /**
         * Ten minutes in milliseconds: a quote is treated as expired this long before its
         * quoteExpires time.
         */
        const val QUOTE_EXPIRY_BUFFER_MILLIS = 10 * 60 * 1000L
    }

    enum class Reason : Serializable {
        PICKUP_CHANGED,
        QUOTE_EXPIRED,
    }

    data class Result(
        val reasons: Set<Reason> = emptySet(),
    ) {
        val shouldRequote: Boolean
            get() = reasons.isNotEmpty()

    }

    fun resolve(
        type: PickupConfirmType,
        originalPickup: GISGeocodeObj,
        confirmedPickup: GISGeocodeObj,
        fareQuoteData: PickupFareQuoteData,
    ): Result {
        if (!fareQuoteData.isFixedPrice) {
            return Result()
        }

        val reasons = mutableSetOf<Reason>()
        if (hasPickupChanged(type, originalPickup, confirmedPickup)) {
            reasons += Reason.PICKUP_CHANGED
        }
        if (isQuoteExpired(fareQuoteData)) {
            reasons += Reason.QUOTE_EXPIRED
        }

        return Result(reasons)
    }

    private fun hasPickupChanged(
        type: PickupConfirmType,
        originalPickup: GISGeocodeObj,
        confirmedPickup: GISGeocodeObj,
    ): Boolean {
        return when (type) {
            // An ORIGINAL confirmation is taken as unchanged without comparing the two locations.
            PickupConfirmType.ORIGINAL -> false
            PickupConfirmType.LARGE_TRAFFIC_AREA,
            PickupConfirmType.SUGGESTED -> originalPickup.isDifferentPickup(confirmedPickup)
        }
    }

    private fun GISGeocodeObj.isDifferentPickup(other: GISGeocodeObj): Boolean {
        // Null, empty or whitespace-only ids become null, so comparison falls through to
        // coordinates unless both sides have a real id.
        val thisAddrId = addrId?.trim().orEmpty().takeIf { it.isNotEmpty() }
        val otherAddrId = other.addrId?.trim().orEmpty().takeIf { it.isNotEmpty() }
        if (thisAddrId != null && otherAddrId != null) {
            return thisAddrId != otherAddrId
        }

        // Without address ids on both sides, fall back to comparing coordinates
        val currentLat = lat
        val currentLng = lng
        val otherLat = other.lat
        val otherLng = other.lng
        // A missing coordinate on either side counts as a changed pickup, so an unverifiable
        // location leads to a requote.
        if (currentLat == null || currentLng == null || otherLat == null || otherLng == null) {
            return true
        }

        return currentLat != otherLat || currentLng != otherLng
    }

    private fun isQuoteExpired(fareQuoteData: PickupFareQuoteData): Boolean {
        // A missing expiry or blank qid means the quote is never reported expired. For example,
        // with quoteExpires 1,000,000 the threshold is 400,000, so a current time of 400,000
        // already counts as expired.
        val quoteExpires = fareQuoteData.quoteExpires ?: return false
        val qid = fareQuoteData.qid?.trim()
        if (qid.isNullOrEmpty()) {
            return false
        }

        return currentTimeMillis() >= quoteExpires - QUOTE_EXPIRY_BUFFER_MILLIS
    }
}
