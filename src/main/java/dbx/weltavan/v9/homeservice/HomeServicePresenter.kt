/*
 * Drives the home screen: it takes lifecycle calls from the bound view, fetches data through the
 * interactor, pushes results to the view and sends navigation to the router. Most ride entry
 * points follow one path: getUserLocation resolves a LatLng, getGisGeocodingReverseData turns it
 * into the first geocode hit, and a callback picks a router page, dropping the pickup when
 * location is switched off. Coroutines run on scope under job, which onDestroyView cancels, while
 * interactor callbacks run outside any coroutine. onViewCreated has to run before anything that
 * reads the lateinit context or commonBean. bindView starts dispatch polling, which the ride and
 * call-car flows later stop.
 */
package dbx.weltavan.v9.homeservice

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.business.globalexpress.link.ReadFirstOpenPage
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.bebit.setBebitEventForInsuranceClicks
import dbx.weltavan.v9.analytics.mixpanel.checkSendMixpanelEventForFirstETAGot
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceBannerClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiRequiredSkippedDestination
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.manager.ApiResultAggregatorManager
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ArrearsTaxiAvailableEnum
import dbx.weltavan.v9.base.model.api_object.DropPointObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.ReservationListRequest
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.ActionType
import dbx.weltavan.v9.base.model.enums.DeepLinkEnum
import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey
import dbx.weltavan.v9.base.model.enums.DeeplinkPath
import dbx.weltavan.v9.base.model.enums.DropOffSkipButtonStage
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.ApiResultAggregator
import dbx.weltavan.v9.base.util.AppApiModuleManager
import dbx.weltavan.v9.base.util.LanguageSettingUtil
import dbx.weltavan.v9.base.util.LanguageTag
import dbx.weltavan.v9.base.util.RemoteStringStore
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.base.util.TelephonyUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.util.VersionCodeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.PolygonManager
import dbx.weltavan.v9.homeservice.model.CommonLocationType
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.homeservice.model.MoreServiceUIModel
import dbx.weltavan.v9.homeservice.util.MoreServiceUtil
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.remote_config.DropOffRemoteConfig
import dbx.weltavan.v9.remote_config.RemoteConfigManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.util.Calendar
import java.util.Locale

/**
 * Bridges the home view and the rest of the app. The interactor does data and API work, the router
 * does navigation, and dispatchQueryTimerHelper does periodic dispatch polling. appContext is used
 * for location-enabled checks, while the separate lateinit context is used for string resources.
 */
