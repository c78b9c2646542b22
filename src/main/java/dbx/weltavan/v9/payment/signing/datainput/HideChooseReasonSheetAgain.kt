/*
 * Hides the choose-reason bottom sheet again; like its siblings, it must run in a coroutine.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideChooseReasonSheetAgain(
    chooseReasonSheetState: ModalBottomSheetState
) {
    chooseReasonSheetState.hide()
}
