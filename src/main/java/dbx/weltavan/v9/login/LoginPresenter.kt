/*
 * Drives the app's startup login flow. On entry it requests default data and reservation settings
 * in parallel, and only when both succeed for the latest request does it check the stored account
 * and refresh token. With both present it checks the app version, refreshes the token and stores
 * the new session on the shared CommonBean; it then fires non-blocking follow-up requests, loads
 * an announcement and opens the main page after a short delay. Otherwise it routes to the user
 * login page. Most steps are logged as debug flow events under one trace id. bindView must run
 * first, and unbindView cancels pending work.
 */
package dbx.weltavan.v9.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLogin
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebugLoginFlow
import dbx.weltavan.v9.analytics.mixpanel.model.AndroidDebugLoginFlowProperties
import dbx.weltavan.v9.base.baseapi.LoginApiInteractor
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.saveDefaultData
import dbx.weltavan.v9.base.common.extension.saveLoginData
import dbx.weltavan.v9.base.http.CertificateValidationErrorDetector
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.http.debug.AutoLoginNetworkTraceRegistry
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.ADServiceManager
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.manager.UserAnalyticsManager
import dbx.weltavan.v9.base.model.api_object.AnnouncementDataObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_request.GetActionRequest
import dbx.weltavan.v9.base.model.api_request.OrderInfoAskType
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.GetActionResult
import dbx.weltavan.v9.base.model.api_result.GetAnnouncementResult
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.TemporaryPin
import dbx.weltavan.v9.base.model.enums.ContentType
import dbx.weltavan.v9.base.model.enums.DeeplinkPath
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.login.RefreshTokenRequest
import dbx.weltavan.v9.base.model.login.RefreshTokenResult
import dbx.weltavan.v9.base.socketio.emit.ChatRoomSocketIOListener
import dbx.weltavan.v9.base.util.DeepLinkUtil
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.RequestRideModeUtil
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.base.wrapper.FirebasePerformanceWrapper
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.car.new_ride_setting.CarCardConfigManger
import dbx.weltavan.v9.login.dialog.LoginRetryDialogType
import dbx.weltavan.v9.login.model.CheckAvatarRequest
import dbx.weltavan.v9.login.model.CheckAvatarResult
import dbx.weltavan.v9.login.model.CheckVersionRequest
import dbx.weltavan.v9.login.model.CheckVersionResult
import dbx.weltavan.v9.login.model.DataKeeperRequest
import dbx.weltavan.v9.login.model.DataKeeperRequestItem
import dbx.weltavan.v9.login.model.GetDefaultResult
import dbx.weltavan.v9.login.model.GetQueryTimeRequest
import dbx.weltavan.v9.login.model.AppDefaultResult
import dbx.weltavan.v9.login.verification.TW_COUNTRY_CODE
import dbx.weltavan.v9.notification.model.MessageEvent
import dbx.weltavan.v9.remote_config.RemoteConfigManager
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [LoginContract.View] 與 [LoginContract.Interactor] 的橋梁, 做資料結果的邏輯判斷及處理
 */
