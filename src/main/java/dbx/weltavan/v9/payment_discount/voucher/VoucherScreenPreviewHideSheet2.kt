/*
 * Suspends the calling coroutine while the given bottom sheet state animates closed, so it must be
 * called from one.
 */
package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState

private suspend fun hidePreviewSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
