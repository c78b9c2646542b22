/*
 * Holds an hourly driver booking's contact, time span, service hours and fare terms as read from
 * JSON by Gson, with each key bound by its SerializedName, and is Serializable so it can pass
 * through Java serialization.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor and Gson leaves
 * absent keys null; the first six fields are var and may change after parsing.
 */
data class HourlyDriverInfoObj(
        // 預約人
        @SerializedName("Contact") var contact: String? = null,

        // 預約電話
        @SerializedName("ContactPhone") var contactPhone: String? = null,

        // 開始時間
        @SerializedName("StartTime") var startTime: Long? = null,

        // 結束時間
        @SerializedName("EndTime") var endTime: Long? = null,

        // 服務時數
        @SerializedName("ServiceHour") var serviceHour: Int? = null,

        // 預估費用
        @SerializedName("EstimatedFare") var estimatedFare: Int? = null,

        // 是否百分比
        @SerializedName("IsPercent") val isPercent: Boolean? = null,

        // 折扣
        @SerializedName("Discount") val discount: Int? = null,

        // 應付費用
        @SerializedName("PayableFares") val payableFares: Int? = null,

        // 費率
        @SerializedName("Rate") val rate: Double? = null,

        // 包租車特殊服務費用
        @SerializedName("SpeciallyServiceFee") val speciallyServiceFee: Int? = null
): Serializable
