/*
 * Wraps four evaluation endpoints: skipping an evaluation, fetching evaluation reasons, evaluating
 * a driver, and checking whether a job is evaluated. Each public method builds an observer and
 * hands it to a private method that builds the Rx chain. That chain makes the call, falls back
 * through retryNoKeyWhenError to resend the request with its token reset, subscribes in the
 * background and delivers on the main thread. Every observer registers its subscription in the
 * shared compositeDisposable, so dispose() cancels any call still running. A failure goes through
 * the base observer's handling before it reaches the caller.
 */
package dbx.weltavan.v9.base.network.helper.evaluate

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver.RetrofitResultException
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.EvaluateDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateReasonsRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateSkipRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.EvaluateDriverResult
import dbx.weltavan.v9.base.model.api_result.EvaluateReasonsResult
import dbx.weltavan.v9.base.model.api_result.EvaluateSkipResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.EvaluateApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EvaluateApiHelper(
    private val api: EvaluateApi,
    private val appContext: Context
) : EvaluateApiContract {
    /**
     * One container collects the subscriptions of all four calls.
     */
    private var compositeDisposable = CompositeDisposable()


    private fun callSkipEvaluate(
        request: EvaluateSkipRequest,
        result: RetrofitNoKeyResultObserver<EvaluateSkipResult>
    ) {
        // The fallback resends this request with its token reset for DispatchType.APPAPI. The work
        // is subscribed on the io scheduler, and the observer's callbacks run on the main thread.
        api.postSkipEvaluate(request)
            .retryNoKeyWhenError { api.postSkipEvaluate(request.resetRequestToken(DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * onError receives the UI message from NetworkErrorMsgUtil together with the raw exception, so
     * a caller can show the text and still inspect the failure.
     */
    override fun toSkipEvaluation(
        request: EvaluateSkipRequest,
        onSuccess: (EvaluateSkipResult) -> Unit,
        onError: (String, RetrofitResultException) -> Unit
    ) {
        callSkipEvaluate(request, object : RetrofitNoKeyResultObserver<EvaluateSkipResult>() {
            override fun onSuccess(data: EvaluateSkipResult) {
                onSuccess(data)
            }

            // The message is built from appContext and the exception, and only after
            // super.onFailure has run.
            override fun onFailure(e: RetrofitResultException, data: EvaluateSkipResult?) {
                super.onFailure(e, data)
                val errorRetrofitResultExceptionUIMessage =
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        appContext,
                        e
                    )
                onError(errorRetrofitResultExceptionUIMessage, e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // super.onSubscribe runs first. The subscription is then registered so that
                // dispose() can cancel this call while it is in flight.
                addDisposable(compositeDisposable, d)
            }

        })
    }

    private fun callGetEvaluateReasons(
        request: EvaluateReasonsRequest,
        result: RetrofitNoKeyResultObserver<EvaluateReasonsResult>
    ) {
        // Unlike the other three fallbacks, this one resets the token with DispatchType.SETTINGS,
        // not APPAPI.
        api.getEvaluateReasons(request)
            .retryNoKeyWhenError { api.getEvaluateReasons(request.resetRequestToken(DispatchType.SETTINGS)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getEvaluateReasons(
        request: EvaluateReasonsRequest,
        onSuccess: (EvaluateReasonsResult) -> Unit,
        onError: (String, RetrofitResultException) -> Unit
    ) {
        callGetEvaluateReasons(request, object : RetrofitNoKeyResultObserver<EvaluateReasonsResult>() {
            override fun onSuccess(data: EvaluateReasonsResult) {
                onSuccess(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(compositeDisposable, d)
            }


            override fun onFailure(e: RetrofitResultException, data: EvaluateReasonsResult?) {
                super.onFailure(e, data)
                val errorRetrofitResultExceptionUIMessage =
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        appContext,
                        e
                    )
                onError(errorRetrofitResultExceptionUIMessage, e)
            }

        })
    }

    private fun callEvaluateDriver(
        request: EvaluateDriverRequest,
        result: RetrofitNoKeyResultObserver<EvaluateDriverResult>
    ) {
        api.toEvaluateDriver(request)
            .retryNoKeyWhenError { api.toEvaluateDriver(request.resetRequestToken(DispatchType.APPAPI)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Same flow as toSkipEvaluation: success passes the result through unchanged, and failure
     * gives the caller both the UI message and the exception.
     */
    override fun toEvaluateDriver(
        request: EvaluateDriverRequest,
        onSuccess: (EvaluateDriverResult) -> Unit,
        onError: (String, RetrofitResultException) -> Unit
    ) {
        callEvaluateDriver(request, object : RetrofitNoKeyResultObserver<EvaluateDriverResult>() {
            override fun onSuccess(data: EvaluateDriverResult) {
                onSuccess(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(compositeDisposable, d)
            }


            override fun onFailure(e: RetrofitResultException, data: EvaluateDriverResult?) {
                super.onFailure(e, data)
                val errorRetrofitResultExceptionUIMessage =
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        appContext,
                        e
                    )
                onError(errorRetrofitResultExceptionUIMessage, e)
            }

        })
    }

    private fun callGetIsJobEvaluate(
        request: IsJobEvaluateRequest,
        result: RetrofitNoKeyResultObserver<IsJobEvaluateResult>
    ) {
        // This chain alone subscribes on Schedulers.single(), RxJava's one shared worker thread,
        // rather than the io pool the other calls use. Its fallback resets the token with
        // DispatchType.APPAPI.
        api.getIsJobEvaluate(request)
            .retryNoKeyWhenError {
                api.getIsJobEvaluate(
                    request.resetRequestToken(
                        DispatchType.APPAPI
                    )
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Unlike the other three methods, onError here gets only the exception, with no UI message
     * built from it, so the caller must produce any text itself.
     */
    override fun getIsJobEvaluate(
        request: IsJobEvaluateRequest,
        onSuccess: (IsJobEvaluateResult) -> Unit,
        onError: (RetrofitResultException) -> Unit
    ) {
        callGetIsJobEvaluate(request, object : RetrofitNoKeyResultObserver<IsJobEvaluateResult>() {
            override fun onSuccess(data: IsJobEvaluateResult) {
                onSuccess(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(compositeDisposable, d)
            }


            // super.onFailure still runs before the caller is told, as in the other observers.
            override fun onFailure(e: RetrofitResultException, data: IsJobEvaluateResult?) {
                super.onFailure(e, data)
                onError(e)
            }
        })
    }

    /**
     * The container is never replaced, so a call made after this is disposed as soon as it is
     * registered and reports nothing.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
