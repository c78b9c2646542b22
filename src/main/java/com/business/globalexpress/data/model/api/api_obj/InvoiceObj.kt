/*
 * Holds invoice data that Gson reads from and writes to JSON; every property is a var, so callers
 * can fill in or change fields on an existing instance.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class InvoiceObj(
    @SerializedName("Barcode")
    var barcode: String? = null,
    @SerializedName("CompanyEmail")
    var companyEmail: String? = null,
    @SerializedName("CompanyRegisterNum")
    var companyRegisterNum: String? = null,
    @SerializedName("CompanyTitle")
    var companyTitle: String? = null,
    @SerializedName("InvoiceID")
    var invoiceID: Int? = null,
    @SerializedName("InvoiceType")
    var invoiceType: Int,
    @SerializedName("InvoiceVehicle")
    var invoiceVehicle: Int? = null,
    @SerializedName("PreserveCode")
    var preserveCode: String? = null,
    @SerializedName("SocialOrgTitle")
    var socialOrgTitle: String? = null,
    @SerializedName("Email")
    var email: String? = null
)
