/*
 * Declares one endpoint that posts NCPMRelateInfoRequest to the fixed path
 * AppApi/Inquire/NCPMRelateInfo, using the same request and result types that GpsAPI sends to a
 * caller-chosen directory.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface InquireCreditCardApi {

    @POST("AppApi/Inquire/NCPMRelateInfo")
    fun postNCPMRelateInfo(
        @Body ncpmRelateInfoRequest: NCPMRelateInfoRequest
    ): Observable<NCPMRelateInfoResult>

}
