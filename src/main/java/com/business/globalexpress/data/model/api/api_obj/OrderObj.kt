/*
 * Groups two StepsObj values, read by Gson from the GetInfo and SendInfo JSON keys.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class OrderObj(
    @SerializedName("GetInfo")
    val getInfo:StepsObj,
    @SerializedName("SendInfo")
    val sendInfo:StepsObj
)
