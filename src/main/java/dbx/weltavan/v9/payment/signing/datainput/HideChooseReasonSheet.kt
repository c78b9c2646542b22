/*
 * Suspending helper that hides the choose-reason modal bottom sheet from within a coroutine.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideChooseReasonSheet(
    chooseReasonSheetState: ModalBottomSheetState
) {
    chooseReasonSheetState.hide()
}
