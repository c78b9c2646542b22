/*
 * Holds one immutable snapshot of the main screen's data: loaded objects, address picks, fees,
 * flags and messages. Because it is a data class, copy() gives a new state with only the named
 * fields changed and leaves the original as it was.
 */
package com.business.globalexpress.ui.screen.main

import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.data.model.api.response.MissionBarObj
import com.business.globalexpress.data.model.api.response.RatingListObj
import com.business.globalexpress.ui.screen.QuotationErrorMessage

/**
 * Every parameter has a default, so MainUiState() is a valid empty state. Object and text fields
 * start as null, the flags start as false, and validationState starts with no errors.
 */
data class MainUiState(
    val userInvoiceObj: InvoiceObj? = null,
    val userNCPMObj: NCPMObj? = null,
    val userCouponObj: CouponObj? = null,
    val indexObj: IndexObj? = null,
    val isReserve: Boolean = false,
    val isMainPagerShimmer: Boolean = false,
    val isDelivering: Boolean = false,
    val missionBarObj: MissionBarObj? = null,
    val bookTime: String? = null,
    val fee: Int? = null,
    val finalFee: Int? = null,
    val finalFeeRemark: String? = null,
    val getAddressData: GISGeocodeObj? = null,
    val sendAddressData: GISGeocodeObj? = null,
    val confirmRequest: ConfirmRequest? = null,
    val userMessage: String? = null,
    val ratingListObj: RatingListObj? = null,
    val isLoading: Boolean = false,
    val validationState: ValidationState = ValidationState(),
    val quotationErrorMessage : QuotationErrorMessage? = null
)
