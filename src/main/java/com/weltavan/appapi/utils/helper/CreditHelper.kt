/*
 * Each function sends one credit-card request. It reads the appApi signature from BasicHelper,
 * fills a new request with apply, then inside run gets CreditRepository from Koin and posts the
 * request. The Retrofit Response is returned as is, so callers check success and body. Nothing is
 * kept between calls.
 */
package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.base.SourceIdType
import com.weltavan.appapi.data.models.credit.request.AutoBindRequest
import com.weltavan.appapi.data.models.credit.request.CheckBindCardRequest
import com.weltavan.appapi.data.models.credit.request.CoBranderCardStatusRequest
import com.weltavan.appapi.data.models.credit.request.CoBranderCardType
import com.weltavan.appapi.data.models.credit.request.LinkCreditCardListRequest
import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.credit.result.CheckBindCardResult
import com.weltavan.appapi.data.models.credit.result.CoBranderCardStatusResult
import com.weltavan.appapi.data.models.credit.result.LinkCreditCardListResult
import com.weltavan.appapi.data.repostory.CreditRepository
import org.koin.java.KoinJavaComponent.inject
import retrofit2.Response

object CreditHelper {

    suspend fun postCoBranderCardStatus() : Response<CoBranderCardStatusResult>{
        val signature = BasicHelper.getSignature().appApi
        // The list holds a single value, SINOPAC, so the status is asked only for that card type.
        val deviceList = mutableListOf(CoBranderCardType.SINOPAC.value)
        return CoBranderCardStatusRequest().apply {
            coBranderCardType = deviceList
            this.signature = signature
        }.run {
            // The by inject delegate is lazy, so Koin looks up the repository on first use in the
            // next line. Being local, it is looked up again on every call.
            val repo : CreditRepository by inject(CreditRepository::class.java)
            repo.postCoBranderCardStatus(this)
        }
    }

    suspend fun postAutoBind() : Response<AutoBindResult>{
        val signature = BasicHelper.getSignature().appApi
        val deviceList = mutableListOf(CoBranderCardType.SINOPAC.value)

        return AutoBindRequest().apply{
            this.coBranderCardType = deviceList
            this.signature = signature
            // If getCustomerInfo returns null, userId stays null and the request is still sent.
            this.userId = BasicHelper.getCustomerInfo()?.customerAccount
        }.run {
            val repo : CreditRepository by inject(CreditRepository::class.java)
            repo.postAutoBind(this)
        }
    }

    suspend fun postLinkCreditCardList() : Response<LinkCreditCardListResult>{
        val signature = BasicHelper.getSignature().appApi
        return LinkCreditCardListRequest().apply{
            this.signature = signature
            // sourceId is the value of APP_55688, also used by postCheckBindCardResult.
            this.sourceId = SourceIdType.APP_55688.value
            this.version = BasicHelper.getAppVersion()
        }.run {
            val repo : CreditRepository by inject(CreditRepository::class.java)
            repo.postLinkCreditCardList(this)
        }
    }

    suspend fun postCheckBindCardResult() : Response<CheckBindCardResult> {
        val signature = BasicHelper.getSignature().appApi
        // This request is built like the card-list one but without a version field.
        return CheckBindCardRequest().apply{
            this.signature = signature
            this.sourceId = SourceIdType.APP_55688.value
        }.run {
            val repo : CreditRepository by inject(CreditRepository::class.java)
            repo.postCheckBindCardResult(this)
        }
    }
}
