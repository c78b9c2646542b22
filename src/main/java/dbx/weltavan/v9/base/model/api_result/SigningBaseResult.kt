/*
 * Abstract Serializable base for signing responses that maps the short JSON keys S, rd, rmsg and
 * cs to nullable fields, outside BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class SigningBaseResult(
    // 狀態碼
    @SerializedName("S")
    var s: Int? = null,
    // 動作
    @SerializedName("rd")
    var rd: String? = null,
    // 訊息
    @SerializedName("rmsg")
    var rmsg: String? = null,
    // 時間差
    @SerializedName("cs")
    var cs: String? = null,
) : Serializable
