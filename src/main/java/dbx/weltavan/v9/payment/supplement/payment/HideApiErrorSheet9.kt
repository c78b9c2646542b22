/*
 * Closes the Material modal bottom sheet, suspending until hiding completes.
 */
package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.material.ModalBottomSheetState

private suspend fun ModalBottomSheetState.hideSheet() {
    hide()
}
