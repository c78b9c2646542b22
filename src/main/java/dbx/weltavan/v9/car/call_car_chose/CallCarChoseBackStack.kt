/*
 * Back-stack entries whose explicit Int codes run from 0 to 6 in declaration order, so each value
 * equals its ordinal.
 */
package dbx.weltavan.v9.car.call_car_chose

enum class CallCarChoseBackStack(val value: Int) {
    RIDE_SETTING(0),
    HOME_SERVICE(1),
    CHECK_PICKUP(2),
    CALL_CAR_BUTTON_VIEW(3),
    CALL_CAR_CHOSE_HIDDEN(4),
    DESIGNATED_DRIVE_MILE(5),
    DESIGNATED_DRIVE_HOUR(6)
}
