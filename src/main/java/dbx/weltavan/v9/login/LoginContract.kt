/*
 * Defines the contract between the login screen's layers. LoginActivity implements View and hands
 * itself, with the shared CommonBean, to Presenter.bindView. Interactor calls report back either
 * through Kotlin success and error lambdas or through a RetrofitNoKeyResultObserver, while Repo
 * exposes the matching requests as RxJava Observables and Router holds the navigation calls.
 */
package dbx.weltavan.v9.login

import android.content.Context
import android.content.Intent
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_request.GetActionRequest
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
import dbx.weltavan.v9.login.dialog.LoginRetryDialogType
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
import io.reactivex.Observable

interface LoginContract {
    /**
     * LoginActivity implements every method here. setProgressBar, preloadPrivacyStatus and
     * handleAutoLoginFinalStep reach an AutoLoginFragment only if one currently fills the login
     * container.
     */
    interface View {
        fun setProgressBar(progress: Int)
        fun setHintDialog(hintText: String)
        fun preloadPrivacyStatus()
        /**
         * True when the step was passed to a fragment, false when no AutoLoginFragment was there
         * to take it.
         */
        fun handleAutoLoginFinalStep(): Boolean
        fun showUpdateMessage()
        fun showRetryDialog(type: LoginRetryDialogType)
    }

    interface Interactor {
        /**
         * onError defaults to a no-op, so callers may ignore failures. The error arrives as a
         * String rather than an exception.
         */
        fun getAdvertisementApi(onSuccess: (AdvertisementGetResult) -> Unit, onError: (String) -> Unit = {})
        fun getQueryTimeApi(getQueryRequest: GetQueryTimeRequest, result: RetrofitNoKeyResultObserver<GetQueryTimeResult>)
        fun checkAvatarVersionApi(checkAvatarRequest: CheckAvatarRequest, result: RetrofitNoKeyResultObserver<CheckAvatarResult>)
        fun checkAppVersionApi(checkVersionRequest: CheckVersionRequest, result: RetrofitNoKeyResultObserver<CheckVersionResult>)
        fun getDefaultApi(result: RetrofitNoKeyResultObserver<AppDefaultResult>)

        /**
         * The error lambda gets a nullable RetrofitResultException, so a handler must cope with a
         * failure that carries no exception object.
         */
        fun getInAppWebUrl(
            onSuccess: (result: InAppWebUrlResult) -> Unit,
            onError: (retrofitResultException: BaseObserver.RetrofitResultException?) -> Unit
        )

        /**
         * onError takes no arguments, so the cause of a failure is not passed to the caller.
         */
        fun getAction(
            request: GetActionRequest,
            onSuccess: (GetActionResult) -> Unit,
            onError: () -> Unit
        )

        /**
         * This call has no callback or observer, and neither do postMemberGetLazyMessageInfo,
         * getValidCreditCardCount or the two prefetch calls, so callers get no result or error
         * back from them.
         */
        fun postCheckAccountStatus(uuid: String, account: String)
        fun postMemberGetChatTokenInfo(onSuccess: (MemberGetChatTokenInfoResult) -> Unit)
        fun getAnnouncementInfo(
            onSuccess: (GetAnnouncementResult) -> Unit,
            onError: (String) -> Unit
        )

        fun postClickReport(srv: String, result: RetrofitNoKeyResultObserver<ClickReportResult>)
        fun getOrderInfoPageApi(orderInfoPageRequest: OrderInfoPageRequest, result: RetrofitNoKeyResultObserver<OrderInfoPageResult>)
        fun getReservationSettingApi(result: RetrofitNoKeyResultObserver<GetDefaultResult>)
        fun postArrearsList(
            request: ArrearsListRequest,
            onSuccess: (ArrearsListResult) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * The argument is nullable, so a call with no banner URLs is allowed.
         */
        fun prefetchPromotionBanner(androidBannerDensityUrls: AndroidBannerDensityUrls?)
        fun prefetchConvexPolygonData()
        fun postMemberGetLazyMessageInfo()
        fun getValidCreditCardCount()
        /**
         * Reports completion through onComplete with a Boolean named isInsert, not through an
         * observer as getDataKeeperApi does.
         */
        fun getDataKeeperApiForDeviceInfo(context: Context, onComplete: (isInsert: Boolean) -> Unit)
        fun getDataKeeperApi(
            dataKeeperRequest: DataKeeperRequest,
            result: RetrofitNoKeyResultObserver<DataKeeperResult>
        )

        fun saveReservationSettingData(data: GetDefaultResult)
        fun getHelpPage(result: RetrofitNoKeyResultObserver<GetHelpPageResult>)
    }

    interface Presenter {
        /**
         * Receives the CommonBean that LoginActivity filled in initView. LoginActivity also calls
         * it again from the retry dialog's action.
         */
        fun bindView(commonBean: CommonBean, view: View)
        /**
         * Called from LoginActivity.onDestroy before the activity itself is destroyed.
         */
        fun unbindView()
        fun prepareToStartMainActivity()
        fun autoLogin(account: String, refreshToken: String)
        /**
         * Both inputs are nullable here, while autoLogin takes non-null strings.
         */
        fun checkLoginStatus(account: String?, refreshToken: String?): Boolean
        fun goToMainPage()
        fun getDefaultData()
        fun getInAppWebUrl()
        fun handleIntent(intent: Intent?)
        fun updateIfFileDownloaded(context: Context, onUpdate: () -> Unit)
        fun handleBusinessUnitDeeplink(intent: Intent?, onSuccess: () -> Unit, onError: () -> Unit)
        fun onNewIntent(intent: Intent?)
        /**
         * onContinueLoginFlow defaults to a no-op, so a caller that passes nothing gets no
         * continuation callback.
         */
        fun checkAppVersion(account: String, appVersion: String, onContinueLoginFlow: () -> Unit = {})
        fun finishLoginFlow()
        fun getHelpPage()
    }

    /**
     * Each Repo method returns an Observable of the same result type that a matching Interactor
     * method receives through a RetrofitNoKeyResultObserver, for example getQueryTime and
     * getQueryTimeApi, or getReservationSetting and getReservationSettingApi.
     */
    interface Repo {
        fun getQueryTime(getQueryRequest: GetQueryTimeRequest): Observable<GetQueryTimeResult>
        fun checkAvatarVersion(checkAvatarRequest: CheckAvatarRequest): Observable<CheckAvatarResult>
        fun checkAppVersion(checkVersionRequest: CheckVersionRequest): Observable<CheckVersionResult>
        fun getDefault(): Observable<AppDefaultResult>
        fun getOrderInfoPage(orderInfoPageRequest: OrderInfoPageRequest): Observable<OrderInfoPageResult>
        fun getReservationSetting(): Observable<GetDefaultResult>
        fun getDataKeeper(dataKeeperRequest: DataKeeperRequest): Observable<DataKeeperResult>
        fun getHelpPage(): Observable<GetHelpPageResult>
    }

    interface Router {
        /**
         * Takes the last intent as nullable, so the main page can be started with or without it.
         */
        fun startMainPageActivity(lastIntent: Intent?)
        fun startUserLoginPage()
        fun startAutoLoginPage()
        fun startAutoLoginPageAfterLogin()
        fun popBack()
    }
}
