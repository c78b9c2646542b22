/*
 * Bundles a booking mode with payment, drop-off and feature-switch flags into one value.
 */
package dbx.weltavan.v9.car.new_ride_setting.model

import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj

/**
 * Only bookingMode is required; paymentOptionMap is the sole var, and as a constructor property it
 * still counts in equals and hashCode, so reassigning it changes equality.
 */
data class CardEnableModel(
    val bookingMode: BookingMode,
    val isMultiCars: Boolean = false,
    val selectedPaymentId: Int? = null,
    val selectedPaymentName: String? = null,
    val hasDropOff: Boolean = true,
    val hasSamePickupAndDropoff: Boolean = false,
    val isEnableFastPriority: Boolean = true,
    val isEnableGreenEnergy: Boolean = true,
    val isEnablePeakRate: Boolean = true,
    var paymentOptionMap: Map<Int, List<PayOptInfoObj>>? = null
)
