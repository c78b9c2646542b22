/*
 * Serves the call-car map screen's data needs by handing each request either to one of the
 * injected API helpers, which take the callbacks or observer directly, or to the repo, whose
 * reactive call this class wires up itself. For the repo calls, a retry block rebuilds the request
 * with resetRequestToken and repeats the same repo call; the work runs on a background scheduler,
 * and the result reaches the given observer on the Android main thread. getTimeLimitString reads
 * locally stored reservation settings instead of calling the network.
 */
package dbx.weltavan.v9.car

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.base.util.TimeUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Keeps no state beyond the injected collaborators, so calls may be issued in any order; each one
 * reports only through the callback or observer it was given.
 */
class CallCarMapInteractor @Inject constructor(
        private val repo: CallCarMapContract.Repo,
        private val dispatchQueryApiHelper: DispatchQueryApiContract,
        private val tikListApiHelper: TikListApiContract,
        private val ncpmApiHelper: NCPMApiContract,
        private val dispatchOrderApiHelper: DispatchOrderApiContract,
        private val settingApiHelper: SettingsApiContract,
        private val insuranceApiHelper: InsuranceApiContract,
) : CallCarMapContract.Interactor {
    override fun getSettingsPaymentMethodApi(
            request: PaymentMethodRequest,
            onSuccess: (PaymentMethodResult) -> Unit,
            onError: (String) -> Unit,
    ) {
        settingApiHelper.postSettingsPaymentMethodApi(request, onSuccess, onError)
    }

    /**
     * Results reach the observer only through the helper; this method adds no scheduling or retry
     * of its own.
     */
    override fun dispatchQuery(result: RetrofitNoKeyResultObserver<QueryResult>) {
        dispatchQueryApiHelper.dispatchQuery(result = result)
    }

    override fun getCouponApi(
            tikListRequest: TikListRequest,
            result: RetrofitNoKeyResultObserver<TikListResult>
    ) {
        tikListApiHelper.getAllCouponApi(tikListRequest, result)
    }

    override fun getMobilePaymentApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        ncpmApiHelper.postNCPMGet(result)
    }

    override fun fetchGpsApi(
            fetchGPSRequest: FetchGPSRequest,
            result: RetrofitNoKeyResultObserver<FetchGPSResult>
    ) {
        // Schedulers.single() runs GPS lookups one after another on one shared thread, unlike the
        // io() scheduler used by the other repo calls.
        repo.fetchGps(fetchGPSRequest).retryNoKeyWhenError {
            // The replacement request uses DispatchType.ORDER, as getCallRulesApi does, while
            // point settings and NCPM info reset their token with APPAPI.
            val request = fetchGPSRequest.resetRequestToken(DispatchType.ORDER)
            repo.fetchGps(request)
        }.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun getPointSettingsApi(
            pointGetSettingsRequest: PointGetSettingsRequest,
            result: RetrofitNoKeyResultObserver<PointGetSettingsResult>
    ) {
        repo.getPointSettings(pointGetSettingsRequest).retryNoKeyWhenError {
            // The rebuilt request is cast back to PointGetSettingsRequest before it is passed to
            // getPointSettings.
            val request = pointGetSettingsRequest.resetRequestToken(DispatchType.APPAPI) as PointGetSettingsRequest
            repo.getPointSettings(request)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getCallRulesApi(
            callRulesRequest: CallRulesRequest,
            result: RetrofitNoKeyResultObserver<CallRulesResult>
    ) {
        repo.getCallRules(callRulesRequest).retryNoKeyWhenError {
            val request = callRulesRequest.resetRequestToken(DispatchType.ORDER)
            repo.getCallRules(request)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun getNCPMRelateInfoApi(
            ncpmRelateInfoRequest: NCPMRelateInfoRequest,
            result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>
    ) {
        repo.getNCPMRelateInfo(ncpmRelateInfoRequest).retryNoKeyWhenError {
            val request = ncpmRelateInfoRequest.resetRequestToken(DispatchType.APPAPI)
            repo.getNCPMRelateInfo(request)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun postCOMPApi(
            orderRes: OrderCompObj,
            onSuccess: (DispatchOrderResult) -> Unit,
            onError: (String, Int?) -> Unit
    ) {
        // Unlike the other error callbacks, onError here takes a second, nullable Int alongside
        // the message, passed through unchanged.
        dispatchOrderApiHelper.callCarOrder(orderRes, onSuccess, onError)
    }

    /**
     * Returns the first element of the pair from TimeUtil.getHourTimeString for one of two stored
     * limits. The reservation settings JSON is read from the local preference store and parsed
     * with Gson; if it parses to null, a null minute count is passed on. A state equal to
     * FAIL_RESERVATION_TIME_TOO_FAR's value selects maxMinute, and any other state, including
     * null, selects minMinute.
     */
    override fun getTimeLimitString(state: Int?): Int {
        val data = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.RESERVATION_SETTING_DATA, PreferenceDataStoreType.LOCAL)
        val type = object : TypeToken<ReservationPoolSettingObj>() {}.type
        val settingObj = Gson().fromJson<ReservationPoolSettingObj>(data, type)
        return if (state == State.FAIL_RESERVATION_TIME_TOO_FAR.value) {
            TimeUtil.getHourTimeString(settingObj?.maxMinute).first
        } else {
            TimeUtil.getHourTimeString(settingObj?.minMinute).first
        }
    }

    override fun getInsuranceSubscriptionStatus(
            request: BaseRequest,
            onSuccess: (SubscriptionStatusResult) -> Unit,
            onError: (String) -> Unit
    ) {
        // Passes the request and callbacks straight to the insurance helper, with no retry or
        // thread switch added here.
        insuranceApiHelper.getSubscriptionStatus(request, onSuccess, onError)
    }
}
