/*
 * Opens the passed bottom sheet, suspending the calling coroutine until its show animation
 * completes.
 */
package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState

private suspend fun showPreviewSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
