/*
 * Carries image limits read from JSON, Sheets and Size, each left null when its key is absent.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class ImageLimitObj(
    @SerializedName("Sheets")
    val sheets: Int? = null,
    @SerializedName("Size")
    val size: Int? = null
)
