/*
 * Sends point-setting delete and save requests through the repository, each built with a fresh key
 * token, and passes the outcome to the caller's callbacks. On a no-key error, retryNoKeyWhenError
 * switches to a lambda that rebuilds the request and resets its token for APPAPI dispatch. Work
 * runs on the IO scheduler, and results arrive on the Android main thread. Each subscription's
 * Disposable goes into compositeDisposable, so calling dispose() cancels pending requests and
 * their callbacks.
 */
package dbx.weltavan.v9.point.detail

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.binding.model.PointSettingReq
import dbx.weltavan.v9.point.detail.data.PointDetailRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PointDetailInteractor (private val repo : PointDetailRepository) {

    /**
     * Holds every request subscription; once it is disposed, RxJava disposes anything added later
     * at once, so requests started after dispose() are cancelled immediately.
     */
    internal val compositeDisposable = CompositeDisposable()

    fun proceedUnbindSetting(pointType: PointType, onSuccess : (BaseResult) -> Unit, onError : (Throwable) -> Unit) {

        repo.deleteSetting(getBaseReq(), pointType)
            .retryNoKeyWhenError {
                // Rebuilds the request from scratch instead of reusing the first one, then resets
                // its token for APPAPI dispatch.
                repo.deleteSetting(resetRequestToken(getBaseReq(), DispatchType.APPAPI) , pointType)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: BaseResult?
                ) {
                    // Base failure handling runs before the caller's error callback.
                    super.onFailure(e, data)
                    onError.invoke(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }
            })
    }

    /**
     * Each call creates a new BaseRequest and sets its key token, so the first attempt and the
     * retry never share one object.
     */
    private fun getBaseReq(): BaseRequest {
        val baseRequest = BaseRequest()
        baseRequest.setKeyToken()

        return baseRequest
    }

    fun proceedSaveSetting(settingObj : PointSettingObj, pointObj : Any, onSuccess: (BaseResult) -> Unit, onError: (Throwable) -> Unit) {
        repo.saveSetting(saveSettingReq(settingObj, pointObj))
            .retryNoKeyWhenError {
                // The reset result is cast back to PointSettingReq because saveSetting needs that
                // type; any other runtime type would throw ClassCastException.
                repo.saveSetting(resetRequestToken(saveSettingReq(settingObj, pointObj), DispatchType.APPAPI) as PointSettingReq)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: BaseResult?
                ) {
                    super.onFailure(e, data)
                    onError.invoke(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }
            })
    }

    private fun saveSettingReq(settingObj: PointSettingObj, pointObj: Any): PointSettingReq {
        val req = PointSettingReq()
        req.isReward = settingObj.isReward
        req.isDiscount = settingObj.isDiscount
        req.type = settingObj.type

        // This is only a null check, so isDiscount false still copies discountType; for any
        // pointObj that is not a HappyGoInfoObj, the field keeps its default.
        if(settingObj.isDiscount != null && pointObj is HappyGoInfoObj) {
            req.discountType = pointObj.discountType
        }

        return req
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
