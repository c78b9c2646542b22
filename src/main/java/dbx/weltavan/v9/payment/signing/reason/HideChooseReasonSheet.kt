/*
 * Suspends until the passed modal bottom sheet finishes animating to hidden.
 */
package dbx.weltavan.v9.payment.signing.reason

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideChooseReasonSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
