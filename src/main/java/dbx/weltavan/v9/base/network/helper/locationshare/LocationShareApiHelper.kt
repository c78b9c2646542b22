/*
 * Posts a location-sharing status through LocationShareApi and adapts a result observer to two
 * plain callbacks. The public method wraps the callbacks in a RetrofitNoKeyResultObserver whose
 * onSubscribe records the subscription. The private overload builds the Rx chain: the first call,
 * a retry call built from a request with a reset token, subscription on IO and delivery on the
 * main thread. dispose() cancels the recorded subscriptions.
 */
package dbx.weltavan.v9.base.network.helper.locationshare

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.SetSharingStatusRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.LocationShareApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LocationShareApiHelper(private val api: LocationShareApi) : LocationShareApiContract {

    private var compositeDisposable = CompositeDisposable()

    override fun postSetSharingStatusApi(
        request: SetSharingStatusRequest,
        onSuccess: (data: BaseResult) -> Unit,
        onError: (error: String) -> Unit,
    ) {
        postSetSharingStatusApi(request, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke(data)
            }

            // Runs the base failure handling first. It then passes on the server's result message,
            // or an empty string when the data, its result or the message is null.
            override fun onFailure(error: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(error, data)
                val errorMsg = data?.result?.msg ?: ""
                onError.invoke(errorMsg)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The value returned by addDisposable becomes the tracked container, so later
                // subscriptions and dispose() use that instance.
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

        })
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    private fun postSetSharingStatusApi(
        request: SetSharingStatusRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>,
    ) {
        val call = api.postSetSharingStatusApi(request)
        // The lambda supplies the retry call: the same request with its token reset for APPAPI,
        // cast back to SetSharingStatusRequest.
        call.retryNoKeyWhenError {
            api.postSetSharingStatusApi(request.resetRequestToken(DispatchType.APPAPI) as SetSharingStatusRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }
}