class LoginPresenter @Inject constructor(
    private val loginApi: LoginApiInteractor,
    private val autoLoginApi: LoginContract.Interactor,
    private val chatRoomSocketIOListener: ChatRoomSocketIOListener,
    val router: LoginRouter,
) : LoginContract.Presenter {
    /**
     * Shared session and settings holder, set in bindView. Any method here that reads it before
     * bindView throws UninitializedPropertyAccessException, so bindView is a precondition for
     * every entry point.
     */
    lateinit var commonBean: CommonBean
    /**
     * Single Gson instance that setCommonBeanData uses to convert customerInfo; autoLogin and
     * migratePaymentTypeToId create their own Gson instances instead.
     */
    private val gson by lazy {
        Gson()
    }

    /**
     * Null between unbindView and the next bindView, so view calls made through ?. become no-ops
     * then. prepareToStartMainActivity casts it to Context, so the view implementation must also
     * be a Context.
     */
    var contractView: LoginContract.View? = null
    /**
     * Intent that goToMainPage hands to the main page. It is set by handleIntent or onNewIntent,
     * or created by prepareAnnouncementIntent when none exists, and carries the announcement extra
     * and any rewritten deeplink.
     */
    private var currentIntent: Intent? = null

    /**
     * Main-thread scope backed by a SupervisorJob, so one failed child does not cancel the others.
     * unbindView cancels it and preparePresenterScope replaces it on the next bind.
     */
    private var presenterScope = createPresenterScope()
    /**
     * Pending delayed launch of the main page. It is cancelled before a new one starts, so only
     * the latest startMainPage call reaches the final step.
     */
    private var startMainPageJob: Job? = null

    /**
     * Id shared by every debug flow event and network trace of one flow run; resetAutoLoginTrace
     * replaces it at the start of each run.
     */
    private var autoLoginTraceId = UUID.randomUUID().toString()
    /**
     * Baseline for flowDurationMs in every tracked step of the current run.
     */
    private var autoLoginFlowStartTime = currentAutoLoginDebugTime()
    /**
     * True only while the current preparation still waits on default data or reservation settings;
     * once false, late callbacks are ignored.
     */
    private var isLoginPreparationActive = false
    /**
     * Incremented on each getDefaultData call. Callbacks carry the id they started with, so a late
     * reply from an earlier attempt can neither complete nor fail the current one.
     */
    private var loginPreparationRequestId = 0L
    /**
     * Tasks not yet completed for the current preparation. When it becomes empty the flow moves on
     * to checkLoginStatus.
     */
    private var pendingLoginPreparationTasks = mutableSetOf<LoginPreparationTask>()

    /**
     * Started when default data is requested and stopped in checkLoginStatus, so it spans the
     * whole preparation phase.
     */
    private val beforeLoginTrace: Trace = FirebasePerformanceWrapper.newTrace("before_login_trace")
    /**
     * Started in checkAppVersion and stopped in goToMainPage, so it covers the version check
     * through the main page launch.
     */
    private val afterLoginTrace: Trace = FirebasePerformanceWrapper.newTrace("after_login_trace")

    /**
     * Revives the coroutine scope if an earlier unbind cancelled it. It then sets the view and
     * commonBean before routing to the auto login page, so flow methods called after this find
     * both in place.
     */
    override fun bindView(commonBean: CommonBean, view: LoginContract.View) {
        preparePresenterScope()
        contractView = view
        this.commonBean = commonBean
        router.startAutoLoginPage()
    }

    /**
     * Clears the view first so callbacks still in flight see null and skip their view calls. It
     * then stops tracing, cancels the delayed main page launch and ends preparation, so later
     * preparation replies return early.
     */
    override fun unbindView() {
        contractView = null
        clearPresenterScope()
    }

    private fun preparePresenterScope() {
        // Launches in a cancelled scope are cancelled at once, so a fresh scope is needed when the
        // Job is missing or no longer active.
        if (presenterScope.coroutineContext[Job]?.isActive != true) {
            presenterScope = createPresenterScope()
        }
    }

    private fun clearPresenterScope() {
        // Stops network tracing for the current run before the scope goes away.
        AutoLoginNetworkTraceRegistry.stop(autoLoginTraceId)
        startMainPageJob?.cancel()
        startMainPageJob = null
        // With preparation marked inactive, any later completeLoginPreparationTask or
        // failLoginPreparation callback returns without effect.
        isLoginPreparationActive = false
        pendingLoginPreparationTasks.clear()
        // Cancels the delayed main page coroutine along with anything else running in this scope.
        presenterScope.cancel()
    }

    /**
     * Starts a new flow run. It creates a new id and start time and then logs AUTO_LOGIN_START
     * with whether an account and refresh token exist. getDefaultData passes false;
     * finishLoginFlow passes true after a manual login. It reads commonBean, so bindView must have
     * run.
     */
    private fun resetAutoLoginTrace(isAfterUserLogin: Boolean) {
        // Must run before the id is replaced, because stopping uses the old run's id.
        AutoLoginNetworkTraceRegistry.stop(autoLoginTraceId)
        autoLoginTraceId = UUID.randomUUID().toString()
        autoLoginFlowStartTime = currentAutoLoginDebugTime()
        // Network tracing restarts under the new id so requests in this run are grouped under it.
        AutoLoginNetworkTraceRegistry.start(autoLoginTraceId)
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.AUTO_LOGIN_START,
            status = AndroidDebugLoginFlowProperties.Status.START,
            extra = mapOf(
                "isAfterUserLogin" to isAfterUserLogin,
                "hasAccount" to !commonBean.account.isNullOrEmpty(),
                "hasRefreshToken" to !commonBean.refreshToken.isNullOrEmpty(),
            ),
        )
    }

    /**
     * durationMs is null when no stepStartTime is given. Example: flow start 1000, step start
     * 1500, now 1800 gives durationMs 300 and flowDurationMs 800.
     */
    private fun trackAutoLoginStep(
        step: AndroidDebugLoginFlowProperties.Step,
        status: AndroidDebugLoginFlowProperties.Status,
        stepStartTime: Long? = null,
        isBlocking: Boolean = true,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // One timestamp feeds both durations, so they are measured against the same instant.
        val currentTime = currentAutoLoginDebugTime()
        val properties = AndroidDebugLoginFlowProperties(
            traceId = autoLoginTraceId,
            step = step,
            status = status,
            durationMs = stepStartTime?.let { currentTime - it },
            flowDurationMs = currentTime - autoLoginFlowStartTime,
            isBlocking = isBlocking,
            extra = extra,
        )
        setMixpanelForAndroidDebugLoginFlow(
            eventLocation = properties.eventLocation,
            properties = properties.toMap(),
        )
    }

    /**
     * Wall-clock milliseconds, used for every step start time and for the flow start.
     */
    private fun currentAutoLoginDebugTime() = System.currentTimeMillis()

    /**
     * Starts pre-login preparation with a new trace, a new request id and both preparation tasks
     * marked pending, then fires both requests without waiting. Example: a second call raises the
     * id from 1 to 2, and replies tagged 1 are then ignored.
     */
    override fun getDefaultData() {
        resetAutoLoginTrace(false)
        loginPreparationRequestId++
        isLoginPreparationActive = true
        pendingLoginPreparationTasks = LoginPreparationTask.entries.toMutableSet()
        // Captured in a local so each callback compares against this call's id, not whatever the
        // field holds when the reply arrives.
        val requestId = loginPreparationRequestId

        requestDefaultData(requestId)
        requestReservationSetting(requestId)

        // The help page request is outside preparation tracking; its result does not gate the
        // login flow.
        getHelpPage()
    }

    private fun requestDefaultData(requestId: Long) {
        val stepStartTime = currentAutoLoginDebugTime()
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.GET_DEFAULT_DATA,
            status = AndroidDebugLoginFlowProperties.Status.START,
            stepStartTime = stepStartTime,
        )
        // Stopped later in checkLoginStatus, which runs only after both preparation tasks succeed.
        beforeLoginTrace.start()
        autoLoginApi.getDefaultApi(object : RetrofitNoKeyResultObserver<AppDefaultResult>() {
            override fun onSuccess(data: AppDefaultResult) {
                val homePageBannerUrls = data.homePageBannerUrls
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.GET_DEFAULT_DATA,
                    status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "hasBannerUrls" to (homePageBannerUrls?.android != null),
                    ),
                )

                // Stores the defaults on commonBean and persists them. The 3-D Secure fields are
                // copied only when commonBean already has a credit3DSecureSettings object;
                // otherwise ?. skips both assignments.
                commonBean.apply {
                    defaultParameter = data.defaultParameter
                    saveDefaultData(this)
                    hourlyDriverModel.hourlyTimeSettings = data.settings?.hourlyTimeSettings
                    commonBean.credit3DSecureSettings?.creditType = data.credit3DSecureSettings?.creditType
                    commonBean.credit3DSecureSettings?.paymentLimit = data.credit3DSecureSettings?.paymentLimit
                }

                // Passes the Android banner URL on for prefetching, even when it is null.
                autoLoginApi.prefetchPromotionBanner(homePageBannerUrls?.android)

                // Marks this task done. The flow continues only once reservation settings have
                // also completed for the same request id.
                completeLoginPreparationTask(requestId, LoginPreparationTask.DEFAULT_DATA)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: AppDefaultResult?) {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.GET_DEFAULT_DATA,
                    status = AndroidDebugLoginFlowProperties.Status.FAILURE,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "errorCode" to e.code,
                        "hasThrowable" to (e.throwable != null),
                    ),
                )
                // Any failure ends the whole preparation, so the reservation reply for this
                // request id is ignored afterwards.
                failLoginPreparation(requestId, e.throwable)
            }
        })
    }


    /**
     * Queries the Play in-app update state. When an update is already downloaded, it runs onUpdate
     * and then completeUpdate, which installs the update and restarts the app. Any other install
     * status does nothing.
     */
    override fun updateIfFileDownloaded(
        context: Context,
        onUpdate: () -> Unit,
    ) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdate()
                appUpdateManager.completeUpdate()
            }
        }
    }

    /**
     * Runs after both preparation tasks succeed. If account and refresh token are both non-empty,
     * it returns true and continues to the version check and token refresh. Otherwise it logs
     * SKIP, routes to the user login page and returns false. Example: an account with an empty
     * refresh token returns false.
     */
    override fun checkLoginStatus(account: String?, refreshToken: String?): Boolean {

        LogTool.i("current account : $account ")
        contractView?.setProgressBar(PROGRESS_20_PERCENT)
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.CHECK_LOGIN_STATUS,
            status = AndroidDebugLoginFlowProperties.Status.START,
            extra = mapOf(
                "hasAccount" to !account.isNullOrEmpty(),
                "hasRefreshToken" to !refreshToken.isNullOrEmpty(),
            ),
        )
        // Ends the before-login trace whatever the outcome below.
        beforeLoginTrace.stop()

        if (!account.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
            trackAutoLoginStep(
                step = AndroidDebugLoginFlowProperties.Step.CHECK_LOGIN_STATUS,
                status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                extra = mapOf(
                    "hasAccount" to true,
                    "hasRefreshToken" to true,
                ),
            )
            // Requires commonBean.appVersion. The continuation reads commonBean.refreshToken
            // rather than the parameter, so that field must also be set;
            // completeLoginPreparationTask passes exactly these commonBean values.
            checkAppVersion(account, commonBean.appVersion!!) {
                autoLogin(account = account, refreshToken = commonBean.refreshToken!!)
            }
            return true
        }

        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.CHECK_LOGIN_STATUS,
            status = AndroidDebugLoginFlowProperties.Status.SKIP,
            extra = mapOf(
                "reason" to AndroidDebugLoginFlowProperties.Reason.MISSING_ACCOUNT_OR_REFRESH_TOKEN.value,
                "hasAccount" to !account.isNullOrEmpty(),
                "hasRefreshToken" to !refreshToken.isNullOrEmpty(),
            ),
        )
        router.startUserLoginPage()
        return false
    }

    /**
     * Asks the server whether this app version must update. A forced update shows the update
     * message and stops the flow there. Otherwise the recommendation is stored on commonBean and
     * onContinueLoginFlow runs. A failed check also continues, so only a successful forced-update
     * answer blocks login.
     */
    override fun checkAppVersion(
        account: String,
        appVersion: String,
        onContinueLoginFlow: () -> Unit,
    ) {
        afterLoginTrace.start()
        contractView?.setProgressBar(PROGRESS_30_PERCENT)
        val stepStartTime = currentAutoLoginDebugTime()
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.CHECK_APP_VERSION,
            status = AndroidDebugLoginFlowProperties.Status.START,
            stepStartTime = stepStartTime,
        )
        val request = CheckVersionRequest(phone = account, appVersion = appVersion)

        // Guards the continuation so it runs at most once per checkAppVersion call, whichever
        // callback reaches it.
        var isContinued = false
        val continueLoginFlowOnce: () -> Unit = {
            if (!isContinued) {
                isContinued = true
                onContinueLoginFlow()
            }
        }

        autoLoginApi.checkAppVersionApi(request, object : AutoLoginResultObserver<CheckVersionResult>() {
            override fun onSuccess(data: CheckVersionResult) {

                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.CHECK_APP_VERSION,
                    status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "isForceUpdate" to data.isForceUpdate,
                        "isUpdateRecommended" to data.isUpdateRecommended,
                    ),
                )
                // A successful reply must carry isForceUpdate; the !! throws if it is null.
                if (data.isForceUpdate!!) {
                    trackAutoLoginStep(
                        step = AndroidDebugLoginFlowProperties.Step.CHECK_APP_VERSION,
                        status = AndroidDebugLoginFlowProperties.Status.END,
                        extra = mapOf(
                            "reason" to AndroidDebugLoginFlowProperties.Reason.FORCE_UPDATE.value,
                        ),
                    )
                    contractView?.showUpdateMessage()
                    return
                }
                // Stored here so autoLogin can report the update recommendation in its login
                // analytics event.
                commonBean.apply {
                    isUpdateRecommended = data.isUpdateRecommended
                    updateRecommendedVersion = data.updateRecommendedVersion
                }

                continueLoginFlowOnce()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CheckVersionResult?) {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.CHECK_APP_VERSION,
                    status = AndroidDebugLoginFlowProperties.Status.FAILURE,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "errorCode" to e.code,
                        "hasThrowable" to (e.throwable != null),
                    ),
                )

                // A failed version check does not block login; the flow continues as if no update
                // were required.
                continueLoginFlowOnce()
            }
        })
    }

    override fun getHelpPage() {
        autoLoginApi.getHelpPage(LoginPresenterGetHelpPageObserver())
    }

    /**
     * Exchanges the stored refresh token for a new session. On success it fills and persists
     * commonBean, logs analytics, starts the follow-up tasks and heads toward the main page. On
     * failure it shows a retry dialog or sends the user back to the login page, depending on the
     * error.
     */
    override fun autoLogin(
        account: String,
        refreshToken: String,
    ) {
        contractView?.setProgressBar(PROGRESS_40_PERCENT)
        val stepStartTime = currentAutoLoginDebugTime()
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.REFRESH_TOKEN,
            status = AndroidDebugLoginFlowProperties.Status.START,
            stepStartTime = stepStartTime,
        )
        val value =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO, PreferenceDataStoreType.LOCAL)

        // The stored JSON may be absent; in that case the parsed object is null and is sent that
        // way in the request.
        val thirdPartyAppTokenInfoObj = Gson().fromJson<ThirdPartyAppTokenInfoObj>(
            value,
            object : TypeToken<ThirdPartyAppTokenInfoObj>() {}.type,
        )

        val request =
            RefreshTokenRequest().apply {
                uDID = commonBean.UUID
                serviceToken = ServiceConstants.serviceTkn
                this.refreshToken = refreshToken
                appversion = commonBean.appVersion
                thirdPartyAppTokenInfo = thirdPartyAppTokenInfoObj
                countryCode = commonBean.currentCountryCode.toString()
                // The signature hashes the service token, the device UUID and the refresh token,
                // concatenated in that order with no separator.
                signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + commonBean.UUID + refreshToken)
            }

        loginApi.refreshTokenApi(request, object : AutoLoginResultObserver<RefreshTokenResult>() {
            override fun onSuccess(data: RefreshTokenResult) {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.REFRESH_TOKEN,
                    status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "hasCustomerInfo" to (data.customerInfo != null),
                        "hasAppSetting" to (data.appSetting != null),
                    ),
                )
                val localProcessStartTime = currentAutoLoginDebugTime()
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.POST_REFRESH_LOCAL_PROCESS,
                    status = AndroidDebugLoginFlowProperties.Status.START,
                    stepStartTime = localProcessStartTime,
                )
                // commonBean must be filled before it is saved, and before the analytics and
                // follow-up calls below read customerInfo and the new token.
                setCommonBeanData(data)
                commonBean.saveLoginData()

                UserAnalyticsManager.handleUserLoginAnalyticsData(commonBean)
                setAnalyticsEventForLogin(thirdPartyAppTokenInfoObj, commonBean.isUpdateRecommended == true)
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.POST_REFRESH_LOCAL_PROCESS,
                    status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                    stepStartTime = localProcessStartTime,
                )

                // The steps run in this order. loadOtherTasks only fires requests, so
                // prepareToStartMainActivity moves on to the announcement without waiting for
                // their replies.
                preloadPrivacyStatus()

                loadOtherTasks()

                migratePaymentTypeToId()

                prepareToStartMainActivity()

                // Reads cAliasId from the customerInfo that setCommonBeanData just replaced.
                BebitManager.setLoginEventWithSetUid(commonBean.customerInfo.cAliasId)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: RefreshTokenResult?) {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.REFRESH_TOKEN,
                    status = AndroidDebugLoginFlowProperties.Status.FAILURE,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "errorCode" to e.code,
                        "hasThrowable" to (e.throwable != null),
                    ),
                )
                // When the failure carries a throwable, a retry dialog typed by that throwable is
                // shown and the code-based handling below is skipped.
                e.throwable?.let {
                    showRetryDialogByError(it)
                    return
                }

                LogTool.e("error code : ${e.code} , error message :${e.msg}")
                // These codes send the user back to the login page, and only the third-party
                // binding failure also shows the server message as a hint. Any other code shows a
                // server-error retry dialog.
                if (isLogoutState(e.code)) {
                    e.msg.also {
                        if (e.code == State.FAIL_BIND_THIRD_PARTY_APP_FAILED.value) contractView?.setHintDialog(it)
                    }
                    router.startUserLoginPage()
                } else {
                    contractView?.showRetryDialog(LoginRetryDialogType.ServerError)
                }
            }
        })
    }

    /**
     * Example: FAIL_SIGNATURE_EXPIRED returns true; any code other than these three returns false.
     */
    private fun isLogoutState(code: Int): Boolean =
        (code == State.FAIL_WRONG_ACCOUNT_OR_PASSWORD.value) ||
            (code == State.FAIL_SIGNATURE_EXPIRED.value) ||
            (code == State.FAIL_BIND_THIRD_PARTY_APP_FAILED.value)

    /**
     * Errors are ignored, leaving commonBean.inAppWebUrls unchanged.
     */
    override fun getInAppWebUrl() {
        autoLoginApi.getInAppWebUrl(
            onSuccess = { result ->
                commonBean.inAppWebUrls = result.data
            },
            onError = {},
        )
    }

    /**
     * Copies the refresh reply onto commonBean. checkNotNull throws IllegalStateException if
     * appSetting, its signature or tmpPin is missing, leaving the later fields unset. customerInfo
     * is round-tripped through JSON to turn the reply's type into CustomerInfo.
     */
    private fun setCommonBeanData(data: RefreshTokenResult) {
        commonBean.apply {
            serverAccessToken =
                ServerAccessToken(
                    keyToken = data.keyToken,
                    expiredUTCT = data.expiredUTCT,
                    accessToken = data.accessToken,
                    expired = data.expired,
                    serverUTCT = data.serverUTCT,
                ) // update serverAccessToken data
            customerInfo = gson.fromJson(gson.toJson(data.customerInfo), CustomerInfo::class.java) // update customerInfo data
            // copy gives commonBean its own signature object instead of the reply's.
            signature = checkNotNull(data.appSetting?.signature).copy() // update signature data
            temporaryPin = checkNotNull(data.tmpPin).run { TemporaryPin(expiredUTCT, tmpPin) }
            appSetting =
                checkNotNull(data.appSetting).run {
                    // Nested copies make the stored signature and autoDispatch separate instances
                    // from the reply's.
                    copy(
                        signature = signature?.copy(),
                        autoDispatch = autoDispatch?.copy(),
                    )
                } // update appSetting auto data
            // Falls back to TW_COUNTRY_CODE when the country code is missing or not an integer.
            // Example: "abc" gives TW_COUNTRY_CODE, while "12" gives 12.
            currentCountryCode = data.customerInfo?.countryCode?.toIntOrNull() ?: TW_COUNTRY_CODE
        }

        // Stored token info is replaced, or removed when the reply has none, so the next autoLogin
        // sends only what this reply returned.
        if (data.thirdPartyAppTokenInfo != null) {
            PreferenceDataStoreManager.put(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO, data.thirdPartyAppTokenInfo)
        } else {
            PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO)
        }

        // 後台返回的首頁內容
        if (data.homepage != null) {
            // Keeps the previous homepage when the reply has none.
            commonBean.homepage = data.homepage
        }
    }

    /**
     * Fires the post-login requests without waiting for any of them. Each writes its result to
     * commonBean or preferences when it arrives, so the main page can open before they finish,
     * which is why the step is logged as non-blocking. Requires customerInfo and account on
     * commonBean.
     */
    fun loadOtherTasks() {
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.POST_LOGIN_TASKS,
            status = AndroidDebugLoginFlowProperties.Status.START,
            isBlocking = false,
        )
        getQueryTime()
        getCheckUnpaidState()
        getDataKeeper()
        getOrderInfoPageSettings()
        getSigningAccount()
        getDataKeeperApiForDevice()
        getValidCreditCard()
        checkAvatarVersion()
        getAdvertisement()
        getSocketChatToken()
        autoLoginApi.prefetchConvexPolygonData()
        getInAppWebUrl()

        // Reports a push click when the saved intent came from a notification.
        checkImplementClickReport(currentIntent)

        initADServiceManager()
    }

    private fun preloadPrivacyStatus() {
        contractView?.preloadPrivacyStatus()
    }

    /**
     * Routes back to the auto login page after a manual login.
     */
    fun finishLoginTask() {
        router.startAutoLoginPageAfterLogin()
    }
    /**
     * Entry point after a manual user login. It starts a new trace flagged as after user login and
     * rechecks the version. It then runs the same post-login steps as autoLogin, without a token
     * refresh or payment id migration. Requires account and appVersion on commonBean.
     */
    override fun finishLoginFlow() {
        resetAutoLoginTrace(true)

        checkAppVersion(commonBean.account!!, commonBean.appVersion!!) {
            preloadPrivacyStatus()
            loadOtherTasks()
            prepareToStartMainActivity()
        }
    }

    private fun getSigningAccount() {
        // Skipped when no account is stored.
        val account = commonBean.account ?: return
        autoLoginApi.postCheckAccountStatus(commonBean.UUID, account)
    }

    fun getValidCreditCard() {
        autoLoginApi.getValidCreditCardCount()
    }

    fun getQueryTime() {
        val request = GetQueryTimeRequest()
        autoLoginApi.getQueryTimeApi(request, LoginPresenterGetQueryTimeObserver())
    }

    /**
     * On success, a missing data block sets the arrears total to 0 and availability to null.
     * Errors leave both unchanged.
     */
    fun getCheckUnpaidState() {
        val request: ArrearsListRequest =
            ArrearsListRequest().apply {
                cAliasId = commonBean.customerInfo.cAliasId
            }
        autoLoginApi.postArrearsList(
            request = request,
            onSuccess = { result ->
                commonBean.arrearsTotalAmount = result.data?.totalAmount ?: 0
                commonBean.isTaxiAvailableForArrears = result.data?.isTaxiAvailable
            },
            onError = {},
        )
    }

    fun getDataKeeper() {
        val request: DataKeeperRequest =
            DataKeeperRequest().apply {
                // Requests the single item ECCcOption with action Get.
                action = "Get"
                items.add(DataKeeperRequestItem("ECCcOption"))
            }

        autoLoginApi.getDataKeeperApi(request, LoginPresenterGetDataKeeperObserver())
    }

    private fun getDataKeeperApiForDevice() {
        // The result is only logged.
        autoLoginApi.getDataKeeperApiForDeviceInfo(WeltaVanApplication.context) {
            LogTool.d("getDataKeeperApiForDevice $it")
        }
    }

    /**
     * Sends the account with version 0 and stores the version the reply returns for that account,
     * or 0 if the reply lacks it. Requires commonBean.account; !! throws otherwise.
     */
    private fun checkAvatarVersion() {
        val request: CheckAvatarRequest = CheckAvatarRequest()
        val map = request.data.map
        map[commonBean.account!!] = 0
        request.setKeyToken()

        autoLoginApi.checkAvatarVersionApi(
            request,
            object : RetrofitNoKeyResultObserver<CheckAvatarResult>() {
                override fun onSuccess(data: CheckAvatarResult) {
                    // If the account has been cleared by the time the reply arrives, nothing is
                    // stored.
                    commonBean.account?.let {
                        val intValue = data.data?.map?.get(it) ?: 0
                        PreferenceDataStoreManager.putValue(
                            PreferenceDataStoreKey.AVATAR_VERSION,
                            intValue,
                        )
                    }
                }
            },
        )
    }

    private fun getOrderInfoPageSettings() {
        // Must run before getSvcModeList, because the preload mode list is derived from the
        // initialized config.
        CarCardConfigManger.initialize()
        val preloadModeList = RequestRideModeUtil.getPreloadModeList(CarCardConfigManger.getSvcModeList())
        val orderInfoTypeList =
            listOf(
                OrderInfoAskType.PAYMENT_METHODS.value,
                OrderInfoAskType.OPTIONS_FOR_SPECIAL_REQUIREMENT.value,
                OrderInfoAskType.SERVICE_AREA.value,
            )

        val request =
            OrderInfoPageRequest().apply {
                orderInfoSvc = preloadModeList
                type = orderInfoTypeList
            }

        autoLoginApi.getOrderInfoPageApi(
            request,
            object : RetrofitNoKeyResultObserver<OrderInfoPageResult>() {
                override fun onSuccess(data: OrderInfoPageResult) {
                    // Both fields are updated only when the reply carries data; otherwise the
                    // previous settings remain.
                    data.data?.let {
                        commonBean.orderInfoPageResult = data
                        commonBean.orderInfoPageSettingMap = it
                    }
                }
            },
        )
    }

    private fun getAdvertisement() {
        // Keeps the previous list unless the reply has non-empty advertisement content.
        autoLoginApi.getAdvertisementApi(
            onSuccess = { result ->
                if (result.data != null &&
                    !result.data.advertisementContent.isNullOrEmpty()
                ) {
                    commonBean.advertisementContentList = result.data.advertisementContent
                }
            },
        )
    }

    // 開啟主頁面
    private fun startMainPage() {
        // Reached from several announcement branches. Cancelling the earlier job means only the
        // most recent call leads to the main page.
        contractView?.setProgressBar(PROGRESS_100_PERCENT)
        ShowDialogManager.hideProgressDialog()

        startMainPageJob?.cancel()
        val delayStartTime = currentAutoLoginDebugTime()
        val delayMillis = 300L
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.START_MAIN_PAGE_DELAY,
            status = AndroidDebugLoginFlowProperties.Status.START,
            stepStartTime = delayStartTime,
            extra = mapOf("delayMs" to delayMillis),
        )
        // After a 300 ms pause the view may take over the final step. goToMainPage runs only when
        // the view returns false or is gone. The job is cancelled with the scope on unbind.
        startMainPageJob = presenterScope.launch {
            delay(delayMillis.toDuration(DurationUnit.MILLISECONDS))
            trackAutoLoginStep(
                step = AndroidDebugLoginFlowProperties.Step.START_MAIN_PAGE_DELAY,
                status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                stepStartTime = delayStartTime,
                extra = mapOf("delayMs" to delayMillis),
            )
            val finalStepStartTime = currentAutoLoginDebugTime()
            trackAutoLoginStep(
                step = AndroidDebugLoginFlowProperties.Step.AUTO_LOGIN_FINAL_STEP,
                status = AndroidDebugLoginFlowProperties.Status.START,
                stepStartTime = finalStepStartTime,
            )
            val isHandled = contractView?.handleAutoLoginFinalStep() ?: false
            trackAutoLoginStep(
                step = AndroidDebugLoginFlowProperties.Step.AUTO_LOGIN_FINAL_STEP,
                status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                stepStartTime = finalStepStartTime,
                extra = mapOf("isHandled" to isHandled),
            )
            if (!isHandled) {
                goToMainPage()
            }
        }
    }

    /**
     * Image announcements are downloaded first and attached only if the download succeeds. Other
     * types are attached at once and any business-unit deeplink is resolved. Errors go straight to
     * the main page, and each callback here ends in startMainPage.
     */
    private fun loadAnnouncementMessage(appContext: Context) {
        contractView?.setProgressBar(PROGRESS_60_PERCENT)
        val stepStartTime = currentAutoLoginDebugTime()
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.ANNOUNCEMENT,
            status = AndroidDebugLoginFlowProperties.Status.START,
            stepStartTime = stepStartTime,
        )
        autoLoginApi.getAnnouncementInfo(
            onSuccess = { result: GetAnnouncementResult ->
                val announcementInfo = result.data?.announcementInfo
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.ANNOUNCEMENT,
                    status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "contentType" to announcementInfo?.contentType,
                        "hasImageUrl" to !announcementInfo?.imgUrl.isNullOrEmpty(),
                    ),
                )
                when (announcementInfo?.contentType) {
                    ContentType.DEFAULT_IMAGE.value,
                    ContentType.CUSTOM_IMAGE.value,
                    -> {
                        // The image branch skips business-unit deeplink handling.
                        fetchAnnounceImage(appContext, result.data)
                    }

                    else -> {
                        prepareAnnouncementIntent(result.data)
                        handleBusinessUnitDeeplink(
                            currentIntent,
                            {
                                startMainPage()
                            },
                            {
                                startMainPage()
                            },
                        )
                    }
                }
            },
            onError = {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.ANNOUNCEMENT,
                    status = AndroidDebugLoginFlowProperties.Status.FAILURE,
                    stepStartTime = stepStartTime,
                )
                startMainPage()
            },
        )
    }

    /**
     * Logs the download and attaches the announcement only on success. On failure the main page
     * opens without the announcement extra.
     */
    private fun fetchAnnounceImage(
        appContext: Context,
        announcementDataObj: AnnouncementDataObj?,
    ) {
        val stepStartTime = currentAutoLoginDebugTime()
        val imageUrl = announcementDataObj?.announcementInfo?.imgUrl
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.ANNOUNCEMENT_IMAGE_DOWNLOAD,
            status = AndroidDebugLoginFlowProperties.Status.START,
            stepStartTime = stepStartTime,
            extra = mapOf("hasImageUrl" to !imageUrl.isNullOrEmpty()),
        )
        ImageLoadUtil.preDownloadImage(
            appContext = appContext,
            imgUrl = imageUrl,
            completeCallback = { _ ->
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.ANNOUNCEMENT_IMAGE_DOWNLOAD,
                    status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                    stepStartTime = stepStartTime,
                )
                prepareAnnouncementIntent(announcementDataObj)
                startMainPage()
            },
            fallCallback = {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.ANNOUNCEMENT_IMAGE_DOWNLOAD,
                    status = AndroidDebugLoginFlowProperties.Status.FAILURE,
                    stepStartTime = stepStartTime,
                )
                startMainPage()
            },
        )
    }

    /**
     * Adds the announcement to the saved intent, or creates and saves a new intent to hold it when
     * none exists. A null announcement is stored as a null extra.
     */
    private fun prepareAnnouncementIntent(announcementDataObj: AnnouncementDataObj?) {
        currentIntent?.apply {
            putExtra("AnnouncementDataObj", announcementDataObj as Serializable?)
        } ?: run {
            Intent().apply {
                putExtra("AnnouncementDataObj", announcementDataObj as Serializable?)
                currentIntent = this
            }
        }
    }

    /**
     * The view must be a Context; the cast throws if the view is null or of another type.
     */
    override fun prepareToStartMainActivity() {
        loadAnnouncementMessage(contractView as Context)
    }

    /**
     * Handles only intents with action FcmIntent. The MessageEvent is read with the typed API on
     * Android 13 and later and the deprecated one before that. A missing event or srv sends
     * nothing.
     */
    private fun checkImplementClickReport(intent: Intent?) {
        intent?.apply {
            if (action.isNullOrEmpty()) return@apply

            when (action) {
                "FcmIntent" -> {
                    val messageEvent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getSerializableExtra("messageEvent", MessageEvent::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getSerializableExtra("messageEvent") as? MessageEvent
                        }
                    messageEvent?.let { event ->
                        sendPushCount(event.srv)
                    }
                }
            }
        }
    }

    /**
     * Final step. It stops network tracing and the after-login trace, then passes the saved
     * intent, with any announcement and deeplink, to the main page.
     */
    override fun goToMainPage() {
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.GO_TO_MAIN_PAGE,
            status = AndroidDebugLoginFlowProperties.Status.END,
        )
        AutoLoginNetworkTraceRegistry.stop(autoLoginTraceId)
        afterLoginTrace.stop()
        router.startMainPageActivity(currentIntent)
    }

    override fun onNewIntent(intent: Intent?) {
        handleIntent(intent)
    }
    /**
     * A null intent leaves the saved one unchanged.
     */
    override fun handleIntent(intent: Intent?) {
        intent?.apply {
            saveIntent(this)
        }
    }
    private fun saveIntent(intent: Intent) {
        currentIntent = intent
    }

    private fun sendPushCount(srv: String?) {
        if (srv == null) return

        autoLoginApi.postClickReport(srv, LoginPresenterSendPushCountObserver())
    }

    private fun getSocketChatToken() {
        // Disconnects any existing socket first. It reconnects only after a new chat token
        // arrives, requesting lazily loaded messages just before connecting.
        chatRoomSocketIOListener.disconnectSocketIO()
        autoLoginApi.postMemberGetChatTokenInfo(
            onSuccess = {
                postMemberGetLazyMessageInfo()
                chatRoomSocketIOListener.connectSocketIO()
            },
        )
    }

    private fun postMemberGetLazyMessageInfo() {
        autoLoginApi.postMemberGetLazyMessageInfo()
    }

    /**
     * 處理 Business Unit deeplink, 必要時呼叫 GetAction API
     */
    override fun handleBusinessUnitDeeplink(
        intent: Intent?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        // Example: an intent without data, or a host lacking the BU dynamic path, skips the API
        // and calls onSuccess at once.
        val uri = DeepLinkUtil.parseDeeplink(intent)
        if (uri == null || intent?.data == null || intent.data?.host?.contains(DeeplinkPath.DEEPLINK_BU_DYNAMIC.value) != true) {
            onSuccess()
            return
        }

        // A missing required query parameter also skips the API and counts as success.
        val request = createActionRequest(uri)
        if (request == null) {
            onSuccess()
            return
        }

        val requireNotNullIntent = requireNotNull(intent)
        autoLoginApi.getAction(
            request,
            { result: GetActionResult ->
                val actionData = result.data

                // The built deeplink is set as the data of the saved intent, which goToMainPage
                // later passes to the main page.
                DeepLinkUtil.buildDeeplink(
                    requireNotNullIntent,
                    actionData?.executeAction,
                    actionData?.deeplinkPath,
                    actionData?.webviewUrl,
                ) { deeplinkUri ->
                    (currentIntent ?: Intent()).data = deeplinkUri
                }
                onSuccess()
            },
            onError,
        )
    }

    // ================================ 啟動及版本相關功能 ================================
    private fun requestReservationSetting(requestId: Long) {
        val stepStartTime = currentAutoLoginDebugTime()
        trackAutoLoginStep(
            step = AndroidDebugLoginFlowProperties.Step.RESERVATION_SETTING,
            status = AndroidDebugLoginFlowProperties.Status.START,
            stepStartTime = stepStartTime,
        )
        autoLoginApi.getReservationSettingApi(object : RetrofitNoKeyResultObserver<GetDefaultResult>() {
            override fun onSuccess(data: GetDefaultResult) {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.RESERVATION_SETTING,
                    status = AndroidDebugLoginFlowProperties.Status.SUCCESS,
                    stepStartTime = stepStartTime,
                )
                // Persists the settings and the country code before advancing the progress bar to
                // 10.
                autoLoginApi.saveReservationSettingData(data)
                commonBean.countryCode = data.countryCode
                contractView?.setProgressBar(PROGRESS_10_PERCENT)
                // Marks this task done. The flow advances only when default data has also
                // completed for the same request id.
                completeLoginPreparationTask(
                    requestId = requestId,
                    task = LoginPreparationTask.RESERVATION_SETTING,
                )
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetDefaultResult?) {
                trackAutoLoginStep(
                    step = AndroidDebugLoginFlowProperties.Step.RESERVATION_SETTING,
                    status = AndroidDebugLoginFlowProperties.Status.FAILURE,
                    stepStartTime = stepStartTime,
                    extra = mapOf(
                        "errorCode" to e.code,
                        "hasThrowable" to (e.throwable != null),
                    ),
                )
                // Ends preparation for this request id, so the default data reply is ignored
                // afterwards.
                failLoginPreparation(
                    requestId = requestId,
                    throwable = e.throwable,
                )
            }
        })
    }

    /**
     * Ignores replies for a stale request id or after preparation has ended. Example: DEFAULT_DATA
     * done leaves {RESERVATION_SETTING}. When that task completes the set is empty, preparation
     * ends and checkLoginStatus runs once. Completing the same task twice removes nothing the
     * second time.
     */
    private fun completeLoginPreparationTask(
        requestId: Long,
        task: LoginPreparationTask,
    ) {
        if (!isLoginPreparationActive || requestId != loginPreparationRequestId) {
            return
        }

        pendingLoginPreparationTasks.remove(task)
        if (pendingLoginPreparationTasks.isEmpty()) {
            isLoginPreparationActive = false
            checkLoginStatus(commonBean.account, commonBean.refreshToken)
        }
    }

    /**
     * The first failure for the current request wins. It ends preparation and shows one retry
     * dialog, and the other task's later reply is ignored.
     */
    private fun failLoginPreparation(
        requestId: Long,
        throwable: Throwable?,
    ) {
        if (!isLoginPreparationActive || requestId != loginPreparationRequestId) {
            return
        }

        isLoginPreparationActive = false
        pendingLoginPreparationTasks.clear()
        showRetryDialogByError(throwable)
    }

    /**
     * Certificate validation failures get their own dialog type. Every other error, including a
     * null throwable, shows the server error type.
     */
    private fun showRetryDialogByError(throwable: Throwable?) {
        val dialogType =
            if (CertificateValidationErrorDetector.isCertificateValidationFailure(throwable)) {
                LoginRetryDialogType.CertificateValidation
            } else {
                LoginRetryDialogType.ServerError
            }
        contractView?.showRetryDialog(dialogType)
    }

    /**
     * The blocking preparation requests. getDefaultData copies every entry into the pending set,
     * so adding one here makes the flow wait for it too.
     */
    private enum class LoginPreparationTask {
        DEFAULT_DATA,
        RESERVATION_SETTING,
    }

    /**
     * 從 Deep Link 提取必要參數並建立 GetActionRequest
     */
    private fun createActionRequest(uri: Uri): GetActionRequest? {
        // Each query parameter is required. Any missing one, or a BusinessUnit that is not an
        // integer, returns null. Example: BusinessUnit=abc gives null.
        val businessUnit = uri.getQueryParameter("BusinessUnit")?.toIntOrNull() ?: return null
        val mixpanelEvent = uri.getQueryParameter("MixpanelEvent") ?: return null
        val executeAction = uri.getQueryParameter("ExecuteAction") ?: return null
        val utmMedium = uri.getQueryParameter("UtmMedium") ?: return null
        val utmSource = uri.getQueryParameter("UtmSource") ?: return null
        val utmCampaign = uri.getQueryParameter("UtmCampaign") ?: return null
        // The country code comes from commonBean, not from the deeplink.
        val countryCode = commonBean.currentCountryCode.toString()

        return GetActionRequest(
            businessUnit = businessUnit,
            mixpanelEvent = mixpanelEvent,
            executeAction = executeAction,
            utmSource = utmSource,
            utmMedium = utmMedium,
            utmCampaign = utmCampaign,
            internationalCode = countryCode,
        )
    }

    // 加入付款id
    private fun migratePaymentTypeToId() {
        // Only stored payment info without a payment id is rewritten, using an id looked up from
        // its type and name. Info that already has an id, or no stored info, is left alone.
        // Skipped when the view is not a Context.
        val context = contractView as? Context ?: return // 確保 context 合法

        val value = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4, PreferenceDataStoreType.LOCAL)
        val paymentInfo = Gson().fromJson<PaymentInfo>(value, object : TypeToken<PaymentInfo>() {}.type)
        paymentInfo?.let {
            if (it.paymentId == null) {
                val newId = PaymentType.findPaymentIdByType(it.type, it.name, context)
                val updatedInfo = it.copy(paymentId = newId)
                PreferenceDataStoreManager.put(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4, updatedInfo)
            }
        }
    }

    private fun initADServiceManager() {
        // Reads the remote switch for ad services, with true as the default, and passes it along
        // with the customer alias id.
        val isADServiceActive = RemoteConfigManager.getConfigSource("enable_taiwan_taxi_ads").booleanStrictOrDefault(true)
        ADServiceManager.initADServiceManager(commonBean.customerInfo.cAliasId, isADServiceActive)
    }

    /**
     * Dispatched on the main thread, so coroutine code here can call the view directly.
     */
    private fun createPresenterScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * These are the values passed to setProgressBar during the flow.
     */
    companion object {
        // 進度條進度
        private const val PROGRESS_10_PERCENT = 10
        // Order of use: 10 after reservation settings, 20 at the login status check, 30 at the
        // version check, 40 at token refresh, 60 while loading the announcement and 100 in
        // startMainPage.
        private const val PROGRESS_20_PERCENT = 20
        private const val PROGRESS_30_PERCENT = 30
        private const val PROGRESS_40_PERCENT = 40
        private const val PROGRESS_60_PERCENT = 60
        private const val PROGRESS_100_PERCENT = 100
    }
}
