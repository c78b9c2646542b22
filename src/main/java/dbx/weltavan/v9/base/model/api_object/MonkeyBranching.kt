package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 猴子提示訊息
 */

data class MonkeyBranching (
    @SerializedName("Lng")
    val lng: Double? = null,
    @SerializedName("Lat")
    val lat: Double? = null,
    @SerializedName("Hint")
    val hint: String? = null
) : Serializable
