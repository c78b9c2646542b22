/*
 * Holds the arguments a pickup confirmation is opened with. Type, fare quote, order, call-car
 * type, fee figures, call-car action and analytics context have no default. Suggested pickup,
 * booking time, ticket, payment info and fallback parent payment id default to null.
 */
package dbx.weltavan.v9.car.pickup_confirm

import dbx.weltavan.v9.analytics.mixpanel.OrderSentContext
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.CallCarAction

import java.io.Serializable

/**
 * Because it is Serializable, Java serialization of an instance succeeds only if every non-null
 * property value is itself serializable.
 */
data class PickupConfirmArgs(
    val type: PickupConfirmType,
    val suggestedPickup: GISGeocodeObj? = null,
    val fareQuoteData: PickupFareQuoteData,
    val callCarType: CallCarType?,
    val orderCompObj: OrderCompObj,
    val estimatedFee: Int?,
    val increaseUnit: Int?,
    val callCarAction: CallCarAction?,
    val orderSentContext: OrderSentContext,
    val bookingTime: String? = null,
    val ticket: TicketObj? = null,
    val paymentInfo: PaymentInfo? = null,
    val fallbackParentPaymentId: Int? = null,
) : Serializable
