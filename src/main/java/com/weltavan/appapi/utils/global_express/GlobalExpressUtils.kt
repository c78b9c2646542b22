/*
 * Builds one GlobalExpressUserData from the stored login data and customer info, gathering tokens,
 * expiry times, signature values and host.
 */
package com.weltavan.appapi.utils.global_express

import com.weltavan.appapi.di.is55688Release
import com.weltavan.appapi.utils.helper.BasicHelper

object GlobalExpressUtils {

    suspend fun getGlobalExpressUserData(): GlobalExpressUserData {

        val loginData = BasicHelper.getLoginData()
        // A null customer info leaves userID null as well.
        val customerInfo = BasicHelper.getCustomerInfo()

        // uDID is not set here, so it keeps its null default; a null signature or preload object
        // leaves its fields null.
        return GlobalExpressUserData(
            accessToken = loginData.accessToken,
            refreshToken = loginData.refreshToken,
            userID = customerInfo?.customerAccount,
            expiredUTCT = loginData.expiredUTCT,
            keyToken = loginData.keyToken,
            appApi = loginData.signature?.appApi,
            orderApi = loginData.signature?.order,
            serviceUTCT = loginData.serviceUTCT,
            customerInfo = customerInfo,
            apiUrl = loginData.preloadParamObj?.globalBusinessHost,
            isRelease = is55688Release
        )
    }
}
