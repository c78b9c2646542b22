package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
付款
 */

data class NCPMObj(@SerializedName("PaymentID") var paymentID: Int? = null,
                   @SerializedName("PayType") var payType: String? = null,
                   @SerializedName("CustomName") var customName: String? = null,
                   @SerializedName("DisplayText") var displayText: String? = null,
                   @SerializedName("Expired") var expired: Boolean? = null,
                   @SerializedName("Content") var content: NCPMCreditCardObj? = null,
                   @SerializedName("Icon") var icon: String? = null,
                   @SerializedName("OfferDesc") var offerDesc: String? = null,
                   @SerializedName("Rebind") var rebind: Boolean? = null,
                   @SerializedName("LastFourNumber") var lastFourNumber: String? = null) : Serializable
