/*
 * Wraps the single VerifyCode value Gson reads from a response; it is null when absent.
 */
package com.weltavan.appapi.data.models.member.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyObj(
    @SerializedName("VerifyCode")
    var verifyCode: String? = null
):Serializable
