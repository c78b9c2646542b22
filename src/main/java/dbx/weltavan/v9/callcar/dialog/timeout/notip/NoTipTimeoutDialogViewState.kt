/*
 * Models the loading, fee-added (carrying the amount) and failed states of a no-tip timeout
 * dialog.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.notip

sealed class NoTipTimeoutDialogViewState {
    object Loading: NoTipTimeoutDialogViewState()
    data class AddFeeSuccess(val addedFee: Int): NoTipTimeoutDialogViewState()
    object AddFeeFail: NoTipTimeoutDialogViewState()
}
