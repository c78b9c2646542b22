/*
 * Posts a profile update and, once the server accepts it, copies the sent fields into the shared
 * CommonBean customer cache. The public postUpdateUserApi wraps the caller's callbacks in a result
 * observer and hands it to the private overload, which builds the Rx chain. Each subscription is
 * added to compositeDisposable, which the owner must clear with dispose when the screen goes away.
 * Network work runs on the io scheduler, and every callback arrives on the Android main thread.
 */
package dbx.weltavan.v9.mine.profile.network

import android.content.Context

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelBirthDateUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelGenderUserProperty
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.UpdateUserRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.mine.profile.network.api.UpdateUserApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UpdateUserApiHelper(
    private val api: UpdateUserApi,
    val commonBean: CommonBean,
    val appContext: Context
): UpdateUserApiContract {

    /**
     * Kept as a var because addDisposable returns the container to keep, and it is assigned back
     * on each subscribe.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * Runs the request off the main thread and delivers the result to the given observer on the
     * main thread.
     */
    private fun postUpdateUserApi(request: UpdateUserRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postUpdateUser(request)
            .retryNoKeyWhenError {
                // When retryNoKeyWhenError retries, the request is rebuilt with a token reset for
                // DispatchType.APPAPI and posted again in place of the first call.
                val resetRequest = request.resetRequestToken(DispatchType.APPAPI) as UpdateUserRequest
                return@retryNoKeyWhenError api.postUpdateUser(resetRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Only fields the request actually carries, meaning non-null ones, overwrite the cache;
     * nothing is changed on failure.
     */
    override fun postUpdateUserApi(request: UpdateUserRequest, onSuccess: () -> Unit, onError: (msg: String) -> Unit) {
        postUpdateUserApi(
            request,
            object : RetrofitNoKeyResultObserver<BaseResult>(){
                override fun onSuccess(data: BaseResult) {
                    // The cache is written before onSuccess runs, so the callback already sees the
                    // updated customer values.
                    request.custName?.let { commonBean.customerInfo.custName = it }
                    request.email?.let { commonBean.customerInfo.email = it }
                    // Sex and birthday are also pushed to Mixpanel user properties, while the
                    // other fields are only cached locally.
                    request.sex?.let {
                        commonBean.customerInfo.sex = it
                        setMixpanelGenderUserProperty(it)
                    }
                    request.birthday?.let {
                        commonBean.customerInfo.birthday = it
                        setMixpanelBirthDateUserProperty(it)
                    }
                    request.lastName?.let { commonBean.customerInfo.lastName = it }
                    request.firstName?.let { commonBean.customerInfo.firstName = it }

                    // trigger
                    onSuccess.invoke()
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    // The exception is turned into a text meant for display, using appContext for
                    // localized strings.
                    onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Tracking the subscription here lets dispose cancel a request that is still
                    // in flight.
                    compositeDisposable = compositeDisposable.addDisposable(d)
                }
            }
        )
    }

    override fun dispose(){
        compositeDisposable.dispose()
    }
}
