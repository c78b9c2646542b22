/*
 * Holds a single image URL that Gson reads from the capitalized JSON key ImageUrl.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class ADObj(
    @SerializedName("ImageUrl") val imageUrl: String
)
