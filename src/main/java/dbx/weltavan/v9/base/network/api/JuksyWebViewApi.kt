/*
 * Retrofit service that POSTs the request body to Vendor/GetJuksyWebUrl and emits the parsed
 * result as an RxJava Observable.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.JuksyWebUrlRequest
import dbx.weltavan.v9.base.model.api_result.JuksyWebViewResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface JuksyWebViewApi {

    @POST("Vendor/GetJuksyWebUrl")
    fun postJuksyWebView(@Body body: JuksyWebUrlRequest): Observable<JuksyWebViewResult>
}
