/*
 * Wraps the JSON array under the capitalised key DonateList; Gson maps each element to a
 * DonateObj.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.google.gson.annotations.SerializedName

data class DonateList(
    @SerializedName("DonateList")
    val donateList:List<DonateObj>
)
