/*
 * Declares two Retrofit POST calls for card binding whose first path segment is supplied by the
 * caller, and each returns an RxJava Observable of the parsed result.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AddPaymentApi {
    /**
     * The route value replaces {dir}, for example "AppApi" gives "AppApi/AutoBind"; because
     * encoded is not set, a slash inside route is percent-encoded.
     */
    @POST("{dir}/AutoBind")
    fun getAutoBind(@Path("dir") route: String, @Body autoBindRequest: AutoBindRequest): Observable<AutoBindResult>

    @POST("{dir}/CoBranderCardStatus")
    fun getCoBranderCardStatus(@Path("dir") route: String, @Body coBranderCardStatusRequest: CoBranderCardStatusRequest): Observable<CoBranderCardStatusResult>
}
