/*
 * Holds two standalone composable values: one draws a primary/secondary button group with the
 * search and cancel-search labels, whose clicks do nothing, and the other draws the dialog body
 * with the no-car, no-fee, cannot-add text.
 */
package dbx.weltavan.v9.callcar.dialog.searchnocar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup
import dbx.weltavan.R

val lambda414596386: @Composable () -> Unit = {
    PrimarySecondaryButtonGroup(
        primaryText = stringResource(R.string.searching_car_alert_button_search),
        secondaryText = stringResource(R.string.common_title_cancelToSearch),
        primaryEnabled = true,
        secondaryEnabled = true,
        onPrimaryClick = {},
        onSecondaryClick = {},
    )
}

val lambda484244260: @Composable () -> Unit = {
    SearchNoCarDialogContent(
        content = stringResource(R.string.searching_car_alert_desc_no_car_no_fee_can_not_add),
    )
}
