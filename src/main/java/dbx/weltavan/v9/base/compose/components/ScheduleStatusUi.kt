/*
 * Draws a schedule's status as a small rounded badge. The status number is compared with five
 * ScheduleStatusType values in three separate if-chains, which pick the background, the label and
 * the text colour. A new status must therefore be added to all three chains in the same way. Any
 * other status gets a white background, an empty label and white text.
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
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.green50
import dbx.weltavan.v9.base.compose.theme.green600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.orange50
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.red50
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.schedule.model.ScheduleStatusType

@Composable
fun ScheduleStatusUi(status: Int?) {
    val shape = RoundedCornerShape(8.dp)
    // DRIVER_CANCEL and RESERVE_FAIL share the red background, so those two badges differ only by
    // their label.
    val background = if (status == ScheduleStatusType.MATCH_DRIVER.value) {
        orange50
    } else if (status == ScheduleStatusType.RESERVE_SUCCESS.value) {
        green50
    } else if (status == ScheduleStatusType.DRIVER_CANCEL.value) {
        red50
    } else if (status == ScheduleStatusType.RESERVE_FAIL.value) {
        red50
    } else if (status == ScheduleStatusType.RESERVE_CANCEL.value) {
        gray150
    } else {
        white
    }
    // The 4dp top padding lies outside the rounded shape and spaces the badge from whatever is
    // above it.
    Surface(
        modifier = Modifier.padding(top = 4.dp),
        shape = shape,
        color = background
    ) {
        val msg = if (status == ScheduleStatusType.MATCH_DRIVER.value) {
            stringResource(id = R.string.schedule_title_match_driver)
        } else if (status == ScheduleStatusType.RESERVE_SUCCESS.value) {
            stringResource(id = R.string.common_title_reservation_success)
        } else if (status == ScheduleStatusType.DRIVER_CANCEL.value) {
            stringResource(id = R.string.schedule_title_driver_cancel)
        } else if (status == ScheduleStatusType.RESERVE_FAIL.value) {
            stringResource(id = R.string.common_title_reservation_fail)
        } else if (status == ScheduleStatusType.RESERVE_CANCEL.value) {
            stringResource(id = R.string.schedule_title_reserve_cancel)
        } else {
            ""
        }
        // Text colours pair with the backgrounds above; for example, RESERVE_SUCCESS gives
        // green600 on green50. For an unmatched status, the empty label is white on white.
        val color = if (status == ScheduleStatusType.MATCH_DRIVER.value) {
            primaryOrange
        } else if (status == ScheduleStatusType.RESERVE_SUCCESS.value) {
            green600
        } else if (status == ScheduleStatusType.DRIVER_CANCEL.value) {
            primaryRed
        } else if (status == ScheduleStatusType.RESERVE_FAIL.value) {
            primaryRed
        } else if (status == ScheduleStatusType.RESERVE_CANCEL.value) {
            gray600
        } else {
            white
        }
        // The surface wraps this text plus 8dp on each side and 2dp above and below, so the badge
        // is only as wide as its label.
        Text(
            text = msg,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = color,
            style = myTypography.caption1
        )
    }
}
