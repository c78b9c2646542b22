/*
 * Sends the IVENO, Act and JobId keys. The IVENO property keeps the key's upper-case spelling,
 * while the other two use camel case.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class FavoriteDriverEditRequest(
    @SerializedName("IVENO") var IVENO: String? = null,
    @SerializedName("Act") var act: Int? = null,
    @SerializedName("JobId") var jobId: String? = null,
) : BaseRequest()
