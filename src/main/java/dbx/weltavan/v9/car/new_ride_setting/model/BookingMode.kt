/*
 * Maps each of the two booking modes to string code "0" or "1".
 */
package dbx.weltavan.v9.car.new_ride_setting.model

enum class BookingMode(val value: String) {
    CURRENT("0"), RESERVATION("1")
}
