/*
 * Sends the estimated-fare discount request through RxJava and relays its outcome to an observer
 * supplied by the caller. The public method wraps that observer in an inner one, and the private
 * method subscribes the inner observer to the request. The inner observer records its Disposable
 * in a composite shared by every request made through this helper, so one dispose call can cancel
 * them all. The caller's observer is never subscribed; it only receives onSuccess and onFailure.
 */
package dbx.weltavan.v9.base.network.helper.EstimatedFare

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.EstimatedFareDiscountRequest
import dbx.weltavan.v9.base.model.api_result.EstimatedFareDiscountResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.EstimatedFareApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EstimatedFareApiHelper(private val estimatedFareApi: EstimatedFareApi) :
    EstimatedFareApiContract {

    /**
     * A var because addDisposable returns the composite that is stored back here.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * The network call and the retry run on the IO scheduler.
     */
    private fun getPointSettingApi(
        body: EstimatedFareDiscountRequest,
        result: RetrofitNoKeyResultObserver<EstimatedFareDiscountResult>
    ) {
        // The retry fallback resends the request after resetRequestToken with DispatchType.APPAPI;
        // results arrive on the main thread.
        estimatedFareApi.postEstimatedFareDiscount(body)
            .retryNoKeyWhenError {
                estimatedFareApi.postEstimatedFareDiscount(
                    resetRequestToken(body, DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getEstimatedFareDiscount(
        request: EstimatedFareDiscountRequest,
        result: RetrofitNoKeyResultObserver<EstimatedFareDiscountResult>
    ) {
        getPointSettingApi(
            request,
            object : RetrofitNoKeyResultObserver<EstimatedFareDiscountResult>() {
                override fun onSubscribe(d: Disposable) {
                    // Calls the base handling before the Disposable is tracked.
                    super.onSubscribe(d)
                    // Tracked so dispose() can cancel a request that is still pending.
                    compositeDisposable = compositeDisposable.addDisposable(d)
                }

                override fun onSuccess(data: EstimatedFareDiscountResult) {
                    result.onSuccess(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: EstimatedFareDiscountResult?
                ) {
                    // Base failure handling runs before the error and any partial data are
                    // forwarded to the caller.
                    super.onFailure(e, data)
                    result.onFailure(e, data)
                }
            })
    }

    override fun dispose() {
        // Disposes every Disposable in the composite, including ones for requests that have
        // already finished.
        compositeDisposable.dispose()
    }
}
