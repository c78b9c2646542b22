/*
 * Holds two composable lambdas as object fields, so each one is a single shared instance. Both
 * draw the same top bar, with the company account title and the back arrow shown.
 */
package dbx.weltavan.v9.payment.signing.choosecompany

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

// Shared top app bar contents of the company selection screen; the back action does nothing.
internal object ComposableSingletonsBusinessSigningChooseCompanyScreenKt {

    val companyAccountTopAppBar: @Composable () -> Unit = {
        TopAppBarWithColor(
            title = stringResource(R.string.company_payment_company_account),
            showBack = true,
            onBack = {}
        )
    }

    /**
     * Uses the same title, back flag and handler as companyAccountTopAppBar, so the two draw the
     * same bar.
     */
    val companyAccountTopAppBarSecondary: @Composable () -> Unit = {
        TopAppBarWithColor(
            title = stringResource(R.string.company_payment_company_account),
            showBack = true,
            onBack = {}
        )
    }
}
