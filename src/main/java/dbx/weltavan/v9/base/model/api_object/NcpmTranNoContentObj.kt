/*
 * Gson-mapped outcome of a payment transaction: payResult carries the numeric status, fares,
 * discounts and rewards arrive as lists of DicDataObj, and the Fail fields describe why a payment
 * failed.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NcpmTranNoContentObj(
    @SerializedName("TranNo")
    var tranNo: String? = null,
    @SerializedName("PayResult")
    var payResult: Int? = null,
    @SerializedName("PayResultMsg")
    var payResultMsg: String? = null,
    @SerializedName("OriginalFare")
    var originalFare: String? = null,
    @SerializedName("DiscountInfo")
    var discountInfo: List<DicDataObj>? = null,
    @SerializedName("ActualFare")
    var actualFare: List<DicDataObj>? = null,
    @SerializedName("RewardInfo")
    var rewardInfo: List<DicDataObj>? = null,
    @SerializedName("Detail")
    var detail: List<DicDataObj>? = null,
    @SerializedName("ShowFavoriteDriverOpt")
    var showFavoriteDriverOpt: Boolean = true,
    @SerializedName("MarketingEvent")
    var marketingEvent: MarketingEvent? = null,
    @SerializedName("FailTitle")
    var failTitle: String? = null, //支付失敗錯誤
    @SerializedName("FailReason")
    var failReason: List<String>? = null, //支付失敗原因
    @SerializedName("FailRemark")
    var FailRemark: String? = null //支付失敗描述
) : Serializable
