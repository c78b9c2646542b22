/*
 * Identifies the calling client: deviceOS starts as "Android", and both fields are var, so they
 * can be set after construction.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CallerInfoObj(
    @SerializedName("DeviceOS")
    var deviceOS: String = "Android",
    @SerializedName("AppVersion")
    var appVersion: String? = null
) : Serializable
