package com.weltavan.appapi.utils.global_express

import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import java.io.Serializable

/**
 * 共用的資訊
 * @param userID customerAccount
 * @param accessToken loginData accessToken
 * @param expiredUTCT loginData expiredUTCT
 * @param refreshToken loginData refreshToken
 * @param keyToken loginData keyToken
 * @param appApi signature appApi
 * @param orderApi signature order
 * @param apiUrl globalBusinessHost
 * @param customerInfo CustomerInfo
 *
 * */
data class GlobalExpressUserData(
    var userID : String? = null,
    var uDID : String? = null,
    var accessToken: String? = null,
    var expiredUTCT : Long? = null,
    var serviceUTCT : Long? = null,
    var refreshToken : String? = null,
    var keyToken : String? = null,
    var appApi: String? = null,
    var orderApi: String? = null,
    var apiUrl : String? = null,
    var customerInfo: CustomerInfo? = null,
    var isRelease : Boolean = false
) : Serializable
