/*
 * Status carried by responses: a numeric state, which is -1 when not set, and an optional message.
 */
package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultObj(
    @SerializedName("State") var state: Int = -1,
    @SerializedName("Msg") var msg: String? = null
) : Serializable
