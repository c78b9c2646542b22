/*
 * Fetches advertisements through the injected API, running the network call on the IO scheduler
 * and delivering results on the Android main thread. The public callback overload wraps the
 * private observer-based overload and turns failures into a user-facing message built with the
 * application context. Every subscription is added to one shared CompositeDisposable, so dispose()
 * cancels all outstanding requests together.
 */
package dbx.weltavan.v9.base.network.helper.ad

import android.content.Context

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.AdvertisementGetRequest
import dbx.weltavan.v9.base.model.api_result.AdvertisementGetResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.AdvertisementApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 廣告相關 API
 */
class AdvertisementApiHelper(
    private val api: AdvertisementApi,
    internal val appContext: Context
) : AdvertisementApiContracts{

    /**
     * Shared by all requests made through this helper; disposing it cancels every subscription
     * registered in onSubscribe.
     */
    internal var compositeDisposable = CompositeDisposable()

    private fun postAdvertisementGetApi(
        request: AdvertisementGetRequest,
        result: RetrofitNoKeyResultObserver<AdvertisementGetResult>
    ) {
        // If the call errors, the fallback passed to retryNoKeyWhenError re-sends the same request
        // after its token is reset for DispatchType.APPAPI. Because results are observed on the
        // main thread, callers' callbacks may update UI directly.
        api.postAdvertisementGet(request)
            .retryNoKeyWhenError { api.postAdvertisementGet(request.resetRequestToken(DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postAdvertisementGetApi(
        request: AdvertisementGetRequest,
        onSuccess: (AdvertisementGetResult) -> Unit,
        onError: (String) -> Unit
    ) {
        postAdvertisementGetApi(
            request,
            object : RetrofitNoKeyResultObserver<AdvertisementGetResult>() {
                override fun onSuccess(data: AdvertisementGetResult) {
                    onSuccess(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: AdvertisementGetResult?
                ) {
                    // Runs the base failure handling first, then converts the exception into a
                    // readable message for onError.
                    super.onFailure(e, data)
                    val eMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)

                    onError(eMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering here ties each request's lifetime to dispose().
                    compositeDisposable.addDisposable(d)
                }
            }
        )
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
