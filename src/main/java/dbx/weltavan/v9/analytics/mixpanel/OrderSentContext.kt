package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmType
import java.io.Serializable

/**
 * Event values kept separate from the order. toParams joins them with the order, call type and
 * pickup confirm type. pickupPointAdjusted is true only for SUGGESTED.
 */
data class OrderSentContext(
    val isOtherVehicleEnabled: Boolean?,
    val vehicleMode: Int?,
    val pointsType: List<String>,
    val fareMode: Int?,
    val estimatedFareMax: Int?,
    val isPeakTime: Boolean
) : Serializable {
    // Only fareMode and estimatedFareMax are carried into the fare data.
    fun toParams(
        order: OrderCompObj,
        callCarType: CallCarType?,
        pickupConfirmType: PickupConfirmType
    ): OrderSentParams = OrderSentParams(
        orderCompObj = order,
        isOtherVehicleEnabled = isOtherVehicleEnabled,
        vehicleMode = vehicleMode,
        pointsType = pointsType,
        estimatedFaresObj = EstimatedFaresObj(
            mode = fareMode,
            fareB = estimatedFareMax
        ),
        callCarType = callCarType,
        isPeakTime = isPeakTime,
        pickupPointAdjusted = pickupConfirmType == PickupConfirmType.SUGGESTED
    )
}
