/*
 * Fetches language data from LanguageApi for three variants, and each method follows the same
 * shape. It builds a RetrofitNoKeyResultObserver, then subscribes it to the matching API call on
 * the io scheduler, with results delivered on the Android main thread. The observer forwards data
 * to onSuccess and runs base failure handling before onError. It registers its subscription in
 * onSubscribe. All three methods share one CompositeDisposable. Nothing resends a failed request.
 */
package dbx.weltavan.v9.base.network.helper.language

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.LanguageResult
import dbx.weltavan.v9.base.network.api.LanguageApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LanguageApiHelper(private val api: LanguageApi) :
    LanguageApiContract {

    /**
     * This is internal, so code in the same module can reach it. After dispose() has run, RxJava
     * disposes anything added at once, so requests started afterwards are cut off immediately.
     */
    internal var compositeDisposable = CompositeDisposable()


    override fun getLanguageZhTwInfoApi(onSuccess: (result: LanguageResult) -> Unit, onError: () -> Unit) {
        // The observer is built first and passed to subscribe below. Its overrides hold all the
        // callback wiring, so the chain adds only scheduler operators.
        val result = object : RetrofitNoKeyResultObserver<LanguageResult>() {
            override fun onSuccess(data: LanguageResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: LanguageResult?
            ) {
                super.onFailure(e, data)
                // Only the fact of failure reaches the caller, with no message or exception.
                onError.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registration happens on subscribe, before any response arrives, so dispose() can
                // cancel a fetch that is in flight.
                compositeDisposable.addDisposable(d)
            }
        }

        api.getLanguageZhTw()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Same flow as getLanguageZhTwInfoApi, differing only in calling api.getLanguageZhCn().
     */
    override fun getLanguageZhCnInfoApi(onSuccess: (result: LanguageResult) -> Unit, onError: () -> Unit) {
        val result = object : RetrofitNoKeyResultObserver<LanguageResult>() {
            override fun onSuccess(data: LanguageResult) {
                onSuccess.invoke(data)
            }


            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: LanguageResult?
            ) {
                super.onFailure(e, data)
                onError.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.addDisposable(d)
            }
        }

        api.getLanguageZhCn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }


    /**
     * Same flow again, bound to api.getLanguageEnUs().
     */
    override fun getLanguageEnUsInfoApi(onSuccess: (result: LanguageResult) -> Unit, onError: () -> Unit) {
        val result = object : RetrofitNoKeyResultObserver<LanguageResult>() {
            override fun onSuccess(data: LanguageResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: LanguageResult?
            ) {
                super.onFailure(e, data)
                onError.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.addDisposable(d)
            }
        }

        api.getLanguageEnUs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Ends all three kinds of request together. A single language fetch cannot be cancelled on its
     * own.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
