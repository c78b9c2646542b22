/*
 * Builds the secondary screen's content with the same fixed texts as the primary body, but passes
 * isShowTransactionNoTextField = false and isShowErrorView = true, and it wires the Secondary
 * no-op callbacks. Its Scaffold has no bottom bar, so the padding covers only the top bar.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val BusinessSigningSecondaryBodyLambda: @Composable (PaddingValues) -> Unit = {
    BusinessSigningDataInputBody(
        modifier = Modifier.padding(it),
        isShowTransactionNoTextField = false,
        isShowReasonTextField = true,
        isShowErrorView = true,
        isShowTransactionNoErrMsg = false,
        transNo = "gd201825",
        chooseReason = "外出洽公",
        reason = "whi whi whiplash",
        onTransNoChange = BusinessSigningSecondaryFieldChangeAction1,
        onChooseReasonClick = BusinessSigningSecondaryActionOne,
        onReasonChange = BusinessSigningSecondaryFieldChangeAction2,
        onTransNoGetFocus = BusinessSigningSecondaryActionTwo
    )
}
