/*
 * String constants naming the fixed-fare and suggested car card categories.
 */
package dbx.weltavan.v9.car.new_ride_setting

object RideSettingKeys {
    const val CAR_CARD_CATEGORY_FIXED_FARE = "car_card_category_fixed_fare"
    const val CAR_CARD_CATEGORY_SUGGESTED = "car_card_category_suggested"
}
