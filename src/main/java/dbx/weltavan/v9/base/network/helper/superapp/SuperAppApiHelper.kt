/*
 * Wraps SuperAppApi so callers get simple success and error lambdas instead of an Rx observer. The
 * public callAddSplittingTrafficList builds a RetrofitNoKeyResultObserver around the lambdas and
 * passes it to the private overload. That overload sends the request on the IO scheduler and
 * delivers the result on the main thread. On retry it resends the same request after resetting its
 * token for DispatchType.SUPER_APP. Each subscription goes into compositeDisposable, so dispose()
 * can cancel every call still running.
 */
package dbx.weltavan.v9.base.network.helper.superapp

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.AddSplittingTrafficListRequest
import dbx.weltavan.v9.base.model.api_result.AddSplittingTrafficListResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.SuperAppApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SuperAppApiHelper(
    private val api: SuperAppApi,
    private val appContext: Context
) : SuperAppApiContract {

    private var compositeDisposable = CompositeDisposable()

    override fun callAddSplittingTrafficList(
        request: AddSplittingTrafficListRequest,
        onSuccess: (AddSplittingTrafficListResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        callAddSplittingTrafficList(request,
            object : RetrofitNoKeyResultObserver<AddSplittingTrafficListResult>() {
                override fun onSuccess(data: AddSplittingTrafficListResult) {
                    onSuccess(data)
                }
                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: AddSplittingTrafficListResult?
                ) {
                    // super.onFailure runs first. The exception is then turned into a user-facing
                    // message with appContext before onError receives it.
                    super.onFailure(e, data)
                    val errorString =
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                    onError(errorString)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Tracking d here is what lets dispose() reach this call. Without it, the
                    // request would keep running after the caller is gone.
                    compositeDisposable.addDisposable(d)
                }
            })
    }

    private fun callAddSplittingTrafficList(
        request: AddSplittingTrafficListRequest,
        result: RetrofitNoKeyResultObserver<AddSplittingTrafficListResult>
    ) {
        api.postAddSplittingTrafficList(request)
            .retryNoKeyWhenError {
                // The return value is ignored, so the retry relies on resetRequestToken updating
                // this same request object, which is then sent again.
                request.resetRequestToken(DispatchType.SUPER_APP)
                api.postAddSplittingTrafficList(request)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
