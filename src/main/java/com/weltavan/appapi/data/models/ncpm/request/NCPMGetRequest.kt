/*
 * Carries one integer type selector, which Gson serializes under the JSON key NcpmType.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

data class NCPMGetRequest(
    @field:SerializedName("NcpmType")
    var ncpmType: Int? = null,
) : BaseRequest()
