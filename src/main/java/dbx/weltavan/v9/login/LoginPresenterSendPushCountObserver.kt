/*
 * Subscribes to a click-report request and discards the successful result, since onSuccess has an
 * empty body.
 */
package dbx.weltavan.v9.login

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.ClickReportResult

class LoginPresenterSendPushCountObserver : RetrofitNoKeyResultObserver<ClickReportResult>() {
    override fun onSuccess(data: ClickReportResult) {

    }
}
