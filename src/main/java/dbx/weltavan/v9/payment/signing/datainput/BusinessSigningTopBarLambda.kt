/*
 * Builds the primary screen's top bar. It matches the secondary one except that onBack is
 * BusinessSigningNavigationClickAction.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

internal val BusinessSigningTopBarLambda: @Composable () -> Unit = {
    TopAppBarWithColor(
        title = stringResource(id = R.string.business_ride_title),
        showBack = true,
        onBack = BusinessSigningNavigationClickAction
    )
}
