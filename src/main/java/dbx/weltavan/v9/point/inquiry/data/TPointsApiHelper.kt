/*
 * Fetches history records by pushing the result into an observer the caller supplies, instead of
 * returning it.
 */
package dbx.weltavan.v9.point.inquiry.data

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.SinoPacHistoryRecordsResult

interface TPointsApiHelper {
    fun getHistoryRecords(result: RetrofitNoKeyResultObserver<SinoPacHistoryRecordsResult>)
}
