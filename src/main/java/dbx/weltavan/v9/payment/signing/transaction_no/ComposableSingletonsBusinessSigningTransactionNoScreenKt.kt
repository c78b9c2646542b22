/*
 * Holds two fixed composable lambdas for the transaction-number screen: a top app bar showing the
 * business ride title with a back icon, and the screen body.
 */
package dbx.weltavan.v9.payment.signing.transaction_no

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor

/** 交易單訊息
 *  */
object ComposableSingletonsBusinessSigningTransactionNoScreenKt {
    val lambda_11765107: @Composable () -> Unit = {
        val titleRes = R.string.business_ride_title
        TopAppBarWithColor(
            title = stringResource(titleRes),
            isShowBackIcon = true,
            onBackClick = {}
        )
    }
    /**
     * Renders the body with a fixed number "123456789", no error shown, and callbacks that do
     * nothing.
     */
    val lambda_590269228: @Composable (PaddingValues) -> Unit = { innerPadding ->
        BusinessSigningTransactionNoBody(
            modifier = Modifier.padding(innerPadding),
            isShowTransactionNoErrMsg = false,
            transactionNo = "123456789",
            onUpdateTransactionNo = {},
            onConfirmClick = {}
        )
    }
}
