/*
 * Holds a one-time-password record that Gson fills from a response's JSON keys.
 */
package com.weltavan.appapi.data.models.member.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Times and the enable flag stay raw strings; a key missing from the JSON leaves its field null.
 */
data class DevOTPObj(
    @SerializedName("VerifyCode")
    var verifyCode: String? = null,
    @SerializedName("Otp")
    var otp: String? = null,
    @SerializedName("IsEnable")
    var isEnable: String? = null,
    @SerializedName("CreateTime")
    var CreateTime: String? = null,
    @SerializedName("ExpireTime")
    var ExpireTime: String? = null
):Serializable
