/*
 * Holds everything the order-confirmation screen shows as one immutable value. It groups loading
 * and message state, the selected donation, two geocode results, invoice, NCPM and coupon choices,
 * quotation and timing data, the confirm request, and limit and reparation details.
 */
package com.business.globalexpress.ui.screen.orderconfirm

import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.LimitObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.data.model.api.response.QuotationObj
import com.business.globalexpress.ui.components.orderconfirm.TimeChoseBlockErrorType

/**
 * A no-argument instance is a valid starting state. Every nullable field starts as null, the send
 * button starts disabled, and isReserve and shouldShowPackLimitPopup start true. A change means
 * building a new instance, for example with copy(), which keeps every field not named. Equality
 * compares all fields.
 */
data class OrderConfirmUiState(
    val isLoading: Boolean = false,
    val userMessage: String? = null,

    val indexObj: IndexObj? = null,
    val selectDonate: DonateObj? = null,
    val getAddressData: GISGeocodeObj? = null,
    val sendAddressData: GISGeocodeObj? = null,

    val userInvoiceObj: InvoiceObj? = null,
    val userNCPMObj: NCPMObj? = null,
    val userCouponObj: CouponObj? = null,
    val isReserve: Boolean = true,

    val bookTime: String? = null,
    val quotationObj: QuotationObj? = null,
    val idValidCounterTime: String? = null,
    val expireTimeTimeStamp: Long? = null,
    val requestReQuote: Boolean = false,
    val finalFee: String? = null,
    val timeChoseBlockErrorType: TimeChoseBlockErrorType? = null,

    val quotationID: Int? = null,
    val confirmRequest: ConfirmRequest? = null,

    val isSendButtonEnable: Boolean = false,

    val requestID: Int? = null,
    val limitType: List<LimitObj>? = null,
    val reparationLimit: String? = null,
    val shouldShowPackLimitPopup: Boolean = true,
    val packLimitTermsVersion: String = ""
)
