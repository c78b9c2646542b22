/*
 * Sends one completed order into the view model's reservation flow; execute suspends until emit
 * returns.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.model.api_object.OrderCompObj

/** 將訂單完成結果送至預約資料流。 */
internal class PostCompAction(
    private val viewModel: RideSettingViewModel,
    private val orderCompObj: OrderCompObj,
) {
    suspend fun execute() {
        viewModel._reservationDataValid.emit(orderCompObj)
    }
}
