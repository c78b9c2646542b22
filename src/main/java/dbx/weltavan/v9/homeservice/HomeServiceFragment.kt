/*
 * Home screen of the app. It shows a greeting or promotion background, a list of common drop-off
 * places, featured and lifestyle service tiles, and bars for unpaid fares, reservations and
 * insurance. Every user action goes to the injected HomeServicePresenter, which answers through
 * the HomeServiceContract.View overrides below. onViewCreated injects dependencies, binds the
 * presenter, runs the startup permission request and registers fragment-result listeners. A
 * back-stack listener, a local vehicle-list broadcast receiver and the canMoreServiceStart flag
 * keep the page in step with ride and map screens opened on top of it.
 */
package dbx.weltavan.v9.homeservice

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHomeServiceBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.bebit.setBebitEventForServiceClicks
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForServiceClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportServiceClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForACCleanServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAssistTaxiServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBookingTaxiServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCleanHouseServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDeliveryServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForJumpstartServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLaundryServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoverServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOnlineShoppingServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveNoticedBarClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRequiredFavoriteAddress
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiRequiredWithWhere
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.checkMultiplePermissions
import dbx.weltavan.v9.base.common.extension.checkPermission
import dbx.weltavan.v9.base.common.extension.checkResultLauncher
import dbx.weltavan.v9.base.common.extension.locationPermissionRequestState
import dbx.weltavan.v9.base.common.extension.locationPermissionsState
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.setBottomNavigationVisibility
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.DropPointObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.DropOffSkipButtonStage
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.signalr.extension.initSignalR
import dbx.weltavan.v9.base.util.CloudFirstStringUtil
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.util.ViewDispatchUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.SetPickupTimeDialogFragment
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.carInterface.IOnBackPressed
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.homeservice.adapter.DropOffLocationAdapter
import dbx.weltavan.v9.homeservice.di.DaggerHomeServiceComponent
import dbx.weltavan.v9.homeservice.di.HomeServiceComponent
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.homeservice.model.MoreServiceUIModel
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment
import dbx.weltavan.v9.schedule.ScheduleActivity
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The presenter drives this view. Methods such as setUnpaidView, publishMoreServiceData and
 * handleServiceClickFlow are its callbacks, and the private listeners send user input back to it.
 */
class HomeServiceFragment : BaseV9Fragment(R.layout.fragment_home_service), HomeServiceContract.View {
    /**
     * Bound to the fragment's view. Listeners and presenter callbacks that touch it must run only
     * while the view exists.
     */
    private val binding: FragmentHomeServiceBinding by viewBinding(FragmentHomeServiceBinding::bind)

    /**
     * Assigned by component.inject in onViewCreated. Any access before that throws
     * UninitializedPropertyAccessException, so onCreate and field initialisers must not use it.
     */
    @Inject
    lateinit var presenter: HomeServicePresenter

