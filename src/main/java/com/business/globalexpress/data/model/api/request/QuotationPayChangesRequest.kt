/*
 * Gson-mapped request body for a quotation's payment changes, which holds a payment method, a
 * coupon and an invoice.
 */
package com.business.globalexpress.data.model.api.request

import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.google.gson.annotations.SerializedName

/**
 * All three default to null, so callers may set any subset; Gson also includes fields inherited
 * from BaseRequest.
 */
data class QuotationPayChangesRequest(
    // 支付方式
    @SerializedName("Pay")
    val pay: NCPMObj? = null,
    // 優惠券
    @SerializedName("Coupon")
    val coupon: CouponObj? = null,
    // 發票
    @SerializedName("Invoice")
    val invoice: InvoiceObj? = null
): BaseRequest()
