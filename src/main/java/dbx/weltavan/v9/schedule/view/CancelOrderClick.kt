/*
 * Click handler for one reservation card that logs an order-cancel analytics event with the
 * reservation's service type and state, then passes its card index to the cancel callback.
 */
package dbx.weltavan.v9.schedule.view

import dbx.weltavan.v9.analytics.mixpanel.getOrderStateByReserveStatus
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelClicked
import dbx.weltavan.v9.base.model.api_object.ReserveObj

class CancelOrderClick(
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
        // Only the position is passed, so the callback must find the card by index.
        toCancel(index)
    }
}
