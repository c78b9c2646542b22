/*
 * Suspends while the given API error sheet state runs its hide animation.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideApiErrorSheetAlt(apiErrorSheetState: ModalBottomSheetState) {
    apiErrorSheetState.hide()
}
