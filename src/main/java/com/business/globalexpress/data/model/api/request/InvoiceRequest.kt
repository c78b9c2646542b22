/*
 * Request body with invoice details, sent as JSON through Gson. Only invoiceType must be given;
 * every other field defaults to null.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * By default Gson leaves null fields out of the JSON, so fields that are not set usually do not
 * appear. companyEmail and email are separate fields sent under different keys.
 */
data class InvoiceRequest (
    @SerializedName("Barcode")
    val barcode: String? = null,
    @SerializedName("CompanyEmail") // 電子郵件
    val companyEmail: String? = null,
    @SerializedName("CompanyRegisterNum")
    val companyRegisterNum: String? = null,
    @SerializedName("CompanyTitle")
    val companyTitle: String? = null,
    @SerializedName("Email") // 電子郵件
    val email: String? = null,
    @SerializedName("InvoiceType")
    val invoiceType: Int,
    @SerializedName("InvoiceVehicle")
    val invoiceVehicle: Int? = null,
    @SerializedName("PreserveCode")
    val preserveCode: String? = null,
    @SerializedName("SocialOrgTitle")
    val socialOrgTitle: String? = null,
) : BaseRequest()
