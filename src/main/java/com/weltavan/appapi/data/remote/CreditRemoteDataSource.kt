/*
 * Wraps a Retrofit proxy of CreditApi and forwards each call unchanged, so every method returns
 * the same Response values the interface declares.
 */
package com.weltavan.appapi.data.remote

import com.weltavan.appapi.data.models.credit.request.AutoBindRequest
import com.weltavan.appapi.data.models.credit.request.CheckBindCardRequest
import com.weltavan.appapi.data.models.credit.request.CoBranderCardStatusRequest
import com.weltavan.appapi.data.models.credit.request.LinkCreditCardListRequest

import retrofit2.Retrofit

class CreditRemoteDataSource(retrofit: Retrofit) {
    /**
     * Created once when the object is built; the given retrofit's base URL and converters decide
     * where and how every call is sent.
     */
    private val creditApi = retrofit.create(CreditApi::class.java)

    /**檢查信用卡狀態*/
    suspend fun postCoBranderCardStatus(body: CoBranderCardStatusRequest) = creditApi.postCoBranderCardStatus(body)

    /**信用卡註冊綁定功能*/
    suspend fun postAutoBind(body: AutoBindRequest) = creditApi.postAutoBind(body)

    /**查看會員當前信用卡*/
    suspend fun postLinkCreditCardList(body: LinkCreditCardListRequest) = creditApi.postLinkCreditCardList(body)

    /**檢查信用卡綁定結果*/
    suspend fun postCheckBindCardResult(body: CheckBindCardRequest) = creditApi.postCheckBindCardResult(body)
}
