/*
 * Picks the ride type of a last order by checking its info fields in a fixed priority, and the
 * first match wins. An order with both powerInfo and airportInfo becomes JUMP_START, and a null
 * order becomes TAXI.
 */
package dbx.weltavan.v9.car.manager

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

object CallCarTypeInferrer {

    fun inferFromLastOrder(orderCompObj: OrderCompObj?): CallCarType {
        return when {
            orderCompObj?.powerInfo != null -> CallCarType.JUMP_START
            orderCompObj?.hourlyDriverInfo != null || orderCompObj?.agentInfo != null -> CallCarType.DESIGNATED_DRIVER
            orderCompObj?.airportInfo != null -> CallCarType.AIRPORT_TAXI
            orderCompObj?.caller != null -> CallCarType.ASSIST
            else -> CallCarType.TAXI
        }
    }

}
