/*
 * Fetches tips from TipApi on an IO thread and delivers the outcome to caller callbacks on the
 * Android main thread. The caller's lambdas are wrapped in a RetrofitNoKeyResultObserver. Each
 * subscription is added to the helper's CompositeDisposable as it starts, so dispose() can cancel
 * requests still running. Call dispose() only once the helper is no longer needed, since every
 * getTip subscription shares that container.
 */
package dbx.weltavan.v9.base.network.helper.tip

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.TipResult
import dbx.weltavan.v9.base.network.api.TipApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TipApiHelper(private val api: TipApi) : TipApiContract {
    /**
     * This is a var because addDisposable returns the container to keep, and it is reassigned on
     * every subscribe.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun getTip(onSuccess: (TipResult) -> Unit, onError: (Throwable) -> Unit) {
        api.getTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RetrofitNoKeyResultObserver<TipResult>() {
                    override fun onSuccess(data: TipResult) {
                        onSuccess(data)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Calling super first keeps the base observer's subscribe handling before
                        // tracking the disposable.
                        super.onSubscribe(d)
                        compositeDisposable = compositeDisposable.addDisposable(d)
                    }

                    override fun onFailure(e: BaseObserver.RetrofitResultException, data: TipResult?) {
                        super.onFailure(e, data)
                        // The caller receives the RetrofitResultException itself, only after the
                        // base observer's onFailure has run.
                        onError(e)
                    }

                })
    }
}