    /**
     * Built on first access. It needs an attached activity because of requireActivity, and it
     * combines the application's appComponent with this fragment instance. Its first use is the
     * inject call in onViewCreated.
     */
    val component: HomeServiceComponent by lazy {
        DaggerHomeServiceComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this@HomeServiceFragment)
            .build()
    }

    /**
     * Injected by the same inject call as the presenter. It shows the update popup and the
     * missing-payment-method popup.
     */
    @Inject
    lateinit var alertPopupBuilder: AlertDialogBuilder

    /**
     * Passed to presenter.onViewCreated. Its arrearsTotalAmount seeds the unpaid bar before the
     * presenter refreshes it.
     */
    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Replaced with a new adapter on every publishCommonLocationData call; nothing else assigns
     * it.
     */
    private lateinit var dropOffLocationAdapter: DropOffLocationAdapter
    /**
     * Assigned only in onStop. When true, the next onStart asks the presenter to reload common
     * locations with the reason "onStart".
     */
    private var needReloadCommonLocation = false
    /**
     * Set true when the moving tile's click event fires and reset in backFromRidePage. While it is
     * true, onStop does not schedule a common-location reload.
     */
    private var isOnMovingPage = false

    /**
     * Fragment 準備好時的通知
     */
    internal var callback: HomeServiceFragmentPreparedListener? = null
    /**
     * Text keyed by language key. It stays null until setOtherServiceDataString runs; until then
     * the title and content setters leave the layout's own text in place.
     */
    private var otherServiceStringDataMap: Map<String, String>? = null

    /**
     * Registered in onCreate, because activity-result launchers must exist before the fragment
     * starts. The GPS check hands it to checkResultLauncher when location settings need a
     * resolution. The result callback does nothing.
     */
    internal lateinit var resolutionForResult: ActivityResultLauncher<IntentSenderRequest>

    /**
     * 避免連點
     */
    private var canMoreServiceStart = true

    /**
     * Used in the permission callback to tell whether a permanently refused permission is a
     * location one, which decides whether the never-ask location dialog is shown.
     */
    internal val locationPermission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * On API 33 (TIRAMISU) and later, posting notifications is a runtime permission, so it is
     * requested together with location. Older versions request only the two location permissions.
     */
    private val initPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * One dialog instance, reused whenever a location permission is refused with no rationale left
     * to show.
     */
    internal val permissionDialog = PermissionDialog()

    /**
     * Must be the same instance in addOnBackStackChangedListener (onViewCreated) and
     * removeOnBackStackChangedListener (onDestroyView), or removal would not detach it.
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        backToHomeServiceListener()
    }

    /**
     * Only the launcher registration happens here; everything that needs the view or the presenter
     * waits for onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resolutionForResult =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    }

    /**
     * Order matters: the shimmer placeholder is shown first, injection must come before any
     * presenter call, and bindView must come before the presenter's own setup calls so they can
     * publish back to this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startShimmer()
        component.inject(this@HomeServiceFragment)
        presenter.apply {
            bindView(this@HomeServiceFragment)
            onViewCreated(this@HomeServiceFragment.context, this@HomeServiceFragment.commonBean)
            checkToRideOrHandleDeeplink(arguments)
            initNotificationSetting()
        }
        // These read the application-wide commonBean rather than the injected one. They only send
        // debug analytics events when the account or access token is still missing.
        if (WeltaVanApplication.commonBean.account == null) {
            setMixpanelForAndroidDebug("HomeFragment DropPointList : account")
        }
        if (WeltaVanApplication.commonBean.serverAccessToken.accessToken == null) {
            setMixpanelForAndroidDebug("HomeFragment DropPointList : access token")
        }
        // super app permission flow
        locationPermissionsState(*initPermission)
        // The callback receives a map from permission name to granted flag for everything in
        // initPermission. It reports the outcome to presenter.setCommonLocationList and, only when
        // nothing was refused, goes on to the GPS check.
        checkPermission = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            object : ActivityResultCallback<Map<String, Boolean>> {
                override fun onActivityResult(result: Map<String, Boolean>) {
                    // An empty map, as the contract returns when the request is cancelled, skips
                    // all handling, including the presenter report.
                    if (result.isNotEmpty()) {
                        // Keeps only the names that were refused. For example {FINE=false,
                        // COARSE=false, POST_NOTIFICATIONS=true} gives [FINE, COARSE].
                        val resultNonGranted = result.filter { item ->
                            !item.value
                        }.map { item ->
                            item.key
                        }
                        if (resultNonGranted.isNotEmpty()) { // show rationale dialog
                            // Refused permissions for which shouldShowRequestPermissionRationale
                            // is false go under "explained", the rest under "denied". A mixed
                            // result can fill both keys, and then both presenter reports below
                            // run.
                            val groups = resultNonGranted.groupBy { permission ->
                                if (!shouldShowRequestPermissionRationale(permission)) "explained" else "denied"
                            }
                            // Any refusal that can still show a rationale makes the presenter
                            // reload with "denied"; no dialog is shown for it.
                            if (groups["denied"] != null) {
                                presenter.setCommonLocationList("denied")
                            }

                            groups["explained"]?.run {
                                // If a location permission is among the "explained" ones, the
                                // presenter is told and the dialog is shown only when
                                // locationPermissionRequestState is "location_explained". In any
                                // other state the callback ends at the final return with no report
                                // from this group.
                                if (contains(Manifest.permission.ACCESS_FINE_LOCATION) || contains(
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                ) {
                                    if (locationPermissionRequestState == "location_explained") {
                                        presenter.setCommonLocationList("explained")
                                        if (isEmpty()) return
                                        // Shows the never-ask dialog at most once, for the first
                                        // location permission found, and then stops.
                                        forEach { permission ->
                                            if (locationPermission.contains(permission)) {
                                                permissionDialog.showOnNeverAskTakeLocation(
                                                    view.context,
                                                    parentFragmentManager
                                                )
                                                return
                                            }
                                        }
                                        return
                                    }
                                } else {
                                    // Reached when only non-location permissions are in
                                    // "explained", such as notifications alone. The presenter is
                                    // told, and the loop below finds no location permission, so no
                                    // dialog appears.
                                    presenter.setCommonLocationList("explained")
                                    if (isEmpty()) return
                                    forEach { permission ->
                                        if (locationPermission.contains(permission)) {
                                            permissionDialog.showOnNeverAskTakeLocation(
                                                view.context,
                                                parentFragmentManager
                                            )
                                            return
                                        }
                                    }
                                    return
                                }
                            }
                            // Any refusal ends the callback here, so the "all granted" report and
                            // the GPS check run only when every requested permission was granted.
                            return
                        }

                        // already granted
                        presenter.setCommonLocationList("all granted")
                        // 開啟GPS
                        MapUtil.checkGPSService(
                            checkMultiplePermissions = {
                                checkMultiplePermissions(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            },
                            resolutionForResult = {
                                checkResultLauncher(
                                    resolutionForResult,
                                    it
                                )
                            }
                        )
                    }
                }
            }
        )
        // Runs on every view creation. Permissions that are already granted come back as true
        // without user interaction and lead straight to the GPS check.
        checkPermission?.launch(initPermission)
        // Screens opened from a service tile post this key to open or close the click gate read in
        // setOtherServiceClickFlow.
        setFragmentResultListener(CAN_MORE_SERVICE_START) { _, bundle ->
            canMoreServiceStart = bundle.getBoolean(CAN_MORE_SERVICE_START)
        }
        // Refreshes the banner state first; the value it passes to its callback is then used to
        // query the insurance subscription status.
        setFragmentResultListener(UPDATE_RESERVATION_DATA) { _, _ ->
            presenter.updateBannerStatus {
                presenter.getInsuranceSubscriptionStatus(it)
            }
        }

        // A missing job id arrives as null and a missing cancel flag as false; both are passed to
        // the unpaid page unchanged.
        setFragmentResultListener(START_TO_SUPPLEMENT_PAYMENT) { _, bundle ->
            val jobId = bundle.getString("default-display-job-id")
            val isBusinessSigningCancel = bundle.getBoolean("IS_BUSINESS_SIGNING_CANCEL")
            presenter.gotoUnpaidPage(jobId, isBusinessSigningCancel)
        }

        setFragmentResultListener(CHECK_UNPAID_DATA) { _, _ ->
            presenter.checkUnpaidData()
        }
        // Fills the unpaid bar right away from the cached amount, before any presenter refresh.
        setUnpaidView(commonBean.arrearsTotalAmount)
        // The job query restarts only when the sender sets IS_BACK_FROM_AIRPORT. A missing key
        // counts as false and the result is ignored.
        setFragmentResultListener(RESTART_TIMER) { _, bundle ->
            val isBackFromAirport = bundle.getBoolean(IS_BACK_FROM_AIRPORT, false)
            if (isBackFromAirport) {
                presenter.startQueryJob()
            }
        }

        initListener()
        initInsuranceBannerListener()
        initInsuranceBannerText()
        initDropOffHintText()

        // 初始化 SignalR
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            initSignalR()
        }
        // Added on every view creation and removed in onDestroyView, so a recreated view never
        // leaves two listeners on the activity.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    override fun onStart() {
        super.onStart()
        // Example: after a tap on the moving tile, isOnMovingPage is true, onStop stores false and
        // no reload happens on return. Any other stop stores true, and the next start reloads the
        // list.
        if (needReloadCommonLocation) {
            presenter.setCommonLocationList("onStart")
        }
        // The analytics page name is set on every start and cleared in onStop.
        BebitManager.setBebitCurrentPage("app_index")
    }

    override fun onStop() {
        super.onStop()
        needReloadCommonLocation = !isOnMovingPage
        BebitManager.clearBebitSetPage()
    }

    /**
     * Every location-related button goes through selectLocationOnClickListener, so fast repeated
     * taps and unpaid arrears can stop it before the presenter flow runs.
     */
    private fun initListener() {
        with(binding) {
            /**
             * 跳過目的地
             */
            viewSelectCommonLocation.skipDestination.setOnClickListener {
                selectLocationOnClickListener { presenter.onSkipDestinationBtnClick() }
            }
            /**
             * 輸入目的地
             */
            viewSelectLocation.tvEnterDestination.setOnClickListener {
                selectLocationOnClickListener {
                    setMixpanelEventForTaxiRequiredWithWhere()
                    presenter.handleEnterDestinationFlow(true)
                }
            }
            /**
             * 訂車/指定時間
             */
            viewSelectLocation.llSelectTime.setOnClickListener {
                selectLocationOnClickListener {
                    setMixpanelEventForBookingTaxiServiceViewed()
                    setMixpanelEventForReserveViewed()
                    presenter.gotoSelectTimePage()
                }
            }
            /**
             * 回到叫車狀態
             */
            tvBackToRide.setOnClickListener {
                // The back-to-ride button skips the arrears check and only filters fast repeated
                // taps.
                if (ViewDispatchUtil.isFastClick) return@setOnClickListener
                presenter.checkToRide()
            }
            // Calls the no-argument overload, unlike the START_TO_SUPPLEMENT_PAYMENT result, which
            // passes a job id and a cancel flag.
            viewUnpaid.btnCheckUnpaid.setOnClickListener {
                presenter.gotoUnpaidPage()
            }
        }
    }

    /**
     * Also re-run from setOtherServiceDataString, so the hint picks up string data that arrives
     * after the view is created.
     */
    private fun initDropOffHintText() {
        binding.tvDropOffHint.text = CloudFirstStringUtil.getString(R.string.super_app_call_car_hint)
    }

    /**
     * Re-run from setOtherServiceDataString for the same reason as the drop-off hint.
     */
    private fun initInsuranceBannerText() {
        binding.viewInsuranceBanner.tvInsuranceBannerTitle.text =
            CloudFirstStringUtil.getString(R.string.super_app_insurance_banner_title)
    }

    private fun initInsuranceBannerListener() {
        binding.viewInsuranceBanner.root.setOnClickListener {
            presenter.handleInsuranceBannerClick()
        }
    }

    /**
     * Gate shared by the location actions. A fast repeated tap is dropped, and otherwise
     * callCarFlow runs only if the presenter's arrears check invokes its callback.
     */
    private fun selectLocationOnClickListener(callCarFlow: () -> Unit) {
        if (ViewDispatchUtil.isFastClick) return
        presenter.checkTaxiAvailableForArrears {
            callCarFlow()
        }
    }

    /**
     * Runs on every back-stack change of the activity. An open ride flow fragment anywhere stops
     * it; a fragment still in flContainer only clears the analytics page; otherwise the home page
     * counts as visible again and backFromRidePage restarts the job query and the receiver.
     */
    private fun backToHomeServiceListener() {
        val currentFragment = requireActivity().supportFragmentManager.fragments
        for (fragment in currentFragment) {
            if (fragment is CallCarFragment || fragment is SuperAppRideCarFragment) {
                // 叫車流程尚未完成，擋下Home的pageSetting
                return
            }
        }

        // R.id.flContainer 裡仍有 fragment 時清除 page 名
        if (requireActivity().supportFragmentManager.findFragmentById(R.id.flContainer) != null) {
            BebitManager.clearBebitSetPage()
            return
        }
        BebitManager.setBebitCurrentPage("app_index")
        backFromRidePage()
    }

    /**
     * Runs when location data or an error arrives. It swaps the shimmer placeholder for the list
     * and its title.
     */
    private fun stopShimmer() {
        binding.viewSelectCommonLocation.apply {
            rvCommonLocation.visibility = View.VISIBLE
            tvCommonLocationTitle.visibility = View.VISIBLE
            shimmerLayout1.stopShimmerAnimation()
            shimmerLayout1.visibility = View.GONE
        }
    }

    /**
     * Called at the start of onViewCreated so the list area shows a placeholder until
     * publishCommonLocationData or setCommonLocationErrorVisible(true) stops it.
     */
    private fun startShimmer() {
        binding.viewSelectCommonLocation.apply {
            rvCommonLocation.visibility = View.GONE
            tvCommonLocationTitle.visibility = View.GONE
            shimmerLayout1.visibility = View.VISIBLE
            shimmerLayout1.startShimmerAnimation()
        }
    }

    /**
     * Each call builds a new adapter. Its click lambda captures userLocationInfo from this call,
     * so a later publish is needed to update the location passed to the presenter.
     */
    override fun publishCommonLocationData(
        dropOffList: List<DropPointObj>,
        userLocationInfo: GISGeocodeObj?
    ) {
        // Each tap passes the arrears gate, logs the tapped position with the destination
        // scenario, then hands position, place and user location to the presenter.
        dropOffLocationAdapter = DropOffLocationAdapter(dropOffList) { locationPosition, locationObj ->
            selectLocationOnClickListener {
                setMixpanelEventForRequiredFavoriteAddress(
                    locationPosition,
                    ScenarioType.DESTINATION.value
                )
                presenter.onCommonLocationClick(
                    locationPosition,
                    locationObj,
                    userLocationInfo
                )
            }
        }
        binding.viewSelectCommonLocation.rvCommonLocation.adapter = dropOffLocationAdapter
        stopShimmer()
    }

    /**
     * Each model is matched by type to one fixed tile that gets its text and click listener.
     * Unmatched types are skipped, and a repeated type overwrites the earlier text and listener.
     * Main titles and the prepared callback follow once the loop ends.
     */
    override fun publishMoreServiceData(moreServiceUiList: List<MoreServiceUIModel>) {
        for (moreServiceUIModel in moreServiceUiList) {
            when (moreServiceUIModel.type) {
                MoreServiceType.AIR_CON_CLEANING.value -> {
                    val tvTitle = binding.viewLifeService.tvAirCleanTitle
                    val tvContent = binding.viewLifeService.tvAirCleanContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewLifeService.viewAirClean
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.LIFE.value -> {
                    val tvTitle = binding.viewLifeService.tvHomeCleanTitle
                    val tvContent = binding.viewLifeService.tvHomeCleanContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewLifeService.viewHomeClean
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.SHOPPING.value -> {
                    val tvTitle = binding.viewLifeService.tvShoppingTitle
                    val tvContent = binding.viewLifeService.tvShoppingContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewLifeService.viewShopping
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.ASSIST.value -> {
                    val tvTitle = binding.viewLifeService.tvAssistTitle
                    val tvContent = binding.viewLifeService.tvAssistContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewLifeService.viewAssist
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.JUMP_START.value -> {
                    val tvTitle = binding.viewLifeService.tvJumpStartTitle
                    val tvContent = binding.viewLifeService.tvJumpStartContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewLifeService.viewJumpStart
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.MOVING.value -> {
                    val tvTitle = binding.viewLifeService.tvMovingTitle
                    val tvContent = binding.viewLifeService.tvMovingContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewLifeService.viewMoving
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.LAUNDRY.value -> {
                    val tvTitle = binding.viewFeaturedService.tvLaundryTitle
                    val tvContent = binding.viewFeaturedService.tvLaundryContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewFeaturedService.viewLaundry
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.AIRPORT.value -> {
                    val tvTitle = binding.viewFeaturedService.tvAirportTaxiTitle
                    val tvContent = binding.viewFeaturedService.tvAirportTaxiContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewFeaturedService.viewAirportTaxi
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.DESIGNATED_DRIVER.value -> {
                    val tvTitle = binding.viewFeaturedService.tvDesignatedDriverTitle
                    val tvContent = binding.viewFeaturedService.tvDesignatedDriverContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewFeaturedService.viewDesignatedDriver
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }

                MoreServiceType.GLOBAL_EXPRESS.value -> {
                    val tvTitle = binding.viewFeaturedService.tvDeliveryTitle
                    val tvContent = binding.viewFeaturedService.tvDeliverContent
                    setOtherServiceTitleAndContent(tvTitle, tvContent, moreServiceUIModel)
                    val serviceView = binding.viewFeaturedService.viewDelivery
                    setOtherServiceClickListener(serviceView, moreServiceUIModel)
                }
            }
        }
        setOtherServiceMainTitle()
        callback?.onHomeServiceFragmentPrepared()
    }

    /**
     * The skip action and three service actions become simulated clicks, so they pass through the
     * same fast-click, analytics and pending-payment steps as a real tap. This relies on the
     * listeners publishMoreServiceData attaches. Every other value, null included, is converted to
     * a service type and checked with the action type kept.
     */
    private fun handleHomeServicePageIntentTransferPage(actionType: HomeServiceActionType?) {
        when (actionType) {
            HomeServiceActionType.SKIP_REQUIRED_CALLCAR -> {
                binding.viewSelectCommonLocation.skipDestination.performClick()
            }

            HomeServiceActionType.LAUNDRY_SERVICE -> {
                binding.viewFeaturedService.viewLaundry.performClick()
            }

            HomeServiceActionType.DISCOUNT_RIDE -> {
                binding.viewLifeService.viewShopping.performClick()
            }

            HomeServiceActionType.AIR_CONDITIONING_CLEANING -> {
                binding.viewLifeService.viewAirClean.performClick()
            }

            // 進入首頁，做完檢查後，再用 pageType 帶進去做其他服務的跳轉
            else -> {
                val type = HomeServiceActionType.transferToMoreServiceType(actionType)
                val moreServiceUIModel = MoreServiceUIModel(
                    type = type
                )
                checkIsShowPaymentPendingPopUp(moreServiceUIModel, actionType)
            }
        }
    }

    /**
     * Analytics only, plus one side effect: the moving tile sets isOnMovingPage, so leaving for
     * that page does not schedule a common-location reload. The designated driver tile sends a
     * single event.
     */
    private fun setOtherServiceClickEvent(moreServiceUIModel: MoreServiceUIModel) {
        when (moreServiceUIModel.type) {
            MoreServiceType.AIR_CON_CLEANING.value -> {
                setMixpanelEventForACCleanServiceViewed()
                setBebitEventForServiceClicks("冷氣清潔")
            }

            MoreServiceType.LIFE.value -> {
                setMixpanelEventForCleanHouseServiceViewed()
                setBebitEventForServiceClicks("居家清潔")
            }

            MoreServiceType.SHOPPING.value -> {
                setMixpanelEventForOnlineShoppingServiceViewed()
                setBebitEventForServiceClicks("購物省車")
            }

            MoreServiceType.ASSIST.value -> {
                setMixpanelEventForAssistTaxiServiceViewed()
                setBebitEventForServiceClicks("代叫車")
            }

            MoreServiceType.JUMP_START.value -> {
                setMixpanelEventForJumpstartServiceViewed()
                setBebitEventForServiceClicks("代接電")
            }

            MoreServiceType.MOVING.value -> {
                isOnMovingPage = true
                setMixpanelEventForMoverServiceViewed()
                setBebitEventForServiceClicks("微搬家")
            }

            MoreServiceType.LAUNDRY.value -> {
                setMixpanelEventForLaundryServiceViewed()
                setBebitEventForServiceClicks("衣物送洗")
            }

            MoreServiceType.AIRPORT.value -> {
                setMixpanelEventForAirportServiceClicked()
                setBebitEventForServiceClicks("機場送機")
            }

            MoreServiceType.DESIGNATED_DRIVER.value -> {
                setBebitEventForServiceClicks("代駕服務")
            }

            MoreServiceType.GLOBAL_EXPRESS.value -> {
                setMixpanelEventForDeliveryServiceViewed()
                setBebitEventForServiceClicks("即時快遞")
            }
        }
    }

    /**
     * Stores the map and refreshes banner and hint text. Tile texts read the map only inside
     * publishMoreServiceData, so they show these strings only if the map arrives before that call.
     */
    override fun setOtherServiceDataString(otherServiceStringDataMap: Map<String, String>?) {
        this.otherServiceStringDataMap = otherServiceStringDataMap
        initInsuranceBannerText()
        initDropOffHintText()
    }

    /**
     * A key missing from the map leaves that heading's current text unchanged.
     */
    private fun setOtherServiceMainTitle() {
        otherServiceStringDataMap?.get(FEATURED_TITLE)?.let {
            binding.viewFeaturedService.tvSelectedServiceTitle.text = it
        }
        otherServiceStringDataMap?.get(LIFE_STYLE_GROUP_TITLE)?.let {
            binding.viewLifeService.tvLifeServiceTitle.text = it
        }
    }

    /**
     * Click gate for service pages. The first call reaches the presenter and closes the gate, and
     * later calls are ignored until it reopens through onResume, onBackPressed, showUpdateMessage,
     * showErrorMsgUI or a CAN_MORE_SERVICE_START result.
     */
    private fun setOtherServiceClickFlow(
        moreServiceUIModel: MoreServiceUIModel,
        actionType: HomeServiceActionType? = null
    ) {
        // 避免連點
        if (canMoreServiceStart) {
            presenter.onMoreServiceClick(moreServiceUIModel, null, actionType)
            canMoreServiceStart = false
        }
    }

    /**
     * The title and content use separate language keys. Each view is updated only when its key is
     * present in the map.
     */
    private fun setOtherServiceTitleAndContent(
        titleTextView: TextView,
        contentTextView: TextView,
        moreServiceUIModel: MoreServiceUIModel
    ) {
        otherServiceStringDataMap?.get(moreServiceUIModel.languageKeyTitle)?.let {
            titleTextView.text = it
        }
        otherServiceStringDataMap?.get(moreServiceUIModel.languageKeyContext)?.let {
            contentTextView.text = it
        }
    }

    /**
     * A real tap filters fast repeats, logs the click, then asks the presenter about pending
     * payments. The presenter may then call handleServiceClickFlow.
     */
    private fun setOtherServiceClickListener(serviceView: View, moreServiceUIModel: MoreServiceUIModel) {
        serviceView.setOnClickListener {
            if (ViewDispatchUtil.isFastClick) return@setOnClickListener
            setAnalyticsEventForServiceClicked(moreServiceUIModel.type)
            checkIsShowPaymentPendingPopUp(moreServiceUIModel)
        }
    }

    private fun checkIsShowPaymentPendingPopUp(
        moreServiceUIModel: MoreServiceUIModel,
        actionType: HomeServiceActionType? = null
    ) {
        presenter.checkIsShowPaymentPendingPopUp(moreServiceUIModel, actionType)
    }

    /**
     * Called by the presenter after the pending-payment check. Analytics events are sent even when
     * the click gate later ignores the start.
     */
    override fun handleServiceClickFlow(
        serviceUIModel: MoreServiceUIModel,
        actionType: HomeServiceActionType?
    ) {
        setOtherServiceClickEvent(serviceUIModel)
        setOtherServiceClickFlow(serviceUIModel, actionType)
    }

    override fun setBackToRideVisibility(isVisible: Boolean) {
        when (isVisible) {
            true -> binding.tvBackToRide.visibility = View.VISIBLE
            false -> binding.tvBackToRide.visibility = View.GONE
        }
    }

    override fun initNotificationBadgeSetting(number: Int) {
        binding.viewNotificationIcon.initBadgeIconSetting(number)
    }

    override fun updateNotificationBadge(number: Int) {
        binding.viewNotificationIcon.updateBadgeIcon(number)
    }

    /**
     * Goes to the same checkToRide as the back-to-ride button, but with the flag set to true.
     */
    override fun goToJapanCallCarPage() {
        presenter.checkToRide(true)
    }

    override fun startRideCarPage(vehicleObj: VehicleObj?) {
        presenter.startRideCarPage(vehicleObj)
    }

    /**
     * Reopens the service click gate first. The back press goes to the fragment in flContainer
     * when it implements IOnBackPressed; otherwise the result is true.
     */
    override fun onBackPressed(): Boolean {
        canMoreServiceStart = true
        activity?.supportFragmentManager?.findFragmentById(R.id.flContainer)?.let {
            if (it is IOnBackPressed) {
                return it.onBackPressed()
            }
        }
        return true
    }

    override fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    /**
     * A null id sets the text to null, clearing that line.
     */
    override fun setGreetings(titleId: Int?, wordingId: Int?) {
        binding.greetingTitle.text = titleId?.let { getString(it) }
        binding.greetingWording.text = wordingId?.let { getString(it) }
    }

    /**
     * Showing the error also stops the shimmer, so the placeholder does not stay on top of the
     * message.
     */
    override fun setCommonLocationErrorVisible(visible: Boolean) {
        if (visible) stopShimmer()
        binding.viewSelectCommonLocation.rvCommonLocation.visibility =
            if (visible) View.GONE else View.VISIBLE
        binding.viewSelectCommonLocation.tvCommonLocationErrMsg.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun showMessageToast(errorMsg: String) {
        showV9Toast(errorMsg)
    }

    /**
     * The popup cannot be dismissed without its button, which opens a store listing through a
     * market URI. The click gate is reopened so a tile can be tried again later.
     */
    override fun showUpdateMessage() {
        canMoreServiceStart = true
        context?.let {
            val message = getString(R.string.init_update)
            alertPopupBuilder.showOneButtonPopupDialog(
                it, parentFragmentManager, content = message, isCancelable = false
            ) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dbx.taiwantaxi"))
                )
            }
        }
    }

    /**
     * Reopens the click gate so the failed service tile can be tapped again.
     */
    override fun showErrorMsgUI(errorMsg: String) {
        canMoreServiceStart = true
        showHintDialog(errorMsg, title = getString(R.string.error_title))
    }

    /**
     * The gate is reopened before the presenter resumes. The vehicle receiver is registered unless
     * flContainer holds the map page. If context is null inside that branch, the early return also
     * skips checkUnpaidData.
     */
    override fun onResume() {
        canMoreServiceStart = true
        super.onResume()
        presenter.onResume()
        val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.flContainer)
        if (fragment !is CallCarMapFragment) {
            val context = context ?: return
            LocalEventBroadcast.onResumeRegister(context, receiver, "QUERY_VEHICLE_LIST")
        }
        checkUnpaidData()
    }

    /**
     * Vehicle lists arrive through local broadcasts with the action "QUERY_VEHICLE_LIST".
     * Registration is toggled by onResume, backFromRidePage, finishJob, enterMapPage and
     * onDestroyView.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                // API 33 and later use the typed getSerializableExtra; older versions cast the
                // untyped result. Elements that are not VehicleObj are dropped, so [VehicleObj,
                // String] becomes [VehicleObj]. A missing or non-list extra gives null, and the
                // presenter is not called.
                val vehicleList =
                    (
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getSerializableExtra(
                                "VEHICLE_LIST",
                                ArrayList::class.java
                            )
                        } else {
                            intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>
                        }
                        ).let {
                        if (it is ArrayList<*>) {
                            ArrayList(it.filterIsInstance<VehicleObj>())
                        } else {
                            null
                        }
                    }

                vehicleList?.run { presenter.receiveIntent(this) }
            }
        }
    }

    /**
     * Any positive amount shows the bar and shadow with a "$" prefix, so 150 shows "$150". Zero or
     * a negative amount hides both.
     */
    override fun setUnpaidView(totalAmount: Int) {
        if (totalAmount > 0) {
            binding.viewShadow.visibility = View.VISIBLE
            binding.clViewUnpaid.visibility = View.VISIBLE
            binding.viewUnpaid.tvUnpaidAmount.text = "$" + totalAmount.toString()
        } else {
            binding.viewShadow.visibility = View.GONE
            binding.clViewUnpaid.visibility = View.GONE
        }
    }

    override fun handleHomeServicePageIntent(pageType: HomeServiceActionType) {
        handleHomeServicePageIntentTransferPage(pageType)
    }

    override fun setWhereToLottieView(lottieResId: Int) {
        binding.viewSelectLocation.whereToView.setAnimation(lottieResId)
    }

    /**
     * The hidden state is forwarded only to a RideMultitaskListFragment or CallCarMapFragment in
     * flContainer; the presenter is told in every case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        when (activity?.supportFragmentManager?.findFragmentById(R.id.flContainer)) {
            is RideMultitaskListFragment -> (activity?.supportFragmentManager?.findFragmentById(R.id.flContainer) as RideMultitaskListFragment).onHiddenChanged(
                hidden
            )

            is CallCarMapFragment -> (activity?.supportFragmentManager?.findFragmentById(R.id.flContainer) as CallCarMapFragment).onHiddenChanged(
                hidden
            )
        }
        presenter.onHiddenChanged(hidden)
    }

    /**
     * If context is already null here, the early return also skips presenter.onDestroyView and the
     * clearing of callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackChangedListener)

        val context = context ?: return
        LocalEventBroadcast.onDestroyUnRegister(context ?: return, receiver)

        presenter.onDestroyView()
        callback = null // 避免 mem_Leak
    }

    fun checkUnpaidData() {
        presenter.checkUnpaidData()
    }

    /**
     * Called when the home page shows again after a ride page. It clears the moving flag, treats
     * the page as shown, restarts the job query and re-registers the vehicle receiver.
     */
    fun backFromRidePage() {
        isOnMovingPage = false
        onHiddenChanged(false)
        presenter.startQueryJob()
        registerReceiver()
    }

    /**
     * Like backFromRidePage, but keeps the moving flag and does not restart the job query.
     */
    fun finishJob() {
        onHiddenChanged(false)
        registerReceiver()
    }

    /**
     * Hides the page logic and stops vehicle-list delivery while the map page is open. onResume
     * and backFromRidePage register the receiver again.
     */
    fun enterMapPage() {
        LogTool.i("enterMapPage unRegisterReceiver")
        onHiddenChanged(true)
        unRegisterReceiver()
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun registerReceiver() {
        LocalEventBroadcast.onResumeRegister(
            context ?: return,
            receiver,
            "QUERY_VEHICLE_LIST"
        )
    }

    private fun unRegisterReceiver() {
        LocalEventBroadcast.onDestroyUnRegister(context ?: return, receiver)
    }

    fun startRideMultitaskPage() {
        presenter.onReceivingStartRideMultitaskPage()
    }

    /**
     * The dialog is shown on the activity's fragment manager. Its result is ignored when
     * BUNDLE_CLICK_CLOSE is true; a missing pickup time is passed on as an empty string.
     */
    override fun showPickTimeDialog() {
        activity?.run {
            SetPickupTimeDialogFragment
                .newInstance(CallCarType.BOOKING_TAXI)
                .also { dialog ->
                    dialog.show(supportFragmentManager, dialog.tag)
                    dialog.setFragmentResultListener("REQUEST_PICKUP_TIME") { _, result ->
                        val isCloseClick = result.getBoolean("BUNDLE_CLICK_CLOSE")
                        if (!isCloseClick) {
                            val pickupTime = result.getString("BUNDLE_PICKUP_TIME") ?: ""
                            presenter.handleSetPickupTimeFlow(pickupTime)
                        }
                    }
                }
        }
    }

    /**
     * Counts above 99 are capped, so 120 shows "99+" and 5 shows "5". The click listener is set
     * again on each call so analytics get the latest count.
     */
    override fun updateReservationView(taskCount: Int) {
        if (taskCount > 0) {
            val count = if (taskCount > 99) "99+" else taskCount.toString()
            binding.viewAppointment.root.isVisible = true
            binding.viewAppointment.tvAppointmentJobTitle.text = getString(
                R.string.super_app_reservation_job_title_count,
                count
            )
            val clickView: View = binding.viewAppointment.root
            setReservationViewClickListener(taskCount, clickView)
        } else {
            binding.viewAppointment.root.isVisible = false
        }
    }

    override fun updateInsuranceBannerVisibility(isVisible: Boolean) {
        binding.viewInsuranceBanner.root.isVisible = isVisible
    }

    /**
     * Opens the schedule screen when a context exists; the analytics event is sent either way.
     */
    private fun setReservationViewClickListener(taskCount: Int, clickView: View) {
        clickView.setOnClickListener {
            context?.let {
                ScheduleActivity.launch(it)
            }
            setMixpanelEventForReserveNoticedBarClicked(taskCount)
        }
    }

    /**
     * The popup can be dismissed. Its button sends the user to the credit-card settings page
     * through the presenter.
     */
    override fun showNoPaymentMethodPopup() {
        context?.let {
            val title = it.getString(R.string.common_alert_payment_insurance_binding_required_title)
            val content = getString(R.string.common_alert_payment_insurance_binding_required_content)
            val btnContent = it.getString(R.string.common_alert_payment_insurance_binding_required_btn)
            alertPopupBuilder.showOneButtonPopupDialog(
                it, parentFragmentManager, title, content, btnContent, isCancelable = true
            ) {
                presenter.goToCreditCardSettingPage()
            }
        }
    }

    /**
     * The listener is invoked at the end of publishMoreServiceData and cleared in onDestroyView.
     */
    fun setOnHomeServiceFragmentPrepared(callback: HomeServiceFragmentPreparedListener) {
        this.callback = callback
    }

    /**
     * Pops the back stack to the first fragment, makes the service tiles clickable again, restores
     * the transparent status bar and shows the bottom navigation.
     */
    fun backToHomeServicePage() {
        popBackToFirstFragment()
        setMoreServiceClickable()
        activity?.let {
            StatusBarUtil.makeStatusBarTransparent(it)
        }
        setBottomNavigationVisibility(View.VISIBLE)
    }

    override fun setDropOffHintVisibility(isVisible: Boolean) {
        binding.llDropOffHint.isVisible = isVisible
    }

    /**
     * NORMAL and WEAKENED differ only in background drawable; HIDDEN removes the button from view.
     */
    override fun setDropOffSkipButtonStage(stage: DropOffSkipButtonStage) {
        binding.viewSelectCommonLocation.skipDestination.apply {
            when (stage) {
                DropOffSkipButtonStage.NORMAL -> {
                    isVisible = true
                    setBackgroundResource(R.drawable.bg_super_app_btn)
                }
                DropOffSkipButtonStage.WEAKENED -> {
                    isVisible = true
                    setBackgroundResource(R.drawable.bg_super_app_btn_white)
                }
                DropOffSkipButtonStage.HIDDEN -> {
                    isVisible = false
                }
            }
        }
    }

    /**
     * The greeting lines are hidden while the banner loads and become visible again only when the
     * loader calls onSuccess.
     */
    override fun showPromotionBanner(url: String, shouldCrossFade: Boolean) {
        val ivBackground = binding.ivWelcomeBackground
        binding.greetingTitle.visibility = View.INVISIBLE
        binding.greetingWording.visibility = View.INVISIBLE
        ImageLoadUtil.loadPromotionBannerFromCache(
            imageView = ivBackground,
            url = url,
            shouldCrossFade = shouldCrossFade,
            onSuccess = {
                binding.greetingTitle.isVisible = true
                binding.greetingWording.isVisible = true
                binding.ivWelcomeBackground.setImageResource(R.drawable.bg_home_welcome)
            }
        )
    }

    /**
     * Argument and fragment-result keys. This class reads CAN_MORE_SERVICE_START,
     * UPDATE_RESERVATION_DATA, START_TO_SUPPLEMENT_PAYMENT, CHECK_UNPAID_DATA, RESTART_TIMER and
     * IS_BACK_FROM_AIRPORT, and the two title keys index the service string map.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomeServiceFragment {
            return HomeServiceFragment()
        }
        const val IS_FOR_JAPAN_CALL_CAR = "IS_FOR_JAPAN_CALL_CAR"
        const val CHECK_UNPAID_DATA = "check_unpaid_data"
        const val HOME_VEHICLE_LIST = "home_vehicle_list"
        const val ARG_HOME_CALL_CAR_TYPE = "ARG_HOME_CALL_CAR_TYPE"
        const val PICK_UP = "pick_up"
        const val DROP_OFF = "drop_off"

        const val CAN_MORE_SERVICE_START = "CAN_MORE_SERVICE_START"
        const val UPDATE_RESERVATION_DATA = "UPDATE_RESERVATION_DATA"
        const val HOME_LAST_ORDER_COMP_OBJ = "home_last_order_comp_obj"
        const val TRANSFER_PAGE_TYPE = "transfer_page_type"
        const val IS_GET_LIFE_INFO = "is_get_life_info"
        const val START_TO_SUPPLEMENT_PAYMENT = "START_TO_SUPPLEMENT_PAYMENT"
        const val FEATURED_TITLE = "homepage_otherservice_featured_group_title"
        const val LIFE_STYLE_GROUP_TITLE = "homepage_otherservice_lifestyle_group_title"
        const val RESTART_TIMER = "restart_timer"
        const val IS_BACK_FROM_AIRPORT = "is_back_from_airport"
        const val IS_THERE_TASK = "is_there_task"
        const val API_RESULT_AGGREGATOR_FOR_DEEP_LINK = "api_result_aggregator_for_deep_link"
        const val LOCATION_TYPE = "location_type"
        const val LOCATION_SWITCH_TYPE = "location_switch_type"
        const val COMMON_LOCATION_TYPE = "common_location_type"
        const val HOME_SERVICE_ACTION_TYPE = "home_service_action_type"
        const val COMMON_LOCATION_INFO = "common_location_info"
        const val IS_FROM_WHERE_DO_YOU_WANT_TO_GO = "isFromWhereDoYouWantToGo"
        const val IS_FROM_COMMON_LOCATION = "isFromCommonLocation"
    }

    /**
     * Notified once the service tiles are filled in publishMoreServiceData.
     */
    interface HomeServiceFragmentPreparedListener {
        fun onHomeServiceFragmentPrepared()
    }

    enum class HomepageType(val value: Int) {
        NORMAL(1),
        SUPER_APP(2)
    }
}
