package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState

/**
 * Lambda: Opens the success bottom sheet.
 * Replaces: inline suspend () -> Unit { successSheetState.show() }
 */
internal class ShowSuccessSheet(
    private val successSheetState: ModalBottomSheetState
) {
    /**
     * Needs a coroutine; returns once the success sheet is shown.
     */
    suspend operator fun invoke() {
        successSheetState.show()
    }
}
