/*
 * Request body whose international code must be given at construction and cannot be reassigned,
 * unlike the other requests' fields.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class InAppWebUrlRequest(
    @SerializedName("InternationalCode")
    val internationalCode: String,
) : BaseRequest()
