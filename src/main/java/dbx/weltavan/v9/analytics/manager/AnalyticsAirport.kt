/*
 * Sends airport events without properties through AnalyticsManager to every registered provider.
 */
package dbx.weltavan.v9.analytics.manager

fun setAnalyticsEventForAirportInfoClicked() {
    AnalyticsManager.sendEvent("airport_info_clicked")
}
fun setAnalyticsEventForAirportBookingPickupClicked() {
    AnalyticsManager.sendEvent("airport_booking_pickup_clicked")
}
