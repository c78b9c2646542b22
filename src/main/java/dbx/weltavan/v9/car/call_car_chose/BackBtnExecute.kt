/*
 * Lists the back-button actions the call-car choose screens can be told to perform; the constants
 * carry no data.
 */
package dbx.weltavan.v9.car.call_car_chose

enum class BackBtnExecute {
    TO_CALL_CAR_BUTTON_VIEW,
    SET_CALL_CAR_CHOSE_EXPAND,
    SET_CALL_CAR_CHOSE_VISIBLE,
    TO_RIDE_SETTING_VIEW,
    TO_HOME_SERVICE,
    TO_CHECK_PICKUP,
    TO_DESIGNATED_DRIVE
}
