/*
 * Declares the Retrofit contract for the credit-card endpoints. Each suspend method POSTs its
 * request object as the body to a path assembled in CreditRemoteDataSourceKt and returns the raw
 * Retrofit Response, and CreditRemoteDataSource creates the implementation and forwards to it.
 */
package com.weltavan.appapi.data.remote

import com.weltavan.appapi.data.models.credit.request.AutoBindRequest
import com.weltavan.appapi.data.models.credit.request.CheckBindCardRequest
import com.weltavan.appapi.data.models.credit.request.CoBranderCardStatusRequest
import com.weltavan.appapi.data.models.credit.request.LinkCreditCardListRequest
import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.credit.result.CheckBindCardResult
import com.weltavan.appapi.data.models.credit.result.CoBranderCardStatusResult
import com.weltavan.appapi.data.models.credit.result.LinkCreditCardListResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path. Because the
 * return type is Response<T>, a non-2xx status comes back as a Response rather than an exception,
 * so callers must check it, while network failures still throw.
 */
interface CreditApi {
    /**檢查信用卡狀態*/
    @POST(APP_API_CREDIT_CO_BRANDER_CARD_STATUS)
    suspend fun postCoBranderCardStatus(@Body body: CoBranderCardStatusRequest): Response<CoBranderCardStatusResult>

    /**信用卡註冊綁定功能*/
    @POST(APP_API_CREDIT_AUTO_BIND)
    suspend fun postAutoBind(@Body autoBindRequest: AutoBindRequest): Response<AutoBindResult>

    /**查看會員當前信用卡*/
    @POST(APP_API_CREDIT_LINK_CREDIT_CARD_LIST)
    suspend fun postLinkCreditCardList(@Body linkCreditCardListRequest: LinkCreditCardListRequest): Response<LinkCreditCardListResult>

    /**檢查信用卡綁定結果*/
    @POST(APP_API_CREDIT_CHECK_BIND_CARD_RESULT)
    suspend fun postCheckBindCardResult(@Body checkBindCardRequest: CheckBindCardRequest): Response<CheckBindCardResult>
}
