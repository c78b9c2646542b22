/*
 * Groups every option a caller supplies for the payment-discount screen into one data class, so
 * callers get generated equals, hashCode and copy for deriving a variant with a few fields
 * changed.
 */
package dbx.weltavan.v9.payment_discount

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentEnterType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * A caller may omit only the parameters that have defaults; the other nullable ones have no
 * default and must be passed, even as null. The lists are ArrayList references, so the instance
 * shares them with the caller. A null selectPointDiscount is a separate case from an empty list.
 */
data class PaymentDiscountBaseFragmentParams(
    val callCarType: CallCarType?,
    val orderInfoSvcType: OrderInfoSvcType?,
    val svcType: SvcType?,
    val selectedPayment: PaymentOptionType?,
    val showInCarPayments: Boolean = true,
    val isApplyPromotion: Boolean?,
    val isEnableDiscount: Boolean?,
    val isEnableTicket: Boolean = true,
    val showPointTypeList: ArrayList<PaymentDiscountPointShowType>,
    val isSetMultipleCar: Boolean = false,
    val enterType: PaymentEnterType = PaymentEnterType.DEFAULT,
    val selectedTicketObj: TicketObj?,
    val selectPointDiscount: ArrayList<RewardPointsModel>?,
    val buildTicketRequestData: BuildTicketRequestData? = null,
)
