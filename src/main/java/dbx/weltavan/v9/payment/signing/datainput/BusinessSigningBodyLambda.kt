package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Applies the Scaffold's inner padding so the body is not drawn under the top or bottom bar. Both
 * fields show read-only with fixed values.
 */
internal val BusinessSigningBodyLambda: @Composable (PaddingValues) -> Unit = {
    BusinessSigningDataInputBody(
        modifier = Modifier.padding(it),
        isFirstBusinessSigningEditFieldVisible = true,
        isSecondBusinessSigningEditFieldVisible = true,
        isFirstBusinessSigningEditFieldEditable = false,
        isSecondBusinessSigningEditFieldEditable = false,
        firstBusinessSigningValue = "gd201825",
        secondBusinessSigningValue = "外出洽公",
        signerValue = "whi whi whiplash",
        firstBusinessSigningFieldDidChange = BusinessSigningFieldChangeAction1,
        firstBusinessSigningActionDidClick = BusinessSigningActionOne,
        secondBusinessSigningFieldDidChange = BusinessSigningFieldChangeAction2,
        secondBusinessSigningActionDidClick = BusinessSigningActionTwo
    )
}
