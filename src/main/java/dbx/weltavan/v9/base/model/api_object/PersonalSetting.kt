/*
 * Holds the user's location-sharing choice as Gson reads it. Null means the key was absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PersonalSetting(
    @SerializedName("IsLocationShared")
    val isLocationShared: Boolean? = null
) : Serializable
