/*
 * Common reply fields that every envelope here inherits: status, messages, error code, token
 * validity and server time, each null when absent.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Open so the data-class envelopes can extend it, and Serializable carries over to them.
 */
open class BaseResponse(

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("error_message")
        var errorMessage: String? = null,

        @SerializedName("isTokenValid")
        var isTokenValid: Boolean? = null,

        @SerializedName("status")
        var status: Boolean? = null,

        @SerializedName("error_code")
        var errorCode: Int? = null,

        @SerializedName("ServerTime")
        var serverTime: Long? = null


) : Serializable
