/*
 * Turns the member query of ThirdPartyAppApi into a callback API. The public callQueryMemberApi
 * wraps the caller's lambdas in an observer, and the private overload sends the request on the IO
 * scheduler and delivers to that observer. Every subscription goes into the shared
 * compositeDisposable, so dispose() cancels all pending queries. Failures pass through the base
 * handling, then get a display message before reaching the caller.
 */
package dbx.weltavan.v9.base.network.helper.thirdparty

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.QueryMemberRequest
import dbx.weltavan.v9.base.model.api_result.QueryMemberResult
import dbx.weltavan.v9.base.network.api.ThirdPartyAppApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ThirdPartyAppApiHelper(
    private val api: ThirdPartyAppApi,
    val appContext: Context
) : ThirdPartyAppApiContracts {

    /**
     * A single container is shared by every query this helper starts, so dispose() cancels all of
     * them at once, not just the latest.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private fun callQueryMemberApi(
        request: QueryMemberRequest,
        result: RetrofitNoKeyResultObserver<QueryMemberResult>
    ) {
        // Work runs on the IO scheduler and results are delivered on the main thread, so callers
        // may update UI directly.
        api.postQueryMember(body = request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun callQueryMemberApi(
        request: QueryMemberRequest,
        onSuccess: (data: QueryMemberResult) -> Unit,
        onError: (errorRetrofitResultExceptionUIMessage: String, e: BaseObserver.RetrofitResultException) -> Unit
    ) {
        // This call reaches the private overload because its second argument is named result and
        // is an observer rather than two lambdas.
        callQueryMemberApi(
            request = request,
            result = object : RetrofitNoKeyResultObserver<QueryMemberResult>() {
                override fun onSuccess(data: QueryMemberResult) {
                    // onSuccess here resolves to the caller's lambda parameter, not to this
                    // method, so the call does not recurse.
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: QueryMemberResult?
                ) {
                    // The base handling runs before the message is built and before the caller's
                    // onError.
                    super.onFailure(e, data)
                    val errorRetrofitResultExceptionUIMessage =
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                            appContext = appContext,
                            retrofitError = e
                        )
                    onError.invoke(errorRetrofitResultExceptionUIMessage, e)
                }

                // The subscription is tracked so that dispose() cancels a pending query and
                // suppresses its callbacks.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The return value of addDisposable is not used here, and the field keeps the
                    // same container.
                    compositeDisposable.addDisposable(d)
                }

            })
    }

    /**
     * Once disposed, the RxJava container disposes any later subscription immediately, so later
     * calls never reach their callbacks.
     */
    override fun dispose() = compositeDisposable.dispose()

}
