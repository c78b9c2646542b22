/*
 * Holds the ride options picked for an order as one immutable data class, so two sets of settings
 * compare and copy by value.
 */
package dbx.weltavan.v9.payment_discount

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * Every field but showInCarPayments is nullable, so null means that choice is unset and readers
 * must check before use.
 */
data class RideSettingParams(
    val callCarType: CallCarType?,
    val orderInfoSvcType: OrderInfoSvcType?,
    val svcType: SvcType?,
    val selectedPayment: PaymentOptionType?,
    val showInCarPayments: Boolean, //車內
    val isApplyPromotion: Boolean?,
    val isEnableDiscount: Boolean?,
    val selectedTicketObj: TicketObj?,
    val selectPointDiscount: ArrayList<RewardPointsModel>?
)
