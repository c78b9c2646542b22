/*
 * Gson request body that adds an optional source id and a version to the BaseRequest fields.
 */
package com.weltavan.appapi.data.models.credit.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

class LinkCreditCardListRequest: BaseRequest() {
    @SerializedName("SourceId")
    var sourceId: Int? = null

    /**
     * Typed as String, so Gson writes it as JSON text, not a number.
     */
    @SerializedName("Version")
    var version: String? = null
}
