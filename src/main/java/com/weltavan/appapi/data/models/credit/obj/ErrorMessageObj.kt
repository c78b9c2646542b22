/*
 * Immutable Gson model of a redirect name and a redirect URL, read from the keys "RedirectName"
 * and "RedirectUrl"; either may be null.
 */
package com.weltavan.appapi.data.models.credit.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorMessageObj(@SerializedName("RedirectName")
                           val redirectName: String? = null,

                           @SerializedName("RedirectUrl")
                           val redirectUrl: String? = null) : Serializable
