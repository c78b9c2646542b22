/*
 * Gson model holding the optional "Signature" object; a missing key leaves signature null.
 */
package com.weltavan.appapi.data.models.base.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppSetting(
    @SerializedName("Signature") val signature: Signature? = null
) : Serializable
