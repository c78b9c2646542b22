/*
 * Declares two Retrofit POST endpoints under AppApi/ExpenseReport: one lists providers from a bare
 * BaseRequest, the other uploads a trip and yields only a BaseResult. Each request goes out when
 * its Observable is subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.UploadTripRequest
import dbx.weltavan.v9.base.model.api_result.ProvidersResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ExpenseReportApi {

    @POST("AppApi/ExpenseReport/Providers")
    fun postProviders(
        @Body body: BaseRequest
    ): Observable<ProvidersResult>


    @POST("AppApi/ExpenseReport/UploadTrip")
    fun postUploadTrip(
        @Body body: UploadTripRequest
    ): Observable<BaseResult>
}
