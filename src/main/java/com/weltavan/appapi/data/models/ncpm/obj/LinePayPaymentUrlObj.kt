/*
 * Pair of nullable Web and App strings, read by Gson from one JSON object.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LinePayPaymentUrlObj(
    @SerializedName("Web")
    val web: String? = null,
    @SerializedName("App")
    val app: String? = null,
) : Serializable
