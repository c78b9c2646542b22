/*
 * Request carrying a transaction number and a language code that defaults to zh-TW; setKeyToken
 * runs on each construction.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

@Keep
data class NCPMTranNoContentRequest(
    @SerializedName("Lang")
    val lang: String = "zh-TW",
    @SerializedName("TranNo")
    var tranNo: String? = null
) : BaseRequest() {
    init {
        setKeyToken()
    }
}
