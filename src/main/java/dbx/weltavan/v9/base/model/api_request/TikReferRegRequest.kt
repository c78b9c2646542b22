/*
 * Request body with one ReferStr string, built on BaseRequest's fields.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class TikReferRegRequest(

    @SerializedName("ReferStr")
    var referStr: String? = null,

    ) : BaseRequest()