class HomeServicePresenter(
    internal val appContext: Context,
    private val dispatchQueryTimerHelper: DispatchQueryTimerHelper,
    internal val interactor: HomeServiceInteractor,
    private val router: HomeServiceRouter
) : BasePresenter(appContext), HomeServiceContract.Presenter {
    /**
     * This is assigned only in onViewCreated, and only when that call gets a non-null context. It
     * is read synchronously by setOtherServiceDataString and inside the life-info success
     * callback. Reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * This is replaced on every onViewCreated. handleInsuranceBannerClick and
     * checkTaxiAvailableForArrears read this field. Other methods read
     * WeltaVanApplication.commonBean instead, so the two can differ if the global one changes
     * later.
     */
    lateinit var commonBean: CommonBean
    /**
     * This is a plain Job, not a SupervisorJob. An uncaught exception in any launched coroutine
     * cancels job and, with it, every sibling coroutine started from scope.
     */
    val job: CompletableJob = Job()
    /**
     * Coroutines run on the main dispatcher, so view and router calls inside them stay on the UI
     * thread. Every coroutine here is a child of job.
     */
    val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * The as? cast yields null when no view is bound or when the bound view does not implement
     * HomeServiceContract.View. Every call made through it uses ?., so view updates are skipped
     * without error in that case.
     */
    internal fun getHomeServiceView() = getView() as? HomeServiceContract.View

    /**
     * super.bindView runs first so that getView already returns the new view when
     * bindDispatchQueryTimerHelper inspects it.
     */
    override fun bindView(view: BaseContract.View) {
        super.bindView(view)
        // The helper is bound to the fragment lifecycle and given its error toast before polling
        // starts.
        bindDispatchQueryTimerHelper()
        dispatchQueryTimerHelper.startQueryJob()
    }

    fun startQueryJob() {
        dispatchQueryTimerHelper.startQueryJob()
    }

    fun stopQueryJob() {
        dispatchQueryTimerHelper.stopQueryJob()
    }

    /**
     * The view is read again each time. The toast lambda also calls getHomeServiceView when an
     * error arrives, so the message goes to whichever view is bound at that moment, or to none.
     */
    private fun bindDispatchQueryTimerHelper() {
        // Lifecycle binding and the error toast are set up only when the view is a Fragment.
        // Otherwise polling starts without them.
        if (getHomeServiceView() != null && getHomeServiceView() is Fragment) {
            dispatchQueryTimerHelper.bindFragmentLifecycle(getHomeServiceView() as Fragment)
        }
        (getHomeServiceView() as? Fragment)?.context?.let { context ->
            dispatchQueryTimerHelper.setErrorNoticeToastListener(context) { errorMsg ->
                getHomeServiceView()?.showMessageToast(errorMsg)
            }
        }
    }

    override fun onViewCreated(context: Context?, commonBean: CommonBean) {
        super.onViewCreated()
        // A null context keeps any previously set value. The lateinit field stays unset if no
        // non-null context has been given yet.
        context?.let { this.context = it }
        // Unlike context, commonBean is overwritten unconditionally. The calls below run in this
        // order, and getLifeData reads context synchronously.
        this.commonBean = commonBean
        setWhereToLottieView()
        // If onViewCreated has only ever received a null context, this call throws inside
        // setOtherServiceDataString, and the remaining setup calls do not run.
        getLifeData()
        applyDropOffHintVisibility()
        applyDropOffSkipButtonStage()
        getUserSetting()
        observePromotionBanner()
    }

    /**
     * 觀察優惠橫幅的 URL 資料。
     */
    internal fun observePromotionBanner() {
        // Nothing is observed unless promotion mode is enabled in remote config.
        if (!RemoteConfigManager.getConfigValueAppPromotionMode()) return
        // The flow's value at this moment is captured before launching. The collector can then
        // tell the value that was already present apart from one that arrives later.
        val initialValue = interactor.promotionBannerUrl.value as String?
        scope.launch {
            // filterNotNull drops null emissions. The collector lives in scope, so it stops at the
            // latest when onDestroyView cancels job.
            interactor.promotionBannerUrl
                .filterNotNull()
                .collect { readyUrl ->
                    if (initialValue != null && readyUrl != initialValue) return@collect
                }
        }
    }

    /**
     * Called with the vehicle list from a dispatch query. A list that yields any ride task shows
     * the back-to-ride entry and skips the rating path.
     */
    override fun receiveIntent(vehicleList: ArrayList<VehicleObj>?) {
        val rideTaskList = RideUtil.getToRideTaskList(vehicleList)
        getHomeServiceView()?.setBackToRideVisibility(rideTaskList.size >= 1)
        // Unrated completed trips are checked only when no ride is in progress.
        if (rideTaskList.isEmpty()) {
            checkJobRatingStatus(vehicleList)
        }
        // First-ETA analytics are checked for every ride task, whichever branch ran above. Whether
        // an event is actually sent is decided per vehicle by
        // checkSendMixpanelEventForFirstETAGot.
        checkMixpanelEventForFirstETAGot(rideTaskList)
    }

    /**
     * A null list does nothing. Each qualifying vehicle fires its own evaluate request, so several
     * unrated completed trips can each lead to a payment result page.
     */
    private fun checkJobRatingStatus(vehicleList: ArrayList<VehicleObj>?) {
        vehicleList?.forEach { vehicleObj ->
            if (checkJobStatus(vehicleObj)) checkRating(vehicleObj)
        }
    }

    private fun checkMixpanelEventForFirstETAGot(rideTaskList: ArrayList<VehicleObj>) {
        rideTaskList.forEach { vehicleObj ->
            checkSendMixpanelEventForFirstETAGot(vehicleObj)
        }
    }

    private fun checkJobStatus(vehicleObj: VehicleObj): Boolean {
        // A rating prompt is considered only for completed trips that ended within the last 24
        // hours. The customer must also be confirmed on board; a null custGetIn counts as on
        // board.
        val needCheckRating = vehicleObj.traState == TraStateType.TASK_COMPLETED.value &&
                !TimeUtil.compareDateMoreThen24Hr(vehicleObj.offTime) && (vehicleObj.custGetIn == null || vehicleObj.custGetIn == true)
        // For example, a completed trip inside the time window with custGetIn false returns false.
        // The same trip with custGetIn null or true returns true and goes on to checkRating.
        return needCheckRating
    }

    /**
     * This is the first step of a chain. The evaluate API reports whether the job is rated. An
     * unrated job, where isEvaluate is null or false, that is not an ASSIST trip goes on to
     * getPaymentDetail, which opens the payment result page. Errors at either step are shown
     * through showErrorMsgUI.
     */
    private fun checkRating(vehicleObj: VehicleObj) {
        val jobId = vehicleObj.jobId
        val isJobEvaluateRequest = IsJobEvaluateRequest(jobId)
        interactor.postIsJobEvaluateApi(
            isJobEvaluateRequest = isJobEvaluateRequest,
            onSuccess = { result: IsJobEvaluateResult ->
                val isEvaluate = result.isEvaluate
                if (isEvaluate == null || !isEvaluate) {
                    // ASSIST trips end the chain here even when unrated, so no receipt is
                    // requested for them.
                    if (vehicleObj.srvType != OrderSrvType.ASSIST.value) {
                        getPaymentDetail(vehicleObj)
                    }
                }
            },
            onError = { error: String ->
                getView()?.showErrorMsgUI(error)
            }
        )
    }

    private fun getPaymentDetail(vehicleObj: VehicleObj) {
        val paymentStatus = vehicleObj.paymentStatus
        // If paymentStatus is null, transactionNo stays null, and the request is still sent with
        // only the jobId set.
        val immediateReceiptRequest = ImmediateReceiptRequest().apply {
            transactionNo = paymentStatus?.aasTranNo
            jobId = vehicleObj.jobId
        }
        // On success the router opens the result page with the receipt data and a success model
        // built from the vehicle. The fail model carries only its defaults.
        interactor.postImmediateReceiptApi(
            immediateReceiptRequest = immediateReceiptRequest,
            onSuccess = { result ->
                router.startPaymentResultPage(
                    immediateReceiptObj = result.data,
                    paymentSuccessModel = PaymentSuccessModel(
                        carLicNum = vehicleObj.carNo,
                        jobId = vehicleObj.jobId
                    ),
                    paymentFailModel = PaymentFailModel()
                )
            },
            onError = { error ->
                getView()?.showErrorMsgUI(error)
            }
        )
    }

    override fun handleEnterDestinationFlow(isFromWhereDoYouWantToGo: Boolean) {
        // This is read before the coroutine starts. When location is off, the geocoded last-known
        // position is still fetched but discarded, and the page opens without a pickup.
        val locationEnabled = LocationManagerHelper.isLocationEnabled(appContext)
        scope.launch {
            getHomeServiceView()?.setProgressDialog(true)
            val latLng = getUserLocation()
            // The geocode request returns at once. Its callbacks run whenever the interactor
            // invokes them, after this coroutine has already finished, so cancelling job alone
            // does not stop them. The progress dialog is cleared in both callbacks.
            getGisGeocodingReverseData(
                latLng = latLng,
                onSuccess = { data ->
                    val gisGeocodeObj = if (locationEnabled) data else null
                    getHomeServiceView()?.setProgressDialog(false)
                    router.openSetLocationPage(
                        commonLocationType = null,
                        gisGeocodeObj = gisGeocodeObj,
                        callCarType = CallCarType.TAXI,
                        locationType = ScenarioType.DESTINATION.value,
                        isFromWhereDoYouWantToGo = isFromWhereDoYouWantToGo
                    )
                },
                onError = { errorObj ->
                    getHomeServiceView()?.setProgressDialog(false)
                    getHomeServiceView()?.showErrorMsgUI(errorObj.msg)
                }
            )
        }
    }

    override fun handleSetPickupTimeFlow(bookingTime: String) {
        val locationEnabled = LocationManagerHelper.isLocationEnabled(appContext)
        scope.launch {
            // The booking time is stored on the interactor before any lookup, so it is set even if
            // the geocode request later fails. This call omits isFromWhereDoYouWantToGo.
            interactor.setBookingTime(bookingTime)
            getHomeServiceView()?.setProgressDialog(true)
            // An empty booking time means an immediate ride. Any other value books a later one.
            val callCarType = if (bookingTime.isEmpty()) CallCarType.TAXI else CallCarType.BOOKING_TAXI
            val latLng = getUserLocation()
            getGisGeocodingReverseData(
                latLng = latLng,
                onSuccess = { data ->
                    val gisGeocodeObj = if (locationEnabled) data else null
                    getHomeServiceView()?.setProgressDialog(false)
                    router.openSetLocationPage(
                        commonLocationType = null,
                        gisGeocodeObj = gisGeocodeObj,
                        callCarType = callCarType,
                        locationType = ScenarioType.DESTINATION.value
                    )
                },
                onError = { errorObj ->
                    getHomeServiceView()?.setProgressDialog(false)
                    getHomeServiceView()?.showErrorMsgUI(errorObj.msg)
                }
            )
        }
    }

    override fun handleJapanCallCarFlow() {
        scope.launch {
            // A cached current location is reused without a new lookup. Otherwise the geocoded
            // result is cached for the next call, even when it is null.
            if (interactor.getCurrentLocationInto() != null) {
                // The cached value is fetched a second time. The page opens only if this second
                // read is non-null.
                val currentLocation = interactor.getCurrentLocationInto()
                currentLocation?.let {
                    router.openJapanCallCarPage(true, CallCarType.TAXI.value, it)
                }
            } else {
                val latLng = getUserLocation()
                // No progress dialog is raised on this path, but the error callback still clears
                // it. A cached null does not short-circuit the next call, because the check above
                // requires a non-null value.
                getGisGeocodingReverseData(
                    latLng = latLng,
                    onSuccess = { data ->
                        interactor.setCurrentLocationInto(data)
                        router.openJapanCallCarPage(true, CallCarType.TAXI.value, data)
                    },
                    onError = { errorObj ->
                        getHomeServiceView()?.setProgressDialog(false)
                        getHomeServiceView()?.showErrorMsgUI(errorObj.msg)
                    }
                )
            }
        }
    }

    override fun handleInsuranceBannerClick() {
        // Both analytics events fire on every click, before the credit-card check, so they are
        // counted even when the no-payment popup follows.
        setMixpanelEventForInsuranceBannerClicked()
        setBebitEventForInsuranceClicks()
        // The insurance page needs a saved credit card. Without one, the user is asked to add a
        // payment method instead.
        if (ValidCreditCardDataSingleton.hasCreditCard()) {
            // Failures of the signature request are ignored. The empty onError means the user sees
            // nothing when the request fails.
            onOpenInsuranceWebViewClicked(
                onSuccess = { result ->
                    val url = result.data?.url
                    val signature = result.data?.signature
                    val userId = commonBean.account ?: ""
                    val caid = commonBean.customerInfo.cAliasId.toString()
                    if (url != null && signature != null) {
                        // The web view opens only when both url and signature are present;
                        // otherwise the click has no visible effect. A missing account is sent as
                        // an empty userId. caid is the string form of cAliasId.
                        val header = mapOf(
                            "userId" to userId,
                            "caid" to caid,
                            "signature" to signature
                        )
                        router.openInsuranceWebView(url, header)
                    }
                },
                onError = {}
            )
        } else {
            getHomeServiceView()?.showNoPaymentMethodPopup()
        }
    }

    override fun goToCreditCardSettingPage() {
        router.openCreditCardSettingPage()
    }

    /**
     * The two checks only send debug analytics tagged with from. They do not block the load that
     * follows.
     */
    override fun setCommonLocationList(from: String) {
        if (WeltaVanApplication.commonBean.account == null) {
            setMixpanelForAndroidDebug("HomePresenter setCommonLocationList : account from $from")
        }
        if (WeltaVanApplication.commonBean.serverAccessToken.accessToken == null) {
            setMixpanelForAndroidDebug("HomePresenter setCommonLocationList : access token from $from")
        }
        scope.launch {
            // The load itself is delegated to setCommonLocationListFrom inside scope, with the
            // same from tag.
            setCommonLocationListFrom(from)
        }
    }

    /**
     * The request is fired without callbacks, so nothing in this presenter reacts to the settings
     * result.
     */
    override fun getUserSetting() {
        interactor.postSettingsGetUserSettingApi(TelephonyUtil.getIMEI())
    }

    /**
     * The debug checks read the application-wide commonBean. The guard that follows reads the
     * credentials a fresh BaseRequest carries, and that guard alone decides whether the API is
     * called.
     */
    internal suspend fun getDropPointList(from: String): MutableList<DropPointObj>? {
        if (WeltaVanApplication.commonBean.account == null) {
            setMixpanelForAndroidDebug("HomePresenter getDropPointList : account from $from")
        }
        if (WeltaVanApplication.commonBean.serverAccessToken.accessToken == null) {
            setMixpanelForAndroidDebug("HomePresenter getDropPointList : access token from $from")
        }
        val request = BaseRequest()
        // When any credential field is missing, the drop-point API is never called. The null
        // result makes setCommonLocationList leave the view unchanged.
        if (request.signature == null
            || request.accessToken == null
            || request.userId == null
        ) {
            // For example, a request missing only its access token logs "user-false token-true
            // sig-false" before returning null.
            setMixpanelForAndroidDebug(
                "HomePresenter : " +
                        "user-${request.userId == null} " +
                        "token-${request.accessToken == null} " +
                        "sig-${request.signature == null} "
            )
            return null
        }
        // As in getCurrentLocation, an API error resumes with null, which shows the error view.
        return suspendCoroutine { continuation ->
            interactor.getDropPointList(request, onSuccess = { result ->
                continuation.resume(result?.data?.toMutableList())
            }, onError = { _ ->
                continuation.resume(null)
            })
        }
    }

    /**
     * Lets coroutine callers await the first geocode hit for the user's position. An empty result
     * list also gives null, through getOrNull(0) in getGisGeocodingReverseData.
     */
    internal suspend fun getCurrentLocation(): GISGeocodeObj? {
        val latLng = getUserLocation()
        // A geocoding error resumes with null rather than throwing, so setCommonLocationList skips
        // the view update instead of failing.
        return suspendCoroutine { continuation ->
            getGisGeocodingReverseData(latLng, onSuccess = { data ->
                continuation.resume(data)
            }, onError = { _ ->
                continuation.resume(null)
            })
        }
    }

    override fun onReceivingStartRideMultitaskPage() {
        router.startRideMultitaskFragment()
    }

    /**
     * Sources are tried in order: the best cached location, then the stored last-known position if
     * location is off, then one high-accuracy fix. Every branch resumes exactly once, so the
     * caller always gets a LatLng.
     */
    private suspend fun getUserLocation() = suspendCoroutine<LatLng> { continuation ->
        val nonNullBestLocation = MainMapManager.getBestLocation(WeltaVanApplication.context)
        // A new fused client and token source are created on every call. The token is never
        // cancelled here, so the high-accuracy request ends only when the provider answers.
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(WeltaVanApplication.context)
        val cancellationToken = CancellationTokenSource()
        when {
            nonNullBestLocation != null -> {
                // The best location is written to the interactor and then read back. The caller
                // receives whatever getLastKnowLatLng returns after that write.
                interactor.setLastKnowLatLng(
                    nonNullBestLocation.latitude,
                    nonNullBestLocation.longitude
                )
                continuation.resume(interactor.getLastKnowLatLng())
            }

            !LocationManagerHelper.isLocationEnabled(appContext) -> {
                // With location off, no fix is requested at all, and the value last stored on the
                // interactor is returned unchanged.
                continuation.resume(interactor.getLastKnowLatLng())
            }

            else -> {
                fusedLocationProviderClient
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationToken.token)
                    .addOnSuccessListener { location ->
                        location?.let {
                            interactor.setLastKnowLatLng(
                                location.latitude,
                                location.longitude
                            )
                        }
                        // A null fix or a failed request does not fail the call. The previous
                        // last-known position is returned instead.
                        continuation.resume(interactor.getLastKnowLatLng())
                    }
                    .addOnFailureListener {
                        continuation.resume(interactor.getLastKnowLatLng())
                    }
            }
        }
    }

    /**
     * A single wrapper used by every location flow here. Callers supply only the coordinates and
     * the two callbacks. The default onError does nothing, so a caller that omits it shows no
     * error.
     */
    private fun getGisGeocodingReverseData(
        latLng: LatLng,
        onSuccess: (GISGeocodeObj?) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit = {}
    ) {
        // Every field except latitude and longitude is fixed. Changing one changes the lookup for
        // every flow in this presenter.
        val request = GISGeocodingReverseRequest().apply {
            mode = 1
            longitude = latLng.longitude
            latitude = latLng.latitude
            isCompFavorite = true
            scenarioType = 1
        }
        // Only the first geocode entry is passed on. A null result, null data or an empty list all
        // reach onSuccess as null, so each caller has to handle a null geocode.
        interactor.postGisGeocodingReverse(
            request = request,
            onSuccess = { result ->
                onSuccess(result?.data?.getOrNull(0))
            },
            onError = { error ->
                onError(error)
            }
        )
    }

    /**
     * Loads the service boards shown on the home page and reports success or failure to the
     * deep-link aggregator.
     */
    private fun getLifeData() {
        val request = BaseRequest()
        // The language text request is fired alongside the life-info request, not awaited. Both
        // read the lateinit context, so onViewCreated must have received a non-null context at
        // least once before this runs.
        setOtherServiceDataString()
        // The aggregator is found by key in a shared map. If the key is absent or holds another
        // type, the as? gives null and no result is recorded. The Boolean type argument is erased
        // at runtime, so it is not checked by the cast.
        val apiResultAggregator: ApiResultAggregator<Boolean>? =
            ApiResultAggregatorManager.aggregatorMap["api_result_aggregator_for_deep_link"] as? ApiResultAggregator<Boolean>
        // On success the boards are composed into UI models using context and published to the
        // view. Both outcomes set "is_get_life_info", so an aggregator waiting on that key gets a
        // value either way.
        interactor.postLifeInfo(
            request = request,
            onSuccess = { lifeInfoObj ->
                getHomeServiceView()?.publishMoreServiceData(
                    MoreServiceUtil.composeMoreServiceList(context, lifeInfoObj?.lifeBoards)
                )
                apiResultAggregator?.setResult("is_get_life_info", true)
            },
            onError = { error ->
                showErrorMsgUI(error)
                apiResultAggregator?.setResult("is_get_life_info", false)
            }
        )
    }

    /**
     * Picks the animation shown in the where-to entry from the user's language tag and hands its
     * raw resource id to the view.
     */
    private fun setWhereToLottieView() {
        val languageTag = LanguageSettingUtil.getUserLanguageTag()
        val whereToLottieResourceId =
            R.raw.where_to_ch // 預設值用於中文語系（zh-TW, zh-CN）
        // This when has no else branch, so adding a LanguageTag value will not compile until it is
        // mapped here.
        val lottieResId = when (languageTag) {
            LanguageTag.EN_US -> R.raw.where_to_en
            LanguageTag.ZH_TW, LanguageTag.ZH_CN -> whereToLottieResourceId
        }
        getHomeServiceView()?.setWhereToLottieView(lottieResId)
    }

    /**
     * A saved language choice wins when it equals one of the three locale strings. Otherwise the
     * device locale decides, checked by script first, then language and country. For example, with
     * nothing saved, zh-Hant-HK matches Hant and loads zh-TW text. zh_CN without a script loads
     * zh-CN. zh_HK without a script falls to the plain zh case and loads zh-TW. ja_JP falls
     * through to en-US.
     */
    private fun setOtherServiceDataString() {
        val userSpecifiedLocale =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_LANGUAGE) as String?
        when {
            userSpecifiedLocale == context.getString(R.string.locale_tw) ->
                setLanguageZhTw()

            userSpecifiedLocale == context.getString(R.string.locale_us) ->
                setLanguageEnUs()

            userSpecifiedLocale == context.getString(R.string.locale_cn) ->
                setLanguageZhCn()

            Locale.getDefault().script == "Hant" ->
                setLanguageZhTw()

            Locale.getDefault().script == "Hans" ->
                setLanguageZhCn()

            Locale.getDefault().language == "zh" && Locale.getDefault().country == "CN" ->
                setLanguageZhCn()

            Locale.getDefault().language == "zh" ->
                setLanguageZhTw()

            else ->
                setLanguageEnUs()
        }
    }

    /**
     * This and the two methods below differ only in the interactor call. Each loads the returned
     * text map into RemoteStringStore before handing it to the view, ignores errors, and leaves
     * the view untouched when the text is null.
     */
    private fun setLanguageZhTw() {
        interactor.getLanguageZhTwInfo(onSuccess = { languageResult ->
            loadRemoteStringStore(languageResult?.text)
            languageResult?.text?.let { getHomeServiceView()?.setOtherServiceDataString(it) }
        }, onError = {

        })
    }

    private fun setLanguageEnUs() {
        interactor.getLanguageEnUsInfo(onSuccess = { languageResult ->
            loadRemoteStringStore(languageResult?.text)
            languageResult?.text?.let { getHomeServiceView()?.setOtherServiceDataString(it) }
        }, onError = {

        })
    }

    private fun setLanguageZhCn() {
        interactor.getLanguageZhCnInfo(onSuccess = { languageResult ->
            loadRemoteStringStore(languageResult?.text)
            languageResult?.text?.let { getHomeServiceView()?.setOtherServiceDataString(it) }
        }, onError = {

        })
    }

    /**
     * isNullOrEmpty is declared with a contract, so cloudMap is smart-cast to non-null inside the
     * if.
     */
    private fun loadRemoteStringStore(cloudMap: Map<String, String>?) {
        // A null or empty map leaves the existing RemoteStringStore contents in place.
        if (!cloudMap.isNullOrEmpty()) {
            RemoteStringStore.load(cloudMap)
        }
    }

    /**
     * The badge count is read synchronously from the interactor. This path initialises the badge,
     * while updateNotificationBadge, called from onResume, refreshes it.
     */
    override fun initNotificationSetting() {
        val notificationCount = interactor.getNotificationCount()
        getHomeServiceView()?.initNotificationBadgeSetting(notificationCount)
    }

    internal fun updateNotificationBadge() {
        val notificationCount = interactor.getNotificationCount()
        getHomeServiceView()?.updateNotificationBadge(notificationCount)
    }

    override fun showGreeting() {
        val greetings = getGreetingsIds()
        getHomeServiceView()?.setGreetings(greetings.first, greetings.second)
    }

    /**
     * Returns a pair of string ids: a title chosen from three hour bands and a salutation chosen
     * from eight hour bands, each band having a weekday and a weekend variant.
     * Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7.
     */
    private fun getGreetingsIds(): Pair<Int, Int> {
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // These eight salutation bands cover hours 0 to 23 without gaps or overlaps, so the final
        // else in the salutation when is reached only for an hour outside 0..23.
        val isLateNight = currentHour in 0..2
        val isDeepMidnight = currentHour in 3..4
        val isDeepDawn = currentHour in 5..7
        val isMorning = currentHour in 8..11
        val isEarlyNoon = currentHour in 12..13
        val isBusinessHours = currentHour in 14..16
        val isAfternoon = currentHour in 17..19
        val isNighttime = currentHour in 20..23
        // Only these two flags feed the title. Every hour they do not cover gets the evening
        // title.
        val isTimePeriodSlot = currentHour in 3..11
        val isTimePeriodNoon = currentHour in 12..16

        // 週一到週五
        val isSlotTime = dayOfWeek in 2..6

        // Each greetingNId is non-zero only inside its own hour band, and the when below reads
        // only the one matching the current hour.
        val greeting1Id =
            if (isLateNight && !isSlotTime) R.string.super_app_home_title_greeting9
            else if (isLateNight && isSlotTime) R.string.super_app_home_title_greeting1
            else 0

        val greeting2Id =
            if (isDeepMidnight && !isSlotTime) R.string.super_app_home_title_greeting10
            else if (isDeepMidnight && isSlotTime) R.string.super_app_home_title_greeting2
            else 0

        val greeting3Id =
            if (isDeepDawn && !isSlotTime) R.string.super_app_home_title_greeting11
            else if (isDeepDawn && isSlotTime) R.string.super_app_home_title_greeting3
            else 0

        val greeting4Id =
            if (isMorning && !isSlotTime) R.string.super_app_home_title_greeting12
            else if (isMorning && isSlotTime) R.string.super_app_home_title_greeting4
            else 0

        val greeting5Id =
            if (isEarlyNoon && !isSlotTime) R.string.super_app_home_title_greeting13
            else if (isEarlyNoon && isSlotTime) R.string.super_app_home_title_greeting5
            else 0

        val greeting6Id =
            if (isBusinessHours && !isSlotTime) R.string.super_app_home_title_greeting14
            else if (isBusinessHours && isSlotTime) R.string.super_app_home_title_greeting6
            else 0

        val greeting7Id =
            if (isAfternoon && !isSlotTime) R.string.super_app_home_title_greeting15
            else if (isAfternoon && isSlotTime) R.string.super_app_home_title_greeting7
            else 0

        val greeting8Id =
            if (isNighttime && !isSlotTime) R.string.super_app_home_title_greeting16
            else if (isNighttime && isSlotTime) R.string.super_app_home_title_greeting8
            else 0

        // The title bands differ from the salutation bands. Hours 3..11 are morning, 12..16 are
        // afternoon, and 17..2 fall into the evening, including 00:00 to 02:59.
        val greetingTimeId = when {
            isTimePeriodSlot -> {
                R.string.super_app_home_title_morning
            }

            isTimePeriodNoon -> {
                R.string.super_app_home_title_afternoon
            }

            else -> {
                R.string.super_app_home_title_evening
            }
        }

        // salutation is a val assigned exactly once in each when branch, which Kotlin accepts as a
        // definite assignment.
        val salutation: Int

        when {
            isLateNight -> {
                salutation = greeting1Id
            }

            isDeepMidnight -> {
                salutation = greeting2Id
            }

            isDeepDawn -> {
                salutation = greeting3Id
            }

            isMorning -> {
                salutation = greeting4Id
            }

            isEarlyNoon -> {
                salutation = greeting5Id
            }

            isBusinessHours -> {
                salutation = greeting6Id
            }

            isAfternoon -> {
                salutation = greeting7Id
            }

            isNighttime -> {
                salutation = greeting8Id
            }

            else -> {
                salutation = R.string.super_app_home_title_greeting1
            }
        }

        // For example, Saturday at 10:15 gives dayOfWeek 7 and hour 10: morning title, salutation
        // greeting12. Monday at 01:30 gives dayOfWeek 2 and hour 1: evening title, salutation
        // greeting1.
        return Pair(greetingTimeId, salutation)
    }

    /**
     * Starts a taxi with the current position as pickup and no drop-off. No progress dialog is
     * shown while the location is resolved.
     */
    override fun onSkipDestinationBtnClick() {
        val locationEnabled = LocationManagerHelper.isLocationEnabled(appContext)
        scope.launch {
            val latLng = getUserLocation()
            // The skipped-destination event is sent only once geocoding succeeds, just before the
            // check-pickup page opens. With location off, the pickup is null.
            getGisGeocodingReverseData(latLng, onSuccess = { data ->
                val gisGeocodeObj = if (locationEnabled) data else null
                setMixpanelEventForTaxiRequiredSkippedDestination()
                router.openCheckPickupPage(
                    commonLocationType = CommonLocationType.CURRENT_LOCATION.value,
                    pickup = gisGeocodeObj,
                    dropOff = null,
                    callCarType = CallCarType.TAXI,
                    locationType = ScenarioType.PICK_UP.value
                )
            }, onError = { errorObj ->
                getHomeServiceView()?.showErrorMsgUI(errorObj.msg)
            })
        }
    }

    /**
     * Queries dispatch once and routes the user. Open ride tasks that need no search go to the
     * ride page. A search-needed state goes through getLastOrderInfo to the call-car page.
     * Otherwise the Japan call-car flow continues only when the flag is set. Errors only record
     * false.
     */
    override fun checkToRide(isForJapanCallCarFlow: Boolean) {
        val apiResultAggregator: ApiResultAggregator<Boolean>? =
            ApiResultAggregatorManager.aggregatorMap["api_result_aggregator_for_deep_link"] as? ApiResultAggregator<Boolean>
        interactor.postDispatchQuery(
            onSuccess = { queryResult ->
                val vehicleList = queryResult?.vehicles as ArrayList<VehicleObj>
                val rideTaskList = RideUtil.getToRideTaskList(vehicleList)
                val checkIsNeedGoToSearchPage = RideUtil.checkIsNeedGoToSearchPage(vehicleList)
                if (rideTaskList.isNotEmpty() && !checkIsNeedGoToSearchPage) {
                    // "is_there_task" is recorded after whichever branch ran, including after
                    // navigation has started.
                    getHomeServiceView()?.setBackToRideVisibility(true)
                    router.openRidePage(vehicleList, rideTaskList.size, rideTaskList)
                } else if (checkIsNeedGoToSearchPage) getLastOrderInfo(vehicleList)
                else if (isForJapanCallCarFlow) japanCallCarNextStep(rideTaskList)
                apiResultAggregator?.setResult("is_there_task", rideTaskList.isNotEmpty())
            },
            onError = {
                apiResultAggregator?.setResult("is_there_task", false)
            }
        )
    }

    /**
     * Polling stops only after the last order info arrives, right before the call-car page opens.
     * On an error, polling keeps running and only a message is shown.
     */
    private fun getLastOrderInfo(vehicleList: ArrayList<VehicleObj>) {
        interactor.postLastOrderInfoApi(
            onSuccess = { result ->
                val lastOrderInfo = result.data
                stopQueryJob()
                router.openCallCarPage(vehicleList, lastOrderInfo)
            },
            onError = { error ->
                getHomeServiceView()?.showErrorMsgUI(error)
            }
        )
    }

    /**
     * A null vehicle is ignored. Otherwise the vehicle is wrapped in a one-element list, and the
     * ride page gets its filtered task count and tasks.
     */
    override fun startRideCarPage(vehicleObj: VehicleObj?) {
        vehicleObj?.let {
            val vehicleList: ArrayList<VehicleObj> = arrayListOf(vehicleObj)
            val rideTaskList = RideUtil.getToRideTaskList(vehicleList)
            router.openRidePage(vehicleList, rideTaskList.size, rideTaskList)
        }
    }

    /**
     * From checkToRide this is reached only when the ride task list is empty, because a non-empty
     * list there either opened the ride page or took the search branch.
     */
    private fun japanCallCarNextStep(rideTaskList: ArrayList<VehicleObj>) {
        if (rideTaskList.isEmpty()) {
            handleJapanCallCarFlow()
        }
    }

    override fun onCommonLocationClick(
        commonLocationType: Int,
        gisGeocodeObj: GISGeocodeObj?,
        pickUp: GISGeocodeObj?
    ) {
        val locationEnabled = LocationManagerHelper.isLocationEnabled(appContext)
        // This manager checks whether the destination has suggested drop-off points. A separate
        // PolygonManager created below checks whether the current position is in a blocked taxi
        // area.
        val polygonManager = PolygonManager()
        // With no saved address for this common location, the user is sent to set one up instead
        // of starting a ride.
        if (gisGeocodeObj == null) {
            router.openFavoritePage(commonLocationType)
            return
        }
        scope.launch {
            val latLng = getUserLocation()
            getGisGeocodingReverseData(latLng, onSuccess = { currentLocation ->
                val checkIsInPolygon = polygonManager.checkSuggestionDropOff(gisGeocodeObj) != null
                val checkIsBlockArea =
                    PolygonManager().checkIsBlockAreaWithCallCarType(currentLocation, CallCarType.TAXI.value)
                val isGetCurrentLocLatLangFailed =
                    currentLocation == null || !locationEnabled || checkIsBlockArea
                if (isGetCurrentLocLatLangFailed || checkIsInPolygon) {
                    // For example, if the current position is usable but the destination has
                    // suggested drop-offs, this opens in DESTINATION mode with that position as
                    // pickup. If the position failed and the destination has no suggestions, it
                    // opens in PICK_UP mode with no pickup and no common location type. The saved
                    // address is passed as dropOff in both cases.
                    router.openSetLocationPage(
                        commonLocationType = if (isGetCurrentLocLatLangFailed) null else commonLocationType,
                        gisGeocodeObj = if (isGetCurrentLocLatLangFailed) null else currentLocation,
                        callCarType = CallCarType.TAXI,
                        locationType = if (checkIsInPolygon) {
                            ScenarioType.DESTINATION.value
                        } else {
                            ScenarioType.PICK_UP.value
                        },
                        isFromWhereDoYouWantToGo = false,
                        dropOff = gisGeocodeObj,
                        isFromCommonLocation = true
                    )
                } else {
                    // Only when the current location is usable and the destination needs no
                    // drop-off choice does the flow skip straight to ride settings.
                    router.openRideSettingPage(
                        commonLocationType = commonLocationType,
                        pickup = currentLocation,
                        dropOff = gisGeocodeObj,
                        callCarType = CallCarType.TAXI,
                        locationType = ScenarioType.DESTINATION.value
                    )
                }
            }, onError = { errorObj ->
                getHomeServiceView()?.showErrorMsgUI(errorObj.msg)
            })
        }
    }

    /**
     * 處理首頁各項服務的點擊。
     */
    override fun onMoreServiceClick(
        moreServiceUIModel: MoreServiceUIModel,
        bundle: Bundle?,
        actionType: HomeServiceActionType?
    ) {
        // Location state is read before any branch, though only the call-car path below uses it.
        val locationEnabled = LocationManagerHelper.isLocationEnabled(appContext)
        val moreServiceType = moreServiceUIModel.type
        // Life services bypass location lookup and first require the app to meet the server's
        // minimum housekeeping version.
        if (moreServiceType == MoreServiceType.LIFE.value) {
            checkHouseKeepingMinVersion(bundle)
            return
        }
        // Web-based services and global express return here. Only call-car types go on to the
        // location lookup below.
        when (moreServiceType) {
            MoreServiceType.LAUNDRY.value,
            MoreServiceType.SHOPPING.value,
            MoreServiceType.AIR_CON_CLEANING.value -> {
                router.openWebViewPage(moreServiceUIModel.actionType, moreServiceUIModel.contentUrl)
                return
            }

            MoreServiceType.GLOBAL_EXPRESS.value -> {
                val currentCommonBean = WeltaVanApplication.commonBean
                // Login data is pushed from the application-wide commonBean, not the presenter's
                // field, before the page opens. The same bean supplies the account, with null sent
                // as an empty string.
                AppApiModuleManager.setAppAPIModuleLoginData(currentCommonBean)
                // An unset preference counts as a first visit, so the first-open page is
                // requested.
                val isNeedToReadFirstPage =
                    PreferenceDataStoreManager.getValue(
                        PreferenceDataStoreKey.GLOBAL_EXPRESS_FIRST_TIME
                    ) as Boolean? ?: true
                val isOpenCallBack = FirstOpenPageCallback()
                router.openGlobalExpressPage(
                    isFirstOpenPage = isNeedToReadFirstPage,
                    isOpenCallBack = isOpenCallBack,
                    account = currentCommonBean.account ?: ""
                )
                return
            }
        }
        // A null type gives a null category, which reaches the else branch below and is passed to
        // the router as null.
        val category = moreServiceUIModel.type?.let { MoreServiceType.transferToCallCarType(it) }
        scope.launch {
            val latLng = getUserLocation()
            getGisGeocodingReverseData(latLng, onSuccess = { data ->
                val gisGeocodeObj = if (locationEnabled) data else null
                when (category) {
                    // Apart from AIRPORT_TAXI, every category opens the service ride-setting page.
                    // Only ASSIST sets the last argument to true.
                    CallCarType.AIRPORT_TAXI -> {
                        // Polling stops before the airport taxi flow takes over.
                        stopQueryJob()
                        router.launchAirportTaxi(category, gisGeocodeObj, false, actionType)
                    }

                    CallCarType.ASSIST -> {
                        router.openRideSettingByServicePage(category, gisGeocodeObj, true)
                    }

                    CallCarType.JUMP_START -> {
                        router.openRideSettingByServicePage(category, gisGeocodeObj, false)
                    }

                    else -> {
                        router.openRideSettingByServicePage(category, gisGeocodeObj, false)
                    }

                }
            }, onError = {
                getHomeServiceView()?.showErrorMsgUI(it.msg)
            })
        }
    }

    /**
     * The progress dialog covers the version request and is cleared in both callbacks. The bundle,
     * which can carry a deep-link path from goToMoreServiceByDeeplink, is forwarded unchanged to
     * the housekeeping launch.
     */
    private fun checkHouseKeepingMinVersion(bundle: Bundle?) {
        getHomeServiceView()?.setProgressDialog(true)
        interactor.getHouseKeeperMinVersion(onSuccess = { response ->
            getHomeServiceView()?.setProgressDialog(false)
            val minVersion = response.data?.appMinVersion
            val isUpdate = VersionCodeUtil.checkAboveMinVersion(minVersion.toString())
            if (isUpdate) {
                // This runs only when checkAboveMinVersion returns true for the server's minimum
                // version. Otherwise the view shows its update message.
                router.launchHousekeeping(bundle)
            } else {
                getHomeServiceView()?.showUpdateMessage()
            }
        }, onError = {
            getHomeServiceView()?.setProgressDialog(false)
            getHomeServiceView()?.showErrorMsgUI(it)
        })
    }

    override fun checkTaxiAvailableForArrears(onTaxiAvailable: () -> Unit) {
        // This reads the presenter's commonBean, so onViewCreated must already have run.
        val isTaxiAvailableForArrears = commonBean.isTaxiAvailableForArrears
        // Only NOT_ALLOW_TAXI blocks the ride. ALLOW_TAXI, null and any other value let the action
        // proceed.
        when (isTaxiAvailableForArrears) {
            ArrearsTaxiAvailableEnum.ALLOW_TAXI.value -> {
                onTaxiAvailable()
            }

            ArrearsTaxiAvailableEnum.NOT_ALLOW_TAXI.value -> {
                router.showPaymentPendingPopUp()
            }

            else -> {
                onTaxiAvailable()
            }
        }
    }

    override fun checkIsShowPaymentPendingPopUp(
        serviceUIModel: MoreServiceUIModel,
        actionType: HomeServiceActionType?
    ) {
        val moreServiceType = serviceUIModel.type
        // The arrears check applies only to call-car service types. Other services open directly.
        if (moreServiceType != null && MoreServiceType.isCallCarType(moreServiceType)) {
            checkTaxiAvailableForArrears {
                getHomeServiceView()?.handleServiceClickFlow(serviceUIModel, actionType)
            }
        } else {
            getHomeServiceView()?.handleServiceClickFlow(serviceUIModel, actionType)
        }
    }

    /**
     * The badge and greeting are refreshed synchronously. Then the reservation request starts, and
     * the insurance banner waits on its result.
     */
    override fun onResume() {
        updateNotificationBadge()
        showGreeting()
        // The subscription check is chained after the reservation refresh because banner
        // visibility depends on whether the reservation view is shown.
        updateBannerStatus { isShown ->
            getInsuranceSubscriptionStatus(isShown)
        }
    }

    override fun updateBannerStatus(onFinished: (Boolean) -> Unit) {
        updateReservationData(onFinished)
    }

    /**
     * For example, three reservations update the view with 3, save 3 and report true, which hides
     * the insurance banner. A null list counts as 0 and reports false. An error also reports
     * false, so the banner can still show when reservations could not be loaded.
     */
    override fun updateReservationData(onFinished: (Boolean) -> Unit) {
        interactor.postReservationListApi(
            ReservationListRequest(),
            onSuccess = { reservationListResult ->
                val reservationList = reservationListResult.data
                val reservationSize = reservationList?.size ?: 0
                getHomeServiceView()?.updateReservationView(reservationSize)
                interactor.saveReservationJobCount(reservationSize)
                onFinished(reservationSize > 0)
            },
            onError = { error ->
                showErrorMsgUI(error)
                onFinished(false)
            })
    }

    /**
     * A null amount is shown as 0. Errors are ignored and leave the unpaid view as it was.
     */
    override fun checkUnpaidData() {
        interactor.postArrearsList(
            onSuccess = {
                val arrearsTotalAmount: Int = it.data?.totalAmount ?: 0
                getHomeServiceView()?.setUnpaidView(arrearsTotalAmount)
            },
            onError = {}
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The interactor's subscriptions are disposed and the router is unregistered before job is
        // cancelled. Callbacks still pending from either should therefore not reach this presenter
        // afterwards.
        interactor.disposable()
        router.unregister()
        // Cancelling job cancels every coroutine started from scope. No later launch on it will
        // run, so the presenter cannot be reused after this.
        job.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The timer helper is told about visibility changes. The banner is refreshed and the
        // analytics page is reset only when the fragment becomes visible.
        dispatchQueryTimerHelper.isHiddenFragment(hidden)
        if (!hidden) {
            updateBannerStatus { isShown ->
                getInsuranceSubscriptionStatus(isShown)
            }
            // Analytics page tracking is set only while the fragment is visible and cleared when
            // it is hidden.
            BebitManager.setBebitCurrentPage("app_index")
        } else {
            BebitManager.clearBebitSetPage()
        }
    }

    override fun goToMoreServiceByDeeplink(actionType: String) {
        when {
            // Matching is by substring, so any path containing one of these markers opens the life
            // service. Other paths are ignored.
            actionType.contains(DeeplinkPath.DEEPLINK_LIFE.value) ||
                    actionType.contains(DeeplinkPath.LIFE_HOUSE_CLEAN.value) ||
                    actionType.contains(DeepLinkEnum.LIFE_HOUSE.value) ||
                    actionType.contains(DeepLinkEnum.LIFE_MEMBER.value) -> {
                val bundle = Bundle()
                bundle.putString(DeeplinkArgumentKey.DEEPLINK_PATH.value, actionType)
                // The deep-link path is placed in the bundle that the life branch forwards to the
                // housekeeping launch. actionType is left at its default.
                this@HomeServicePresenter.onMoreServiceClick(
                    moreServiceUIModel = MoreServiceUIModel(type = MoreServiceType.LIFE.value),
                    bundle = bundle
                )
            }
        }
    }

    override fun gotoSelectTimePage() {
        val needShowReservationPoolDescription =
            interactor.getIsNeedShowReservationPoolDescription()
        // The description page is shown only when this flag is false. Both paths end with the
        // pick-time dialog.
        if (!needShowReservationPoolDescription) {
            router.openAppointmentDescriptionPage {
                getHomeServiceView()?.showPickTimeDialog()
            }
        } else {
            getHomeServiceView()?.showPickTimeDialog()
        }
    }

    override fun gotoUnpaidPage(defaultDisplayJobId: String?, isBusinessSigningCancel: Boolean) {
        router.gotoUnpaidPage(defaultDisplayJobId, isBusinessSigningCancel)
    }

    /**
     * 共用start page的處理以及deep link的處理
     *
     */
    override fun checkToRideOrHandleDeeplink(bundle: Bundle?) {
        // For example, a bundle with a path and a non-numeric action type string gets a null
        // actionType. The path still makes it a deep link, and the else branch opens the path. A
        // bundle with INNER_WEB and a path but no URL takes the INNER_WEB branch and does nothing.
        val deeplinkUrl = bundle?.getString(DeeplinkArgumentKey.DEEPLINK_URL.value)
        val actionType = bundle?.getString(DeeplinkArgumentKey.EXECUTE_ACTION_TYPE.value)?.toIntOrNull()
        val deeplinkPath = bundle?.getString(DeeplinkArgumentKey.DEEPLINK_PATH.value)
        val deeplinkActionTypeList = listOf(deeplinkUrl, deeplinkPath, actionType)
        // The start-page check runs only when the bundle is null or carries none of the URL, path
        // or numeric action type. An action type that is not a number counts as absent.
        val isNotFromDeeplink = deeplinkActionTypeList.all { it == null }
        if (isNotFromDeeplink) {
            checkToRide()
            return
        }
        // At most one action runs: the loop returns after the first non-null entry, and the branch
        // is chosen by actionType, not by that entry. With a path and no action type, the else
        // branch opens the path. A URL is opened only when actionType is INNER_WEB.
        deeplinkActionTypeList.forEach { value ->
            if (value == null) return@forEach
            // actionType is compared against ActionType values as an Int, since it was parsed with
            // toIntOrNull.
            when (actionType) {
                ActionType.IN_APP.value -> {
                    deeplinkPath?.let {
                        goToMoreServiceByDeeplink(it)
                    }
                }

                ActionType.INNER_WEB.value -> {
                    deeplinkUrl?.let {
                        router.launchWebView(it)
                    }
                }

                else -> {
                    deeplinkPath?.let {
                        goToMoreServiceByDeeplink(it)
                    }
                }
            }
            return
        }
    }

    /**
     * Wraps the signed welcome URL request. A null error message is passed to onError as an empty
     * string.
     */
    override fun onOpenInsuranceWebViewClicked(
        onSuccess: (GetWelcomeUrlWithSignatureResult) -> Unit,
        onError: (String) -> Unit
    ) {
        val request = BaseRequest()
        // onSuccess is passed through unchanged, so the caller receives the raw result and must
        // check its data fields itself.
        interactor.getWelcomeUrlWithSignature(
            request = request,
            onSuccess = onSuccess,
            onError = { onError(it.orEmpty()) }
        )
    }

    override fun checkInsuranceBannerStatus(shouldShow: Boolean) {
        getHomeServiceView()?.updateInsuranceBannerVisibility(shouldShow)
    }

    override fun getInsuranceSubscriptionStatus(isReservationViewShow: Boolean) {
        // The banner is shown only when no reservation view is showing and the status equals NONE
        // or INACTIVE. For example, no reservations and INACTIVE shows it, and one reservation
        // hides it whatever the status. Errors leave the banner as it was.
        interactor.getInsuranceSubscriptionStatus(
            request = BaseRequest(),
            onSuccess = { result: SubscriptionStatusResult ->
                val subscriptionStatus: Int? = result.data?.subscriptionStatus
                val isSubscriptionStatusInvalid = !isReservationViewShow &&
                        (subscriptionStatus == SubscriptionStatusEnum.NONE.value ||
                                subscriptionStatus == SubscriptionStatusEnum.INACTIVE.value)
                checkInsuranceBannerStatus(isSubscriptionStatusInvalid)
            },
            onError = {}
        )
    }

    /**
     * Within this class it runs only from onViewCreated, so a change in the remote value takes
     * effect the next time the view is created.
     */
    internal fun applyDropOffHintVisibility() {
        val show = RemoteConfigManager.getConfigValueDropOffHint()
        getHomeServiceView()?.setDropOffHintVisibility(show)
    }

    // 依 DropOffRemoteConfig 的 skipButtonUiStage 套用略過按鈕狀態
    internal fun applyDropOffSkipButtonStage() {
        // The raw remote value is mapped through fromValue before reaching the view.
        val stage = DropOffSkipButtonStage.fromValue(DropOffRemoteConfig.getSkipButtonUiStage())
        getHomeServiceView()?.setDropOffSkipButtonStage(stage)
    }
}
