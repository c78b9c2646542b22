/*
 * Holds the inputs for an order-sent analytics event: the completed order, fare estimate, car type
 * and point types, plus optional vehicle, peak-time and pickup-adjustment flags.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

data class OrderSentParams(
    val orderCompObj: OrderCompObj,
    val isOtherVehicleEnabled: Boolean? = null,
    val vehicleMode: Int? = null,
    val pointsType: List<String>,
    val estimatedFaresObj: EstimatedFaresObj?,
    val callCarType: CallCarType?,
    val isPeakTime: Boolean? = null,
    val pickupPointAdjusted: Boolean = false,
)
