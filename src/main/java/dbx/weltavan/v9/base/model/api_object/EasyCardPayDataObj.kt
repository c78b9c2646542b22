/*
 * Maps the three-key JSON object that EasyCardPayObj holds under Data; its fields are read-only
 * and may be null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EasyCardPayDataObj(
    @SerializedName("LinkUrl")
    val linkUrl:String?=null,
    @SerializedName("ExpirationTime")
    val expirationTime: String ?= null,
    @SerializedName("IntentId")
    val intentId: String ?= null
):Serializable
