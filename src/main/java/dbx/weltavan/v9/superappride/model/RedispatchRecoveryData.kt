package dbx.weltavan.v9.superappride.model

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj

/**
 * The redispatched job and its order (from LastOrderInfo) that the ride page hands back to the
 * call-car map page.
 */
data class RedispatchRecoveryData(
    val vehicleObj: VehicleObj,
    val redispatchOrderData: OrderCompObj
)
