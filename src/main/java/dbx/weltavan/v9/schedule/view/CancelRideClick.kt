/*
 * Click handler coded the same as CancelOrderClick: it logs the order-cancel event, always flagged
 * as a reservation, then hands its card index to the cancel callback.
 */
package dbx.weltavan.v9.schedule.view

import dbx.weltavan.v9.analytics.mixpanel.getOrderStateByReserveStatus
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelClicked
import dbx.weltavan.v9.base.model.api_object.ReserveObj

class CancelRideClick(
    private val reserveObj: ReserveObj,
    private val toCancel: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        setMixpanelEventForOrderCancelClicked(
            isReserve = true,
            serviceType = reserveObj.serviceType,
            orderState = getOrderStateByReserveStatus(reserveObj.status)
        )
        toCancel(index)
    }
}
