/*
 * Implements the login interactor by passing each request either to the reactive repo or to API
 * helpers taken from the two injected dependency holders. Repo calls return streams that run on
 * the IO scheduler and deliver on the Android main thread to the caller's
 * RetrofitNoKeyResultObserver. Helper calls take success and error callbacks instead.
 * Location-based requests read the best known location from MainMapManager at call time. Some
 * results are stored in PolygonDataRepository or PreferenceDataStoreManager rather than handed
 * back.
 */
package dbx.weltavan.v9.login

import android.content.Context

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.AdvertisementGetRequest
import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_request.GetActionRequest
import dbx.weltavan.v9.base.model.api_request.GetAnnouncementRequest
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.AdvertisementGetResult
import dbx.weltavan.v9.base.model.api_result.ArrearsListResult
import dbx.weltavan.v9.base.model.api_result.ClickReportResult
import dbx.weltavan.v9.base.model.api_result.GetActionResult
import dbx.weltavan.v9.base.model.api_result.GetAnnouncementResult
import dbx.weltavan.v9.base.model.api_result.GetHelpPageResult
import dbx.weltavan.v9.base.model.api_result.InAppWebUrlResult
import dbx.weltavan.v9.base.model.api_result.MemberGetChatTokenInfoResult
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.repository.PolygonDataRepository
import dbx.weltavan.v9.base.repository.PromotionBannerRepository
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.login.model.AndroidBannerDensityUrls
import dbx.weltavan.v9.login.model.AppDefaultResult
import dbx.weltavan.v9.login.model.CheckAvatarRequest
import dbx.weltavan.v9.login.model.CheckAvatarResult
import dbx.weltavan.v9.login.model.CheckVersionRequest
import dbx.weltavan.v9.login.model.CheckVersionResult
import dbx.weltavan.v9.login.model.DataKeeperRequest
import dbx.weltavan.v9.login.model.DataKeeperResult
import dbx.weltavan.v9.login.model.GetDefaultResult
import dbx.weltavan.v9.login.model.GetQueryTimeRequest
import dbx.weltavan.v9.login.model.GetQueryTimeResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Keeps no mutable state of its own, since all six constructor properties are read-only
 * references.
 */
