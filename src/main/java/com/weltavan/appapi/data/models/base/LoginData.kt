/*
 * Carries a login session's tokens, expiry and service times, signature and preload parameters as
 * one mutable, Serializable record.
 */
package com.weltavan.appapi.data.models.base

import com.weltavan.appapi.data.models.base.obj.Signature
import com.weltavan.appapi.data.models.login.result.PreloadParamObj

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so an empty instance is valid.
 */
data class LoginData(

    var uDID: String? = null,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var keyToken: String? = null,
    var expiredUTCT: Long? = null,
    var serviceUTCT: Long? = null,
    var signature: Signature? = null,
    var preloadParamObj : PreloadParamObj? = null

) : Serializable
