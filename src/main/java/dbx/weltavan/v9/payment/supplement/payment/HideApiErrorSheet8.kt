/*
 * Suspends while the Material bottom sheet animates to its hidden state.
 */
package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.material.ModalBottomSheetState

private suspend fun ModalBottomSheetState.hideApiErrorSheet() {
    hide()
}
