/*
 * Extends BaseResult with a PrivacyStatus from JSON key Data, left null when that key is missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.PrivacyStatus
import dbx.weltavan.v9.base.model.base.BaseResult

data class PrivacyStatusResult(
    @SerializedName("Data")  val data: PrivacyStatus? = null
) : BaseResult()
