/*
 * Serializable key/value string pair read by Gson from Key and Value, both nullable.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DicDataObj(
    @SerializedName("Key")
    var key: String? = null,
    @SerializedName("Value")
    var value: String? = null
) : Serializable
