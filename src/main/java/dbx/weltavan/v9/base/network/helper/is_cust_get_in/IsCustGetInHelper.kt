/*
 * Sends the IsCustGetIn request through the given API on an IO thread and delivers either the
 * parsed result or a UI error message on the main thread. The request first passes through
 * retryNoKeyWhenError, whose block posts the same request again after resetRequestToken. Each
 * subscription is added to one CompositeDisposable, so disposable() cancels every pending call. A
 * disposed CompositeDisposable disposes anything added to it later, so requests made after
 * disposable() are cancelled as they subscribe.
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

class IsCustGetInHelper(internal val context: Context,private val api: IsCustGetInApi):IsCustGetInContract{
    /**
     * Shared by every request this helper sends, and never replaced, so it cannot be reused once
     * disposable() has run.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun postIsCustGetInApi(request: IsCustGetInRequest, onSuccess: (result: IsCustGetInResult) -> Unit, onError: (errorMsg: String?) -> Unit) {
        queryIsCustGetInApi(request,onSuccess,onError)
    }

    private fun queryIsCustGetInApi(request: IsCustGetInRequest,onSuccess: (result: IsCustGetInResult) -> Unit, onError: (errorMsg: String?) -> Unit){
        api.postIsCustGetInApi(request)
            .retryNoKeyWhenError {
                // Retry with a refreshed request token
                api.postIsCustGetInApi(request.resetRequestToken(dispatchType = DispatchType.APPAPI))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(object : RetrofitNoKeyResultObserver<IsCustGetInResult>() {
                override fun onSuccess(data: IsCustGetInResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: IsCustGetInResult?) {
                    super.onFailure(e, data)
                    // Converts the exception into a display message using the held context;
                    // because of observeOn, onError is then called on the main thread.
                    val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                    onError.invoke(msg)
                }
            })
    }


    override fun disposable() {
        compositeDisposable.dispose()
    }

}
