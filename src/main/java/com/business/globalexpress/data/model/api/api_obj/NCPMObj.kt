/*
 * Holds one payment method parsed by Gson from JSON, matching keys by each SerializedName
 * annotation, and converts it into a PaySettingRequest. Card details nest under Content as an
 * NCPMCreditCardObj.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.business.globalexpress.data.model.api.request.PaySettingRequest
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so any JSON key missing from the response leaves
 * its property null.
 */
data class NCPMObj(
    @SerializedName("PaymentID")
    var paymentID: Int? = null,
    @SerializedName("PayType")
    var payType: String? = null,
    @SerializedName("CustomName")
    var customName: String? = null,
    @SerializedName("DisplayText")
    var displayText: String? = null,
    @SerializedName("Expired")
    var expired: Boolean? = null,
    @SerializedName("Content")
    var content: NCPMCreditCardObj? = null,
    @SerializedName("Icon")
    var icon: String? = null,
    @SerializedName("OfferDesc")
    var offerDesc: String? = null,
    @SerializedName("BankCode")
    var bankCode: String? = null,
    @SerializedName("Rebind")
    var rebind: Boolean? = null,
    @SerializedName("LastFourNumber")
    var lastFourNumber: String?=null,
    @SerializedName("Enabled")
    var enabled: Boolean?=null
){
    /**
     * Copies every field by name into a PaySettingRequest except enabled, which the request is not
     * given; null values pass through unchanged.
     */
    fun convertToPaySettingRequest(): PaySettingRequest {
        return PaySettingRequest(
            paymentID = paymentID,
            payType = payType,
            customName = customName,
            displayText = displayText,
            expired = expired,
            content = content,
            icon = icon,
            offerDesc = offerDesc,
            bankCode = bankCode,
            rebind = rebind,
            lastFourNumber = lastFourNumber
        )
    }
}
