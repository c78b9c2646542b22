/*
 * Suspends until the passed modal bottom sheet finishes animating into view.
 */
package dbx.weltavan.v9.payment.signing.reason

import androidx.compose.material.ModalBottomSheetState

private suspend fun showChooseReasonSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
