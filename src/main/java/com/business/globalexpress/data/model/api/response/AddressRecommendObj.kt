/*
 * Recommendation payload holding a list of GISItem entries under the GISItems key.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AddressRecommendObj(
    @SerializedName("GISItems")
    val gISItems: List<GISItem>
)
