/*
 * Declares the click-report call that MessageToAPPApiHelper implements, delivering results to the
 * caller's observer.
 */
package dbx.weltavan.v9.base.network.helper.notification

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.ClickReportResult

interface MessageToAPPApiContract {
    fun postClickReport(srv: String, result: RetrofitNoKeyResultObserver<ClickReportResult>)
}
