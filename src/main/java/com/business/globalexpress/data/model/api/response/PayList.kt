/*
 * Gson reads the JSON key PayList into a list of NCPMObj entries.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.google.gson.annotations.SerializedName

data class PayList(
    @SerializedName("PayList")
    val payList: List<NCPMObj>
)
