/*
 * Forwards customer-token and member-info calls to TokenDataSource and returns the raw Retrofit
 * responses unchanged, so callers check status and body themselves.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.TokenDataSource
import com.business.globalexpress.data.model.api.request.CustomerTokenRequest
import com.business.globalexpress.data.model.api.response.CustomerTokenResponse
import com.business.globalexpress.data.model.api.response.MemberInfoResponse
import com.business.globalexpress.utils.TimeUtil
import com.orhanobut.logger.Logger
import retrofit2.Response

class TokenRepository(private val dataSource: TokenDataSource) {

    suspend fun getCustomerToken(
        body: CustomerTokenRequest,
        timeStamp: Long? = null
    ): Response<CustomerTokenResponse> {
        // The timestamp is only logged as a formatted date, not sent with the request; a null
        // value skips the log line.
        timeStamp?.run {
            Logger.d("token expire time : ${TimeUtil.timeMillisToAPIDateString(this)}")
        }
        return dataSource.getCustomerToken(body)
    }

    suspend fun getMemberInfo(): Response<MemberInfoResponse> {
        return dataSource.getMemberInfo()
    }

}
