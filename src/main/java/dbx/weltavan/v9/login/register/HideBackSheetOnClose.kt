/*
 * Suspends while the given back sheet state runs its hide animation.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideBackSheetOnClose(backSheetState: ModalBottomSheetState) {
    backSheetState.hide()
}
