package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Unlike the first sample, the first field is hidden yet marked editable. The second stays shown
 * and read-only. The inner padding only reserves room for the top bar.
 */
internal val BusinessSigningSecondaryBodyLambda: @Composable (PaddingValues) -> Unit = {
    BusinessSigningDataInputBody(
        modifier = Modifier.padding(it),
        isFirstBusinessSigningEditFieldVisible = false,
        isSecondBusinessSigningEditFieldVisible = true,
        isFirstBusinessSigningEditFieldEditable = true,
        isSecondBusinessSigningEditFieldEditable = false,
        firstBusinessSigningValue = "gd201825",
        secondBusinessSigningValue = "外出洽公",
        signerValue = "whi whi whiplash",
        firstBusinessSigningFieldDidChange = BusinessSigningSecondaryFieldChangeAction1,
        firstBusinessSigningActionDidClick = BusinessSigningSecondaryActionOne,
        secondBusinessSigningFieldDidChange = BusinessSigningSecondaryFieldChangeAction2,
        secondBusinessSigningActionDidClick = BusinessSigningSecondaryActionTwo
    )
}
