/*
 * Nullable payment choice, coupon and promotion flags, all defaulting to null.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.data

data class PaymentInfoBackup(
    val selectedPaymentId: Int? = null,
    val isApplyCoupon: Boolean? = null,
    val isApplyPromotion: Boolean? = null
)
