/*
 * Gson maps the JSON keys named in each SerializedName annotation onto the matching Kotlin
 * properties, so a renamed property keeps its JSON binding only through its annotation. Because
 * Gson can build the object without running the Kotlin constructor, a key missing from the JSON
 * may still leave a non-null-typed field here null, so callers should not rely on Kotlin's null
 * checks.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.ADObj
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.GisRecommend
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.MemberInfoObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.api_obj.ServiceObj
import com.business.globalexpress.data.model.api.api_obj.TimeLimitObj
import com.business.globalexpress.data.model.api.api_obj.TransportObj
import com.business.globalexpress.data.model.api.api_obj.URLObj
import com.google.gson.annotations.SerializedName

/**
 * invoiceList is the only var, so code can replace the invoice list after parsing. The JSON key
 * isReserveMatchTime is read into reserveMatchTime as a plain Int.
 */
data class IndexObj(
    @SerializedName("ADList") val aDList: List<ADObj>,
    @SerializedName("CouponList") val couponList: List<CouponObj>,
    @SerializedName("Default_Addr") val defaultAddr: ServiceObj,
    @SerializedName("FavoriteAddr") val favoriteAddr: List<GisRecommend>,
    @SerializedName("Index_SubTitle") val indexSubTitle: String,
    @SerializedName("InvoiceList") var invoiceList: List<InvoiceObj>,
    @SerializedName("MemberInfo") val memberInfo: MemberInfoObj,
    @SerializedName("PayList") val payList: List<NCPMObj>,
    @SerializedName("TaskCount") val taskCount: Int,
    @SerializedName("TransportList") val transportList: List<TransportObj>,
    @SerializedName("ServiceDesc") val serviceDesc: URLObj,
    @SerializedName("ShippingTerms") val shippingTerms: URLObj,
    @SerializedName("TimeLimit") val timeLimit: TimeLimitObj,
    @SerializedName("LastSelectedInvoice") val lastSelectedInvoice: InvoiceObj,
    @SerializedName("matchTime") val matchTime: Int,
    @SerializedName("isReserveMatchTime") val reserveMatchTime: Int
)
