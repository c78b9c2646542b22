/*
 * Lists the outcomes of the arrears check: in progress, failed, or which page opens next.
 */
package dbx.weltavan.v9.payment.supplement.repaysuccess

sealed class RePaySuccessApiLoadingState {
    object Error : RePaySuccessApiLoadingState()

    object GoToHomePage : RePaySuccessApiLoadingState()

    object GoToSupplementPage : RePaySuccessApiLoadingState()

    object Loading : RePaySuccessApiLoadingState()
}
