/*
 * Declares two ways to request a deeplink action: one takes a ready-made result observer, the
 * other wraps success and error callbacks around the same request.
 */
package dbx.weltavan.v9.base.network.helper.deeplink

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.GetActionRequest
import dbx.weltavan.v9.base.model.api_result.GetActionResult

interface DeeplinkApiContract {
    fun getAction(
        request: GetActionRequest,
        result: RetrofitNoKeyResultObserver<GetActionResult>
    )

    fun getActionApi(
        getActionRequest: GetActionRequest,
        onSuccess: (data: GetActionResult) -> Unit,
        onError: () -> Unit
    )
}
