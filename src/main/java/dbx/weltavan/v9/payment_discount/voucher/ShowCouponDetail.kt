package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.material.ModalBottomSheetState
import dbx.weltavan.v9.base.model.api_object.TicketObj

/**
 * Lambda: Sets coupon detail model and opens the detail bottom sheet.
 * Replaces: inline { targetTicket -> ... }
 */
internal class ShowCouponDetail(
    private val viewModel: VoucherViewModel,
    private val ticket: TicketObj,
    private val couponDetailSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        // Set before showing, so the sheet opens with this ticket rather than an earlier one.
        viewModel.setCouponDetailBottomSheetModel(ticket)
        couponDetailSheetState.show()
    }
}
