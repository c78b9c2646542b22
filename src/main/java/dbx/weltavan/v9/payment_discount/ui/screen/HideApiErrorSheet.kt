/*
 * Suspends until the given bottom sheet has animated to hidden.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideApiErrorSheet(state: ModalBottomSheetState) {
    state.hide()
}
