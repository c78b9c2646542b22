/*
 * Runs the designated-drive screen's network requests. Requests for coupons, payment method
 * settings, mobile payment and fare discount go unchanged to their API helpers. Call rules and
 * point settings are built here from the repository's Observables: each is fetched on the IO
 * scheduler, delivered to the caller's observer on the Android main thread, and sent again through
 * retryNoKeyWhenError with a rebuilt request. dispose reaches only the four helpers, and the two
 * repository streams are subscribed straight to the caller's observer.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.EstimatedFareDiscountRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.EstimatedFareDiscountResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DesignatedDriveInteractor @Inject constructor(
    private val repo: DesignatedDriveContract.Repo,
    private val tikListApiHelper: TikListApiContract,
    private val ncpmApiHelper: NCPMApiContract,
    private val estimatedFareApiHelper: EstimatedFareApiContract,
    private val settingApiHelper: SettingsApiContract
) : DesignatedDriveContract.Interactor {
    /**
     * Releases only the four injected helpers; repo is not touched here.
     */
    override fun dispose() {
        tikListApiHelper.dispose()
        ncpmApiHelper.dispose()
        settingApiHelper.dispose()
        estimatedFareApiHelper.dispose()
    }

    override fun getCallRulesApi(
        callRulesRequest: CallRulesRequest,
        result: RetrofitNoKeyResultObserver<CallRulesResult>
    ) {
        // resetRequestToken uses DispatchType.ORDER, which matches the /DispatchOrder path that
        // DesignatedDriveRepo uses for call rules. getPointSettingsApi pairs APPAPI with the
        // AppApi path in the same way.
        this.repo.getCallRules(callRulesRequest)
            // On a token error, retry with a request carrying a fresh token
            .retryNoKeyWhenError(resetRequest = {
                this.repo.getCallRules(
                    callRulesRequest.resetRequestToken(DispatchType.ORDER)
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Goes straight to the coupon helper with the same observer, so threading and any retry are
     * decided there and not in this class.
     */
    override fun getCouponApi(tikListRequest: TikListRequest, result: RetrofitNoKeyResultObserver<TikListResult>) {
        tikListApiHelper.getAllCouponApi(tikListRequest, result)
    }

    override fun getSettingsPaymentMethodApi(
        request: PaymentMethodRequest,
        onSuccess: (PaymentMethodResult) -> Unit,
        onError: (String?) -> Unit
    ) {
        // Takes plain success and error callbacks instead of an observer. The error callback
        // receives a nullable message string.
        settingApiHelper.postSettingsPaymentMethodApi(request, onSuccess, onError)
    }

    override fun getPointSettingsApi(
        pointGetSettingsRequest: PointGetSettingsRequest,
        result: RetrofitNoKeyResultObserver<PointGetSettingsResult>
    ) {
        // Same chain as getCallRulesApi. subscribeOn moves the request onto the IO scheduler, and
        // observeOn makes the observer's callbacks run on the main thread.
        this.repo.getPointSettings(pointGetSettingsRequest)
            // On a token error, retry with a request carrying a fresh token
            .retryNoKeyWhenError(resetRequest = {
                this.repo.getPointSettings(
                    pointGetSettingsRequest.resetRequestToken(DispatchType.APPAPI)
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getMobilePaymentApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        // Takes no request object; only the observer is passed on.
        ncpmApiHelper.postNCPMGet(result)
    }

    override fun getEstimatedFareDiscount(
        estimatedFareDiscountRequest: EstimatedFareDiscountRequest,
        result: RetrofitNoKeyResultObserver<EstimatedFareDiscountResult>
    ) {
        estimatedFareApiHelper.getEstimatedFareDiscount(estimatedFareDiscountRequest, result)
    }
}
