/*
 * Implements the cancel contract over DispatchCancelApi with RxJava. Each call builds its request
 * from the account, access token and cancel signature held in commonBean. It runs the call on the
 * io scheduler, delivers results on the Android main thread and turns failures into UI text
 * through NetworkErrorMsgUtil. The field-based and lambda-based cancelJob overloads both delegate
 * to the observer-based overload, which holds the retry and threading. Observers that override
 * onSubscribe add their subscription to one shared CompositeDisposable, which dispose() disposes.
 */
package dbx.weltavan.v9.base.network.helper.dispatch

import android.content.Context
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.GetCancelReasonsRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.GetCancelReasonsResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.DispatchCancelApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DispatchCancelApiHelper(
    private val commonBean: CommonBean,
    private val context: Context,
    private val api: DispatchCancelApi
) : DispatchCancelApiContract {

    /**
     * Holds the subscriptions added by the observers in the field-based cancelJob and
     * getCancelReasons. It is a var because each add stores whatever addDisposable returns.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun cancelJob(
        jobId: String,
        dataSource: Int,
        cancelReason: String?,
        reasonCode: String?,
        reasonText: String?,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFail: ((DispatchCancelResult) -> Unit)?,
        onError: (String) -> Unit
    ) {
        // Builds the request first, then hands a custom observer to the observer-based overload,
        // so retry and threading live in one place.
        cancelJob(
            body = dispatchCancelRequest(
                jobId = jobId,
                dataSource = dataSource,
                cancelReason = cancelReason,
                reasonCode = reasonCode,
                reasonText = reasonText
            ),
            object : RetrofitNoKeyResultObserver<DispatchCancelResult>() {
                override fun onSuccess(data: DispatchCancelResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: DispatchCancelResult?
                ) {
                    // The base class handling runs before any caller callback.
                    super.onFailure(e, data)

                    val errorUIMsg =
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                    // A failure carrying result data goes to onFail when one is given
                    data?.let {
                        if (onFail != null) {
                            onFail.invoke(data)
                        } else {
                            onError.invoke(errorUIMsg)
                        }
                    } ?: kotlin.run {
                        // With no result data only the message is left to report, whether or not
                        // onFail was given.
                        onError.invoke(errorUIMsg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Tracks this request so dispose() can cancel it.
                    compositeDisposable = compositeDisposable.addDisposable(d)
                }
            }
        )

    }

    override fun cancelJob(
        body: DispatchCancelRequest,
        result: RetrofitNoKeyResultObserver<DispatchCancelResult>
    ) {
        // The first attempt sends the body as given. Network work runs on io and callbacks on the
        // main thread, so callers may touch UI from them.
        api.dispatchCancel(body)
            // Retries with a request whose token has been reset
            .retryNoKeyWhenError {
                // resetRequestToken's result is cast back to DispatchCancelRequest. A different
                // return type would throw ClassCastException at this cast.
                api.dispatchCancel(
                    resetRequestToken(
                        body,
                        DispatchType.CANCEL
                    ) as DispatchCancelRequest
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun cancelJob(
        body: DispatchCancelRequest,
        onSuccess: (DispatchCancelResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Every failure here, with or without result data, ends in onError with the UI message.
        // There is no onFail path.
        cancelJob(body, object : RetrofitNoKeyResultObserver<DispatchCancelResult>() {
            override fun onSuccess(data: DispatchCancelResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: DispatchCancelResult?
            ) {
                super.onFailure(e, data)

                val errorUIMsg =
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(errorUIMsg)
            }
        })
    }

    override fun getCancelReasons(
        jobId: String,
        dataSource: Int,
        onSuccess: (CancelReasonObj) -> Unit,
        onError: (String) -> Unit
    ) {
        // The retry fallback rebuilds the request from the same jobId and dataSource. Unlike
        // cancelJob, it applies no resetRequestToken step.
        api.getCancelReasons(
            dispatchGetCancelReasonsRequest(
                jobId = jobId,
                dataSource = dataSource
            )
        ).retryNoKeyWhenError {
            api.getCancelReasons(
                dispatchGetCancelReasonsRequest(
                    jobId = jobId,
                    dataSource = dataSource
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : RetrofitNoKeyResultObserver<GetCancelReasonsResult>() {
                    override fun onSuccess(data: GetCancelReasonsResult) {
                        // Callers get only the CancelReasonObj inside the result, not the wrapper.
                        onSuccess.invoke(data.data)
                    }

                    override fun onFailure(
                        e: BaseObserver.RetrofitResultException,
                        data: GetCancelReasonsResult?
                    ) {
                        super.onFailure(e, data)
                        val errorUIMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                        onError.invoke(errorUIMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        compositeDisposable = compositeDisposable.addDisposable(d)
                    }
                    // Adds nothing beyond the base class behaviour.
                    override fun onNext(t: GetCancelReasonsResult) {
                        super.onNext(t)
                    }
                }
            )
    }

    override fun dispose() {
        // Disposes every subscription added so far through the observers' onSubscribe.
        compositeDisposable.dispose()
    }

    /**
     * Combines commonBean identity fields with the caller's values. Each of the three optional
     * texts is copied only when non-null and non-empty. For example, reasonCode = null leaves
     * reasonCode at the request's default, while cancelReason = "x" sets cause = "x".
     */
    private fun dispatchCancelRequest(
        jobId: String,
        dataSource: Int,
        cancelReason: String?,
        reasonCode: String?,
        reasonText: String?
    ): DispatchCancelRequest {
        return DispatchCancelRequest().apply {
            userId = commonBean.account
            this.jobId = jobId
            this.dataSource = dataSource
            accessToken = commonBean.serverAccessToken.accessToken
            // This request and the reasons request both use the cancel signature.
            signature = commonBean.signature.cancel
            cancelReason?.let {
                if (it.isNotEmpty()) {
                    this.cause = cancelReason
                }
            }
            reasonCode?.let {
                if (it.isNotEmpty()) {
                    this.reasonCode = reasonCode
                }
            }
            reasonText?.let {
                if (it.isNotEmpty()) {
                    this.reasonText = reasonText
                }
            }
        }
    }
    /**
     * Carries the same identity fields as the cancel request, but no reason texts.
     */
    private fun dispatchGetCancelReasonsRequest(
        jobId: String,
        dataSource: Int,
        ) : GetCancelReasonsRequest {
        return GetCancelReasonsRequest().apply {
            userId = commonBean.account
            this.jobId = jobId
            this.dataSource = dataSource
            accessToken = commonBean.serverAccessToken.accessToken
            signature = commonBean.signature.cancel

        }
    }

}
