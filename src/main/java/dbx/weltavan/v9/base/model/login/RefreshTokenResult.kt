/*
 * Models a JSON result that Gson fills by matching each key named in a SerializedName annotation
 * to its property. It nests the TmpPin, CustomerInfo, AppSetting and ThirdPartyAppTokenInfoObj
 * objects and extends BaseResult.
 */
package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.base.AppSetting
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.base.CustomerInfo

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON leaves its
 * field null and callers must null-check it. The expiry comes both as the string expired and as
 * the numeric expiredUTCT, next to serverUTCT.
 */
data class RefreshTokenResult(
    @SerializedName("AccessToken")
    val accessToken: String? = null,
    @SerializedName("Expired")
    val expired: String? = null,
    @SerializedName("ExpiredUTCT")
    val expiredUTCT: Long? = null,
    @SerializedName("ServerUTCT")
    val serverUTCT: Long? = null,
    @SerializedName("KeyToken")
    val keyToken: String? = null,
    @SerializedName("TmpPin")
    val tmpPin: TmpPin? = null,
    @SerializedName("Info")
    val customerInfo: CustomerInfo? = null,
    @SerializedName("AppSetting")
    val appSetting: AppSetting? = null,
    @SerializedName("CleanPayRecord")
    val cleanPayRecord: Boolean? = null,
    @SerializedName("CleanCallTaxiRecord")
    val cleanCallTaxiRecord: Boolean? = null,
    @SerializedName("ThirdPartyAppTokenInfo")
    val thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null,
    @SerializedName("Homepage")
    val homepage: Int? = null
    ) : BaseResult()
