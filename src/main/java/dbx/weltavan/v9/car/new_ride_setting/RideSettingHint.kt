/*
 * Holds optional hint texts and a nullable peak-time flag defaulting to false.
 */
package dbx.weltavan.v9.car.new_ride_setting

data class RideSettingHint(
    val isPeakTime: Boolean? = false,
    val couponDiscountTitle: String? = null,
    val fixedFareTitle: String? = null,
    val fareDescription: String? = null
)
