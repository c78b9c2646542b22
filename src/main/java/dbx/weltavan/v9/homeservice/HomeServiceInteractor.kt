/*
 * Serves the home screen as its interactor. Most methods pass a request and its callbacks
 * unchanged to API helpers held in two dependency bundles, and the rest read or write shared state
 * in the injected CommonBean or values in PreferenceDataStoreManager. A few calls change results
 * before passing them on: the arrears call copies totals into CommonBean before calling back, the
 * evaluation call turns exceptions into UI messages, the settings call only updates Mixpanel user
 * properties, and the reservations-exists call reduces every outcome to a Boolean. disposable()
 * disposes the order, life and language helpers.
 */
package dbx.weltavan.v9.homeservice

import android.content.Context

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelLocationSharingUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelAdPushEnabledUserProperty
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.LifeInfoObj
import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_request.GetUserSettingRequest
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.ReservationListRequest
import dbx.weltavan.v9.base.model.api_request.ReservationsExistsRequest
import dbx.weltavan.v9.base.model.api_result.ArrearsListResult
import dbx.weltavan.v9.base.model.api_result.DropPointResult
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.GISGeocodingReverseResult
import dbx.weltavan.v9.base.model.api_result.GetAppMinVersionResult
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.LanguageResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.api_result.ReservationListResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.repository.PromotionBannerRepository
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import kotlinx.coroutines.flow.StateFlow

/**
 * appContext is used only to turn evaluation errors into UI text. promotionBannerRepository is a
 * plain constructor parameter, not a property, so only its readyUrl flow is kept.
 */
