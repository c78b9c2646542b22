/*
 * Suspends until the given error sheet has finished its hide animation.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideApiErrorSheet(
    apiErrorSheetState: ModalBottomSheetState
) {
    apiErrorSheetState.hide()
}
