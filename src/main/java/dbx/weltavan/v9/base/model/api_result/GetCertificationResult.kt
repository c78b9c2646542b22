/*
 * Maps the JSON "Data" key to a list of DriverInfoCertificationObj, defaulting to null, alongside
 * the fields inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCertificationResult(
    @SerializedName("Data")
    val data: List<DriverInfoCertificationObj>? = null
) : BaseResult()
