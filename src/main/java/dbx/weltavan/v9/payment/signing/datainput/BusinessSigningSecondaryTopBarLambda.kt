/*
 * Builds the secondary screen's top bar: a TopAppBarWithColor titled from the business_ride_title
 * resource, with showBack = true and the no-op BusinessSigningSecondaryNavigationClickAction as
 * onBack.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

internal val BusinessSigningSecondaryTopBarLambda: @Composable () -> Unit = {
    TopAppBarWithColor(
        title = stringResource(id = R.string.business_ride_title),
        showBack = true,
        onBack = BusinessSigningSecondaryNavigationClickAction
    )
}
