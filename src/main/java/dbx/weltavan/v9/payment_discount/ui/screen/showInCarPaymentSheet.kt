/*
 * Shows the bottom sheet and suspends until done, so it needs a coroutine.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun showInCarPaymentSheet(state: ModalBottomSheetState) {
    state.show()
}
