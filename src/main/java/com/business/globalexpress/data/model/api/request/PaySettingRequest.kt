/*
 * Gson-mapped request body describing one payment setting; Gson also serializes any fields it
 * inherits from BaseRequest.
 */
package com.business.globalexpress.data.model.api.request

import com.business.globalexpress.data.model.api.api_obj.NCPMCreditCardObj
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a caller can create an empty instance
 * and then assign only the fields it needs; the card details go in Content as an
 * NCPMCreditCardObj.
 */
data class PaySettingRequest(
    // 支付種類id
    @SerializedName("PaymentID")
    var paymentID: Int? = null,
    // 支付類型
    @SerializedName("PayType")
    var payType: String? = null,
    // 自訂付款名稱
    @SerializedName("CustomName")
    var customName: String? = null,
    // 顯示文字
    @SerializedName("DisplayText")
    var displayText: String? = null,
    // 是否過期
    @SerializedName("Expired")
    var expired: Boolean? = null,
    // 支付內容
    @SerializedName("Content")
    var content: NCPMCreditCardObj? = null,
    // ICON
    @SerializedName("Icon")
    var icon: String? = null,
    // 優惠說明
    @SerializedName("OfferDesc")
    var offerDesc: String? = null,
    // 銀行代碼
    @SerializedName("BankCode")
    var bankCode: String? = null,
    // 是否重新綁定
    @SerializedName("Rebind")
    var rebind: Boolean? = null,
    // 卡號末4碼
    @SerializedName("LastFourNumber")
    var lastFourNumber: String? = null,
    // 是否啟用
    @SerializedName("Enabled")
    var enabled: Boolean? = null
    ): BaseRequest()
