/*
 * Declares one Retrofit POST call that queries a reduced customer info record.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CustInfoInquiryLiteRequest
import dbx.weltavan.v9.base.model.api_result.CustInfoInquiryLiteResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CustInfoApi {

    /**
     * The path is relative, so it resolves against the base URL's path.
     */
    @POST("AppApi/CustInfo/InquiryLite")
    fun postCustInfoInquiryLite(@Body body: CustInfoInquiryLiteRequest): Observable<CustInfoInquiryLiteResult>
}
