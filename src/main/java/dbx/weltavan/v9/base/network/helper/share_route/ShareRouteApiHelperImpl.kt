/*
 * Wraps a share-route request in a call to the repository and offers it two ways: as a raw
 * Observable, or as a call that runs the request on an IO thread and reports back on the main
 * thread. The callback form builds on the Observable form, so both go through
 * repo.postShareRouteUrl.
 */
package dbx.weltavan.v9.base.network.helper.share_route

import android.content.Context
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShareRouteApiHelperImpl(
    val context: Context,
    val commonBean: CommonBean,
    val repo: ShareRouteContractor.ShareRouteApiHelperRepo
) :
    ShareRouteContractor.ShareRouteApiHelper {

    /**
     * Returns the repository's stream with no schedulers applied, so the caller picks the threads
     * and must subscribe for the request to be sent.
     */
    override fun fetchShareRouteUrl(request: ShareRouteRequest): Observable<ShareRouteUrlResult> {
        return repo.postShareRouteUrl(request)
    }

    override fun fetchShareRouteUrl(
        request: ShareRouteRequest,
        onSuccess: (ShareRouteUrlResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Both callbacks below run on the main thread because of observeOn, while the request
        // itself is made on an IO thread.
        fetchShareRouteUrl(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetrofitNoKeyResultObserver<ShareRouteUrlResult>() {
                override fun onSuccess(data: ShareRouteUrlResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: ShareRouteUrlResult?
                ) {
                    super.onFailure(e, data)
                    // The caller receives only this UI message string, never the exception itself.
                    val err =
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                    onError.invoke(err)
                }
            })
    }
}
