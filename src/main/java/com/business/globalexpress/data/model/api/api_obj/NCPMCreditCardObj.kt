/*
 * Describes one credit card as Gson-mapped fields, all mutable and nullable, so a parsed card can
 * be edited in place.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class NCPMCreditCardObj(
    @SerializedName("CT") var ct: String? = null,
    @SerializedName("Default") var default: Boolean? = null,
    @SerializedName("CreditType") var creditType: String? = null,
    @SerializedName("SpecCard") var specCard: Int? = null,
    @SerializedName("InvalidCard") var invalidCard: Boolean? = null,
    @SerializedName("CardImage") var cardImage: String? = null,
    @SerializedName("BankCode") var bankCode: String? = null
)
