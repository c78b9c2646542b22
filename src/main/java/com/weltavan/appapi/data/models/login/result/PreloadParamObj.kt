/*
 * Holds a single required host string that Gson reads from the GlobalBusinessHost key.
 */
package com.weltavan.appapi.data.models.login.result

import com.google.gson.annotations.SerializedName

data class PreloadParamObj(
    @SerializedName("GlobalBusinessHost")
    val globalBusinessHost: String
)
