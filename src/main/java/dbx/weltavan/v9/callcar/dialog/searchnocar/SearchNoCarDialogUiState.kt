/*
 * Holds the fee, add-fee flag and job service type behind the dialog.
 */
package dbx.weltavan.v9.callcar.dialog.searchnocar

data class SearchNoCarDialogUiState(
    val currentFee: Int? = null,
    val isAddFeeEnable: Boolean = false,
    val jobSvcType: Int? = null
)
