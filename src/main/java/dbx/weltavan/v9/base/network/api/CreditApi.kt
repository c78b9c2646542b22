/*
 * Declares Retrofit POST calls under AppApi/Credit for listing linked credit cards, auto-binding a
 * card, checking a bind result and reading co-brand card status. AutoBind and CoBranderCardStatus
 * use the same request and result types as the route-based calls in AddPaymentApi.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CheckBindCardRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.LinkCreditCardListRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CheckBindCardResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.LinkCreditCardListResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CreditApi {

    @POST("AppApi/Credit/LinkCreditCardList")
    fun postLinkCreditCardList(@Body linkCreditCardListRequest: LinkCreditCardListRequest): Observable<LinkCreditCardListResult>

    /**
     * The fixed relative path here replaces the caller-supplied {dir} used by AddPaymentApi.
     */
    @POST("AppApi/Credit/AutoBind")
    fun postAutoBind(@Body autoBindRequest: AutoBindRequest): Observable<AutoBindResult>

    /**
     * The result type is parsed from the response to a check request, kept separate from
     * postAutoBind.
     */
    @POST("AppApi/Credit/CheckBindCardResult")
    fun postCheckBindCardResult(@Body checkBindCardRequest: CheckBindCardRequest): Observable<CheckBindCardResult>

    @POST("AppApi/Credit/CoBranderCardStatus")
    fun postCoBranderCardStatus(@Body body: CoBranderCardStatusRequest): Observable<CoBranderCardStatusResult>
}
