/*
 * Hides the passed modal bottom sheet, returning once its animation ends.
 */
package dbx.weltavan.v9.payment.signing.reason

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideSigningReasonBackSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
