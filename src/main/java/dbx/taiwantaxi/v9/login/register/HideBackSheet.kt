package dbx.weltavan.v9.login.register

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet's hide animation finishes or the caller is cancelled.
 */
private suspend fun hideBackSheet(backSheetState: ModalBottomSheetState) {
    backSheetState.hide()
}
