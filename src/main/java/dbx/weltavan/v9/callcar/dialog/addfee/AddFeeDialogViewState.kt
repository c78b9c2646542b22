/*
 * Outcomes of posting the new fee: in progress, succeeded with the sent total, or failed.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

sealed class AddFeeDialogViewState {
    object Loading : AddFeeDialogViewState()
    data class AddFeeSuccess(val addedFee: Int) : AddFeeDialogViewState()
    object AddFeeFail : AddFeeDialogViewState()
}
