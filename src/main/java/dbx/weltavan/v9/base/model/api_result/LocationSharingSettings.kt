/*
 * Holds two nullable Gson-mapped flags; unlike its neighbours it does not extend BaseResult, so it
 * has only these keys.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

data class LocationSharingSettings(
    @SerializedName("ShareLiveLocation") val shareLiveLocation: Boolean? = null,
    @SerializedName("CheckPickupLocationDistance") val checkPickupLocationDistance: Boolean? = null
)
