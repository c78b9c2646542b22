/*
 * Suspends the caller until the given modal bottom sheet has finished hiding.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBackSheet(backSheetState: ModalBottomSheetState) {
    backSheetState.hide()
}
