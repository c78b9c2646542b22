/*
 * Wraps the favorite-address endpoints of FavoriteApi for getting, editing and deleting saved
 * addresses. Each operation has two overloads. The observer overload builds the Rx chain: it
 * retries with a reset request token, subscribes on the io scheduler and delivers on the main
 * thread. The callback overload wraps plain lambdas in an observer that records the favorite count
 * as a Mixpanel user property and registers its subscription in compositeDisposable. On failure it
 * turns the error into a display string. dispose() ends the subscriptions collected that way.
 */
package dbx.weltavan.v9.base.network.helper.favorite

import android.content.Context
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelFavoriteLocationCountUserProperty
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrDeleteRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.FavoriteApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FavoriteApiHelper(
    private val appContext: Context,
    private val favoriteApi: FavoriteApi
) : FavoriteApiContract {

    /**
     * Reassigned with the result of addDisposable on each subscribe, so callers must not keep
     * their own reference to an earlier instance.
     */
    internal var compositeDisposable = CompositeDisposable()

    override fun postMyFavoriteAddressGet(body: BaseRequest, result: RetrofitNoKeyResultObserver<MyFavoriteAddrResult>) {
        // The lambda given to retryNoKeyWhenError builds a replacement request from the same body,
        // passed through resetRequestToken for DispatchType.APPAPI. Because of observeOn, the
        // observer's callbacks run on the main thread.
        favoriteApi.postMyFavoriteAddressGet(body)
                .retryNoKeyWhenError { favoriteApi.postMyFavoriteAddressGet(resetRequestToken(body, DispatchType.APPAPI)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)

    }

    override fun postMyFavoriteAddressGet(baseRequest: BaseRequest, onSuccess: (MyFavoriteAddrResult) -> Unit, onError: (String) -> Unit) {
        postMyFavoriteAddressGet(baseRequest, object : RetrofitNoKeyResultObserver<MyFavoriteAddrResult>() {
            override fun onSuccess(data: MyFavoriteAddrResult) {
                // The count is sent only when the result's list is non-null. An empty list still
                // sends 0.
                data.data?.size
                    ?.let { setMixpanelFavoriteLocationCountUserProperty(it) }
                // Only the get path trims memos before handing the result on. Edit and delete pass
                // the server data unchanged.
                onSuccess.invoke(data.checkMemoLength())
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering the subscription lets dispose() cancel this request along with every
                // other one started through the callback overloads.
                compositeDisposable = addDisposable(compositeDisposable, d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: MyFavoriteAddrResult?) {
                // super.onFailure runs first, so the base observer's own failure handling happens
                // before the caller's callback.
                super.onFailure(e, data)
                // onError gets the server result's message, or the UI message built from the
                // exception when there is none.
                onError.invoke(data?.result?.msg ?: getMessage(e))
            }

        })
    }

    override fun postMyFavoriteAddressEdit(body: MyFavoriteAddrEditRequest, result: RetrofitNoKeyResultObserver<MyFavoriteAddrResult>) {
        favoriteApi.postMyFavoriteAddressEdit(body)
                .retryNoKeyWhenError { favoriteApi.postMyFavoriteAddressEdit(resetRequestToken(body, DispatchType.APPAPI)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postMyFavoriteAddressEdit(myFavoriteAddrEditRequest: MyFavoriteAddrEditRequest, onSuccess: (MyFavoriteAddrResult) -> Unit, onError: (String) -> Unit) {
        postMyFavoriteAddressEdit(myFavoriteAddrEditRequest, object : RetrofitNoKeyResultObserver<MyFavoriteAddrResult>() {
            override fun onSuccess(data: MyFavoriteAddrResult) {
                // Edit reports the count from its own response, so the property follows the list
                // as the server returns it after the change.
                data.data?.size
                    ?.let { setMixpanelFavoriteLocationCountUserProperty(it) }
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Same registration as in the get path, so an edit in flight is also covered by
                // dispose().
                compositeDisposable = addDisposable(compositeDisposable, d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: MyFavoriteAddrResult?) {
                super.onFailure(e, data)
                // As in the get path, a server message takes precedence over the message derived
                // from the exception.
                onError.invoke(data?.result?.msg ?: getMessage(e))
            }

        })
    }

    override fun postMyFavoriteAddressDelete(body: MyFavoriteAddrDeleteRequest, result: RetrofitNoKeyResultObserver<MyFavoriteAddrResult>) {
        favoriteApi.postMyFavoriteAddressDelete(body)
                .retryNoKeyWhenError { favoriteApi.postMyFavoriteAddressDelete(resetRequestToken(body, DispatchType.APPAPI)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postMyFavoriteAddressDelete(myFavoriteAddrDeleteRequest: MyFavoriteAddrDeleteRequest, onSuccess: (MyFavoriteAddrResult) -> Unit, onError: (String) -> Unit) {
        postMyFavoriteAddressDelete(myFavoriteAddrDeleteRequest, object : RetrofitNoKeyResultObserver<MyFavoriteAddrResult>() {
            override fun onSuccess(data: MyFavoriteAddrResult) {
                data.data?.size
                    ?.let { setMixpanelFavoriteLocationCountUserProperty(it) }
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = addDisposable(compositeDisposable, d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: MyFavoriteAddrResult?) {
                super.onFailure(e, data)
                // Delete ignores any server message in data and always reports the
                // exception-derived text.
                onError.invoke(getMessage(e))
            }

        })
    }

    override fun dispose() {
        // Only subscriptions made through the callback overloads are held here. Observers passed
        // straight to the observer overloads are not tracked.
        compositeDisposable.dispose()
    }

    private fun getMessage(e: BaseObserver.RetrofitResultException): String {
        // appContext is needed here to resolve the UI message for the exception.
        return NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
    }

    /**
     * Mutates each entry in place and returns the same result object. For example, a 70-character
     * memo becomes its first 65 characters, while a 65-character memo is left as is. Null memos
     * and a null list are skipped.
     */
    private fun MyFavoriteAddrResult.checkMemoLength(): MyFavoriteAddrResult {
        data?.forEach {
            if (it.memo != null && it.memo!!.length >= 66) {
                it.memo = it.memo?.substring(0, 65)
            }
        }

        return this
    }

}
