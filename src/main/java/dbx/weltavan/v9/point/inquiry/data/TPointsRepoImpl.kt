/*
 * Implements the repository by forwarding each history-records request to the TPointsApi service.
 * Its Observable is returned without being subscribed or transformed.
 */
package dbx.weltavan.v9.point.inquiry.data

import dbx.weltavan.v9.base.model.api_request.SinoPacHistoryRecordsRequest
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult
import dbx.weltavan.v9.base.network.api.TPointsApi
import io.reactivex.Observable

class TPointsRepoImpl(
    private val api: TPointsApi
) : TPointsApiRepo {

    override fun getHistoryRecords(sinoPacHistoryRecordsRequest: SinoPacHistoryRecordsRequest): Observable<SinoPacHistoryRecordsResult> {
        // Passes a fixed first argument and the request unchanged.
        return api.getHistoryRecordsApi("AppApi", sinoPacHistoryRecordsRequest)
    }
}
