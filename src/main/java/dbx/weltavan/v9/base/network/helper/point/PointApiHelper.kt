/*
 * Fetches point settings tagged with the app's version name and relays the outcome to callbacks.
 * getPointSetting builds an observer whose onSubscribe registers each subscription in a
 * CompositeDisposable, so that dispose can cancel pending requests. The private getPointSettingApi
 * builds the request and retries with a re-tokened copy. It subscribes on the io scheduler and
 * delivers results on the main thread.
 */
package dbx.weltavan.v9.base.network.helper.point

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.PointApi
import dbx.weltavan.v9.base.util.PackageUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PointApiHelper(private val pointApi: PointApi): PointApiContract {

    /**
     * Declared as var because addDisposable replaces it with whatever the addDisposable extension
     * returns.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun getPointSetting(
            onSuccess: (PointGetSettingsResult) -> Unit,
            onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        getPointSettingApi(object : RetrofitNoKeyResultObserver<PointGetSettingsResult>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering the subscription here is what lets dispose() cancel this request.
                addDisposable(d)
            }

            override fun onSuccess(data: PointGetSettingsResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: PointGetSettingsResult?) {
                super.onFailure(e, data)
                // The caller receives the raw exception rather than a UI message, after the base
                // failure handling has run.
                onError.invoke(e)
            }
        })
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    private fun getPointSettingApi(
            result: RetrofitNoKeyResultObserver<PointGetSettingsResult>
    ) {
        pointApi.getSettings(body = requestBase())
            .retryNoKeyWhenError {
                // The retry builds a fresh request through requestBase() instead of reusing the
                // first one, then passes it through resetRequestToken with DispatchType.APPAPI.
                return@retryNoKeyWhenError pointApi.getSettings(
                    resetRequestToken(
                        requestBase(),
                        DispatchType.APPAPI
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Each call creates a new request carrying the git tag version name from PackageUtil.
     */
    private fun requestBase(): PointGetSettingsRequest {
        return PointGetSettingsRequest().apply {
            appVersion = PackageUtil.getGitTagVersionName()
        }
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable = compositeDisposable.addDisposable(disposable)
    }
}
