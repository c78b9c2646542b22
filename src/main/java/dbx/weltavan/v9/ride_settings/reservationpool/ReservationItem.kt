/*
 * Immutable value that pairs a title and a description with an icon drawable id.
 */
package dbx.weltavan.v9.ride_settings.reservationpool

data class ReservationItem(val title: String, val description: String, val iconDrawableId : Int)
