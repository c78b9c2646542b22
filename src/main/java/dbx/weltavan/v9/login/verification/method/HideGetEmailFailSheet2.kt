/*
 * Hides the passed sheet state; as a suspend call, it needs a coroutine scope.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideGetEmailFailSheet(getEmailFailSheetState: ModalBottomSheetState) {
    getEmailFailSheetState.hide()
}
