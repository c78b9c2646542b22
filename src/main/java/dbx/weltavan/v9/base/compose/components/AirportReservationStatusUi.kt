/*
 * Renders a small rounded badge for an airport reservation status. One `when` picks the background
 * colour, text colour and label together from the status, and a padded surface then draws them as
 * caption text.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.green50
import dbx.weltavan.v9.base.compose.theme.green600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.orange50
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.red50
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.model.enums.AirportReservationStatus

@Composable
fun AirportReservationStatusUi(
    status: AirportReservationStatus
) {
    // Destructuring the `Triple` keeps the three values matched per branch. Statuses not listed
    // fall to `else`, which gives transparent colours and an empty label, so the badge is still
    // laid out with its padding but shows nothing.
    val (bgColor, textColor, text) = when (status) {
        AirportReservationStatus.PENDING_PAYMENT -> Triple(
            orange50,
            primaryOrange,
            stringResource(R.string.schedule_title_waiting_payment),
        )

        // Both success variants share the same green style and label, so they cannot be told apart
        // from the badge.
        AirportReservationStatus.RESERVATION_SUCCESS_WITH_DISPATCH,
        AirportReservationStatus.RESERVATION_SUCCESS_PENDING_DISPATCH -> Triple(
            green50,
            green600,
            stringResource(R.string.schedule_title_reservation_sent),
        )

        AirportReservationStatus.RESERVATION_FAILED -> Triple(
            red50,
            primaryRed,
            stringResource(R.string.common_title_reservation_fail),
        )

        else -> Triple(transparent, transparent, "")
    }

    val shape = RoundedCornerShape(8.dp)
    // The 4dp top padding sits outside the coloured surface, adding a gap above the badge.
    Surface(
        modifier = Modifier.padding(top = 4.dp),
        color = bgColor,
        shape = shape
    ) {
        // The text is inset 8dp on each side and 2dp vertically, so the badge is the text width
        // plus 16dp.
        Text(
            modifier = Modifier.padding(
                start = 8.dp,
                top = 2.dp,
                end = 8.dp,
                bottom = 2.dp
            ),
            text = text,
            color = textColor,
            style = myTypography.caption1
        )
    }
}
