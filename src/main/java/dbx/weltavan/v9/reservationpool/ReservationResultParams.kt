package dbx.weltavan.v9.reservationpool

import java.io.Serializable

/**
 * Serializable so it can be stored in a Bundle; the defaults describe a non-airport result.
 */
data class ReservationResultParams(
    val isToCTAAirport: Boolean = false,
    val destinationId: String? = null,
) : Serializable