class HomeServiceInteractor(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val coreApiDeps: HomeServiceCoreApiDependencies,
    private val extraApiDeps: HomeServiceExtraApiDependencies,
    promotionBannerRepository: PromotionBannerRepository,
) : HomeServiceContract.Interactor {

    /**
     * Exposes the repository's flow object itself, so collectors see each new URL the repository
     * publishes, including null.
     */
    override val promotionBannerUrl: StateFlow<String?> =
        promotionBannerRepository.readyUrl

    /**
     * Errors reach the caller as RetrofitResultException objects rather than message strings,
     * unlike most other methods here.
     */
    override fun postGisGeocodingReverse(
        request: GISGeocodingReverseRequest,
        onSuccess: (GISGeocodingReverseResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        coreApiDeps.dispatchOrderApiHelper.postGisGeocodingReverseApi(
            request,
            onSuccess,
            onError
        )
    }

    override fun postLifeInfo(
        request: BaseRequest,
        onSuccess: (LifeInfoObj) -> Unit,
        onError: (String) -> Unit
    ) {
        coreApiDeps.lifeApiHelper.postLifeInfoApi(request, onSuccess, onError)
    }

    /**
     * The success callback can receive a null result, and the error callback a null Throwable, so
     * callers must handle both.
     */
    override fun postDispatchQuery(
        onSuccess: (QueryResult?) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        coreApiDeps.dispatchQueryApiHelper.dispatchQuery(onSuccess, onError)
    }

    /**
     * No error callback is taken, so a failure cannot be reported to the caller through this
     * method.
     */
    override fun postServiceType(
        request: FetchServiceTypeRequest,
        onSuccess: (FetchServiceTypeResult) -> Unit
    ) {
        coreApiDeps.dispatchOrderApiHelper.fetchServiceTypeApi(request, onSuccess)
    }

    /**
     * Writes into the shared mapConfig, so every other reader of CommonBean sees the new position
     * at once.
     */
    override fun setLastKnowLatLng(lastKnowLatitude: Double, lastKnowLongitude: Double) {
        commonBean.mapConfig.lastKnowLatitude = lastKnowLatitude
        commonBean.mapConfig.lastKnowLongitude = lastKnowLongitude
    }

    /**
     * Builds a new LatLng from the two stored fields on each call, so it always reflects the
     * latest setLastKnowLatLng values.
     */
    override fun getLastKnowLatLng(): LatLng =
        LatLng(commonBean.mapConfig.lastKnowLatitude, commonBean.mapConfig.lastKnowLongitude)

    /**
     * Stored as a string on the shared ride settings, so any later reader of rideSettingModel gets
     * this value.
     */
    override fun setBookingTime(bookingTime: String) {
        commonBean.rideSettingModel.bookTime = bookingTime
    }

    /**
     * Adds the in-memory unread count to the stored count, which is 0 when missing; for example an
     * unread count of 2 with a stored 3 gives 5, and with nothing stored gives 2.
     */
    override fun getNotificationCount(): Int {
        val notificationCount = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.NOTIFICATION_COUNT) as Int? ?: 0

        return commonBean.notificationUnReadCount + notificationCount
    }

    /**
     * Replaces the shared current location, and null clears it.
     */
    override fun setCurrentLocationInto(gisGeocodeObj: GISGeocodeObj?) {
        commonBean.mapConfig.currentLocationInfo = gisGeocodeObj
    }

    override fun getCurrentLocationInto(): GISGeocodeObj? = commonBean.mapConfig.currentLocationInfo

    override fun getIsFromMyToJapanCallCar(): Boolean = commonBean.isFromMyToJapanCallCar

    /**
     * Only these three helpers are disposed here; the query, landmarks, housekeeping and extra
     * helpers are not touched.
     */
    override fun disposable() {
        coreApiDeps.dispatchOrderApiHelper.dispose()
        coreApiDeps.lifeApiHelper.dispose()
        coreApiDeps.languageApiHelper.dispose()
    }

    override fun getDropPointList(
        request: BaseRequest,
        onSuccess: (DropPointResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        coreApiDeps.landmarksApiHelper.getDropPoint(request, onSuccess, onError)
    }

    override fun getHouseKeeperMinVersion(
        onSuccess: (GetAppMinVersionResult) -> Unit,
        onError: (String) -> Unit
    ) {
        coreApiDeps.housekeepingApiHelper.getAppMinVersion(onSuccess, onError)
    }

    /**
     * The three language methods differ only in which helper method they call, and their error
     * callbacks carry no details.
     */
    override fun getLanguageZhTwInfo(onSuccess: (LanguageResult?) -> Unit, onError: () -> Unit) {
        coreApiDeps.languageApiHelper.getLanguageZhTwInfoApi(onSuccess, onError)
    }

    override fun getLanguageZhCnInfo(onSuccess: (LanguageResult?) -> Unit, onError: () -> Unit) {
        coreApiDeps.languageApiHelper.getLanguageZhCnInfoApi(onSuccess, onError)
    }

    override fun getLanguageEnUsInfo(onSuccess: (LanguageResult?) -> Unit, onError: () -> Unit) {
        coreApiDeps.languageApiHelper.getLanguageEnUsInfoApi(onSuccess, onError)
    }

    /**
     * The helper's exception is turned into a display string through NetworkErrorMsgUtil using
     * appContext, so the caller gets a String just like the other String-error methods.
     */
    override fun postIsJobEvaluateApi(
        isJobEvaluateRequest: IsJobEvaluateRequest,
        onSuccess: (IsJobEvaluateResult) -> Unit,
        onError: (String) -> Unit
    ) {
        extraApiDeps.evaluateApiHelper.getIsJobEvaluate(isJobEvaluateRequest, onSuccess) { e ->
            onError.invoke(
                NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                    appContext,
                    e
                )
            )
        }
    }

    override fun postImmediateReceiptApi(
        immediateReceiptRequest: ImmediateReceiptRequest,
        onSuccess: (ImmediateReceiptResult) -> Unit,
        onError: (String) -> Unit
    ) {
        extraApiDeps.serviceApiHelper.postImmediateReceiptApi(
            immediateReceiptRequest,
            onSuccess,
            onError
        )
    }

    /**
     * Returns false when no value has been stored yet.
     */
    override fun getIsNeedShowReservationPoolDescription(): Boolean {
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.RESERVATION_POOL_DESCRIPTION) as Boolean? ?: false
    }

    override fun postReservationListApi(
        request: ReservationListRequest,
        onSuccess: (ReservationListResult) -> Unit,
        onError: (String) -> Unit
    ) {
        coreApiDeps.dispatchQueryApiHelper.postReservationListApi(request, onSuccess, onError)
    }

    /**
     * Stored under the BOOKING_COUNT key, overwriting any earlier count.
     */
    override fun saveReservationJobCount(count: Int) {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.BOOKING_COUNT, count)
    }

    override fun postArrearsList(
        onSuccess: (ArrearsListResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        // Builds the request with the current customer's cAliasId. On success it writes the total
        // into CommonBean, using 0 when data or totalAmount is null, and stores isTaxiAvailable,
        // which may be null. This happens before onSuccess runs, so the callback already sees the
        // new values; on error the old values stay.
        coreApiDeps.dispatchQueryApiHelper.postArrearsList(ArrearsListRequest().also {
            it.cAliasId = commonBean.customerInfo.cAliasId
        }, onSuccess = { arrearsListResult ->
            commonBean.arrearsTotalAmount = arrearsListResult.data?.totalAmount ?: 0
            commonBean.isTaxiAvailableForArrears = arrearsListResult.data?.isTaxiAvailable

            onSuccess(arrearsListResult)
        }, onError)
    }

    /**
     * The error message may be null, so callers need a fallback text.
     */
    override fun getWelcomeUrlWithSignature(
        request: BaseRequest,
        onSuccess: (result: GetWelcomeUrlWithSignatureResult) -> Unit,
        onError: (message: String?) -> Unit,
    ) {
        extraApiDeps.insuranceApiHelper.getWelcomeUrlWithSignature(request, onSuccess, onError)
    }

    /**
     * Same flow as the welcome URL call, with the same nullable error message.
     */
    override fun getInsuranceSubscriptionStatus(
        request: BaseRequest,
        onSuccess: (result: SubscriptionStatusResult) -> Unit,
        onError: (message: String?) -> Unit,
    ) {
        extraApiDeps.insuranceApiHelper.getSubscriptionStatus(request, onSuccess, onError)
    }

    /**
     * Nothing is returned to the caller: the result only updates Mixpanel user properties.
     */
    override fun postSettingsGetUserSettingApi(imei: String) {
        extraApiDeps.settingsApiHelper.postSettingsGetUserSettingApi(
            GetUserSettingRequest(imei),
            onSuccess = { result ->
                setMixpanelLocationSharingUserProperty(result.data?.locationSharingSettings?.shareLiveLocation ?: false)
                result.data?.notificationSettings?.promotionsAndOffersPush?.let {
                    // The ad push property is set only when the server sends a value, so a missing
                    // value leaves the earlier property as it was, while location sharing falls
                    // back to false.
                    setMixpanelAdPushEnabledUserProperty(it)
                }
            },
            onError = {
                // Errors are ignored
            }
        )
    }

    /**
     * Sends a new LastOrderInfoRequest with no fields set here and passes both callbacks through
     * unchanged.
     */
    override fun postLastOrderInfoApi(
        onSuccess: (LastOrderInfoResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        coreApiDeps.dispatchOrderApiHelper.postLastOrderInfoApi(
            LastOrderInfoRequest(),
            onSuccess,
            onError
        )
    }

    override fun postReservationsExists(result: (Boolean) -> Unit) {
        // true only when data is exactly true; false, null data and errors all give false, so the
        // caller cannot tell a failed request from having no reservations.
        coreApiDeps.dispatchQueryApiHelper.postReservationsExists(ReservationsExistsRequest(), onSuccess = {
            result(it.data == true)
        }, onError = {
            // todo 先暫時處理成false
            result(false)
        })
    }
}
