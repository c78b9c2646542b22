/*
 * Offers two ways to fetch the in-app web URL: one takes a prepared request and observer, the
 * other builds everything itself and reports through success and error callbacks.
 */
package dbx.weltavan.v9.base.network.helper.lifehouse

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.InAppWebUrlRequest
import dbx.weltavan.v9.base.model.api_result.InAppWebUrlResult

interface InAppWebUrlApiContract {

    fun getInAppWebUrl(
        request: InAppWebUrlRequest,
        result: RetrofitNoKeyResultObserver<InAppWebUrlResult>
    )

    fun getInAppWebUrl(
        onSuccess: (InAppWebUrlResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    )
}
