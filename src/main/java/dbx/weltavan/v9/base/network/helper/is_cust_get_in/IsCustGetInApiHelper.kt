/*
 * Sends an IsCustGetInRequest through IsCustGetInApi and reports the outcome only through plain
 * callbacks. A failed call may be sent again via retryNoKeyWhenError. Work runs on the io
 * scheduler and results arrive on the Android main thread. Every subscription goes into one
 * CompositeDisposable, so disposable() ends all requests still in flight.
 */
package dbx.weltavan.v9.base.network.helper.is_cust_get_in

import android.content.Context
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.IsCustGetInApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IsCustGetInApiHelper(val context: Context, private val api: IsCustGetInApi) :
    IsCustGetInApiContract {

    /**
     * Shared by every request this helper starts. Once it is disposed, RxJava disposes anything
     * added later straight away, so disposable() should follow the last postIsCustGetInApi call.
     */
    private var compositeDisposable = CompositeDisposable()


    override fun postIsCustGetInApi(
        request: IsCustGetInRequest,
        onSuccess: (IsCustGetInResult) -> Unit,
        onError: (String) -> Unit
    ) {
        queryIsCustGetInApi(request, onSuccess, onError)
    }

    private fun queryIsCustGetInApi(
        request: IsCustGetInRequest,
        onSuccess: (IsCustGetInResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The retry lambda issues a new call built from resetRequestToken(request,
        // DispatchType.APPAPI), not the original request object.
        api.postIsCustGetInApi(request)
            .retryNoKeyWhenError {
                // Retry with a refreshed request token
                api.postIsCustGetInApi(resetRequestToken(request, DispatchType.APPAPI))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(object : RetrofitNoKeyResultObserver<IsCustGetInResult>() {
                override fun onSuccess(data: IsCustGetInResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: IsCustGetInResult?
                ) {
                    // Base handling runs first. The caller then gets only a UI message built from
                    // the exception with this context, never the exception or any partial data.
                    super.onFailure(e, data)
                    val errorMsg =
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                    onError.invoke(errorMsg)
                }
            })

    }


    override fun disposable() {
        compositeDisposable.dispose()
    }


}
