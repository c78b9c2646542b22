/*
 * Gson-mapped message envelope that pairs a message id string with a raw JSON object body; both
 * are nullable.
 */
package dbx.weltavan.v9.base.signalr.model.`object`

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PayloadObj(
        @SerializedName("MsgId")
        var msgId: String? = null,
        @SerializedName("Data")
        var data: JsonObject? = null) :  Serializable