class LoginInteractor @Inject constructor(
    private val appContext: Context,
    private val repo: LoginContract.Repo,
    private val coreApiDeps: LoginCoreApiDependencies,
    private val extraApiDeps: LoginExtraApiDependencies,
    private val promotionBannerRepository: PromotionBannerRepository,
    private val polygonDataRepository: PolygonDataRepository
) : LoginContract.Interactor {
    /**
     * Hands the work straight to the banner repository, and a null density URL set is passed on
     * unchanged.
     */
    override fun prefetchPromotionBanner(androidBannerDensityUrls: AndroidBannerDensityUrls?) {
        promotionBannerRepository.prefetch(androidBannerDensityUrls)
    }

    override fun getAnnouncementInfo(
        onSuccess: (GetAnnouncementResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        // The location is looked up at call time and may be null, and then lng and lat are sent as
        // null rather than the request being skipped.
        val bestLocation = MainMapManager.getBestLocation(appContext)
        val request = GetAnnouncementRequest().apply {
            // The version sent is the git tag version name from PackageUtil.
            appVersion = PackageUtil.getGitTagVersionName()
            lng = bestLocation?.longitude
            lat = bestLocation?.latitude
        }
        coreApiDeps.announcementApiHelper.postGetAnnouncement(request, onSuccess, onError)
    }

    override fun getAdvertisementApi(
        onSuccess: (AdvertisementGetResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Handles a null location the same way as getAnnouncementInfo, but this request carries no
        // app version.
        val bestLocation = MainMapManager.getBestLocation(appContext)
        val request = AdvertisementGetRequest().apply {
            lng = bestLocation?.longitude
            lat = bestLocation?.latitude
        }
        coreApiDeps.advertisementApiHelper.postAdvertisementGetApi(request, onSuccess, onError)
    }

    /**
     * The helper receives the context passed in here, not the injected appContext, and completion
     * comes back only as a Boolean.
     */
    override fun getDataKeeperApiForDeviceInfo(context: Context, onComplete: (Boolean) -> Unit) {
        coreApiDeps.dataKeeperApiHelper.getDataKeeperApiForDeviceInfo(context, onComplete)
    }

    /**
     * srv and the observer are forwarded unchanged to the message helper.
     */
    override fun postClickReport(
        srv: String,
        result: RetrofitNoKeyResultObserver<ClickReportResult>
    ) {
        coreApiDeps.messageToAPPApiHelper.postClickReport(srv, result)
    }

    override fun getOrderInfoPageApi(
        orderInfoPageRequest: OrderInfoPageRequest,
        result: RetrofitNoKeyResultObserver<OrderInfoPageResult>
    ) {

        // When retryNoKeyWhenError decides to retry, the lambda builds a new stream:
        // resetRequestToken is called on the caller's own request object, and that same object is
        // sent again.
        repo.getOrderInfoPage(orderInfoPageRequest)
            .retryNoKeyWhenError {
                // Refresh the request token before retrying
                orderInfoPageRequest.resetRequestToken(DispatchType.SETTINGS)
                repo.getOrderInfoPage(orderInfoPageRequest)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result)

    }

    /**
     * The method returns nothing and only starts the helper's request.
     */
    override fun getValidCreditCardCount() {
        coreApiDeps.ncpmApiHelper.postNCPMGet()
    }

    /**
     * No callback is passed, so this caller never learns the outcome.
     */
    override fun postCheckAccountStatus(uuid: String, account: String) {
        coreApiDeps.signingApiHelper.postCheckAccountStatus(uuid, account)
    }

    /**
     * The repo stream is subscribed directly, with no retry or token reset, unlike
     * getOrderInfoPageApi.
     */
    override fun getDefaultApi(result: RetrofitNoKeyResultObserver<AppDefaultResult>) {
        repo.getDefault().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun checkAppVersionApi(
        checkVersionRequest: CheckVersionRequest,
        result: RetrofitNoKeyResultObserver<CheckVersionResult>
    ) {
        repo.checkAppVersion(checkVersionRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getQueryTimeApi(
        getQueryRequest: GetQueryTimeRequest,
        result: RetrofitNoKeyResultObserver<GetQueryTimeResult>
    ) {
        repo.getQueryTime(getQueryRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getDataKeeperApi(
        dataKeeperRequest: DataKeeperRequest,
        result: RetrofitNoKeyResultObserver<DataKeeperResult>
    ) {
        repo.getDataKeeper(dataKeeperRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun checkAvatarVersionApi(
        checkAvatarRequest: CheckAvatarRequest,
        result: RetrofitNoKeyResultObserver<CheckAvatarResult>
    ) {
        repo.checkAvatarVersion(checkAvatarRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun getHelpPage(result: RetrofitNoKeyResultObserver<GetHelpPageResult>) {
        repo.getHelpPage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * An empty error lambda is supplied, so a failure produces no callback to the caller.
     */
    override fun postMemberGetChatTokenInfo(
        onSuccess: (MemberGetChatTokenInfoResult) -> Unit
    ) {
        extraApiDeps.chatApiHelper.postMemberGetChatTokenInfo(onSuccess) {}
    }

    override fun postMemberGetLazyMessageInfo() {
        // Both the success and error lambdas are empty, so the result of this call is never seen
        // here.
        extraApiDeps.chatApiHelper.postMemberGetLazyMessageInfo({}, {})
    }

    override fun prefetchConvexPolygonData() {
        // Sends a default BaseRequest. On success the repository is updated with the polygon
        // landmark data, which is null when the response has no data, and on failure the message
        // is only logged.
        extraApiDeps.landmarksApiHelper.getConvexPolygon(BaseRequest(), {
            polygonDataRepository.update(it.data?.polygonLandmark)
        }, {
            LogTool.e("getConvexPolygonsDataApi: $it")
        })
    }

    override fun getAction(
        request: GetActionRequest,
        onSuccess: (GetActionResult) -> Unit,
        onError: () -> Unit
    ) {
        // onError takes no arguments, so the failure reason does not reach the caller.
        extraApiDeps.deeplinkApiHelper.getActionApi(request, onSuccess, onError)
    }

    /**
     * Errors arrive as a nullable RetrofitResultException and are passed through unchanged.
     */
    override fun getInAppWebUrl(
        onSuccess: (InAppWebUrlResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException?) -> Unit
    ) {
        extraApiDeps.inAppWebUrlApiHelper.getInAppWebUrl(onSuccess, onError)
    }

    /**
     * Writes five settings groups from one GetDefaultResult under separate preference keys. Each
     * put is independent, and a field that is null in the result is still passed to put.
     */
    override fun saveReservationSettingData(data: GetDefaultResult) {
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
            data.reservationPoolSetting
        )
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.DESIGNATED_SETTING_DATA,
            data.designatedSettings
        )
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.POWER_SETTING_DATA,
            data.powerSettings
        )
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.MOVE_HOUSE_SETTING_DATA,
            data.moveHouseSettings
        )
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.ASSIST_SETTING_DATA,
            data.assistSettings
        )
    }

    /**
     * Request, success and error callbacks go unchanged to the dispatch query helper.
     */
    override fun postArrearsList(
        request: ArrearsListRequest,
        onSuccess: (ArrearsListResult) -> Unit,
        onError: (String) -> Unit
    ) {
        extraApiDeps.dispatchQueryApiHelper.postArrearsList(request, onSuccess, onError)
    }

    /**
     * Yields the same GetDefaultResult type that saveReservationSettingData takes, so the
     * observer's result can be passed straight to it.
     */
    override fun getReservationSettingApi(result: RetrofitNoKeyResultObserver<GetDefaultResult>) {
        repo.getReservationSetting().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }
}
