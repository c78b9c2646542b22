/*
 * Contract for posting the Juksy web URL request, either with string success and error callbacks
 * or with a RetrofitNoKeyResultObserver, plus a dispose call.
 */
package dbx.weltavan.v9.base.network.helper.juksy

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.JuksyWebUrlRequest
import dbx.weltavan.v9.base.model.api_result.JuksyWebViewResult

interface JuksyWebViewApiContract {

    fun postJuksyWebViewApi(
        juksyWebUrlRequest: JuksyWebUrlRequest,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
    )
    fun postJuksyWebViewApi(juksyWebUrlRequest: JuksyWebUrlRequest, result: RetrofitNoKeyResultObserver<JuksyWebViewResult>)
    fun dispose()
}
