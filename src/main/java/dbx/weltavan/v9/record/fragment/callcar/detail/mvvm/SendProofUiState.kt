/*
 * Immutable snapshot of the ride-proof form: the typed fields, the email-sync choice, the two
 * error flags and the confirm button's state.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

data class SendProofUiState(
    val taxId: String = "",
    val email: String = "",
    val syncEmailToMember: Boolean = true,
    val isShowTaxIdError: Boolean = false,
    val isShowEmailError: Boolean = false,
    val confirmButtonEnabled: Boolean = false
)
