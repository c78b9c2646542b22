/*
 * Wraps a return code and message with a nested EasyCardPayDataObj; any key absent from the JSON
 * leaves its field null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EasyCardPayObj(
    @SerializedName("ReturnCode")
    val returnCode:String ?= null,
    @SerializedName("ReturnMsg")
    val returnMsg: String ?= null,
    @SerializedName("Data")
    val data: EasyCardPayDataObj?= null
):Serializable
