/*
 * Gson request body that adds a list of integer card type codes to the inherited BaseRequest
 * fields.
 */
package com.weltavan.appapi.data.models.credit.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

class AutoBindRequest: BaseRequest() {
    /**
     * Null until the caller sets it.
     */
    @SerializedName("CoBranderCardType")
    var coBranderCardType: MutableList<Int>? = null
}
