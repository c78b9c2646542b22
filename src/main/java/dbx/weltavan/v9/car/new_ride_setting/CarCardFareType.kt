/*
 * Pricing modes for car card settings, each with an integer value.
 */
package dbx.weltavan.v9.car.new_ride_setting

enum class CarCardFareType(val value: Int) {
    METERED(0),        // 跳表計費
    FIXED_FARE(1)      // 固定車資
}
