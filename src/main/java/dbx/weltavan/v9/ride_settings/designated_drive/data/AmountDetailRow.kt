/*
 * Serializable title and formatted amount for one fare breakdown line.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.data

import java.io.Serializable

data class AmountDetailRow(
    val title: String,
    val amount: String
) : Serializable
