package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState

/**
 * Lambda: Hides the coupon detail bottom sheet.
 * Replaces: suspend { couponDetailSheetState.hide() }
 */
internal class HideCouponDetailSheetAlt(
    private val couponDetailSheetState: ModalBottomSheetState
) {
    /**
     * Same hide as HideCouponDetailSheet; suspends until the sheet is hidden.
     */
    suspend operator fun invoke() {
        couponDetailSheetState.hide()
    }
}
