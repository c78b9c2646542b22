/*
 * Suspends until the given modal bottom sheet finishes hiding, so callers need a coroutine.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideGetEmailFailSheet(getEmailFailSheetState: ModalBottomSheetState) {
    getEmailFailSheetState.hide()
}
