/*
 * Reports a notification click by posting ClickReportReqest to MessageToAPP/ClickReport, a path
 * outside the AppApi prefix used by most sibling interfaces.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.ClickReportReqest
import dbx.weltavan.v9.base.model.api_result.ClickReportResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface MessageToAPPApi {
    /**
     * 通知點到紀錄
     */
    @POST("MessageToAPP/ClickReport")
    fun postClickReport(@Body body: ClickReportReqest): Observable<ClickReportResult>
}
