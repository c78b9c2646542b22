/*
 * Holds the choices and options of a payment and discount selection as one immutable value: chosen
 * payment option, payment lists, coupon, points and flags. Changes are made with copy(), and
 * equality compares every field.
 */
package dbx.weltavan.v9.payment_discount.viewmodel

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.PaymentDiscountPointShowType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * Defaults differ: ncpmObjList and selectedPoint start empty while the other lists start null, so
 * both null and empty can occur. showPointTypeList starts with ALL_OPEN only, and isApplyPromotion
 * is null until set.
 */
data class PaymentDiscountUIState(
    val selectedPayment: PaymentOptionType? = null,
    val ncpmObjList: List<NCPMObj>? = emptyList(),
    val payOptInfoObjList: List<PayOptInfoObj>? = null,
    val subPaymentList: List<PayOptInfoObj>? = null,
    val showInCarPayments: Boolean = true,

    // selected coupon
    val selectedCoupon: TicketObj? = null,

    // selected points
    val allPointList: List<RewardPointsModel>? = null,
    val pointList: List<RewardPointsModel>? = null,
    val selectedPoint: List<RewardPointsModel>? = arrayListOf(),

    // selected promotion
    val isApplyPromotion: Boolean? = null,
    val isEnableDiscount: Boolean = true,
    val isEnableTicket: Boolean = true,
    val showPointTypeList: List<PaymentDiscountPointShowType> = arrayListOf(PaymentDiscountPointShowType.ALL_OPEN),

    // other
    val isSetMultipleCar: Boolean = false,
    val enterType: PaymentEnterType? = null
)
