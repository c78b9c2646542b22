/*
 * Gson model for one titled group of GisRecommend entries, with an integer type; the capitalised
 * JSON keys GISItem, Title and Type map onto these fields.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.GisRecommend
import com.google.gson.annotations.SerializedName

data class GISItem(
    @SerializedName("GISItem")
    val gISItem:List<GisRecommend>,
    @SerializedName("Title")
    val title:String,
    @SerializedName("Type")
    val type:Int
)
