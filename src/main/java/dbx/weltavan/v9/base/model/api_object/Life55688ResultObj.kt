/*
 * Holds a response's status code and error message, both nullable strings read by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Life55688ResultObj(
    @SerializedName("StatusCode")
    val statusCode: String? = null,

    @SerializedName("ErrMsg")
    val errMsg: String? = null
) : Serializable
