/*
 * Carries a response status code and message; the state stays -1 unless it is set or decoded.
 */
package com.weltavan.appapi.data.models.base.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultObj(
    @SerializedName("State") var state: Int = -1,
    @SerializedName("Msg") var msg: String? = null
) : Serializable
