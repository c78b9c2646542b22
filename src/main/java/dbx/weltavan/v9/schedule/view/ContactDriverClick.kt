/*
 * Click handler that logs a contact-driver analytics event with the reservation's service type,
 * then passes its card index to the phone-call callback.
 */
package dbx.weltavan.v9.schedule.view

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForContactDriverClicked
import dbx.weltavan.v9.base.model.api_object.ReserveObj

class ContactDriverClick(
    private val reserveObj: ReserveObj,
    private val callPhone: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        setMixpanelEventForContactDriverClicked(reserveObj.serviceType)
        callPhone(index)
    }
}
