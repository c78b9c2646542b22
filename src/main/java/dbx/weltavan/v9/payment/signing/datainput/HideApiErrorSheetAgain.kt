/*
 * Hides the given modal bottom sheet; it suspends, so callers need a coroutine.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideApiErrorSheetAgain(
    apiErrorSheetState: ModalBottomSheetState
) {
    apiErrorSheetState.hide()
}
