/*
 * Turns the server's answer to a get-in report into one of two plain callbacks, one for each
 * outcome.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult

class ReportGetIntoCarObserver(
    private val successAction: () -> Unit,
    private val failAction: () -> Unit,
) : RetrofitNoKeyResultObserver<IsCustGetInResult>() {
    override fun onSuccess(data: IsCustGetInResult) {
        successAction()
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: IsCustGetInResult?) {
        // Base failure handling runs first, then the caller's fail action; neither action receives
        // the response body.
        super.onFailure(e, data)
        failAction()
    }
}
