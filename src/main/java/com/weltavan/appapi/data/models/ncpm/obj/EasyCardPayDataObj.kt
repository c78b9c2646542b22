/*
 * Data payload of an EasyCardPayObj: a link URL, an expiration time string and an intent ID, all
 * nullable.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EasyCardPayDataObj(
    @SerializedName("LinkUrl")
    val linkUrl: String? = null,
    @SerializedName("ExpirationTime")
    val expirationTime: String? = null,
    @SerializedName("IntentId")
    val intentId: String? = null
):Serializable
