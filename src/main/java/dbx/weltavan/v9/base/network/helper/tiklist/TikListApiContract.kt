/*
 * Declares how callers fetch a TikListResult. Two posts build the request internally. Two
 * getAllCouponApi overloads take a ready TikListRequest with either an observer or callbacks.
 * dispose releases the subscriptions the implementation tracks.
 */
package dbx.weltavan.v9.base.network.helper.tiklist

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.TikListResult

interface TikListApiContract {

    fun dispose()

    fun postTikList(
        onSuccess: (TikListResult) -> Unit,
        onError: (Throwable) -> Unit,
    )

    fun postTikListForManualPay(
        info: TikListApiRequestPayInfo?,
        onSuccess: (TikListResult) -> Unit,
        onError: (Throwable) -> Unit,
    )

    fun getAllCouponApi(
        tikListRequest: TikListRequest,
        result: RetrofitNoKeyResultObserver<TikListResult>,
    )

    fun getAllCouponApi(
        tikListRequest: TikListRequest,
        onSuccess: (TikListResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit,
    )

    /**
     * Either field may be null, and the whole info may be null too; empty or null values are
     * simply left off the request.
     */
    data class TikListApiRequestPayInfo(
        val iveno: String?,
        val jobId: String?,
    )
}
