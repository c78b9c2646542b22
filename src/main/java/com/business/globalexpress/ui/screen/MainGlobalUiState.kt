/*
 * Holds one immutable snapshot of the main screen's state: loading and shimmer flags, the user's
 * invoice, NCPM and coupon records, pickup and delivery geocodes, booking time, fees and quotation
 * data. Because it is a data class, a changed state can be made with copy().
 */
package com.business.globalexpress.ui.screen

import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.data.model.api.response.MissionBarObj
import com.business.globalexpress.data.model.api.response.MissionPopObj
import com.business.globalexpress.data.model.api.response.QuotationObj

/**
 * Shimmer starts true and everything else starts false or null, except confirmRequest and
 * quotationErrorMessage, which start as empty objects so readers can reach their fields without a
 * null check on the holder.
 */
data class MainGlobalUiState(
    val isLoading: Boolean = false,
    val isMainPagerShimmer: Boolean = true,
    val userInvoiceObj: InvoiceObj? = null,
    val userNCPMObj: NCPMObj? = null,
    val userCouponObj: CouponObj? = null,
    val indexObj: IndexObj? = null,
    val getAddressData: GISGeocodeObj? = null, //立即取件資訊
    val sendAddressData: GISGeocodeObj? = null, //立即收件資訊
    val confirmRequest: ConfirmRequest? = ConfirmRequest(),
    val userMessage: String? = null,
    val isReserve: Boolean = false,
    val bookTime: String? = null, //預約取件時間
    val fee: Int? = null,
    val finalFee: Int? = null,
    val quotationID: Int? = null,
    val quotationObj: QuotationObj? = null,
    val missionBarObj: MissionBarObj? = null,
    val missionPopObj: MissionPopObj? = null,
    val isShowTimeSheet: Boolean = false,
    val isQuotationLoading: Boolean = false,
    val quotationErrorMessage: QuotationErrorMessage? = QuotationErrorMessage()
)
