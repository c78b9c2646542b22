/*
 * Groups the car type, service types, chosen payment, promotion flag, ticket and selected reward
 * points into one value object with no behaviour of its own.
 */
package dbx.weltavan.v9.payment_discount

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * Every field is nullable, so each reader must handle absence; the list reference is fixed, but
 * its contents can still change and are compared in the generated equals and hashCode.
 */
data class DesignatedDriveParams(
    val callCarType: CallCarType?,
    val orderInfoSvcType: OrderInfoSvcType?,
    val svcType: SvcType?,
    val selectedPayment: PaymentOptionType?,
    val isApplyPromotion: Boolean?,
    val selectedTicketObj: TicketObj?,
    val selectPointDiscount: ArrayList<RewardPointsModel>?,
)
