/*
 * Sends booking-flow events from the map home screen to Insider. The request event is built with
 * no parameters. The address events each attach one string parameter, and the confirm event sends
 * only the hour of the booking time. The events with parameters get an unbuilt event from
 * InsiderManager and must call build() last.
 */
package dbx.weltavan.v9.analytics.insider

import com.useinsider.insider.InsiderEvent

import java.util.Calendar
import java.util.Date

// Map Home
fun setInsiderEventForHomeRequestRide() {
    InsiderManager.setTagEvent("booking_now_request")
}

fun setInsiderEventForNowPickupAddress(address: String?) {
    val insiderEvent: InsiderEvent = InsiderManager.tagEvent("booking_now_pickup_address")
    // A null address is passed straight to the SDK unchanged.
    insiderEvent.addParameterWithString("pickup_address", address)
    insiderEvent.build()
}

fun setInsiderEventForNowDropoffAddress(address: String?) {
    val insiderEvent: InsiderEvent = InsiderManager.tagEvent("booking_now_dropoff_address")
    insiderEvent.addParameterWithString("dropoff_address", address)
    insiderEvent.build()
}

/**
 * Only the hour of the time is sent, in the default time zone and from 0 to 23. For example, 14:30
 * is sent as 14.
 */
fun setInsiderEventForRequestRideConfirm(time: Date) {
    val calendar = Calendar.getInstance()
    calendar.time = time
    val hour = calendar.get(Calendar.HOUR_OF_DAY)

    val insiderEvent: InsiderEvent = InsiderManager.tagEvent("booking_confirm")
    insiderEvent.addParameterWithInt("booking_hour", hour)
    insiderEvent.build()
}
