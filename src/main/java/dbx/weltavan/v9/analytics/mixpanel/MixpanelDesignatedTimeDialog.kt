/*
 * Sends designated-service dialog events. The service-type click maps position 0 or 1 to a fixed
 * label and ignores other positions.
 */
package dbx.weltavan.v9.analytics.mixpanel

internal fun setMixpanelEventForBookingDesignatedServiceTypeClicked(position: Int) {
    val serviceType = when (position) {
        0 -> "預約代駕"
        1 -> "時時駕"
        else -> return
    }
    MixpanelManager.sendEventWithProperties("booking_designated_service_type_clicked", "designated_service_type", serviceType)
}

internal fun setMixpanelEventForHourDesignatedServiceClicked() =
    MixpanelManager.sendEvent("hour_designated_service_clicked")
