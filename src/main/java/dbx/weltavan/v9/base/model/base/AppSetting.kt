package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj

import java.io.Serializable

/**
 * The settings that login hands out: the request signatures, the car types a dispatch may cross
 * to, and the sign-in methods allowed.
 */
data class AppSetting(
    @SerializedName("Signature") var signature: Signature? = null,
    @SerializedName("AutoDispatch") var autoDispatch: AutoDispatchObj? = null,
    @SerializedName("AppLoginAuth") var appLoginAuth: String? = null
) : Serializable
