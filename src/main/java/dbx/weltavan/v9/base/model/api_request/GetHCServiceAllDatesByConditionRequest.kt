/*
 * Request body for querying service dates by city, district, start date, helper count, hours, a
 * chosen housekeeper and advanced options, each field defaulting to null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * As a data class, its equality and copy cover all seven fields, the advOption map included.
 */
data class GetHCServiceAllDatesByConditionRequest(
    // 地區代碼
    @SerializedName("CityId")
    val cityId: Int? = null,

    // 區域代碼
    @SerializedName("DistrictId")
    val districtId: Int? = null,

    // 起始時間
    @SerializedName("StartDate")
    val startDate: String? = null,

    // 需要幾個幫手
    @SerializedName("NeedHKCount")
    val needHKCount: Int? = null,

    // 服務時長
    @SerializedName("NeedHKHours")
    val needHKHours: Int? = null,

    // 指定會員
    @SerializedName("HousekeeperId")
    val housekeeperId: Int? = null,

    // 進階設定
    @SerializedName("AdvOption")
    val advOption: Map<String, Boolean>? = null
) : BaseRequest()
