package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState

/**
 * Lambda: Opens the error bottom sheet.
 * Replaces: inline suspend () -> Unit { errorSheetState.show() }
 */
internal class ShowErrorSheet(
    private val errorSheetState: ModalBottomSheetState
) {
    /**
     * Needs a coroutine; suspends until the sheet has been shown.
     */
    suspend operator fun invoke() {
        errorSheetState.show()
    }
}
