/*
 * Request that adds one nullable integer, sent under "SourceId", to the fields BaseRequest
 * carries.
 */
package com.weltavan.appapi.data.models.credit.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

class CheckBindCardRequest : BaseRequest() {
    @SerializedName("SourceId")
    var sourceId: Int? = null
}
