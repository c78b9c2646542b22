/*
 * Declares the repo contract that turns a history records request into an RxJava Observable of its
 * result; the helper adds retry, scheduling and subscription.
 */
package dbx.weltavan.v9.point.inquiry.data

import dbx.weltavan.v9.base.model.api_request.SinoPacHistoryRecordsRequest
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult
import dbx.weltavan.v9.payment.base.BaseContract
import io.reactivex.Observable

interface TPointsApiRepo : BaseContract.Repo {
    /**
     * Threading and subscription are left to the caller.
     */
    fun getHistoryRecords(sinoPacHistoryRecordsRequest: SinoPacHistoryRecordsRequest): Observable<SinoPacHistoryRecordsResult>
}
