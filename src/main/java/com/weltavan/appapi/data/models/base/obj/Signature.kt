package com.weltavan.appapi.data.models.base.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signatures the server hands out at login, one per API family (AppSetting's "Signature").
 */
data class Signature(
    @SerializedName("AppApi") var appApi: String? = null,
    @SerializedName("Order") var order: String? = null
) : Serializable
