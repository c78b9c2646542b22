/*
 * Holds a version-check reply as Gson-mapped fields on top of BaseResult; all four default to
 * null, so any key missing from the JSON stays null.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class CheckVersionResult(
        @SerializedName("IsForceUpdate")
        val isForceUpdate: Boolean? = null,
        @SerializedName("IsUpdateRecommended")
        val isUpdateRecommended: Boolean? = null,
        @SerializedName("UpdateRecommendedVersion")
        val updateRecommendedVersion: String? = null,
        @SerializedName("UpdateAlert")
        val updateAlert: UpdateAlertObj? = null): BaseResult()
