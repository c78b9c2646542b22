/*
 * Holds the optional inputs for a car call: call type, order composition, fee, tip increase unit,
 * call action and vehicle.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.CallCarAction

data class CallCarParams(
    val callCarType: CallCarType?,
    val orderCompObj: OrderCompObj?,
    val fee: Int?,
    val tipIncreaseUnit: Int?,
    val callCarAction: CallCarAction?,
    val vehicleObj: VehicleObj?
)
