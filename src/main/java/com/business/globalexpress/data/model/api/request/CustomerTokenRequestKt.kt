/*
 * Builds a CustomerTokenRequest from stored user data. JvmName sets the class name Java callers
 * use for this function.
 */
@file:JvmName("CustomerTokenRequestKt")

package com.business.globalexpress.data.model.api.request

import com.weltavan.appapi.utils.global_express.GlobalExpressUserData

/**
 * The receiver's own values are ignored, and only userData is read.
 */
fun CustomerTokenRequest.getFromUserData(userData: GlobalExpressUserData): CustomerTokenRequest {
    // Arguments go in by position, so appApi becomes signature and orderApi becomes
    // orderSignature. A null customerInfo leaves userID and cAliasId null.
    return CustomerTokenRequest(
        userData.customerInfo?.customerAccount,
        userData.keyToken,
        userData.accessToken,
        userData.appApi,
        userData.orderApi,
        userData.customerInfo?.cAliasId,
    )
}
