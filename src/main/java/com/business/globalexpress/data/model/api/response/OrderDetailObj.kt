/*
 * Holds one order's detail as returned by the API, for Gson to fill from JSON. Gson matches each
 * JSON key to the string in its @SerializedName, case-sensitively, so the mixed-case wire names
 * must stay exactly as written even if a Kotlin property is renamed. Nested sections such as
 * rider, order, payment, invoice, map and share data are handed to their own api_obj types, which
 * Gson builds recursively.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.MapObj
import com.business.globalexpress.data.model.api.api_obj.OrderObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.api_obj.ShareObj
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the response leaves that
 * property null rather than failing parsing. Callers must null-check each field before use. For
 * the three action-flag lists, null means the key was absent, while an empty list means it was
 * sent with no entries. As a data class, equals, hashCode and copy compare or copy all of these
 * properties.
 */
data class OrderDetailObj(

    @SerializedName("request_id")
    val requestId: Int? = null,

    @SerializedName("IsReserve")
    val isReserve : Boolean? = null,

    @SerializedName("showIDTxt")
    val showIDTxt: String? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("SubTitle")
    val subTitle: String? = null,

    @SerializedName("StatusId")
    val statusId: Int? = null,

    @SerializedName("StatusDesc")
    val statusDesc: String? = null,

    @SerializedName("getDate")
    val getDate: String? = null,

    @SerializedName("SpecialContent")
    val specialContent: SpecialObj? = null,

    @SerializedName("RiderInfo")
    val riderInfo: RiderObj? = null,

    @SerializedName("ActionFlag")
    val actionFlag: List<Int>? = null,

    @SerializedName("OrderData")
    val orderData: OrderObj? = null,

    @SerializedName("PaymentData")
    val paymentData: PaymentObj? = null,

    @SerializedName("InvoiceData")
    val invoiceData: InvoiceObj? = null,

    @SerializedName("MapData")
    val mapData: MapObj? = null,

    @SerializedName("TotalProcessBar")
    val totalProcessBar: Int? = null,

    @SerializedName("Process")
    val process: Int? = null,

    @SerializedName("Rating")
    val rating: Int? = null,

    @SerializedName("PickTime")
    val pickTime: String? = null,

    @SerializedName("DeliveryTime")
    val deliveryTime: String? = null,

    @SerializedName("ReturnTime")
    val returnTime: String? = null,

    @SerializedName("matchExpire")
    val matchExpire: Long? = null,

    @SerializedName("waitExpire")
    val waitExpire: Long? = null,

    @SerializedName("FooterActionFlag")
    val footerActionFlag: List<Int>? = null,

    @SerializedName("MoreBarActionFlag")
    val moreBarActionFlag: List<Int>? = null,

    @SerializedName("ProofReceipt")
    val proofReceipt: String? = null,

    @SerializedName("ShareInfo")
    val shareInfo: ShareObj? = null,

    @SerializedName("IsQuestion")
    val isQuestion : Boolean? = null,

    @SerializedName("InvoiceURL")
    val invoiceURL : String? = null,

    @SerializedName("InvoiceNumber")
    val invoiceNumber : String? = null,

    @SerializedName("InvoiceDateTime")
    val invoiceDateTime : String? = null,

    @SerializedName("IsCanRate")
    val isCanRate : Boolean? = null,

    )
