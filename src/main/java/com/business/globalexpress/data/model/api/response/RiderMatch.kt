/*
 * Gson model whose mutable riderMatched flag is read from "RiderMatched" and stays null when the
 * key is absent.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RiderMatch(
        @SerializedName("RiderMatched") var riderMatched: Boolean? = null
)
