/*
 * Runs the order-info page query through SpecialRequirementApi with RxJava and turns the observer
 * callbacks into plain success and error lambdas. The public override wraps the caller's lambdas
 * in a RetrofitNoKeyResultObserver and passes it to the private overload. That overload subscribes
 * on the IO scheduler and delivers on the Android main thread. Each subscription is passed to
 * addDisposable on one shared CompositeDisposable, which dispose tears down.
 */
package dbx.weltavan.v9.base.network.helper.specialrequirement

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.network.api.SpecialRequirementApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 使用者特殊需求查詢
 */
class SpecialRequirementApiHelper(
    private val api: SpecialRequirementApi,
    val appContext: Context
) :
    SpecialRequirementApiContract {

    /**
     * Shared by every call. The field is a val and is never replaced, so calls made after dispose
     * meet an already disposed container.
     */
    val compositeDisposable = CompositeDisposable()

    private fun callQuerySpecialRequirement(
        request: OrderInfoPageRequest,
        result: RetrofitNoKeyResultObserver<OrderInfoPageResult>
    ) {
        // Network work runs on Schedulers.io(), and callbacks arrive on the main thread, so
        // onSuccess and onError may touch the UI.
        api.getOrderInfoPage(orderInfoPageRequest = request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun callQuerySpecialRequirement(
        request: OrderInfoPageRequest,
        onSuccess: (Data: OrderInfoPageResult) -> Unit,
        onError: (errorRetrofitResultExceptionUIMessage: String, e: BaseObserver.RetrofitResultException) -> Unit
    ) {
        this.callQuerySpecialRequirement(request = request,
            result = object : RetrofitNoKeyResultObserver<OrderInfoPageResult>() {
                override fun onSuccess(data: OrderInfoPageResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: OrderInfoPageResult?
                ) {
                    // Base handling runs first. The exception is then turned into a user-facing
                    // message using appContext, and the caller's onError gets both.
                    super.onFailure(e, data)
                    val errorRetrofitResultExceptionUIMessage =
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                            appContext = appContext, retrofitError = e
                        )
                    onError.invoke(errorRetrofitResultExceptionUIMessage, e)

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering here ties the in-flight request to dispose.
                    compositeDisposable.addDisposable(d)
                }
            })
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
