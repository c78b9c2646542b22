/*
 * Builds the primary screen's Scaffold content by calling BusinessSigningDataInputBody with fixed
 * texts and the four no-op callbacks from this package. The PaddingValues the Scaffold hands in
 * are applied as padding, so the body is laid out clear of the top bar and the submit bar.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val BusinessSigningBodyLambda: @Composable (PaddingValues) -> Unit = {
    BusinessSigningDataInputBody(
        modifier = Modifier.padding(it),
        isShowTransactionNoTextField = true,
        isShowReasonTextField = true,
        isShowErrorView = false,
        isShowTransactionNoErrMsg = false,
        transNo = "gd201825",
        chooseReason = "外出洽公",
        reason = "whi whi whiplash",
        onTransNoChange = BusinessSigningFieldChangeAction1,
        onChooseReasonClick = BusinessSigningActionOne,
        onReasonChange = BusinessSigningFieldChangeAction2,
        onTransNoGetFocus = BusinessSigningActionTwo
    )
}
