/*
 * Closes the passed bottom sheet and returns only after its hide animation has completed.
 */
package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideSuccessSheet(successSheetState: ModalBottomSheetState) {
    successSheetState.hide()
}
