/*
 * Gson model for one credit card entry: type codes, default and invalid flags, an image string and
 * a bank code.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Nullable Booleans give each flag three states: true, false, or absent from the JSON.
 */
data class NCPMCreditCardObj(
    @SerializedName("CT")
    var ct: String? = null,
    @SerializedName("Default")
    var default: Boolean? = null,
    @SerializedName("CreditType")
    var creditType: String? = null,
    @SerializedName("SpecCard")
    var specCard: Int? = null,
    @SerializedName("InvalidCard")
    var invalidCard: Boolean? = null,
    @SerializedName("CardImage")
    var cardImage: String? = null,
    @SerializedName("BankCode")
    var bankCode: String? = null,
) : Serializable
