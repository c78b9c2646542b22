/*
 * Helpers that report views and clicks in the airport booking flow to Mixpanel under fixed event
 * names. Most send a bare event. airport_service_selected forwards the caller's trip-type string
 * unchanged. airport_booked_sent first turns the selected plan type into a fixed text label and
 * sends that label as airport_type.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.airport.mvvm.AirportPlanType

fun setMixpanelEventForAirportServiceViewed() {
    MixpanelManager.sendEvent("airport_service_viewed")
}

fun setMixpanelEventForAirportBookedSent(selectedType: AirportPlanType?) {
    // OUTBOUND and INBOUND each map to their own fixed label. Any other value, including null,
    // yields null.
    val airportType = when(selectedType) {
        AirportPlanType.OUTBOUND -> "小黃跳表"
        AirportPlanType.INBOUND -> "租賃車報價"
        else -> null
    }
    // With no label the event is skipped entirely. This differs from the nullable helpers
    // elsewhere, which still send the event without the property.
    airportType?.let {
        MixpanelManager.sendEventWithProperties("airport_booked_sent", "airport_type", it)
    }
}

fun setMixpanelEventForAirportRentViewed() {
    MixpanelManager.sendEvent("airport_rent_viewed")
}

fun setMixpanelEventForAirportRentClosed() {
    MixpanelManager.sendEvent("airport_rent_closed")
}

fun setMixpanelEventForAirportBookingSuccessNotice() {
    MixpanelManager.sendEvent("airport_booking_success_notice")
}

fun setMixpanelEventForAirportChangeTo6pClicked() {
    MixpanelManager.sendEvent("airport_change_to_6p_clicked")
}

fun setMixpanelEventForAirportEditNumberClicked() {
    MixpanelManager.sendEvent("airport_edit_number_clicked")
}

fun setMixpanelEventForAirportServiceSelected(airportTripType: String) {
    MixpanelManager.sendEventWithProperties("airport_service_selected", "airport_trip_type", airportTripType)
}

fun setMixpanelEventForAirportNumberExceedPopupViewed() {
    MixpanelManager.sendEvent("airport_number_exceed_popup_viewed")
}

/**
 * A separate event from airport_number_exceed_popup_viewed, so the 48/72h popup is counted on its
 * own.
 */
fun setMixpanelEventForAirportNumberExceed4872HPopupViewed() {
    MixpanelManager.sendEvent("airport_number_exceed_48_72h_popup_viewed")
}

fun setMixpanelEventForAirportEditNumber4872HClicked() {
    MixpanelManager.sendEvent("airport_edit_number_48_72h_clicked")
}

fun setMixpanelEventForAirportChangeToVanClicked() {
    MixpanelManager.sendEvent("airport_change_to_van_clicked")
}

fun setMixpanelEventForAirportReservationClicked() {
    MixpanelManager.sendEvent("airport_reservation_clicked")
}
