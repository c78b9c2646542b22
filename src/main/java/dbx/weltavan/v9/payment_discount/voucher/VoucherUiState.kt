/*
 * Immutable screen state for a voucher view: service types, the ticket list and chosen ticket,
 * bottom sheet content and visibility, API load state and error, and the entered coupon code.
 */
package dbx.weltavan.v9.payment_discount.voucher

import com.weltavan.compose.ui.components.pay.CouponDetailBottomSheetModel
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.LoadApiState

/**
 * Every property is a val with a default, so the no-argument constructor gives a start state and
 * changes come through copy().
 */
data class VoucherUiState(
    val orderInfoSvcType: OrderInfoSvcType? = null,
    val svcType: SvcType? = null,
    val ticketObjList: List<TicketObj>? = null,
    val selectTicketObj: TicketObj? = null,
    val couponDetailBottomSheetModel: CouponDetailBottomSheetModel? = null,
    val isShowRedeemSuccessBottomSheet: Boolean = false,
    val loadApiState: LoadApiState? = null,
    val apiErrorMsg: String? = null,
    val couponCode: String = "",
)
