/*
 * Declares two Retrofit POST calls from the host root, one to cancel a dispatch and one to get the
 * cancel reasons.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.GetCancelReasonsRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.GetCancelReasonsResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The cancel call posts to /DispatchCancel itself, and the reasons call posts to a sub-path.
 */
interface DispatchCancelApi {

    /** 取消訂車 */
    @POST("/DispatchCancel")
    fun dispatchCancel(@Body body: DispatchCancelRequest): Observable<DispatchCancelResult>

    /** 取消原因 */
    @POST("/DispatchCancel/GetCancelReasons")
    fun getCancelReasons(@Body body: GetCancelReasonsRequest): Observable<GetCancelReasonsResult>
}
