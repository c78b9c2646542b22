/*
 * Immutable state for the payment screen: payment-method choices, the selected coupon with its
 * discount text, a loading flag and optional messages; all fields default, so PaymentUiState() is
 * valid.
 */
package com.business.globalexpress.ui.screen.payment

import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj

data class PaymentUiState(
    val defaultPayment: NCPMObj? = null,
    val paymentMethodList: List<NCPMObj>? = null,
    val discountContent: String? = null,
    val selectCouponObj: CouponObj? = null,
    val isLoading:Boolean = false,

    val userMessage: String? = null,
    val bindCardReachLimit: String? = null
)
