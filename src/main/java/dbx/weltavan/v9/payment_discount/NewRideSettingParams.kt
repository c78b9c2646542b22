/*
 * Carries the ride-setting state as one immutable value: car and service types, payment choice,
 * ticket, point selections and the request data used to build a ticket.
 */
package dbx.weltavan.v9.payment_discount

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * The two Boolean flags and showPointTypeList are non-null and must be supplied, while the other
 * fields may be absent; both lists are mutable, and their contents count in equals, hashCode and
 * copy.
 */
data class NewRideSettingParams(
    val callCarType: CallCarType?,
    val orderInfoSvcType: OrderInfoSvcType?,
    val svcType: SvcType?,
    val selectedPayment: PaymentOptionType?,
    val configShowInCarPayments: Boolean,
    val isSetMultipleCar: Boolean,
    val selectedTicketObj: TicketObj?,
    val showPointTypeList: ArrayList<PaymentDiscountPointShowType>,
    val selectPointDiscount: ArrayList<RewardPointsModel>?,
    val buildTicketRequestData: BuildTicketRequestData?,
)
