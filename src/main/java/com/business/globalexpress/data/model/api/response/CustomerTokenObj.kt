/*
 * Holds the GBGToken string, a guidePage flag and a PollingIntervalObj parsed from the capitalised
 * PollingInterval key.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CustomerTokenObj(
    @SerializedName("GBGToken")
    val gBGToken: String,
    @SerializedName("guidePage")
    val guidePage: Boolean,
    @SerializedName("PollingInterval")
    val pollingInterval: PollingIntervalObj
)
