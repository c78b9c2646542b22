/*
 * Gson model of four optional ride flags, each read from its capitalised JSON key; unlike the
 * result classes, it does not extend BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

/**
 * A flag missing from the JSON stays null rather than false.
 */
data class RidePreferences(
    @SerializedName("AirPurifier")
    val airPurifier: Boolean? = null,
    @SerializedName("NoChat")
    val noChat: Boolean? = null,
    @SerializedName("FollowNavigation")
    val followNavigation: Boolean? = null,
    @SerializedName("NoMusic")
    val noMusic: Boolean? = null
)
