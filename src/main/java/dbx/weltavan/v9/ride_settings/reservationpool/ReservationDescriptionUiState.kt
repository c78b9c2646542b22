package dbx.weltavan.v9.ride_settings.reservationpool

import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj

/**
 * Represents the UI state for the Reservation Description screen.
 *
 * @property isNeedShowNextTime Indicates whether the user wants to see the description next time or not.
 * @property reservationPoolSettingObj Contains the reservation pool settings.
 */
data class ReservationDescriptionUiState(
    val isNeedShowNextTime: Boolean = false,
    val reservationPoolSettingObj: ReservationPoolSettingObj? = null
)
