/*
 * Holds one record of agent contact, vehicle, invoice and fare fields as a plain value object,
 * with Gson's SerializedName mapping each property to its capitalized JSON key.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter is nullable and defaults to null, so a JSON key that is absent leaves its
 * property null and readers must null-check each one. Only contact, contactPhone and estimatedFare
 * are var and can change after parsing. Serializable works here because every property type
 * (String, Int, Double, Boolean) is itself serializable.
 */
data class AgentInfoObj(
        @SerializedName("Contact") var contact: String? = null,
        @SerializedName("ContactPhone") var contactPhone: String? = null,
        @SerializedName("PlateNo") val plateNo: String? = null,
        @SerializedName("Gears") val gears: String? = null,
        @SerializedName("Models") val models: String? = null,
        @SerializedName("InvoiceType") val invoiceType: Int? = null,
        @SerializedName("PreserveCode") val preserveCode: String? = null,
        @SerializedName("SocialOrgTitle") val socialOrgTitle: String? = null,
        @SerializedName("InvoiceVehicle") val invoiceVehicle: Int? = null,
        @SerializedName("BarCode") val barCode: String? = null,
        @SerializedName("Addressee") val addressee: String? = null,
        @SerializedName("InvoiceAddr") val invoiceAddr : String? = null,
        @SerializedName("CompanyTitle") val companyTitle: String? = null,
        @SerializedName("CompanyTaxID") val companyTaxID: String? = null,
        @SerializedName("EstimatedFare") var estimatedFare: Int? = null,
        @SerializedName("IsPercent") val isPercent: Boolean? = null,
        @SerializedName("Discount") val discount: Int? = null,
        @SerializedName("PayableFares") val payableFares: Int? = null,
        @SerializedName("Rate") val rate: Double? = null,
        @SerializedName("SpeciallyServiceFee") val speciallyServiceFee: Int? = null
): Serializable
