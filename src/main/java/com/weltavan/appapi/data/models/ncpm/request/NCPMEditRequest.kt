/*
 * Wraps a whole NCPMObj under the key Data, so Gson writes that object nested inside this request
 * body.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj

data class NCPMEditRequest(
    @field:SerializedName("Data")
    var data: NCPMObj? = null,
) : BaseRequest()
