/*
 * Holds the reservation screen state; the settings object stays null until it is loaded.
 */
package dbx.weltavan.v9.reservationpool

import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj

data class ReservationUiState(
    val reservationPoolSettingObj: ReservationPoolSettingObj? = null,
)
