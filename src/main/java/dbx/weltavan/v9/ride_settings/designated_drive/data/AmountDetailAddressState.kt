/*
 * Serializable flags for whether pick-up and drop-off addresses are set.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.data

import java.io.Serializable

data class AmountDetailAddressState(
    val isHasPickUpAddress: Boolean,
    val isHasDropOffAddress: Boolean
) : Serializable
