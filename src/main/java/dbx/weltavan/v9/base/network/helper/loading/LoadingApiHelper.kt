/*
 * Runs the country-code request from LoadingApi on the IO scheduler and delivers its result or
 * error to the caller's callbacks on the Android main thread. Each subscription is tracked so that
 * dispose() can cancel them together.
 */
package dbx.weltavan.v9.base.network.helper.loading

import dbx.weltavan.v9.base.model.api_result.GetCountryCodeResult
import dbx.weltavan.v9.base.network.api.LoadingApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LoadingApiHelper(private val api: LoadingApi) : LoadingApiContract {

    private val compositeDisposable = CompositeDisposable()

    override fun getCountryCode(
        onSuccess: (result: GetCountryCodeResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    ) {
        val disposable = api.getCountryCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onSuccess.invoke(result)
            }, { throwable ->
                onError.invoke(throwable)
            })
        compositeDisposable.add(disposable)
    }

    override fun dispose() {
        // The container is never replaced here. Once it is disposed, RxJava disposes any request
        // started afterwards as soon as that request is added.
        compositeDisposable.dispose()
    }
}
