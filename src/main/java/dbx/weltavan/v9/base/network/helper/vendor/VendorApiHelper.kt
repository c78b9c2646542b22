/*
 * Posts a SendAffiliatesOneInfoRequest through VendorApi on an IO thread and reports the
 * BaseResult or error to caller callbacks on the Android main thread. The caller's lambdas are
 * adapted into a RetrofitNoKeyResultObserver. Each subscription is stored in a shared
 * CompositeDisposable when it starts, so dispose() can cancel in-flight posts. Nothing retries a
 * failed post; one failure goes straight to onError.
 */
package dbx.weltavan.v9.base.network.helper.vendor

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.SendAffiliatesOneInfoRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.network.api.VendorApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VendorApiHelper(private val api: VendorApi) : VendorApiContract {

    /**
     * The container is reassigned from addDisposable's return value, so it must stay a var.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun postSendAffiliatesOneInfoApi(request: SendAffiliatesOneInfoRequest, onSuccess: (BaseResult) -> Unit, onError: (Throwable) -> Unit) {
        api.postSendAffiliatesOneInfoApi(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RetrofitNoKeyResultObserver<BaseResult>() {
                    override fun onSuccess(data: BaseResult) {
                        onSuccess(data)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Tracking happens at subscribe time, before any response, so dispose()
                        // can cut off a request mid-flight.
                        compositeDisposable = compositeDisposable.addDisposable(d)
                    }

                    override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                        super.onFailure(e, data)
                        // The exception is passed on unchanged after the base class's failure
                        // handling.
                        onError(e)
                    }

                })
    }
}
