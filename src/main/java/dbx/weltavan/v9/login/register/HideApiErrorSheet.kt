/*
 * Suspends until the given sheet has finished its hide animation.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideApiErrorSheet(apiErrorSheetState: ModalBottomSheetState) {
    apiErrorSheetState.hide()
}
