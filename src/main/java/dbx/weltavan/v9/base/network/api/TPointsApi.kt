/*
 * Declares one Retrofit POST for SinoPac history records, with the leading directory supplied on
 * each call through the route argument.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.SinoPacHistoryRecordsRequest
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * For example, route "X" sends the request to X/SinoPac/HistoryRecords relative to the base URL.
 */
interface TPointsApi {
    //T Point
    @POST("{dir}/SinoPac/HistoryRecords")
    fun getHistoryRecordsApi(@Path("dir") route: String,@Body sinoPacHistoryRecordsRequest: SinoPacHistoryRecordsRequest) : Observable<SinoPacHistoryRecordsResult>
}
