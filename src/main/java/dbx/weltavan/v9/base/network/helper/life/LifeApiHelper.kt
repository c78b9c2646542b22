/*
 * Sends a life-info request through LifeApi on an IO thread and hands the outcome to the caller on
 * the Android main thread. The public postLifeInfoApi wraps the caller's two lambdas in an
 * observer and passes it to the private overload, which builds the retrying stream and subscribes.
 * Each subscription joins one shared CompositeDisposable, which dispose() cancels as a whole.
 */
package dbx.weltavan.v9.base.network.helper.life

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.LifeInfoObj
import dbx.weltavan.v9.base.model.api_result.GetLifeInfoResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.LifeApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LifeApiHelper(private val api: LifeApi,
                    val appContext: Context) :
    LifeApiContract {


    /**
     * One composite serves every call made on this helper, and nothing in the class assigns it
     * again after construction.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * The caller's observer receives every result and failure from this stream, including those
     * that remain after the retry.
     */
    private fun postLifeInfoApi(request: BaseRequest,
                                 result: RetrofitNoKeyResultObserver<GetLifeInfoResult>) {

        // A retry resends the request after resetRequestToken for DispatchType.APPAPI, not the
        // original request unchanged.
        api.postLifeInfo(request).retryNoKeyWhenError(
            resetRequest = { api.postLifeInfo(resetRequestToken(request, DispatchType.APPAPI)) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)

    }

    override fun postLifeInfoApi(request: BaseRequest,
                                  onSuccess: (achievementObj: LifeInfoObj) -> Unit,
                                  onError: (errorUIMessage: String) -> Unit) {
        postLifeInfoApi(request,
            object : RetrofitNoKeyResultObserver<GetLifeInfoResult>() {
                // If the result's inner data field is null, neither onSuccess nor onError runs, so
                // the caller is never told.
                override fun onSuccess(data: GetLifeInfoResult) {
                    // Only the inner data field reaches the caller, not the whole result.
                    data.data?.let(onSuccess)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetLifeInfoResult?) {
                    // The base observer handles the failure first; the caller gets only a display
                    // message.
                    super.onFailure(e, data)
                    // The message comes from the app context and the exception, so callers show
                    // text rather than handle exception types.
                    val errorUIMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        appContext, e)
                    onError(errorUIMessage)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Each subscription is tracked so that dispose() can cancel it.
                    compositeDisposable.addDisposable(d)
                }
            })
    }

    /**
     * This cancels every call still pending on this helper at once, not only the latest one.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
