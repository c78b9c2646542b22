/*
 * Suspends until the given bottom sheet state reaches hidden after animating.
 */
package dbx.weltavan.v9.payment.signing.reason

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideSigningReasonBackSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
