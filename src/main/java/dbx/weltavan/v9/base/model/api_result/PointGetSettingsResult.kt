package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Point settings stay null when the response has no "Data" key.
 */
data class PointGetSettingsResult(
    @SerializedName("Data")
    val data: PointSettingsInfoObj? = null
) : BaseResult()
