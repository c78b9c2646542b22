/*
 * Holds the outcome of one payment transaction, keyed by TranNo, as Gson reads it from JSON using
 * each SerializedName key. Fare, discount, reward and detail entries arrive as lists of
 * DicDataObj, and failure text is split into title, reasons and remark.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists. If the ShowFavoriteDriverOpt
 * key is missing, the field keeps true.
 */
data class NcpmTranNoContentObj(@SerializedName("TranNo") var tranNo: String? = null,
                                @SerializedName("PayResult") var payResult: Int? = null,
                                @SerializedName("PayResultMsg") var payResultMsg: String? = null,
                                @SerializedName("OriginalFare") var originalFare: String? = null,
                                @SerializedName("DiscountInfo") var discountInfo: List<DicDataObj>? = null,
                                @SerializedName("ActualFare") var actualFare: List<DicDataObj>? = null,
                                @SerializedName("RewardInfo") var rewardInfo: List<DicDataObj>? = null,
                                @SerializedName("Detail") var detail: List<DicDataObj>? = null,
                                @SerializedName("ShowFavoriteDriverOpt") var showFavoriteDriverOpt: Boolean = true,
                                @SerializedName("MarketingEvent") var marketingEvent: MarketingEvent? = null,
                                @SerializedName("FailTitle") var failTitle:String? = null,
                                @SerializedName("FailReason") var failReason:List<String>? = null,
                                @SerializedName("FailRemark") var FailRemark:String? = null
) : Serializable
