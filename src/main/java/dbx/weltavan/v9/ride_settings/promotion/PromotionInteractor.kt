/*
 * Runs the three promotion API calls by subscribing to the Observables from PromotionRepo. Every
 * call uses the same chain: a retry through retryNoKeyWhenError with a rebuilt request, work on
 * the io scheduler, delivery on the main thread, and registration of the subscription in one
 * shared CompositeDisposable. dispose cancels every call still registered in that container. In
 * RxJava a disposed CompositeDisposable disposes anything added later at once, so a call made
 * after dispose is cancelled as soon as it subscribes.
 */
package dbx.weltavan.v9.ride_settings.promotion

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.InquireCTBCCardBindRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.InquireCTBCCardBindResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.ride_settings.promotion.data.PromotionRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PromotionInteractor(private val repo: PromotionRepo) : PromotionContract.Interactor {
    /**
     * Shared by all three API methods; it holds each subscription from the moment it starts.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Cancels every call added so far; this instance cannot keep new calls running afterwards.
     */
    fun dispose(){
        compositeDisposable.dispose()
    }

    override fun getPointSettingsApi(pointGetSettingsRequest: PointGetSettingsRequest, result: RetrofitNoKeyResultObserver<PointGetSettingsResult>) {
        // resetRequest builds a new call from the request with its token reset for
        // DispatchType.APPAPI, rather than repeating the original request. The work runs on the io
        // scheduler, and the observer is called on the main thread, so it may update views.
        repo.getPointSettings(pointGetSettingsRequest)
            .retryNoKeyWhenError(
                resetRequest = {
                    repo.getPointSettings(pointGetSettingsRequest.resetRequestToken(DispatchType.APPAPI))
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(result)
    }

    override fun getCTBCCardBindApi(
        inquireCTBCCardBindRequest: InquireCTBCCardBindRequest,
        result: RetrofitNoKeyResultObserver<InquireCTBCCardBindResult>
    ) {
        // Same chain as getPointSettingsApi, for the card bind inquiry; the disposable is added in
        // doOnSubscribe so that dispose can cancel the request before a result arrives.
        repo.getCTBCCardBind(inquireCTBCCardBindRequest)
            .retryNoKeyWhenError(
                resetRequest = {
                    repo.getCTBCCardBind(inquireCTBCCardBindRequest.resetRequestToken(DispatchType.APPAPI))
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(result)
    }

    override fun getNCPMRelateInfoApi(
        ncpmRelateInfoRequest: NCPMRelateInfoRequest,
        result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>
    ) {
        // Same chain again for the NCPM relate info request, with the reset request built from
        // ncpmRelateInfoRequest after its token is reset for DispatchType.APPAPI.
        repo.getNCPMRelateInfo(ncpmRelateInfoRequest)
            .retryNoKeyWhenError(
                resetRequest = {
                    repo.getNCPMRelateInfo(ncpmRelateInfoRequest.resetRequestToken(DispatchType.APPAPI))
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(result)
    }
}
