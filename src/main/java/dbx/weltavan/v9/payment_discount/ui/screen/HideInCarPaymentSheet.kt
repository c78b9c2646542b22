/*
 * Suspends until the bottom sheet state finishes animating to hidden.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides incar paymentsheets
 */
private suspend fun hideInCarPaymentSheet(state: ModalBottomSheetState) {
    state.hide()
}
