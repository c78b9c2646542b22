/*
 * Request body holding a language that defaults to zh-TW, a card count that defaults to 20, and
 * six update-time strings that default to null, each sent under its Gson key.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * As a data class, its equals and copy() use only these eight fields and not anything inherited
 * from BaseRequest.
 */
data class InterfaceGetRequest(
    @SerializedName("Lang")
    var lang: String = "zh-TW",
    @SerializedName("CardTop") var cardTop: Int = 20, //顯示卡池前 CardTop 卡片
    @SerializedName("CardAUpdTime")
    var cardAUpdTime: String? = null,
    @SerializedName("CardBUpdTime")
    var cardBUpdTime: String? = null,
    @SerializedName("CardCUpdTime")
    var cardCUpdTime: String? = null,
    @SerializedName("SrvBtnUpdTime")
    var srvBtnUpdTime: String? = null,
    @SerializedName("SrvBtnCLUpdTime")
    var srvBtnCLUpdTime: String? = null,
    @SerializedName("NotiUpdTime")
    var notiUpdTime: String? = null,
) : BaseRequest()
