/*
 * Gson-mapped reply holding a minimum app version string, its release date and an optional
 * Life55688ResultObj.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class AppMinVersionObj(
    @SerializedName("AppMinVersion")
    val appMinVersion: String? = null,

    @SerializedName("ReleasedDate")
    val releasedDate: String? = null,

    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null,
)
