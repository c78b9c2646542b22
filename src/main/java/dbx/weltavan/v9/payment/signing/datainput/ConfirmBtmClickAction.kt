/*
 * Wraps a confirm tap as a no-argument function: it hands the context to the view model's confirm
 * handler, then clears focus.
 */
package dbx.weltavan.v9.payment.signing.datainput

import android.content.Context

import androidx.compose.ui.focus.FocusManager

private class ConfirmBtmClickAction(
    private val viewModel: BusinessSigningDataInputViewModel,
    private val context: Context,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        viewModel.onConfirmBtmClick(context)
        focusManager.clearFocus()
    }
}
