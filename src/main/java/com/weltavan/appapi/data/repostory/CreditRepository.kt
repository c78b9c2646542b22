/*
 * Exposes the credit card calls to higher layers by delegating each one to CreditRemoteDataSource.
 * It adds no caching, mapping or error handling of its own. Every result is the Retrofit Response
 * from the data source, so success checks, null bodies and network exceptions all pass through to
 * the caller.
 */
package com.weltavan.appapi.data.repostory

import com.weltavan.appapi.data.models.credit.request.AutoBindRequest
import com.weltavan.appapi.data.models.credit.request.CheckBindCardRequest
import com.weltavan.appapi.data.models.credit.request.CoBranderCardStatusRequest
import com.weltavan.appapi.data.models.credit.request.LinkCreditCardListRequest
import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.credit.result.CheckBindCardResult
import com.weltavan.appapi.data.models.credit.result.CoBranderCardStatusResult
import com.weltavan.appapi.data.models.credit.result.LinkCreditCardListResult
import com.weltavan.appapi.data.remote.CreditRemoteDataSource
import retrofit2.Response

/**
 * The only field is the data source. The methods share nothing else and may be called in any
 * order.
 */
class CreditRepository(private val creditRemoteDataSource:CreditRemoteDataSource) {

    suspend fun postCoBranderCardStatus(body:CoBranderCardStatusRequest):Response<CoBranderCardStatusResult>
    = creditRemoteDataSource.postCoBranderCardStatus(body)

    suspend fun postAutoBind(body:AutoBindRequest):Response<AutoBindResult>
    = creditRemoteDataSource.postAutoBind(body)

    suspend fun postLinkCreditCardList(body:LinkCreditCardListRequest):Response<LinkCreditCardListResult>
    = creditRemoteDataSource.postLinkCreditCardList(body)

    suspend fun postCheckBindCardResult(body:CheckBindCardRequest):Response<CheckBindCardResult>
    = creditRemoteDataSource.postCheckBindCardResult(body)
}
