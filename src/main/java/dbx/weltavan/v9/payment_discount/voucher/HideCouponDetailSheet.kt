package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState

/**
 * Lambda: Hides the coupon detail bottom sheet.
 * Replaces: inline { couponDetailSheetState.hide() }
 */
internal class HideCouponDetailSheet(
    private val couponDetailSheetState: ModalBottomSheetState
) {
    /**
     * Only the sheet state changes; couponDetailBottomSheetModel keeps its last ticket.
     */
    suspend operator fun invoke() {
        couponDetailSheetState.hide()
    }
}
