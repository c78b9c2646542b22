/*
 * Runs the ride-hailing map screen: a fragment that owns a Google MapView and a ride settings
 * bottom sheet, and serves as the view side of CallCarMapContract while the injected presenter
 * makes most decisions. Child pages shown in R.id.fragment_container talk to it through fragment
 * results under FragmentConstants.CallCarMap.REQUEST_KEY, and onFragmentResult turns those bundles
 * into marker drawing, camera moves, padding changes and navigation. commonBean holds the order
 * and map state that this fragment, the presenter and those pages all read and write. checkPageOn
 * works out which page is on top from that container and from the sheet's visibility, and many
 * drawing paths check it first. Map work goes through getMapAsync, and component injection plus
 * presenter.bindView in initView must come before any presenter or commonBean use.
 */
package dbx.weltavan.v9.car

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dbx.weltavan.databinding.FragmentCallcarmapBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.car.di.CallCarMapComponent
import dbx.weltavan.v9.car.di.DaggerCallCarMapComponent
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel
import dbx.weltavan.v9.car.model.polygon.SUGGEST_POINT_TAG
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import javax.inject.Inject
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.common.extension.checkPermission
import dbx.weltavan.v9.base.common.extension.locationPermissionsState
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.extensions.setAfterChooseAddressData
import dbx.weltavan.v9.car.extensions.setCheckPickupAfterChooseAddressData
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.payment.views.setButtonShadowStyle
import dbx.weltavan.v9.payment.views.setMapBtnPadding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddressEditClicked
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportNumberExceedPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNumberSettingConfirm
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.PowerInfoObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.RideSettingUtil
import dbx.weltavan.v9.base.util.ViewDispatchUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import dbx.weltavan.v9.request_ride_services.AirportFlightInfoDialogFragment
import dbx.weltavan.v9.request_ride_services.EngineDisplacementDialogFragment
import dbx.weltavan.v9.request_ride_services.PassengerContactInfoDialogFragment
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import androidx.core.util.Preconditions
import com.google.gson.Gson
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.car.manager.CallCarTypeInferrer
import dbx.weltavan.v9.car.model.CallCarAction
import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.runtime.remember
import com.google.android.gms.maps.CameraUpdate
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventMapRecenterClicked
import dbx.weltavan.v9.base.common.extension.checkMultiplePermissions
import dbx.weltavan.v9.base.common.extension.checkResultLauncher
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import kotlin.jvm.JvmStatic
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import dbx.weltavan.v9.car.extensions.setBeforeChooseAddressData
import dbx.weltavan.v9.car.extensions.setCheckPickupAddressData
import dbx.weltavan.v9.car.extensions.setCheckPickupBeforeChooseAddressData
import dbx.weltavan.v9.car.extensions.setChooseAddressData
import dbx.weltavan.v9.car.extensions.setIsUserMovingMap
import dbx.weltavan.v9.car.extensions.setMyLocationVisibilityResult
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRequiredSettingView
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.AnchorSheetBehavior
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.sentUserCallCarData
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmFragment
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment
import dbx.weltavan.v9.ride_settings.RideSettingsView
import dbx.weltavan.v9.ride_settings.certified.SuperAppCertificationFragment
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import dbx.weltavan.v9.airport.AirportUtmType
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportChangeToVanClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportEditNumber4872HClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportNumberExceed4872HPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChangeTimeClicked
import dbx.weltavan.v9.car.carInterface.IOnBackPressed
import dbx.weltavan.v9.car.extensions.setChooseAddressDataToDesignatedDrive
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.notification.extension.popBackToEntranceFragment
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment
import kotlinx.coroutines.launch

/**
 * Implements the presenter's view contract on top of BaseFragment. The class, component and
 * setMapPadding_2 are open, so a subclass can supply another DI graph or change how padding
 * reaches the map without touching the callers.
 */
open class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    /**
     * Filled by component.inject in initView; any read before that throws
     * UninitializedPropertyAccessException, which is why onDestroy and onHiddenChanged check
     * isInitialized before calling it.
     */
    @Inject
    lateinit var presenter: CallCarMapPresenter

    /**
     * Assigned in onCreateView and read by nearly every method; onBackPressed checks isInitialized
     * because back can be pressed before the view exists.
     */
    lateinit var binding: FragmentCallcarmapBinding

    /**
     * Built only by setMapLocateButton, and only when the map's own locate button is found; while
     * it is null, fragment results and the Compose locate button that invoke it do nothing.
     */
    private var locationButtonClick: (() -> Unit)? = null

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var permissionDialog: PermissionDialog

    /**
     * Set to true inside the first getMapAsync callback of setInitLocationWithMapCreatedFlow;
     * after that, repeat calls only refresh the last known coordinates and do not move the camera
     * again.
     */
    private var isMapCreated: Boolean = false
    /**
     * Set to true by the callback handed to MapUtil.checkGPSService; nothing shown here reads it
     * back.
     */
    var isCheckPermissions: Boolean = false

    // true: 搭車地, false: 目的地
    private var isSelectBoarding: Boolean = true
    /**
     * Set when the custom locate action runs through locationButtonClick, so other code can tell a
     * locate-driven camera move apart from a drag.
     */
    var isClickLocationButton: Boolean = false
    /**
     * Last bottom map inset in pixels, set by modifyMapPadding and KEY_MODIFY_MAP_PADDING;
     * moveCameraAfterMarkersReady adds extra spacing to it when it fits markers.
     */
    private var bottomPadding: Int = 0
    /**
     * Label taken from the last KEY_POSITION result (pickup, drop-off or empty) and sent with the
     * map recenter analytics event.
     */
    private var positionType: String = ""
    /**
     * True when the last zoom passed to checkIsUserResetZoomLevel was below MAP_ZOOM_LEVEL_3;
     * while true, KEY_MOVE_MAP_POSITION keeps that lower zoom instead of raising it to
     * MAP_ZOOM_LEVEL_2.
     */
    private var isUserResetZoomLevel = false
    /**
     * When set, the locate button recenters on this point instead of GPS, and
     * pickupConfirmRecenterZoom holds the zoom to use; setPickupConfirmRecenterTarget clears the
     * zoom so savePickupConfirmRecenterZoom can record it again.
     */
    private var pickupConfirmRecenterTarget: LatLng? = null
    private var pickupConfirmRecenterZoom: Float? = null
    /**
     * Makes the jump start close zoom in onFragmentResult apply once per fragment instance;
     * nothing shown resets it.
     */
    private var isJumpStartZoomInitialized = false
    /**
     * Stays true from the moment addPolygon asks for the map until its callback has drawn every
     * polygon; calls made in between are dropped.
     */
    private var isDrawingPolygon = false
    /**
     * Launcher for the location settings resolution dialog, passed to checkResultLauncher through
     * checkGPSService; on RESULT_OK the my-location layer is turned on.
     */
    private var resolutionForResult: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Suggest-point markers on the map and the models they came from; removeSuggestPoint removes
     * the markers, and addSuggestPoints replaces the model list each time.
     */
    private var suggestPointMarkerList = ArrayList<Marker?>()
    private var suggestPointList = ArrayList<SuggestPointModel>()
    /**
     * Polygons and estimated route lines kept so they can be removed one by one without clearing
     * markers the way GoogleMap.clear does.
     */
    private var polygonList = ArrayList<Polygon>()
    private var estimatedPolyLineList = ArrayList<Polyline>()
    private var polyline: Polyline? = null
    /**
     * The single monkey branching marker; addMonkeyBranchingMarker removes the previous one before
     * adding a new one.
     */
    private var monkeyBranchingMarker: Marker? = null
    /**
     * Booking time saved by setPickUpTimeNextStep; showRideSettingsView sends it to
     * getRideSettingAllDefaultData after mapping one string resource to empty.
     */
    private var mBookingTime = ""
    /**
     * Chooses which branch the back button listener takes; setFragmentToClearMap sets it just
     * before clicking that button, and the listener clears it.
     */
    private var isSetFragmentToClearMap = false
    private var toast = WeltaVanV9Toast()
    /**
     * Passed as isShowInfoWindow when setLocationPinToMarker builds the labelled pin bitmap.
     */
    private var isShowInfoWindow = false

    private var isBackHomeStatus = false
    /**
     * False when the fragment arguments carry IS_FROM_MULTI_TASK = true, which keeps the home
     * switch button hidden on the RIDE page.
     */
    private var isHomeButtonVisible = true
    /**
     * Set in setRideSettingsView to an always-expanded, non-draggable sheet with zero peek height,
     * so the sheet is shown and hidden only through view visibility.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Markers drawn for the current trip, each tagged with its index in the address list;
     * animateCameraToShowMarker fits the camera to them.
     */
    private val currentMarkerList = mutableListOf<Marker>()

    companion object {
        const val MAP_BACK_STACK_NAME = "CallCarMapFragment"

        const val BOOKING_TIME = "booking_time"

        // Heights in dp for the gradient shadow view, turned into pixels by setGradientShadowSize.
        const val DEFAULT_SHADOW_SIZE = 382
        const val CALL_CAR_CHOSE_SHADOW_SIZE = 261
        const val CALL_CAR_CHOSE_WITH_NEXT_STEP_SHADOW_SIZE = 153
        const val RIDE_CAR_SHADOW_SIZE = 396
        // Bottom map inset in dp while the ride settings sheet shows a back button;
        // goToRideSettingView converts it with dpToPx.
        const val RIDE_SETTING_PADDING_BOTTOM = 300.0.toFloat()
        // Gap in dp added under the bottom inset when moveCameraAfterMarkersReady fits markers.
        private const val EXTRA_BOTTOM_SPACING_DP = 8
        private const val SUGGESTED_LOCATION_ANIMATION_PAUSE_DURATION = 500L
        // Share of screen width used as padding when the original and suggested pickup are fitted
        // together; at 1080 px wide this gives 216 px.
        private const val SUGGESTED_PICKUP_MAP_PADDING_RATIO = 0.2f
        const val ARG_CALL_CAR_TYPE = "ARG_CALL_CAR_TYPE"

        @JvmStatic
        fun newInstance(): CallCarMapFragment = CallCarMapFragment()

        /**
         * 為每個地點加上 marker，並將鏡頭移到包含所有 marker 的範圍
         */
        private fun addQuoteMarkerForDesignate(
            fragment: CallCarMapFragment,
            list: List<EditAddedViewModel>,
            mMap: GoogleMap
        ) {

            // Clears everything on the map and the shared marker list first, so only this call's
            // markers remain and currentMarkerList indices match the list positions.
            mMap.clear()
            // Accumulates half of each marker's height, but only when exactly two points are
            // shown; this amount is taken off the screen width before the padding is computed.
            var maxMarkerViewHeight = 0
            val builder = LatLngBounds.Builder()
            fragment.currentMarkerList.clear()
            list.forEachIndexed { index, model ->
                val info = model.locationInfo ?: return@forEachIndexed
                val others = AddressResolutionUtil.addressResolution(info.address).others
                // Markers are drawn only while the fragment's context is an Activity; otherwise
                // the builder stays empty and the camera step below fails quietly.
                if (fragment.context != null && fragment.context is Activity) {
                    MainMapManager.addMarker(
                        context = fragment.context as Activity,
                        googleMap = mMap,
                        markerConfig = MarkerManager.MarkerConfig(
                            latLng = LatLng(info.lat!!, info.lng!!),
                            resourceType = MarkerManager.getResourceType(info),
                            markerStyleType = model.textRidingStats,
                            subjectText = others ?: info.address ?: ""
                        ),
                        getMarkerSize = { _, height ->
                            // 這裡要將多個 marker 的高度加在一起, 才能算出正確的值
                            if (list.size == 2) {
                                // With two markers 200 px tall, each adds 100, so
                                // maxMarkerViewHeight ends at 200.
                                maxMarkerViewHeight += (height / 2)
                            }
                        }
                    ) { marker ->
                        marker?.let {
                            fragment.currentMarkerList.add(it)
                        }
                        // 2) 在 onMarkerCreate 時收集 marker 的經緯度資訊
                        marker?.tag = index
                        // Only markers that were actually created add their position to the
                        // bounds.
                        marker?.position?.let {
                            builder.include(it)
                        }
                    }
                }
            }

            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // for example when every locationInfo is null; the catch then skips the camera move.
            try {
                val bounds = builder.build()

                // 調整整體可視範圍的 vertical 大小
                val realSize = (fragment.resources.displayMetrics.widthPixels - maxMarkerViewHeight)

                // bound 離四邊經緯度最近的 device pixels
                val padding = realSize * 0.15

                // Padding is 15% of (screen width minus the summed half heights): at 1080 px wide
                // with two 200 px markers, (1080 − 200) × 0.15 = 132 px on every side.
                val animateCamera = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    padding.toInt()
                )
                // Identical corners mean one point or all points at the same place; a zoom to its
                // center at MAP_ZOOM_LEVEL_2 is requested before the bounds animation below.
                if (bounds.northeast == bounds.southwest) {
                    val center = bounds.center
                    fragment.moveMapCamera(center, MapConstants.MAP_ZOOM_LEVEL_2)
                }
                mMap.animateCamera(animateCamera)
            } catch (e: Exception) {
            }

            // Returning true consumes every marker tap, so the map neither centers on the marker
            // nor opens its info window.
            mMap.setOnMarkerClickListener {
                return@setOnMarkerClickListener true
            }
        }
    
    }

    /**
     * Still in dp here; dpToPx converts it where it is used.
     */
    private val extraBottomSpacing = EXTRA_BOTTOM_SPACING_DP

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so it is asked for
     * with the location permissions only on those versions.
     */
    private val initPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    // Receives the vehicle list broadcast and hands the VehicleObj entries to the presenter
    private val receiver = object : BroadcastReceiver() {
        // The typed getSerializableExtra overload exists only from API 33, and older versions use
        // the untyped call with a safe cast; in both cases entries that are not VehicleObj are
        // dropped.
        override fun onReceive(context: Context, intent: Intent) {
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                val list: ArrayList<VehicleObj>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("VEHICLE_LIST", ArrayList::class.java)?.let { collection ->
                        ArrayList(collection.filterIsInstance<VehicleObj>())
                    }
                } else {
                    (intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>)?.let { collection ->
                        ArrayList(collection.filterIsInstance<VehicleObj>())
                    }
                }
                // The presenter is called only when the extra was present and was a list; an empty
                // list is still passed on.
                list?.let { presenter.receiveIntent(list) }
            }
        }
    }

    open val component: CallCarMapComponent by lazy {
        // Built lazily on first read, so it must be read while the fragment is attached. With no
        // activity, or an application that is not WeltaVanApplication, the non-null cast throws.
        DaggerCallCarMapComponent.builder().appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this).build()
    }

    /**
     * Every padding change through the contract goes to the open setMapPadding_2, which applies it
     * inside getMapAsync and then runs completeCallBack.
     */
    override fun setMapPadding(
        paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int, completeCallBack: (() -> Unit)?,
    ) {
        setMapPadding_2(paddingLeft, paddingTop, paddingRight, paddingBottom, completeCallBack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API allows registration only before
        // the fragment is started; when the user accepts the settings dialog, the my-location
        // layer is turned on.
        resolutionForResult = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult: ActivityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                setMapLocationEnabled(true)
            }
        }
    }

    override fun setMapLocationTranslationY(height: Float) {
        // Posted so the offset is applied after any pending layout pass of the locate button; a
        // negative translation moves it up by height pixels.
        binding.imageBottomRight.post {
            binding.imageBottomRight.translationY = -height
        }
    }

    override fun modifyMapPadding(
        bottomPadding: Int,
        completeCallBack: (() -> Unit)?
    ) {
        // Stored so the marker fitting in moveCameraAfterMarkersReady uses the same bottom inset.
        this.bottomPadding = bottomPadding

        setMapPadding(0, 0, 0, bottomPadding) {
            // Map padding moves the camera's center to the middle of the unpadded area, which sits
            // bottomPadding / 2 above the view's center; with 600 px the pin moves up 300 px to
            // stay on the map's real center.
            binding.myMapView.imageLocationPin.translationY = (-bottomPadding / 2).toFloat()
            completeCallBack?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a context the receiver cannot be registered, so resume work stops here.
        if (context == null) {
            return
        }
        // Registered on every resume and unregistered in onPause, so vehicle list broadcasts reach
        // the presenter only while the fragment is in the foreground.
        LocalEventBroadcast.onResumeRegister(requireContext(), receiver, "QUERY_VEHICLE_LIST")
        checkLocationToast()
        checkMapGPSLocation()
    }

    private fun checkMapGPSLocation() {
        context?.let {
            // Only turns the my-location layer on when device location is enabled; it never turns
            // it off.
            if (LocationManagerHelper.isLocationEnabled(it)) {
                setMapLocationEnabled(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; the toast is cancelled so it does not stay on
        // screen over another page.
        LocalEventBroadcast.onDestroyUnRegister(requireContext(), receiver)
        cancelToast()
    }

    override fun onDestroyView() {
        // MapView needs its lifecycle forwarded by hand; it is paused and destroyed while the
        // binding is still valid, before super tears the view down.
        binding.myMapView.mapview.onPause()
        binding.myMapView.mapview.onDestroy()
        super.onDestroyView()
        context?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and returned as root; initView later does the setup that
        // needs the presenter and map.
        binding = FragmentCallcarmapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Logs the screen view once now and registers the name to log again when this fragment
        // resumes in the main tab.
        logGAScreenView("screen_order_car_init", javaClass.simpleName)
        setGAResumeScreenViewInMainTab("screen_order_car", javaClass.simpleName)
        // Results sent under REQUEST_KEY reach onFragmentResult, which enforces that key.
        setUpFragmentResultListener(FragmentConstants.CallCarMap.REQUEST_KEY)
        // Must run before presenter.bindView and before any commonBean read, because both fields
        // are lateinit and filled only here.
        component.inject(this)
        presenter.bindView(commonBean, this)
        // The MapView gets onCreate and onResume at once, so getMapAsync callbacks can arrive
        // while the rest of setup runs.
        binding.myMapView.mapview.onCreate(savedInstanceState)
        binding.myMapView.mapview.onResume()
        // Seeds the last known position with the default coordinates;
        // setInitLocationWithMapCreatedFlow overwrites them when a recent device location exists.
        commonBean.mapConfig.lastKnowLatitude = MapConstants.MAP_INIT_LAT_LNG.latitude
        commonBean.mapConfig.lastKnowLongitude = MapConstants.MAP_INIT_LAT_LNG.longitude

        setInitLocationWithMapCreatedFlow()

        // A copy of the permission array is handed on, so the shared initPermission array is never
        // passed out.
        val permissions = initPermission.copyOf()

        locationPermissionsState(*permissions)

        // Register the permissions callback, which handles the user's response to the
        // system permissions dialog.
        checkPermission = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            InitViewPermissionResultCallback(this, this, this, this, view)
        )
        // 嘗試詢問 Android 要?? 定位權限
        checkPermission?.launch(permissions)
        // Sets up the sheet and the back button listener, which setFragmentToClearMap and
        // onBackPressed depend on, so it must run before anything that clicks that button.
        setRideSettingsView()
        initButtonShadow()

        /** 設定叫車服務種類 **/
        presenter.checkToRide(
            initPage = true,
            arg = arguments
        )
        // Wires the switch ride button; it is wired again each time setFragmentBackToDefault
        // restores the home state.
        setRideIconClickListener()
        // 設定預設畫面
        setCallCarMapDefault()

        // Lets the presenter start the home service flow if the arguments ask for it.
        presenter.checkToHomeServiceFlow(arguments)

        // A missing argument or missing key counts as false, so the home switch button stays
        // visible by default.
        isHomeButtonVisible = !(arguments?.getBoolean("IS_FROM_MULTI_TASK") ?: false)

        setMapBtnPadding()
    }

    private fun setMapBtnPadding() {
        binding.myMapView.imageBack.setMapBtnPadding()
        binding.myMapView.imageBtnSwitchRide.setMapBtnPadding()
    }

    private fun setInitLocationWithMapCreatedFlow() {
        // Device location if one is available; when null, the camera falls back to the default
        // bounds below.
        val bestLocation = MainMapManager.getBestLocation(WeltaVanApplication.context)

        var defaultLatLng = LatLng(
            commonBean.mapConfig.lastKnowLatitude,
            commonBean.mapConfig.lastKnowLongitude
        )
        var zoomLevel = MapConstants.MAP_INIT_ZOOM_LEVEL

        // A known location replaces both the camera target and the stored last known position and
        // uses the closer MAP_ZOOM_LEVEL_2 instead of MAP_INIT_ZOOM_LEVEL.
        bestLocation?.let {
            defaultLatLng = LatLng(it.latitude, it.longitude)
            zoomLevel = MapConstants.MAP_ZOOM_LEVEL_2

            commonBean.mapConfig.lastKnowLatitude = it.latitude
            commonBean.mapConfig.lastKnowLongitude = it.longitude
        }
        // 加上 map created flag , 以避免反覆觸發 map create 造成的 init location
        if (isMapCreated) return
        // The first ready callback positions the camera, tells the presenter the map exists, and
        // only then sets isMapCreated.
        binding.myMapView.mapview.getMapAsync { mMap ->
            // 拿到 bestLocation 進行定位
            if (bestLocation != null) {
                // moveCamera jumps at once, while the fallback below animates to the whole region
                // with zero padding.
                mMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        defaultLatLng,
                        zoomLevel
                    )
                )
            } else {
                // 沒有 best location 就只先把 bounds 定在台灣本島位置上
                mMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        getTaiwanLatLngBounds(PageType.fromValue(checkPageOn())),
                        0 // bound 離四邊經緯度最近的 device pixels (這裡沒有要留)
                    )
                )
            }

            // Hands the ready GoogleMap to the presenter, which attaches its own listeners to it.
            presenter.onMapCreated(mMap)

            // 加上 map created flag , 以避免反覆觸發 map create 造成的 init location
            isMapCreated = true
        }
    }

    /**
     * Centers on MAP_INIT_LAT_LNG at a fixed zoom, for the check pickup page.
     */
    fun setCheckPickupMapCamera() {
        moveMapCamera(
            MapConstants.MAP_INIT_LAT_LNG,
            7.55f
        )
    }

    /** 設定預設畫面(選上車地點) **/
    override fun setCallCarMapDefault() {
        /** 選定的是上車點 **/
        isSelectBoarding = true
        //設定地圖指標
        setLocationPinImage()
        /** 隱藏中心位置圖標**/
        visibleLocationPin(false)
        // 無?? DrawPolygon 隱藏中心位置圖標
        setGradientShadowVisible(false)
        setMyLocationVisibility(false)
        context?.let {
            // 300 dp of bottom padding keeps the camera center above the area the bottom content
            // covers; this only runs when a context is present.
            setMapPadding(0, 0, 0, ScreenUtil().convertDpToPixel(300f, it).toInt())
        }
        binding.myMapView.imageLocationPin.bringToFront()

        // GoogleMap.clear removes every marker, polyline and polygon on the map, not only the trip
        // markers.
        clearMapMarker()
    }

    /**
     * 選取地址點完後的地圖設定
     */
    override fun setAfterChooseAddress() {

        // Only the check pickup and choose location pages have follow-up work; on any other page
        // this does nothing.
        when (checkPageOn()) {
            PageType.CHECK_PICKUP.value -> {
                setCheckPickupAfterChooseAddressData()
            }
            PageType.CHOOSE_LOCATION.value -> {
                setAfterChooseAddressData()
            }
        }
    }

    private fun initButtonShadow() {
        binding.myMapView.imageBtnSwitchRide.setButtonShadowStyle()
        binding.myMapView.imageBack.setButtonShadowStyle()
    }

    override fun onStop() {
        super.onStop()
        // The toast is also cancelled in onPause; cancelling again on stop is harmless.
        toast.cancelToast()
    }

    override fun setRideSettingDefaultPayment(paymentOptionMap: Map<Int, List<PayOptInfoObj>?>) {
        binding.viewRideSettings.handleDefaultPayment(paymentOptionMap)
    }

    /**
     * 顯示錯誤 Fragment UI
     */
    override fun showErrorMsgUI(errorMsg: String) {
        // Errors are only shown while the fragment is resumed; in any other state they are
        // dropped, not queued.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            showToast(errorMsg)
        }
    }

    /**
     * 顯示進度
     */
    override fun setProgressDialog(isShowDialog: Boolean) {
        setLoadingDialog(isShowDialog)
    }

    override fun showToast(content: String) {
        // With no context nothing is shown; otherwise the previous toast is cancelled first, so at
        // most one is visible.
        val curContext = context ?: return
        toast.cancelToast()
        toast.showToast(curContext, content)
    }

    override fun cancelToast() {
        toast.cancelToast()
    }

    /**
     * Restores the home map: pin and shadow back on, pickup mode, markers and polygons cleared,
     * gestures and GPS following re-enabled, and the presenter's periodic query restarted.
     */
    override fun setFragmentBackToDefault() {
        binding.myMapView.imageLocationPin.bringToFront()
        visibleLocationPin(true)
        setGradientShadowVisible(true)
        setGradientShadowSize(DEFAULT_SHADOW_SIZE)
        isSelectBoarding = true

        setLocationPinImage()
        clearMapMarker()

        setRideIconClickListener()
        setMapLocationEnabled(true)
        presenter.setMapListenerMode(MapListenerType.MAP_WITH_BOTTOM_SHEET)

        setMyLocationVisibility(true)

        // Restarted here; showRideSettingsView stops it while the ride settings sheet is open.
        presenter.startQueryJob()
        setSwitchRideBtnBackground(PageType.HOME.value)
        setMapCameraMoveEnabled(true)
        clearPolygon()
    }

    override fun setRideIconClickListener() {
        switchRidePage(binding.myMapView.imageBtnSwitchRideButton)
    }

    /**
     * Puts the map into a blank state with no pin, no markers and no GPS following, used before
     * the ride page takes over.
     */
    override fun setFragmentToClearMap() {
        isSetFragmentToClearMap = true
        // performClick runs the back listener at once; with the flag just set it takes the restore
        // branch, which clears the flag, and the lines below then hide the pin and shadow again on
        // top of that.
        binding.myMapView.imageBackButton.performClick()

        visibleLocationPin(false)
        setGradientShadowVisible(false)
        isSelectBoarding = false

        setImageBackVisible(View.GONE)
        setMyLocationVisibility(false)
        clearMapMarker()
        setMapPadding()
        // Tells the presenter not to follow GPS while the map is cleared.
        presenter.setMapListenerMode(MapListenerType.MAP_DO_NOT_FETCH_GPS)
    }

    /**
     * 隱藏地圖內建的定位按鈕，改由自訂按鈕觸發它的點擊
     */
    override fun setMapLocateButton() {
        // Walks from the view with id 1 to its parent, then looks for the view with id 2 there;
        // when that is not an ImageView nothing is set up and locationButtonClick stays null.
        val parent: ViewParent? = binding.myMapView.mapview.findViewById<View>(1)?.parent
        val locationButton = (parent as? View)?.findViewById<View>(2) as? ImageView
        if (locationButton != null) {
            // Runs the GPS check once now, so missing permission or disabled location can be
            // handled before the first tap.
            checkGPSService()
            locationButton.visibility = View.GONE
            locationButtonClick = {
                if (binding.imageBottomRight.alpha >= 1.0f) {
                    if (checkGPSService()) {
                        locationButton.callOnClick()
                    }
                    sendMapRecenterClickedMixpanel()
                    setMyLocationVisibility(false)
                    isClickLocationButton = true
                }
            }
            // The Compose button reads locationButtonClick when tapped, so it has to be set up
            // after the lambda exists.
            setLocateButtonContent()
        }
    }

    /**
     * Draws a single boarding marker for one address, fits the camera to it, and reopens the
     * pickup chooser when the marker is tapped.
     */
    private fun addQuoteMarker(gisGeocodeObj: GISGeocodeObj) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            val boardingAddress = gisGeocodeObj.getLocationTitleForDisplay() ?: gisGeocodeObj.address
            val builder = LatLngBounds.Builder()
            // 這個 function 被呼叫時，要先清除原本地圖上的 marker，不管有沒有
            googleMap.clear()

            // 檢查當前環境是否為 Activity
            if (context != null && context is Activity) {
                // 調用 MainMapManager 中的函數
                MainMapManager.addMarker(
                    context as Activity,
                    googleMap,
                    MarkerManager.MarkerConfig(
                        // 設置 marker 的位置、資源類型、顯示類型等屬性
                        latLng = LatLng(gisGeocodeObj.lat!!, gisGeocodeObj.lng!!),
                        resourceType = MarkerManager.getResourceType(gisGeocodeObj),
                        markerStyleType = MarkerManager.MarkerStyleType.BOARDING.value,
                        callCarType = commonBean.currentCallCarType,
                        subjectText = boardingAddress ?: ""
                    )
                ) { marker ->
                    marker?.let { rwMarker ->
                        // 包含 marker 到地圖範圍
                        rwMarker.position?.let { latLng ->
                            builder.include(latLng)
                        }
                    }
                }
            }

            // 嘗試移動地圖至新的位置
            try {
                val bounds = builder.build()
                // The camera is fitted as if the map were widthPixels by (screen height minus
                // sheet height); at 1080 × 2400 with a 900 px sheet that is a 1080 × 1500 box with
                // 162 px padding.
                val widthPixels = resources.displayMetrics.widthPixels
                val padding =
                    (resources.displayMetrics.heightPixels - binding.viewRideSettings.height)

                val cu = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    widthPixels,
                    padding,
                    (resources.displayMetrics.widthPixels * 0.15).toInt()
                )
                // 處理單點球
                if (bounds.northeast == bounds.southwest) {
                    // With only one marker the bounds have no size, so a zoom to it at
                    // MAP_ZOOM_LEVEL_2 is requested before the bounds animation.
                    moveMapCamera(bounds.center, MapConstants.MAP_ZOOM_LEVEL_2)
                }
                googleMap.animateCamera(cu)
            } catch (e: Exception) {
                // 沒有任何 marker 時無法建立範圍，略過
            }

            // Tapping the marker goes back to address choosing with no arguments, which opens the
            // pickup side with orderCompObj.from.
            googleMap.setOnMarkerClickListener {
                fromRideSettingToChoose()
                true
            }
        }
    }

    /**
     * The insurance view shows only for a non-null status equal to ACTIVE; the raw status is
     * passed on either way.
     */
    override fun setInsuranceStatus(subscriptionStatus: Int?) {
        binding.viewRideSettings.showInsuranceView(
            (subscriptionStatus != null && subscriptionStatus == SubscriptionStatusEnum.ACTIVE.value)
        )
        binding.viewRideSettings.setSubscriptionStatus(subscriptionStatus)
    }

    /**
     * Draws one marker per address in the list, tags each with its list index, fits the camera,
     * and reopens the chooser for pickup or drop-off when one is tapped.
     */
    private fun addQuoteMarker(editRecyclerModelList: List<EditAddedViewModel>) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // 這個 function 被呼叫時，要先清除原本地圖上的 marker，不管有沒有
            googleMap.clear()

            val builder = LatLngBounds.Builder()

            var widthOffset = 0
            // 清空現在目前的
            currentMarkerList.clear()

            editRecyclerModelList.forEachIndexed { index, it ->
                val locationInfo = it.locationInfo
                if (locationInfo != null) {
                    // The display title is used when present; otherwise AddressResolutionUtil's
                    // others part, and if that is null too, the raw address.
                    val boardingAddress =
                        if (locationInfo.getLocationTitleForDisplay() != null) {
                            locationInfo.getLocationTitleForDisplay()
                        } else {
                            // 解析地址取得顯示文字
                            AddressResolutionUtil.addressResolution(locationInfo.address).others
                        }
                    // 檢查當前環境是否為 Activity
                    if (context != null && context is Activity) {
                        // 調用 MainMapManager 中的函數
                        MainMapManager.addMarker(
                            context as Activity,
                            googleMap,
                            MarkerManager.MarkerConfig(
                                // 設置 marker 的位置、資源類型、顯示類型等屬性
                                latLng = LatLng(
                                    locationInfo.lat!!,
                                    locationInfo.lng!!
                                ),
                                resourceType = MarkerManager.getResourceType(locationInfo),
                                markerStyleType = it.textRidingStats,
                                callCarType = commonBean.currentCallCarType,
                                subjectText = boardingAddress ?: (locationInfo.address ?: "")
                            ),
                            { _, width ->
                                // 剛好 2 個 marker 時，扣掉 marker 寬度的一半
                                if (editRecyclerModelList.size == 2) {
                                    // Only for exactly two points: two markers 300 px wide make
                                    // widthOffset 150 + 150 = 300.
                                    widthOffset += width / 2
                                }
                            }
                        ) { marker ->
                            marker?.let { rwMarker ->
                                // 添加 marker 到列表中
                                currentMarkerList.add(rwMarker)
                                rwMarker.tag = index
                                // 包含 marker 到地圖範圍
                                rwMarker.position?.let { latLng ->
                                    builder.include(latLng)
                                }
                            }
                        }
                    }
                }
            }

            // 嘗試移動地圖至新的位置
            try {
                val bounds = builder.build()
                // 設置要移動的相
                // 機到這些標記的緯度經度範圍
                // 地標中心 + 消除掉最大的圖示的一半

                val widthPixels = resources.displayMetrics.widthPixels

                // The fit box is 70% of screen height; at 2400 px that is 1680 px.
                val padding = (resources.displayMetrics.heightPixels * (0.7f)).toInt()

                // Width shrinks by widthOffset and padding is 15% of that: 1080 − 300 = 780 px
                // wide with 117 px padding.
                val cu = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    // 畫面寬度 - 物件寬度 - 外距
                    widthPixels - widthOffset,
                    padding,
                    ((widthPixels - widthOffset) * 0.15).toInt()
                )
                // 處理單點球
                if (bounds.northeast == bounds.southwest) {
                    moveMapCamera(bounds.center, MapConstants.MAP_ZOOM_LEVEL_2)
                }
                googleMap.animateCamera(cu)
            } catch (e: Exception) {
                // 沒有任何 marker 時無法建立範圍，略過
            }

            // A marker without an Int tag counts as index 0; tags out of list range are consumed
            // and ignored.
            googleMap.setOnMarkerClickListener { marker ->
                // 获取 Marker 的 tag
                val tag = marker.tag as? Int ?: 0

                // 检查索引是否有效
                if (tag in editRecyclerModelList.indices) {
                    setMixpanelEventForAddressEditClicked(
                        commonBean.currentCallCarType, editRecyclerModelList[tag].textRidingStats
                    )
                    // Only BOARDING and DROP_OFF markers open the chooser, on the pickup or
                    // drop-off side; other style types only log the event and clear the map.
                    when (editRecyclerModelList[tag].textRidingStats) {
                        MarkerManager.MarkerStyleType.BOARDING.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = true)
                        }
                        MarkerManager.MarkerStyleType.DROP_OFF.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = false)
                        }
                    }
                    // Markers are cleared after the chooser opens, leaving a blank map for address
                    // picking.
                    googleMap.clear()
                }
                // 返回 true 表示事件已被處理
                true
            }
        }
    }

    /**
     * Ride setting page version: the camera moves only after every marker has reported back, and
     * the map padding is sized from the largest marker.
     */
    private fun addQuoteMarkerForRideSettingFragment(editRecyclerModelList: List<EditAddedViewModel>) {
        // 如果在上車確認頁，不要再畫 marker
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
            return
        }
        // The page can change between the request and the map being ready, so the pickup confirm
        // check is repeated inside the callback.
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // 取得地圖時再檢查一次目前頁面
            if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
                return@getMapAsync
            }

            // 這個 function 被呼叫時，要先清除原本地圖上的 marker，不管有沒有
            googleMap.clear()

            val builder = LatLngBounds.Builder()
            // 最高的 marker 高度
            var allMarkerHeight = 0
            // 最大的 marker 半寬
            var allMarkerHalfWidth = 0
            // 清空現在目前的
            currentMarkerList.clear()

            // 計算需要添加的標記數量
            val totalMarkers = editRecyclerModelList.count { it.locationInfo != null }
            // Counts marker callbacks, compared with totalMarkers to know when the last marker is
            // done.
            var addedCount = 0

            editRecyclerModelList.forEachIndexed { index, it ->
                val locationInfo = it.locationInfo
                if (locationInfo != null) {
                    val boardingAddress =
                        if (locationInfo.getLocationTitleForDisplay() != null) {
                            locationInfo.getLocationTitleForDisplay()
                        } else {
                            // 解析地址取得顯示文字
                            AddressResolutionUtil.addressResolution(locationInfo.address).others
                        }
                    // 檢查當前環境是否為 Activity
                    if (context != null && context is Activity) {
                        val config =
                            MarkerManager.MarkerConfig(
                                // 設置 marker 的位置、資源類型、顯示類型等屬性
                                latLng = LatLng(
                                    locationInfo.lat!!,
                                    locationInfo.lng!!
                                ),
                                resourceType = MarkerManager.getResourceType(locationInfo),
                                markerStyleType = it.textRidingStats,
                                callCarType = commonBean.currentCallCarType,
                                subjectText = boardingAddress ?: (locationInfo.address ?: "")
                            )

                        MainMapManager.addMarker(
                            context as Activity,
                            googleMap,
                            config,
                            { viewHeight, width ->
                                // 記錄最高的 marker 高度與最大的半寬
                                if (viewHeight > allMarkerHeight) allMarkerHeight = viewHeight
                                // Keeps the tallest marker height and the largest half width
                                // across all markers, used as top and side padding.
                                val half = width / 2
                                if (half > allMarkerHalfWidth) allMarkerHalfWidth = half
                            }
                        ) { marker ->
                            marker?.let { rwMarker ->
                                // 添加 marker 到列表中
                                currentMarkerList.add(rwMarker)
                                rwMarker.tag = index
                                // 包含 marker 到地圖範圍
                                rwMarker.position?.let { latLng ->
                                    builder.include(latLng)
                                }
                            }

                            // Counted even when the marker came back null, so the camera still
                            // moves once every callback has fired.
                            addedCount++

                            // 當所有的標記都添加完成後，移動地圖
                            if (addedCount == totalMarkers && currentMarkerList.isNotEmpty()) {
                                // Runs once, on the last callback, and only if at least one marker
                                // really exists; the bounds then hold every created marker.
                                moveCameraAfterMarkersReady(
                                    googleMap = googleMap,
                                    builder = builder,
                                    allMarkerHeight = allMarkerHeight,
                                    allMarkerHalfWidth = allMarkerHalfWidth
                                )
                            }
                        }
                    }
                }
            }

            // With no address that has a location the click listener is left as it was.
            if (totalMarkers == 0) return@getMapAsync

            googleMap.setOnMarkerClickListener { marker ->
                // 获取 Marker 的 tag
                val tag = marker.tag as? Int ?: 0

                // 检查索引是否有效
                if (tag in editRecyclerModelList.indices) {
                    setMixpanelEventForAddressEditClicked(
                        commonBean.currentCallCarType, editRecyclerModelList[tag].textRidingStats
                    )
                    when (editRecyclerModelList[tag].textRidingStats) {
                        MarkerManager.MarkerStyleType.BOARDING.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = true)
                        }
                        MarkerManager.MarkerStyleType.DROP_OFF.value -> {
                            goToCallCarChoose(editRecyclerModelList = editRecyclerModelList, chooseCarStatus = false)
                        }
                    }
                    googleMap.clear()
                }
                // 返回 true 表示事件已被處理
                true
            }
        }
    }

    /**
     * Fits the camera to the collected markers using padding sized from the markers, the status
     * bar and the stored bottom inset, and clamps each value so the map keeps at least one pixel
     * to draw in.
     */
    private fun moveCameraAfterMarkersReady(
        googleMap: GoogleMap,
        builder: LatLngBounds.Builder,
        allMarkerHeight: Int,
        allMarkerHalfWidth: Int
    ) {
        // No bounds means no marker position was included, so the camera is left alone.
        val bounds = runCatching { builder.build() }.getOrNull() ?: return

        val fragmentWidth = binding.myMapView.mapview.width
        val fragmentHeight = binding.myMapView.mapview.height

        // 計算有效的上下邊距，確保不會小於0
        val screenUtil = ScreenUtil()
        // Top padding is the tallest marker plus the status bar: a 180 px marker and an 80 px bar
        // give 260 px.
        val topPadding = maxOf(allMarkerHeight + screenUtil.getStatusBarHeight(resources), 0)
        // 底部加上額外間距，並且不小於 0
        val bottomPadding = maxOf(this@CallCarMapFragment.bottomPadding + extraBottomSpacing.dpToPx(), 0)

        // Side padding is the largest half width, capped just under half the map width: on a 1080
        // px map, 600 becomes 539.
        val edge = allMarkerHalfWidth.coerceIn(0, maxOf((fragmentWidth - 1) / 2, 0))
        // Top padding is capped at height − 1, and bottom padding at what is left under it; on a
        // 2000 px map with 260 on top, bottom may be at most 1739 px.
        val clampedTopPadding = topPadding.coerceIn(0, maxOf(fragmentHeight - 1, 0))
        val clampedBottomPadding = bottomPadding.coerceIn(0, maxOf(fragmentHeight - 1 - clampedTopPadding, 0))

        // Padding is set before the update is built, so the bounds fit is computed inside the
        // marker-safe area.
        googleMap.setPadding(edge, clampedTopPadding, edge, clampedBottomPadding)

        // 執行動畫
        kotlin.runCatching {
            // One point gives bounds with no size, so it zooms to MAP_ZOOM_LEVEL_2 instead of
            // fitting the bounds.
            val cu = if (bounds.northeast == bounds.southwest) {
                CameraUpdateFactory.newLatLngZoom(bounds.center, MapConstants.MAP_ZOOM_LEVEL_2)
            } else {
                CameraUpdateFactory.newLatLngBounds(bounds, 0)
            }
            googleMap.animateCamera(cu)
        }.onFailure {
            // 如果 newLatLngBounds 失敗，使用備用方案
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(bounds.center, MapConstants.MAP_ZOOM_LEVEL_2)
            )
        }
        // Once the animation has been requested, only the bottom inset is kept as map padding; top
        // and side padding are removed.
        googleMap.setPadding(0, 0, 0, clampedBottomPadding)
    }

    /**
     * 將各地點標記加到地圖上，並把鏡頭移到涵蓋所有標記的範圍
     */
    private fun addJapanCallCarMarkers(editRecyclerViewModelList: List<EditAddedViewModel>) {

        // Draws the address markers for the Japan flow without labels and fits the camera to them
        // with a small fixed padding.
        if (binding.myMapView != null) {
            binding.myMapView.mapview.getMapAsync {

                it.clear()
                val builder = LatLngBounds.Builder()

                var markerX = 0
                var markerY = 0

                for ((index, viewModel) in editRecyclerViewModelList.withIndex()) {
                    // Markers need both a location and an Activity context; lat and lng are
                    // unwrapped with !!, so a location without coordinates throws here.
                    if (viewModel.locationInfo != null && context != null && context is Activity) {
                        MainMapManager.addMarker(context as Activity, it, MarkerManager.MarkerConfig(
                            latLng = LatLng(viewModel.locationInfo!!.lat!!, viewModel.locationInfo!!.lng!!),
                            resourceType = MarkerManager.getResourceType(viewModel.locationInfo!!),
                            markerStyleType = viewModel.textRidingStats,
                            subjectText = "")
                            ,
                            {xs,ys->
                                val x = xs.toInt()
                                val y = ys.toInt()

                                if (editRecyclerViewModelList.size == 2) {
                                    markerY += y / 2
                                    markerX += x
                                }

                            }) { marker ->
                            marker?.tag = index
                            marker?.position?.let { position -> builder.include(position) }
                        }
                    }
                }

                try {
                    context?.let { context ->
                        val bounds = builder.build()
                        // 160 dp in pixels times 0.05; at 3× density that is 480 × 0.05 = 24 px.
                        val padding = ScreenUtil().convertDpToPixel(160f, context).toInt() * 0.05 //offset from edges of the map in pixels
                        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding.toInt())
                        if (bounds.northeast == bounds.southwest) {
                            moveMapCamera(bounds.center, MapConstants.MAP_ZOOM_LEVEL_2)
                        }
                        it.animateCamera(cu)
                    }
                } catch (e: Exception) {

                }
            }
        }

    }

    /**
     * The presenter adds the automatic remark and then runs remarkCallBack; callers put the work
     * that shows the sheet inside that callback.
     */
    fun insertAutoRemarkToRideSettings(remarkCallBack: () -> Unit) {
        presenter.insertAutoRemarkToRideSettings(remarkCallBack)
    }

    /**
     * Drops the current location marker on the map, freezes scroll and zoom gestures, and hides
     * the center pin and shadow, as the ride setting layout needs.
     */
    private fun setRideSettingMap() {
        val currentLocationInfo = commonBean.mapConfig.currentLocationInfo
        if (currentLocationInfo != null) {
            addQuoteMarker(currentLocationInfo)
        }
        setMapCameraMoveEnabled(false)
        visibleLocationPin(false)
        setGradientShadowVisible(false)
    }

    /**
     * Always HOME_SERVICE, so flows started from here return to the home service page.
     */
    private fun getBackStack(): CallCarChoseBackStack {
        return CallCarChoseBackStack.HOME_SERVICE
    }

    /**
     * 前往叫車/訂車設定頁面
     * @param isChoseDropOffAddress 是否選擇完下車地點並前往設定
     */
    private fun goToRideSettingView(isChoseDropOffAddress: Boolean, completeCallBack: () -> Unit = {}, isOnlyAddQuoteMarker: Boolean = false) {
        // Opening ride settings forgets any earlier zoom out by the user, so the next position
        // move can zoom in again.
        resetIsUserResetZoomLevel()
        // 透過 post 延後設定 map padding
        binding.viewRideSettings.post {
            // Jump start shows the back button once a pickup exists; every other type shows it
            // only after a drop-off was chosen.
            val isShowBack = if (CallCarType.JUMP_START.value == commonBean.currentCallCarType) {
                commonBean.orderCompObj.from != null
            } else {
                isChoseDropOffAddress
            }
            // 300 dp when the back button shows, else 0; at 3× density dpToPx gives 900 px,
            // applied inside the post after the sheet is laid out.
            val rideSettingHeight = if (isShowBack) RIDE_SETTING_PADDING_BOTTOM else 0.0f
            setMapPadding(0, 0, 0, rideSettingHeight.toInt().dpToPx(), completeCallBack)
        }
        // When true only the padding above is applied and completeCallBack draws markers; none of
        // the type-specific navigation below runs.
        if (!isOnlyAddQuoteMarker) {
            when (commonBean.currentCallCarType) {
                // Taxi stops GPS following, pins the current location when no drop-off is chosen
                // yet, then opens either the new ride setting fragment or the older sheet.
                CallCarType.TAXI.value -> {
                    presenter.setMapListenerMode(MapListenerType.MAP_DO_NOT_FETCH_GPS)
                    if (!isChoseDropOffAddress) {
                        setRideSettingMap()
                    }
                    if (RideSettingUtil.isSupportNewRideSetting(commonBean.currentCallCarType)) {
                        startRideSettingFragment()
                    } else {
                        insertAutoRemarkToRideSettings {
                            showRideSettingsView(!isChoseDropOffAddress)
                        }
                    }
                }

                // Booking asks for a destination first; once it is chosen it moves on to the
                // pickup time step with the stored book time, or empty.
                CallCarType.BOOKING_TAXI.value -> {
                    if (!isChoseDropOffAddress) {
                        toEnterDestination(getBackStack())
                    } else {
                        CallCarType.valueOf(commonBean.currentCallCarType)?.let {
                            setPickUpTimeNextStep(it, commonBean.rideSettingModel.bookTime ?: "")
                        }
                    }
                }
                // Airport only asks for the destination here; after a drop-off is chosen nothing
                // more happens in this method.
                CallCarType.AIRPORT_TAXI.value -> {
                    if (!isChoseDropOffAddress) {
                        toEnterDestination(getBackStack())
                    }
                }
                // Designated driver fills the contact with the customer's own name and account
                // after the remark is added.
                CallCarType.DESIGNATED_DRIVER.value -> {
                    insertAutoRemarkToRideSettings {
                        showRideSettingsView(!isChoseDropOffAddress)
                        binding.viewRideSettings.setPassengerContactServiceInfo(commonBean.customerInfo.custName, commonBean.customerInfo.customerAccount)
                        setRideSettingMap()
                    }
                }
                // Assist opens the passenger contact dialog first; the sheet is shown from that
                // dialog's buttons.
                CallCarType.ASSIST.value -> {
                    setPassengerContact(!isChoseDropOffAddress, commonBean.currentCallCarType)
                    binding.viewRideSettings.setPassengerContactServiceInfo(commonBean.orderCompObj.custName, commonBean.orderCompObj.custPhone)
                    setRideSettingMap()
                }
                // Moving shows the sheet with mover info once the drop-off is known; before that
                // it may open the mover info page.
                CallCarType.MOVING.value -> {
                    if (isChoseDropOffAddress) {
                        insertAutoRemarkToRideSettings {
                            showRideSettingsView(false)
                            binding.viewRideSettings.setMovingServiceInfo()
                        }
                    } else {
                        handleMovingFlow()
                    }
                }
                // Jump start reuses the stored engine option, or −1 when there is none; without a
                // drop-off it asks for displacement first.
                CallCarType.JUMP_START.value -> {
                    if (isChoseDropOffAddress) {
                        showJumpStartCarSettingsPage(commonBean.orderCompObj.powerInfo?.ccOption ?: -1, false)
                    } else {
                        setEngineDisplacement()
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * The Japan flow stops GPS following, shows the sheet without a back button, and applies the
     * top and bottom padding sent by the Japan page before completeCallBack draws markers.
     */
    private fun goToJapanCallCarData(mapTopPadding: Int, mapBottomPadding: Int, completeCallBack: (() -> Unit)? = null) {
        presenter.setMapListenerMode(MapListenerType.MAP_DO_NOT_FETCH_GPS)
        showRideSettingsView(false)
        setMapPadding(0, mapTopPadding, 0, mapBottomPadding, completeCallBack)
    }

    private fun handleMovingFlow() {
        // The presenter decides whether the mover info page is needed; when it is not, nothing
        // happens.
        if (presenter.isMoverInfoPageShow(commonBean.currentCallCarType)) {
            presenter.launchMoverInfoPage {}
        }
    }

    private fun isDesignatedDrive() = commonBean.currentCallCarType == CallCarType.DESIGNATED_DRIVER.value

    /**
     * Shows the non-cancelable engine displacement dialog; pickup is read once now and decides
     * where confirm goes.
     */
    private fun setEngineDisplacement() {
        val from = commonBean.orderCompObj.from
        val dialog = EngineDisplacementDialogFragment().apply {
            isCancelable = false
            show(this@CallCarMapFragment.requireActivity().supportFragmentManager, "EngineDisplacementDialogFragment")
        }
        dialog.setOnButtonClickedListener(object : EngineDisplacementDialogFragment.OnButtonClickedListener {
            override fun onConfirmClicked(checkedId: Int) {
                // Without a pickup, the chosen displacement is stored and the user is sent to pick
                // a location; with one, the jump start settings open straight away with a back
                // button.
                if (from == null) {
                    commonBean.orderCompObj.powerInfo = PowerInfoObj(checkedId)
                    toEnterPickupLocation(CallCarChoseBackStack.HOME_SERVICE)
                } else {
                    goToRideSettingsView(checkedId)
                }
            }

            // Closing pops back to the first fragment and makes the more-service entry clickable
            // again.
            override fun onCloseClicked() {
                dialog.popBackToFirstFragment()
                dialog.setMoreServiceClickable()
            }

            private fun goToRideSettingsView(checkedId: Int) {
                showJumpStartCarSettingsPage(checkedId, true)
            }
        })
    }

    /**
     * After the remark is added, the location is pinned and the sheet shows the jump start fields
     * for engineDisplacement.
     */
    private fun showJumpStartCarSettingsPage(engineDisplacement: Int, isShowBack: Boolean) {
        insertAutoRemarkToRideSettings {
            setRideSettingMap()
            showRideSettingsView(isShowBack)
            binding.viewRideSettings.setJumpStartCarServiceInfo(engineDisplacement)
        }
    }

    /**
     * Shows the non-cancelable passenger contact dialog, filled with the customer's account, name
     * and call car type.
     */
    private fun setPassengerContact(isShowBack: Boolean, currentCallCarType: Int) {
        val callDalog = PassengerContactInfoDialogFragment().apply {
            arguments = {
                val bundle = Bundle()
                bundle.putString("EXTRA_KEY_USER_ACCOUNT", commonBean.customerInfo.customerAccount)
                bundle.putString("EXTRA_KEY_USER_NAME", commonBean.customerInfo.custName)
                bundle.putInt("EXTRA_KEY_CALL_CAR_TYPE", currentCallCarType)
                bundle
            }.invoke()
            isCancelable = false
        }
        callDalog.show(requireActivity().supportFragmentManager, "PassengerContactInfoDialogFragment")
        callDalog.setOnButtonClickedListener(object : PassengerContactInfoDialogFragment.OnButtonClickedListener {
            override fun onConfirmClicked(contactName: String, contactPhone: String) {
                goToRideSettingsView(contactName, contactPhone)
            }

            // Closing still opens ride settings, using the customer's own name and account as the
            // contact.
            override fun onCloseClicked() {
                goToRideSettingsView(commonBean.customerInfo.custName, commonBean.customerInfo.customerAccount)
            }

            private fun goToRideSettingsView(contactName: String?, contactPhone: String?) {
                insertAutoRemarkToRideSettings {
                    showRideSettingsView(isShowBack)
                    binding.viewRideSettings.setPassengerContactServiceInfo(contactName, contactPhone)
                    // The chosen contact is written into the shared order, so it travels with the
                    // order when the ride is called.
                    commonBean.orderCompObj.apply {
                        custName = contactName
                        custPhone = contactPhone
                    }
                }
            }
        })
    }

    /**
     * The booking time is kept in mBookingTime as well, because showRideSettingsView reads it
     * later for the default data request.
     */
    private fun setPickUpTimeNextStep(currentCallCarType: CallCarType, bookingTime: String) {
        mBookingTime = bookingTime
        insertAutoRemarkToRideSettings {
            showRideSettingsView(false)
            binding.viewRideSettings.setBookingTime(bookingTime, currentCallCarType)
        }
    }

    /**
     * Collects passenger and baggage counts for an airport ride and decides whether to open ride
     * settings, update them, or show a limit dialog.
     */
    override fun showSetFlightInfoDialog(
        bookingTime: String,
        shouldSkipDialog: Boolean,
        isShownInRideSettings: Boolean,
        airportInfo: AirportInfoObj?,
        onPrepareRideSettings: () -> Unit,
    ) {
        // When the dialog is skipped, ride settings open through goToRideSettingsIfAirportTaxi,
        // and onPrepareRideSettings runs first inside its callback.
        if (shouldSkipDialog) {
            insertAutoRemarkToRideSettings {
                binding.viewRideSettings.goToRideSettingsIfAirportTaxi(bookingTime) {
                    onPrepareRideSettings.invoke()
                    showRideSettingsView(false)
                }
            }
            return
        }
        val flightInfoDialog = AirportFlightInfoDialogFragment()
        flightInfoDialog.isCancelable = false
        // Uses the counts passed in when present, else the ones the sheet holds now, to fill the
        // dialog.
        val passengerAndBaggageQty = airportInfo ?: binding.viewRideSettings.getAirportInfo()
        flightInfoDialog.arguments = {
            val bundle = bundleOf(
                "EXTRA_KEY_NUMBER" to passengerAndBaggageQty.people,
                "EXTRA_KEY_BAGGAGE_QTY" to passengerAndBaggageQty.baggage,
            )
            bundle
        }.invoke()
        activity?.supportFragmentManager?.let {
            flightInfoDialog.show(it, "AirportFlightInfoDialogFragment")
        }
        flightInfoDialog.setOnConfirmClickedListener(object : AirportFlightInfoDialogFragment.OnConfirmClickedListener {
            override fun onConfirmClicked(number: Int, baggageQty: Int) {
                commonBean.airportInfo = AirportInfoObj(people = number, baggage = baggageQty)
                // The presenter's airport web guide check runs first and, when it applies,
                // replaces every other outcome.
                if (presenter.isAirportWebsiteGuideNeeded(bookingTime, number, baggageQty)) {
                    showExceedingLimitToAirportWebDialog(bookingTime, number, baggageQty, onReChoseFlightInfo = onPrepareRideSettings)
                    return
                }
                // More than six in total counts as over the limit: 4 people with 3 bags gives 7.
                val isExceedingLimit = number + baggageQty > 6
                val isFromRideSettings = binding.viewRideSettings.getOrderServiceType() == OrderInfoSvcType.AirportDiversifiedBusiness
                // 7 in total, not from ride settings and not shown there enters this block and
                // reaches the last else, the limit dialog; 4 in total shown in ride settings just
                // updates the sheet; 4 in total and not shown goes to the else branch and opens
                // the sheet.
                if (isExceedingLimit && !isFromRideSettings || isShownInRideSettings) {
                    if (!isExceedingLimit) {
                        binding.viewRideSettings.setFlightInfo(number, baggageQty)
                    } else if (isShownInRideSettings && !isFromRideSettings) {
                        showExceedingLimitDialog(bookingTime, number, baggageQty, true, onPrepareRideSettings)
                    } else if (isShownInRideSettings && isFromRideSettings) {
                        binding.viewRideSettings.setFlightInfo(number, baggageQty)
                    } else {
                        showExceedingLimitDialog(bookingTime, number, baggageQty, false, onPrepareRideSettings)
                    }
                } else {
                    setMixpanelEventForNumberSettingConfirm(number, baggageQty)
                    insertAutoRemarkToRideSettings {
                        onPrepareRideSettings.invoke()
                        showRideSettingsView(false)
                        binding.viewRideSettings.setFlightInfo(number, baggageQty)
                        binding.viewRideSettings.setBookingTime(bookingTime, CallCarType.AIRPORT_TAXI)
                    }
                }
            }

            override fun onCloseClicked() {
            }
        })
    }

    /**
     * Shows the over-limit alert for the six-seat vehicle; ExceedingLimitDialogListener receives
     * the numbers, the booking time and onConfirm to handle the buttons.
     */
    override fun showExceedingLimitDialog(bookingTime: String, number: Int, baggageQty: Int, isShownInRideSetting: Boolean, onConfirm: () -> Unit) {
        val context = context ?: return
        val passengerAndBaggageQty = AirportInfoObj(people = number, baggage = baggageQty)
        setMixpanelEventForAirportNumberExceedPopupViewed()
        val dialog = AlertPatternDialogFragment()
        dialog.arguments = bundleOf(
            "EXTRA_KEY_TITLE" to context.getString(R.string.airport_taxi_luggage_too_much),
            "EXTRA_KEY_ALERT_MESSAGE" to context.getString(R.string.airport_taxi_luggage_people_too_much_out_of_limit_change_to_6),
            "EXTRA_KEY_CONFIRM" to context.getString(R.string.airport_taxi_change_6_people_vehicles),
            "EXTRA_KEY_NEGATIVE_ACTION" to context.getString(R.string.airport_taxi_alert_re_select),
        )
        dialog.isCancelable = false
        activity?.supportFragmentManager?.let {
            dialog.show(it, "AirportFlightInfoDialogFragment")
        }
        // The listener is attached after show is called, before the user can tap anything.
        dialog.setOnActionClickListener(ExceedingLimitDialogListener(isShownInRideSetting, this, number, baggageQty, onConfirm, bookingTime, passengerAndBaggageQty))
    }

    /**
     * The switch ride button goes back from the ride page when it is on top and restarts the
     * presenter countdown; on any other page it asks the presenter to open the ride flow.
     */
    private fun switchRidePage(view: View) {
        view.setOnClickListener {
            // Fast repeated taps are dropped, so one tap cannot run both branches.
            if (ViewDispatchUtil.isFastClick) return@setOnClickListener
            when (val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)) {
                is SuperAppRideCarFragment -> {
                    ridePageGoBack(fragment)
                    presenter.handleCountDownTime()
                }
                else -> {
                    presenter.checkToRide()
                }
            }
        }
    }

    /**
     * Handles every result sent to this map; the first three kinds return early, and the last
     * branch lets several keys in the same bundle apply one after another.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // Any other request key throws IllegalStateException.
        Preconditions.checkState(FragmentConstants.CallCarMap.REQUEST_KEY == requestKey)

        // A recovery bundle needs both a vehicle and an order; when either is missing the method
        // ends without doing anything else.
        val recoveryBundle = result.getBundle("key-redispatch-recovery")
        if (recoveryBundle != null) {
            val vehicleObj: VehicleObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                recoveryBundle.getSerializable("key-redispatch-vehicle", VehicleObj::class.java)
            } else {
                recoveryBundle.getSerializable("key-redispatch-vehicle") as? VehicleObj
            }

            val orderObj: OrderCompObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                recoveryBundle.getSerializable("key-redispatch-order", OrderCompObj::class.java)
            } else {
                recoveryBundle.getSerializable("key-redispatch-order") as? OrderCompObj
            }

            if (vehicleObj != null && orderObj != null) {
                // A vehicle still searching calls the car again with the type inferred from the
                // order; any other state goes straight to the ride page.
                if (vehicleObj.traState == TraStateType.SEARCHING_CAR.value) {
                    val type = CallCarTypeInferrer.inferFromLastOrder(orderObj)

                    presenter.callCar(type, orderObj, callCarAction = CallCarAction.CALLCAR_RECOVER_REENTRY, vehicleObj = vehicleObj)
                } else {
                    presenter.successGoToRidePage(arrayListOf(vehicleObj))
                }
                return
            }
        } else if (result.containsKey(FragmentConstants.CallCarMap.KEY_TO_SUPPERAPP_RIDE_CAR)) {
            // The map pops back first; the ride page opens only when CAR_DATA holds a VehicleObj.
            presenter.popBackMapFragment()
            result.getBundle(FragmentConstants.CallCarMap.KEY_TO_SUPPERAPP_RIDE_CAR)?.let { bundle ->
                val vehicleObj: VehicleObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("CAR_DATA", VehicleObj::class.java)
                } else {
                    bundle.getSerializable("CAR_DATA") as? VehicleObj
                }

                vehicleObj?.let {
                    hideRideSettingView()
                    setFragmentToClearMap()
                    setMoreServiceClickable()

                    CrashlyticsUtil.setCustomKey("39219", "onActivityResult for ACTIVITY_START_RIDE_CAR in MainPageActivity")

                    startRideCarPageFromCallCarSuccess(it)
                    return
                }
            }
        } else if (result.containsKey(FragmentConstants.CallCarMap.KEY_TO_CALL_CAR)) {
            // Calls the car again with AGAIN_ENTRY when an order is present; the type may be null.
            presenter.popBackMapFragment()
            val bundle = result.getBundle(FragmentConstants.CallCarMap.KEY_TO_CALL_CAR)
            val type: CallCarType? = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("CALL_CAR_TYPE", CallCarType::class.java)
                } else {
                    it.getSerializable("CALL_CAR_TYPE") as? CallCarType
                }
            }
            val orderObj: OrderCompObj? = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("CALL_CAR_OBJECT", OrderCompObj::class.java)
                } else {
                    it.getSerializable("CALL_CAR_OBJECT") as? OrderCompObj
                }
            }

            if (orderObj != null) {
                presenter.callCar(type, orderObj, null, null, CallCarAction.AGAIN_ENTRY, null)
                return
            }
        } else {
            // Position 0 selects pickup, 1 drop-off, and any other value sets an empty label and
            // drop-off mode.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_POSITION)) {
                LogTool.d("KEY_POSITION")

                val position = result.getInt(FragmentConstants.CallCarMap.KEY_POSITION)
                positionType = when (position) {
                    0 -> "上車點"
                    1 -> "下車點"
                    else -> ""
                }

                isSelectBoarding = position.let {
                    when (it) {
                        0 -> true
                        1 -> false
                        else -> false
                    }
                }
                setLocationPinImage()
            }

            // The int is mapped back to a MapListenerType and becomes the presenter's listener
            // mode.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MAP_MOVE_MODE)) {
                val mapMoveMode = result.getInt(FragmentConstants.CallCarMap.KEY_MAP_MOVE_MODE)
                presenter.setMapListenerMode(MapListenerType.valueOf(mapMoveMode))
            }

            if (result.containsKey(FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA)) {
                // Only the EditAddedViewModel items of the stored list are kept
                val editRecyclerModelList: ArrayList<EditAddedViewModel> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA, ArrayList::class.java)
                } else {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA) as? ArrayList<*>
                })?.filterIsInstance<EditAddedViewModel>()?.let { ArrayList(it) } ?: return

                // Both flags default to false when missing.
                val onlyAddQuoteMarker: Boolean = result.getBoolean(FragmentConstants.CallCarMap.KEY_ONLY_ADD_QUOTE_MARKER, false)
                val isJapanCallCar: Boolean = result.getBoolean(FragmentConstants.CallCarMap.KEY_IS_JAPAN_CALL_CAR, false)

                // The first entry's location becomes the order pickup and the last one the
                // destination; with a single entry the destination is cleared.
                if (editRecyclerModelList.isNotEmpty()) {
                    LogTool.d(Gson().toJson(editRecyclerModelList))

                    if (editRecyclerModelList.isNotEmpty()) {
                        commonBean.orderCompObj.from = editRecyclerModelList[0].locationInfo

                        if (editRecyclerModelList.size > 1) {
                            val lastIndex = editRecyclerModelList.size - 1
                            commonBean.orderCompObj.to = editRecyclerModelList[lastIndex].locationInfo
                        } else {
                            commonBean.orderCompObj.to = null
                        }
                    }

                    // The Japan flow returns here, so keys handled further down in the same bundle
                    // are skipped.
                    if (isJapanCallCar) {
                        val mapTopPadding = result.getInt(FragmentConstants.CallCarMap.KEY_JAPAN_CALL_CAR_MAP_TOP_PADDING)
                        val mapBottomPadding = result.getInt(FragmentConstants.CallCarMap.KEY_JAPAN_CALL_CAR_MAP_BOTTOM_PADDING)
                        goToJapanCallCarData(mapTopPadding, mapBottomPadding) {
                            addJapanCallCarMarkers(editRecyclerModelList)
                        }
                        return
                    } else if (isDesignatedDrive()) {
                        // Designated drive uses a fixed 469 dp bottom inset and draws its markers
                        // once that padding is on the map.
                        setMapPadding(paddingBottom = ScreenUtil().convertDpToPixel(469.toFloat(), requireContext()).toInt()) {
                            addQuoteMarkerForDesignate(editRecyclerModelList)
                        }
                    } else {
                        // Other types open ride settings as if the drop-off were chosen, with
                        // marker drawing deferred until the padding is applied.
                        goToRideSettingView(
                            true,
                            completeCallBack = {
                                addQuoteMarker(editRecyclerModelList)
                            },
                            isOnlyAddQuoteMarker = onlyAddQuoteMarker
                        )
                    }
                }
            }

            // The stored bottomPadding is replaced before the map padding changes.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MODIFY_MAP_PADDING)) {
                bottomPadding = result.getInt(FragmentConstants.CallCarMap.KEY_MODIFY_MAP_PADDING)
                modifyMapPadding(bottomPadding)
            }

            // A position without coordinates is ignored; a full one becomes the current location
            // and moves the camera.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MOVE_MAP_POSITION)) {
                val gisGeocodeObj: GISGeocodeObj? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getSerializable(FragmentConstants.CallCarMap.KEY_MOVE_MAP_POSITION, GISGeocodeObj::class.java)
                    } else {
                        result.getSerializable(FragmentConstants.CallCarMap.KEY_MOVE_MAP_POSITION) as? GISGeocodeObj
                    }

                val newLat = gisGeocodeObj?.lat
                val newLng = gisGeocodeObj?.lng

                if (gisGeocodeObj != null && newLat != null && newLng != null) {
                    LogTool.e(Gson().toJson(gisGeocodeObj))

                    commonBean.mapConfig.currentLocationInfo = gisGeocodeObj

                    // Jump start zooms in close the first time the map is moved
                    if (commonBean.currentCallCarType == CallCarType.JUMP_START.value && !isJumpStartZoomInitialized) {
                        commonBean.mapConfig.currentZoomLevel = MapConstants.MAP_ZOOM_LEVEL_2
                        isJumpStartZoomInitialized = true
                    }

                    var newZoom = commonBean.mapConfig.currentZoomLevel
                    // A zoom below MAP_ZOOM_LEVEL_3 is raised to MAP_ZOOM_LEVEL_2 unless the user
                    // zoomed out on purpose.
                    if (newZoom < MapConstants.MAP_ZOOM_LEVEL_3 && !isUserResetZoomLevel) {
                        newZoom = MapConstants.MAP_ZOOM_LEVEL_2
                    }

                    val latlng = LatLng(newLat, newLng)
                    // Records this zoom for the locate button only when the point is the current
                    // pickup confirm target and no zoom is stored yet.
                    savePickupConfirmRecenterZoom(latlng, newZoom)
                    moveMapCamera(latlng, newZoom)
                    setLocationPinImage()
                }
            }

            // Moves the locate button up by the given number of pixels.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MOVE_MAP_LOCATION_BUTTON)) {
                setMapLocationTranslationY(result.getFloat(FragmentConstants.CallCarMap.KEY_MOVE_MAP_LOCATION_BUTTON))
            }

            // The key must be present and true; the locate action then runs if it has been set up.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MOVE_MAP_BY_LOCATION_BUTTON) && result.getBoolean(FragmentConstants.CallCarMap.KEY_MOVE_MAP_BY_LOCATION_BUTTON)) {
                locationButtonClick?.invoke()
            }

            // Pickup or pickup-and-drop-off moves fit the trip markers; any other value, including
            // a missing or unreadable one, runs the GPS locate action.
            if (result.containsKey("KEY_DESIGNATED_LOCATION_BTN_CLICK")) {
                val mapMoveType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getSerializable("KEY_DESIGNATED_LOCATION_BTN_CLICK", MapUtil.MapMoveType::class.java)
                    } else {
                        result.getSerializable("KEY_DESIGNATED_LOCATION_BTN_CLICK") as? MapUtil.MapMoveType
                    }

                if (mapMoveType == MapUtil.MapMoveType.PICKUP_AND_DROP_OFF_POSITION || mapMoveType == MapUtil.MapMoveType.PICKUP_POSITION) {
                    animateCameraToShowMarker()
                } else {
                    locationButtonClick?.invoke()
                }
            }

            // Returns from the whole handler if the value is not a list, so later keys are
            // skipped; otherwise it updates pickup and destination and redraws the trip markers.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS)) {
                val editRecyclerModelList: ArrayList<EditAddedViewModel> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS, ArrayList::class.java)
                } else {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS) as? ArrayList<*>
                })?.filterIsInstance<EditAddedViewModel>()?.let { ArrayList(it) } ?: return

                if (editRecyclerModelList.isNotEmpty()) {
                    commonBean.orderCompObj.from = editRecyclerModelList[0].locationInfo

                    if (editRecyclerModelList.size > 1) {
                        val lastIndex = editRecyclerModelList.size - 1
                        commonBean.orderCompObj.to = editRecyclerModelList[lastIndex].locationInfo
                    } else {
                        commonBean.orderCompObj.to = null
                    }
                }
                addQuoteMarker(editRecyclerModelList)
            }

            // Unlike the key above, a missing list is skipped here without ending the handler.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_FROM_RIDE_SETTING_UPDATE_MARKERS)) {
                val editRecyclerModelList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_FROM_RIDE_SETTING_UPDATE_MARKERS, ArrayList::class.java)
                } else {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_FROM_RIDE_SETTING_UPDATE_MARKERS) as? ArrayList<*>
                })?.filterIsInstance<EditAddedViewModel>()?.let { ArrayList(it) }

                editRecyclerModelList?.let {
                    if (it.isNotEmpty()) {
                        commonBean.orderCompObj.from = it[0].locationInfo

                        if (it.size > 1) {
                            val lastIndex = it.size - 1
                            commonBean.orderCompObj.to = it[lastIndex].locationInfo
                        } else {
                            commonBean.orderCompObj.to = null
                        }
                    }

                    // Draws the markers with the ride setting padding logic, which does nothing on
                    // the pickup confirm page.
                    addQuoteMarkerForRideSettingFragment(it)
                }
            }
        }
    }

    /**
     * Runs the companion version with the ready map, so only one call path builds these markers.
     */
    private fun addQuoteMarkerForDesignate(editRecyclerModelList: List<EditAddedViewModel>) {
        binding.myMapView.mapview.getMapAsync {
            addQuoteMarkerForDesignate(this, editRecyclerModelList, it)
        }
    }

    /**
     * A new target drops the saved zoom, redraws the locate button so its description fits the
     * mode, and hides the button until it is needed.
     */
    fun setPickupConfirmRecenterTarget(target: LatLng?) {
        pickupConfirmRecenterTarget = target
        pickupConfirmRecenterZoom = null
        setLocateButtonContent()
        setMyLocationVisibility(false)
    }

    /**
     * Replaces the Compose content of the locate button; the click lambda reads
     * pickupConfirmRecenterTarget at tap time, but the description is fixed when this runs, so
     * target changes must call it again.
     */
    private fun setLocateButtonContent() {
        binding.imageBottomRightButton.setContent {
            LocateButton(
                onClick = remember(this@CallCarMapFragment) {
                    {
                        // With a target, the camera animates to it at the saved zoom, or at the
                        // current zoom when none is saved.
                        pickupConfirmRecenterTarget?.let { target ->
                            moveMapCameraZoomLevelCallback(
                                target,
                                pickupConfirmRecenterZoom ?: commonBean.mapConfig.currentZoomLevel
                            ) {
                                // The button is hidden only if the target did not change while the
                                // animation ran.
                                if (pickupConfirmRecenterTarget == target) {
                                    setMyLocationVisibility(false)
                                }
                            }

                            sendMapRecenterClickedMixpanel()
                        } ?: run {
                            // Without a target the GPS locate action runs only when MapUtil
                            // chooses GPS_POSITION.
                            if (MapUtil.mapMoveForLocateButton(false) == MapUtil.MapMoveType.GPS_POSITION) {
                                locationButtonClick?.invoke()
                            }
                        }
                    }
                },
                descriptionResId = if (pickupConfirmRecenterTarget != null) {
                    R.string.return_to_the_boarding_location
                } else {
                    R.string.return_location
                }
            )
        }
    }

    /**
     * Keeps the first zoom used for the current target; later moves to the same point do not
     * overwrite it until setPickupConfirmRecenterTarget resets it.
     */
    private fun savePickupConfirmRecenterZoom(target: LatLng, zoomLevel: Float) {
        if (pickupConfirmRecenterTarget == target && pickupConfirmRecenterZoom == null) {
            pickupConfirmRecenterZoom = zoomLevel
        }
    }

    /**
     * 檢查當前是否有開啟GPS
     */
    internal fun checkGPSService(): Boolean =
        MapUtil.checkGPSService(
            { checkMultiplePermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) },
            { isCheckPermissions = true },
            isMovingService(),
            { intentSenderRequest -> checkResultLauncher(resolutionForResult, intentSenderRequest) }
        )

    /**
     * The event carries the last position label, the service type mapped for analytics, and
     * whether device location is on.
     */
    private fun sendMapRecenterClickedMixpanel() {
        setMixpanelEventMapRecenterClicked(
            positionType = positionType,
            serviceType = CallCarType.transferToMixpanelValue(commonBean.currentCallCarType),
            gps = LocationManagerHelper.isLocationEnabled(requireContext())
        )
    }

    /**
     * Fits the camera to every current trip marker; with none it returns before touching the map.
     */
    private fun animateCameraToShowMarker() {
        if (currentMarkerList.isEmpty()) return

        // 取出所有marker的經緯度並組成一個LatLngBounds
        val builder = LatLngBounds.Builder()
        for (marker in currentMarkerList) {
            builder.include(marker.position)
        }

        val bounds = builder.build()
        // Padding is 15% of screen width: 162 px on a 1080 px screen.
        val padding = (resources.displayMetrics.widthPixels * 0.15).toInt()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)

        if (bounds.northeast == bounds.southwest) {
            // 當只有一個marker時，移動camera看到 marker 並適當調整Zoom Level
            moveMapCamera(bounds.center, MapConstants.MAP_ZOOM_LEVEL_2)
        }

        // 使用animateCamera轉移到新的camera位置
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(cameraUpdate)
        }
    }


    /**
     * Moving and designated driver services do not nag for location; other services show the toast
     * when location permission is missing.
     */
    private fun checkLocationToast() {
        if (!isMovingService() && !isDesignatedDriverService() && !LocationManagerHelper.isLocationPermissionGranted()) {
            showToast(getString(R.string.please_enable_gps))
        }
    }

    /**
     * Chooses the pickup or drop-off pin drawable from isSelectBoarding.
     */
    override fun setLocationPinImage() {
        if (isSelectBoarding) {
            setLocationPinImage(R.drawable.ic_map_location)
        } else {
            setLocationPinImage(R.drawable.ic_map_dropoff)
        }
    }

    override fun setLocationPinImage(imageId: Int) {
        binding.myMapView.imageLocationPin.setImageResource(imageId)
    }

    override fun setLocationPinBitmap(bitmapIcon: Bitmap) {
        binding.myMapView.imageLocationPin.setImageBitmap(bitmapIcon)
    }

    /**
     * Same pickup or drop-off choice as above, but with the moving variants shown while the map is
     * dragged.
     */
    override fun setLocationPinMovingImage() {
        if (isSelectBoarding) {
            setLocationPinImage(R.drawable.ic_map_location_moving)
        } else {
            setLocationPinImage(R.drawable.ic_map_dropoff_moving)
        }
    }

    /**
     * Builds a labelled pin bitmap in pickup or drop-off style, honoring isShowInfoWindow, and
     * shows it on the center pin when ready.
     */
    override fun setLocationPinToMarker(markName: String) {
        var markerStyleType: MarkerManager.MarkerStyleType = MarkerManager.MarkerStyleType.DROP_OFF
        if (isSelectBoarding) {
            markerStyleType = MarkerManager.MarkerStyleType.BOARDING
        }
        MarkerManager.getIconMarker(
            activity as Context,
            MarkerManager.MarkerConfig(
                resourceType = MarkerManager.MarkerIconType.PIN.value,
                markerStyleType = markerStyleType.value,
                subjectText = markName,
                isShowInfoWindow = isShowInfoWindow,
            )
        ) {
            setLocationPinBitmap(it)
        }
    }

    /**
     * A null location, a null title or an empty title all give the plain pin; only a non-empty
     * title gives the labelled one.
     */
    override fun setLocationPinStyle(gisGeocodeObj: GISGeocodeObj?) {
        if (gisGeocodeObj != null) {
            gisGeocodeObj.getLocationTitleForDisplay()?.let {
                if (it.isNotEmpty()) {
                    setLocationPinToMarker(it)
                } else {
                    setLocationPinImage()
                }
            } ?: run { setLocationPinImage() }
        } else {
            setLocationPinImage()
        }
    }

    /**
     * Forces pickup mode and the plain pickup icon first, so the pin shows even if no label bitmap
     * follows.
     */
    fun setPickupLocationPinStyle(gisGeocodeObj: GISGeocodeObj?) {
        isSelectBoarding = true
        setLocationPinImage(R.drawable.ic_map_location)
        setLocationPinStyle(gisGeocodeObj)
    }

    /**
     * Posted and then requested from the map, so it runs after pending layout; a detached fragment
     * skips it.
     */
    fun moveMapCameraToSuggestedPickup(originalPickup: LatLng, suggestedPickup: LatLng) {
        binding.myMapView.mapview.post {
            binding.myMapView.mapview.getMapAsync { googleMap ->
                if (isAdded.not()) return@getMapAsync

                // Same point: keep the current zoom and just record it for the locate button.
                if (originalPickup == suggestedPickup) {
                    savePickupConfirmRecenterZoom(suggestedPickup, googleMap.cameraPosition.zoom)
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(suggestedPickup, googleMap.cameraPosition.zoom)
                    )
                    return@getMapAsync
                }

                runCatching {
                    val bounds = LatLngBounds.Builder()
                        .include(originalPickup)
                        .include(suggestedPickup)
                        .build()

                    // moveCamera applies at once, so the zoom read below is the zoom that fits
                    // both points.
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            (resources.displayMetrics.widthPixels * SUGGESTED_PICKUP_MAP_PADDING_RATIO).toInt()
                        )
                    )

                    // One step wider than that fit, but not below the map minimum: a fit at 17.3
                    // gives 16.3, centered on the suggested pickup.
                    val targetZoom = (googleMap.cameraPosition.zoom - 1f).coerceAtLeast(googleMap.minZoomLevel)
                    savePickupConfirmRecenterZoom(suggestedPickup, targetZoom)

                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(suggestedPickup, targetZoom)
                    )
                }.onFailure {
                    // A fit can fail before the map has a size; in that case the current zoom is
                    // recorded and the camera animates to the pickup.
                    savePickupConfirmRecenterZoom(suggestedPickup, googleMap.cameraPosition.zoom)
                    moveMapCamera(suggestedPickup)
                }
            }
        }
    }

    /**
     * Animates to the point at the current zoom; if the animation is cancelled, the camera jumps
     * to the point so it still ends there.
     */
    override fun moveMapCamera(addressLatLng: LatLng) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(addressLatLng, googleMap.cameraPosition.zoom)
            googleMap.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
                override fun onFinish() {}

                // Jump straight to the target when the animation is interrupted
                override fun onCancel() {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(addressLatLng))
                }
            })
        }
    }

    private fun snapMapCamera(addressLatLng: LatLng, onFinishCallback: (() -> Unit)? = null) {
        // Keeps the stored zoom when it is at least MAP_ZOOM_LEVEL_3, else uses MAP_ZOOM_LEVEL_2.
        val zoomLevel = commonBean.mapConfig.currentZoomLevel.takeIf { it >= MapConstants.MAP_ZOOM_LEVEL_3 } ?: MapConstants.MAP_ZOOM_LEVEL_2
        binding.myMapView.mapview.getMapAsync {
            if (isAdded) {
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, zoomLevel))
                onFinishCallback?.invoke()
            }
        }
    }

    /**
     * Animates with no callback; a later camera update can cancel it.
     */
    override fun moveMapCamera(addressLatLng: LatLng, zoomLevel: Float) =
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, zoomLevel))
        }

    /**
     * The callback runs only when the animation finishes, not when it is cancelled.
     */
    override fun moveMapCameraZoomLevelCallback(addressLatLng: LatLng, zoomLevel: Float, zoomLevelFinishCallback: () -> Unit) =
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, zoomLevel), object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    zoomLevelFinishCallback()
                }

                override fun onCancel() {}
            })
        }

    override fun moveMapCamera(cameraUpdate: CameraUpdate) =
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(cameraUpdate)
        }

    /**
     * Padding and completeCallBack both run in the map callback, so callers can rely on the
     * padding being set before their callback runs.
     */
    open fun setMapPadding_2(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int, completeCallBack: (() -> Unit)?) {
        binding.myMapView.mapview.getMapAsync {
            it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            completeCallBack?.invoke()
        }
    }

    override fun visibleLocationPin(visible: Boolean) {
        when (visible) {
            true -> binding.myMapView.imageLocationPin.visibility = View.VISIBLE
            false -> binding.myMapView.imageLocationPin.visibility = View.GONE
        }
    }

    /**
     * The permission is checked through LocationManagerHelper rather than a check lint can see,
     * hence the suppression; without permission nothing changes.
     */
    @SuppressLint("MissingPermission")
    override fun setMapLocationEnabled(isEnabled: Boolean) {
        binding.myMapView.mapview.getMapAsync {
            // Enabling the layer also brings back the map's own locate button, so it is found
            // through the same view ids and hidden again.
            if (LocationManagerHelper.isLocationPermissionGranted()) {
                it.isMyLocationEnabled = isEnabled //開啟我的位置功能會有預設的定位回到手機定位位置
                val my_location_button: View? = binding.myMapView.mapview.findViewById(Integer.parseInt("1"))
                if (my_location_button != null && my_location_button.parent != null && my_location_button.parent is View) {
                    val rl_my_location_button = my_location_button.parent as View
                    val button = rl_my_location_button.findViewById<View>(Integer.parseInt("2"))
                    if (button != null && button is ImageView) {
                        button.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The button never shows while a RideSettingFragment is the top fragment, whatever isVisible
     * says.
     */
    override fun setMyLocationVisibility(isVisible: Boolean) {
        binding.imageBottomRight.visibility = if (isVisible && activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container) !is RideSettingFragment) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The result is passed on to other pages only when no pickup confirm target is set.
     */
    override fun setVisibilityForMyLocationBtns(isVisible: Boolean) {
        setMyLocationVisibility(isVisible)

        if (pickupConfirmRecenterTarget == null) {
            setMyLocationVisibilityResult(isVisible)
        }
    }

    /**
     * Any alpha below 1.0 also disables the locate action in setMapLocateButton.
     */
    override fun setMyLocationAlpha(alpha: Float){
        binding.imageBottomRight.alpha = alpha
    }


    /**
     * Only scroll and zoom gestures are switched; rotation and tilt are left as they are.
     */
    override fun setMapCameraMoveEnabled(isEnabled: Boolean){
        binding.myMapView.mapview.getMapAsync{ googleMap ->
            googleMap.uiSettings.isScrollGesturesEnabled = isEnabled
            googleMap.uiSettings.isZoomGesturesEnabled = isEnabled
        }
    }

    /**
     * Only the check pickup and choose location pages get the chosen address; other pages ignore
     * it.
     */
    override fun setChoseAddress(gisGeocodeObj: GISGeocodeObj?) {
        when (checkPageOn()){
            PageType.CHECK_PICKUP.value -> setCheckPickupAddressData(gisGeocodeObj)
            PageType.CHOOSE_LOCATION.value -> setChooseAddressData(gisGeocodeObj)
        }
    }

    override fun setBeforeChooseAddress() {
        when (checkPageOn()){
            PageType.CHECK_PICKUP.value -> setCheckPickupBeforeChooseAddressData()
            PageType.CHOOSE_LOCATION.value -> setBeforeChooseAddressData()
        }
    }

    override fun setIsMovingMap(isMoving: Boolean) {
        setIsUserMovingMap(isMoving)
    }

    /**
     * At most one live polyline: the previous one is removed before the new one is added.
     */
    override fun addPolyLine(polylineOptions: PolylineOptions) {
        binding.myMapView.mapview.getMapAsync{ googleMap ->
            removePolyLine()
            polyline = googleMap.addPolyline(polylineOptions)
        }
    }

    /**
     * Only draws when the RideSettingFragment, found by its class name as tag, is visible; old
     * estimated lines are removed first and the route text goes to the presenter.
     */
    override fun addEstimatedPolyLine(routeJsonString: String?) {
        val fragment: Fragment? =
            activity?.supportFragmentManager?.findFragmentByTag(RideSettingFragment::class.java.name)
        val isVisiblePage = fragment is RideSettingFragment && fragment.isVisible
        if (isVisiblePage){
            removeEstimatedPolyLine()
            routeJsonString?.let { rs ->
                presenter.drawEstimatedRoute(rs)
            }
        }
    }

    /**
     * The page is checked again in the map callback because it can change before the map is ready.
     */
    override fun addEstimatedRoutePolyLine(estimatedRouteList: ArrayList<PolylineOptions>) {
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
            return
        }

        binding.myMapView.mapview.getMapAsync{ googleMap ->
            if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
                return@getMapAsync
            }

            estimatedRouteList.forEach {
                val estimatedPolyLine = googleMap.addPolyline(it)
                estimatedPolyLineList.add(estimatedPolyLine)
            }
        }
    }

    /**
     * The extended point list is assigned back through points, so the line is redrawn with the new
     * vertex.
     */
    override fun updatePolyLine(addPoint: LatLng) {
        polyline?.let { line ->
            val points = line.points
            points.add(addPoint)
            line.points = points
        }
    }

    fun removePolyLine() {
        polyline?.remove()
        polyline = null
    }

    fun removeEstimatedPolyLine() {
        estimatedPolyLineList.forEach {
            it.remove()
        }
        estimatedPolyLineList.clear()
    }

    /**
     * On pickup confirm the zoom check is skipped; elsewhere polygons are drawn only at
     * MAP_ZOOM_LEVEL_4 or closer.
     */
    override fun addPolygon(polygonOptions: List<PolygonOptions>) {
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
        } else if (commonBean.mapConfig.currentZoomLevel < MapConstants.MAP_ZOOM_LEVEL_4) {
            return
        }

        // Drops calls made while an earlier request is still waiting for the map.
        if (isDrawingPolygon) {
            return
        }

        if (!checkCurrentPageNeedDrawPolygon()) {
            return
        }

        // Set before requesting the map and cleared inside the callback once every polygon has
        // been added.
        isDrawingPolygon = true
        binding.myMapView.mapview.getMapAsync { googleMap ->
            polygonOptions.forEach {
                val polygon = googleMap.addPolygon(it)
                polygonList.add(polygon)
            }

            isDrawingPolygon = false
        }
    }

    /**
     * Same page and zoom rules as addPolygon; old suggest markers are removed and the list
     * replaced before new ones are drawn.
     */
    override fun addSuggestPoints(suggestPointList: ArrayList<SuggestPointModel>) {
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
        } else if (commonBean.mapConfig.currentZoomLevel < MapConstants.MAP_ZOOM_LEVEL_4) {
            return
        }

        if (!checkCurrentPageNeedDrawPolygon()) {
            return
        }

        removeSuggestPoint()
        this.suggestPointList = arrayListOf()
        this.suggestPointList.addAll(suggestPointList)

        addSuggestPointMarker(suggestPointList) {
            // The anchor puts the point at half the icon width and 55% of its height on the
            // coordinate.
            it?.setAnchor(0.5f, 0.55f)
            suggestPointMarkerList.add(it)
        }
    }

    /**
     * Selected points get the selected icon; all use the SUGGEST_POINT style.
     */
    private fun getSuggestPointMarkerOptions(
        suggestPointModel: SuggestPointModel
    ): MarkerManager.MarkerConfig {
        val iconType = if (suggestPointModel.isSelected) {
            MarkerManager.MarkerIconType.SUGGEST_POINT_SELECT.value
        } else {
            MarkerManager.MarkerIconType.SUGGEST_POINT.value
        }
        val styleType = MarkerManager.MarkerStyleType.SUGGEST_POINT.value
        return MarkerManager.MarkerConfig(
            latLng = suggestPointModel.latLng,
            resourceType = iconType,
            markerStyleType = styleType
        )
    }

    /**
     * Removes polygons and suggest markers but leaves other markers and polylines.
     */
    override fun clearPolygon() {
        removePolyGon()
        removeSuggestPoint()
    }

    private fun removePolyGon() {
        polygonList.forEach {
            it.remove()
        }
        polygonList.clear()
    }

    private fun removeSuggestPoint() {
        suggestPointMarkerList.forEach {
            it?.remove()
        }
        suggestPointMarkerList.clear()
    }

    /**
     * The previous marker is removed first; the new one is kept when the add callback returns.
     */
    override fun addMonkeyBranchingMarker(latLng: LatLng) {
        clearMonkeyBranchingMarker()
        val styleType = MarkerManager.MarkerStyleType.MONKEY_BRANCHING.value
        val iconType = MarkerManager.MarkerIconType.MONKEY_BRANCHING.value
        val markerConfig = MarkerManager.MarkerConfig(
            latLng = latLng,
            resourceType = iconType,
            markerStyleType = styleType
        )
        binding.myMapView.mapview.getMapAsync(OnMapReadyCallback { googleMap ->
            context?.let { con ->
                if (con is Activity) {
                    MainMapManager.addMarker(con, googleMap, markerConfig) {
                        monkeyBranchingMarker = it
                        monkeyBranchingMarker?.setAnchor(0.5f, 0.55f)
                    }
                }
            }
        })
    }

    override fun clearMonkeyBranchingMarker() {
        monkeyBranchingMarker?.remove()
    }

    /**
     * Drops the polyline reference and then clears the whole map.
     */
    override fun clearMapMarker() {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            removePolyLine()
            googleMap.clear()
        }
    }

    /**
     * Every suggest marker is tagged with SUGGEST_POINT_TAG before it is passed to the callback,
     * so marker handlers can tell them apart from trip markers.
     */
    private fun addSuggestPointMarker(
        suggestPointList: List<SuggestPointModel>,
        onMarkerCallback: (Marker?) -> Unit
    ) {
        binding.myMapView.mapview.getMapAsync(OnMapReadyCallback { googleMap ->
            context?.let { con ->
                if (con is Activity) {
                    suggestPointList.forEach {
                        val markerConfig = getSuggestPointMarkerOptions(it)
                        MainMapManager.addMarker(con, googleMap, markerConfig) { marker ->
                            marker?.tag = SUGGEST_POINT_TAG
                            onMarkerCallback.invoke(marker)
                        }
                    }
                }
            }
        })
    }

    override fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker?) -> Unit) {
        addMarkerWithSize(
            markerConfig = markerConfig,
            getMarkerSize = { _, _ -> },
            onMarkerCallback = onMarkerCallback
        )
    }

    /**
     * Adds one marker and reports its size through getMarkerSize; nothing is added unless the
     * context is an Activity.
     */
    fun addMarkerWithSize(
        markerConfig: MarkerManager.MarkerConfig,
        getMarkerSize: (markHeight: Int, markWidth: Int) -> Unit,
        onMarkerCallback: (Marker?) -> Unit
    ) {
        val callback = OnMapReadyCallback { googleMap ->
            // When map is loaded
            context?.let { con ->
                if (con is Activity) {
                    MainMapManager.addMarker(con, googleMap, markerConfig, getMarkerSize) { marker ->
                        onMarkerCallback.invoke(marker)
                        // A map has one marker click listener, so this replaces any set earlier,
                        // including those from the quote marker methods; taps zoom to the marker
                        // except on pickup confirm.
                        googleMap.setOnMarkerClickListener { marker ->
                            if (checkPageOn() != PageType.PICKUP_CONFIRM.value) {
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, MapConstants.MAP_ZOOM_LEVEL_2))
                            }
                            true
                        }
                    }
                }
            }
        }
        binding.myMapView.mapview.getMapAsync(callback)
    }

    /**
     * A null marker never reaches onMarkerCallback; the click listener is replaced here as well.
     */
    override fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // When map is loaded
            context?.let { con ->
                if (con is Activity) {
                    MainMapManager.addTopItemMarker(con, googleMap, markerConfig) { marker ->
                        marker?.let(onMarkerCallback)
                        googleMap.setOnMarkerClickListener { marker ->
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, MapConstants.MAP_ZOOM_LEVEL_2))
                            true
                        }
                    }
                }
            }
        }
    }

    /**
     * Both markers from MainMapManager are passed on, either may be null, and taps zoom to the
     * tapped marker.
     */
    override fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker?, Marker?) -> Unit) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // When map is loaded
            context?.let { con ->
                if (con is Activity) {
                    MainMapManager.addVehicleMarker(con, googleMap, markerConfig) { marker1, marker2 ->
                        onMarkerCallback.invoke(marker1, marker2)
                        googleMap.setOnMarkerClickListener { marker ->
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, MapConstants.MAP_ZOOM_LEVEL_2))
                            true
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves ride settings and reopens address choosing with the pin, gestures, shadow and locate
     * button restored and the map cleared.
     */
    private fun fromRideSettingToChoose(
        chooseCarStatus: Boolean? = null,
        pickup: GISGeocodeObj? = null,
        destination: GISGeocodeObj? = null
    ){

        visibleLocationPin(true)
        setMapCameraMoveEnabled(true)
        setGradientShadowVisible(true)

        clearMapMarker()
        setImageBackVisible(View.GONE)

        setMyLocationVisibility(true)
        binding.viewRideSettings.visibility = View.GONE

        // A given side opens the chooser with both addresses; with no side it opens pickup with
        // orderCompObj.from.
        when {
            chooseCarStatus != null -> {
                presenter.onCallCarChoseCreated(
                    isPickup = chooseCarStatus,
                    pickup = pickup,
                    dropOff = destination,
                    callCarChoseBackStack = CallCarChoseBackStack.RIDE_SETTING,
                    isFromWhereDoYouWantToGo = true
                )
            }
            else -> {
                presenter.onCallCarChoseCreated(
                    isPickup = true,
                    pickup = commonBean.orderCompObj.from,
                    callCarChoseBackStack = CallCarChoseBackStack.RIDE_SETTING,
                    isFromWhereDoYouWantToGo = true
                )
            }
        }
    }

    private fun goToCallCarChoose(editRecyclerModelList: List<EditAddedViewModel>, chooseCarStatus: Boolean) {
        // A list shorter than two has no destination; otherwise the last entry is the destination
        // and the first the pickup.
        val destination = if (editRecyclerModelList.size < 2) null else editRecyclerModelList[editRecyclerModelList.size - 1].locationInfo
        fromRideSettingToChoose(chooseCarStatus, editRecyclerModelList[0].locationInfo, destination)
    }

    /**
     * Opens the ride page normally; the private variant below marks it as coming from a successful
     * call.
     */
    open fun startRideCarPage(vehicleObj: VehicleObj) {
        presenter.onReceivingStartRideCarPage(vehicleObj, false)
    }

    private fun startRideCarPageFromCallCarSuccess(vehicle: VehicleObj) {
        presenter.onReceivingStartRideCarPage(vehicle, isFromCallCarSuccess = true)
    }

    fun setRideCarShadowStyle() {
        setGradientShadowVisible(true)
        setGradientShadowSize(RIDE_CAR_SHADOW_SIZE)
    }

    private fun setRideSettingsView() {
        // The sheet stays expanded and cannot be dragged, so it is shown or hidden only through
        // visibility.
        bottomSheetBehavior = BottomSheetBehavior.from<ConstraintLayout>(binding.viewRideSettings).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
            isDraggable = false
        }

        binding.viewRideSettings.setPaymentDiscountListener(object : RideSettingsView.PaymentDiscountListener {
            override fun onLaunchPaymentDiscount(
                callCarType: CallCarType?,
                orderInfoSvcType: OrderInfoSvcType?,
                svcType: SvcType?,
                selectedPayment: PaymentOptionType?,
                showInCarPayments: Boolean,
                isApplyPromotion: Boolean?,
                isEnableDiscount: Boolean?,
                selectedTicketObj: TicketObj?,
                selectPointDiscount: ArrayList<RewardPointsModel>?,
            ) {

                // The presenter opens the payment discount page, and its result updates the
                // payment and discount options on the sheet.
                presenter.launchPaymentDiscount(
                    callCarType,
                    orderInfoSvcType,
                    svcType,
                    selectedPayment,
                    showInCarPayments,
                    isApplyPromotion,
                    isEnableDiscount,
                    selectedTicketObj,
                    selectPointDiscount
                ) { selectedPayment, selectedTicketObj, selectPointDiscount ->
                    binding.viewRideSettings.onChangePaymentOption(selectedPayment)
                    binding.viewRideSettings.onChangeDiscountOption(selectedTicketObj, selectPointDiscount)
                }

            }

        })

        binding.myMapView.imageBackButton.setOnClickListener {
            // This branch runs when setFragmentToClearMap clicked the button: it resets the flag
            // and puts the home map back, including padding, pickup pin and GPS following.
            if (isSetFragmentToClearMap) {
                isSelectBoarding = true
                setLocationPinImage()

                isSetFragmentToClearMap = false
                setHomePageMapPadding()

                visibleLocationPin(true)
                setMapCameraMoveEnabled(true)
                setGradientShadowVisible(true)
                presenter.setMapListenerMode(MapListenerType.MAP_WITH_BOTTOM_SHEET)
                clearMapMarker()
                setImageBackVisible(View.GONE)
                setMyLocationVisibility(true)

                binding.viewRideSettings.visibility = View.GONE
                // The camera returns to the order pickup when one exists.
                commonBean.orderCompObj.from?.let { from -> moveMapPosition(from) }
                // The bottom navigation comes back only when no fragment sits in the container.
                if (activity is MainPageActivity && activity != null && activity!!.supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
                }
                presenter.startQueryJob()
            } else {
                // A normal back tap: restore the bottom navigation when the container is empty,
                // re-enable more-service and close the page.
                if (activity is MainPageActivity && activity != null && activity!!.supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
                }

                setMoreServiceClickable()
                presenter.closePage()
            }
        }
    }

    /**
     * The anchor sheet's last padding is reused only when one was recorded.
     */
    private fun setHomePageMapPadding() {
        if (AnchorSheetBehavior.lastGoogleMapPadding != AnchorSheetBehavior.NOT_PADDING_SETTING) {
            setMapPadding(paddingBottom = AnchorSheetBehavior.lastGoogleMapPadding)
        }
    }

    /**
     * show ride setting view
     * @param isShowBackBtn true: 會顯示 back btn
     */
    internal fun showRideSettingsView(isShowBackBtn: Boolean) {

        setMixpanelEventForRequiredSettingView(commonBean.currentCallCarType)

        // Stops the presenter's periodic query while the sheet is open; setFragmentBackToDefault
        // and the back listener restart it.
        presenter.stopQueryJob()
        setMyLocationVisibility(false)
        setGradientShadowVisible(false)
        setSwitchRideBtnVisibility(false)
        if (isShowBackBtn) {
            setImageBackVisible(View.VISIBLE)
        }
        binding.viewRideSettings.visibility = View.VISIBLE

        CallCarType.valueOf(commonBean.currentCallCarType)?.let { binding.viewRideSettings.initView(it) }

        if (activity is MainPageActivity && activity != null) {
            (activity as MainPageActivity).setBottomNavigationVisibility(View.GONE)
        }
        // 抓取所有預設車資訊
        var reserveTimeStr = this@CallCarMapFragment.mBookingTime
        // A booking time equal to that string resource is replaced with empty before the presenter
        // fetches defaults; any other value is passed as it is.
        if (context != null && isAdded) {
            when (reserveTimeStr) {
                getString(R.string.call_car_appointment_alert_content_go) -> {
                    reserveTimeStr = ""
                }
                else -> {

                }
            }
        }

        presenter.getRideSettingAllDefaultData(reserveTimeStr)

    }

    fun setRideSettingsViewVisible(visible: Int) {
        binding.viewRideSettings.visibility = visible
    }

    fun hideRideSettingView() {
        setRideSettingsViewVisible(View.GONE)
        setImageBackVisible(View.GONE)
    }

    /**
     * Brought to front only when shown, so it sits above the map and the pin.
     */
    override fun setImageBackVisible(visible: Int) {
        if (visible == View.VISIBLE) {
            binding.myMapView.imageBack.bringToFront()
        }
        binding.myMapView.imageBack.visibility = visible
    }

    fun resetRideSettingsView() {
        binding.viewRideSettings.resetViewSettings()
    }

    override fun setDefaultPayment(mobilePaymentInfo: NCPMObj?) {
        binding.viewRideSettings.setDefaultPayment(mobilePaymentInfo)
    }

    override fun setDefaultRideOption(estimatedFaresObjList: List<EstimatedFaresObj>?, jobService: Int?) {
        binding.viewRideSettings.setDefaultChosenRideOption(estimatedFaresObjList, jobService)
    }

    override fun checkEXTaxiCustomSelection(orderInfoSvcType: OrderInfoSvcType) {
        binding.viewRideSettings.selectExTaxiJobService(orderInfoSvcType)
    }

    /** The map page holds no announcement button now; the older ride pages still ask to hide it. */
    fun setNotificationBtnVisibility(isVisible: Boolean) = Unit

    /**
     * Showing it also brings it to front and sets its look from the current page.
     */
    override fun setSwitchRideBtnVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.myMapView.imageBtnSwitchRide.visibility = View.VISIBLE
            binding.myMapView.imageBtnSwitchRide.bringToFront()
            setSwitchRideBtnBackground(checkPageOn())
        } else {
            binding.myMapView.imageBtnSwitchRide.visibility = View.GONE
        }
    }

    /**
     * HOME hides the inner button; RIDE shows it unless started from the multitask list, with the
     * home icon; other pages leave it as it is.
     */
    private fun setSwitchRideBtnBackground(page: Int) {
        when (page) {
            PageType.HOME.value -> {
                binding.myMapView.imageBtnSwitchRideButton.visibility = View.GONE
            }
            PageType.RIDE.value -> {
                binding.myMapView.imageBtnSwitchRideButton.visibility = if (isHomeButtonVisible) View.VISIBLE else View.GONE

                binding.myMapView.imageBtnSwitchRideButton.setBackgroundResource(R.drawable.btn_nav_home_super_app)
            }
        }
    }

    /**
     * Decides the page from the container's top fragment; ride and certification count as RIDE,
     * and pickup confirm wins over the sheet.
     */
    override fun checkPageOn(): Int {
        if (isAdded && activity != null) {
            when (requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container)) {
                is SuperAppRideCarFragment, is SuperAppCertificationFragment -> return PageType.RIDE.value
                is DesignatedDriveFragment -> return PageType.DESIGNATED_DRIVE.value
                is PickupConfirmFragment -> return PageType.PICKUP_CONFIRM.value
                else -> {
                    // The visible sheet wins over the chooser and check pickup fragments; only
                    // with it hidden are those checked.
                    if (binding.viewRideSettings.visibility == View.VISIBLE) {
                        return PageType.RIDE_SETTING.value
                    } else {
                        when (requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container)) {
                            is CallCarChoseFragment, is ChangeTripV9Fragment, is JapanCallCarChoseFragment -> return PageType.CHOOSE_LOCATION.value
                            is CheckPickupFragment -> return PageType.CHECK_PICKUP.value
                            else -> return PageType.HOME.value
                        }
                    }
                }
            }
        }
        // A detached fragment, or one without an activity, always reports HOME.
        return PageType.HOME.value
    }

    override fun checkDefaultPromotion(ticketObjs: List<TicketObj>?, pointSettingsInfoObj: PointSettingsInfoObj?) {
        binding.viewRideSettings.checkDefaultPromotion(ticketObjs, pointSettingsInfoObj)
    }

    override fun resetCouponData(ticketObjs: List<TicketObj>?) {
        binding.viewRideSettings.resetCouponData(ticketObjs)
    }

    ///////////////////////////////// mvp interface
    override fun openRideSettings(editAddedViewModelList: List<EditAddedViewModel>) {
            // Shows the back button and hands the address list on to the ride setting flow.
            setImageBackVisible(View.VISIBLE)
            sentUserCallCarData(editAddedViewModelList)
    }

    override fun setServiceToRideSettings(isChoseDropOffAddress: Boolean) {
        goToRideSettingView(isChoseDropOffAddress)
    }

    /**
     * The presenter opens the new ride setting fragment with the current type and the order's
     * pickup and destination.
     */
    override fun startRideSettingFragment() {
        presenter.startRideSettingFragment(CallCarType.valueOf(commonBean.currentCallCarType), commonBean.orderCompObj.from, commonBean.orderCompObj.to)
    }
    ///////////////////////////////// mvp interface

    override fun onBackPressed(): Boolean {
        // Before the view exists, back is left to the caller.
        if (!::binding.isInitialized) return true

        // A top fragment that implements IOnBackPressed decides back by itself.
        activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)?.let {
            (it as? IOnBackPressed)?.let { fragment ->
                return fragment.onBackPressed()
            }
        }

        // With the sheet visible, back acts like the back button and returns false; otherwise
        // true.
        return when (binding.viewRideSettings.visibility) {
            View.VISIBLE -> {
                binding.myMapView.imageBackButton.performClick()
                false
            }
            else -> true
        }
    }

    /**
     * Only a SuperAppRideCarFragment on top gets the tracking flag; other pages ignore it.
     */
    override fun setIsTrackingEnabled(isEnabled: Boolean) {
        requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            if (it is SuperAppRideCarFragment) {
                it.setIsTrackingEnabled(isEnabled)
            }
        }
    }

    override fun ridePageGoBack(fragment: Fragment) {
        // The home service fragment is looked up by class name before popping, so it can be told
        // the ride page was left.
        val homeService = activity?.supportFragmentManager?.findFragmentByTag(HomeServiceFragment::class.java.name) as? HomeServiceFragment
        fragment.popBackToFirstFragment()
        presenter.closePage()
        homeService?.backFromRidePage()
    }

    /**
     * Every visible RideSettingFragment in the activity hears that the drag has ended.
     */
    override fun onUserMapDragCompleted() {
        val list = requireActivity().supportFragmentManager.fragments
        for (fragment in list) {
            if (fragment is RideSettingFragment && fragment.isVisible) {
                fragment.onMapDragCompleted()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.unbindView()
        }
    }

    /**
     * The presenter and a ride or multitask page on top both get the hidden change.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (::presenter.isInitialized) {
            presenter.onHiddenChanged(hidden)
        }

        val f = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
        if (f is RideMultitaskListFragment) {
            f.onHiddenChanged(hidden)
        } else if (f is SuperAppRideCarFragment) {
            f.onHiddenChanged(hidden)
        }
    }

    /**
     * 回到首頁狀態
     */
    fun backToHomeStatus() {
        // Pops one back stack entry when a fragment is on top, then clears the map, sets up pickup
        // defaults and shows the locate button.
        isBackHomeStatus = true
        if (activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container) != null) {
            activity?.supportFragmentManager?.popBackStack()
        }
        setFragmentToClearMap()
        setCallCarMapDefault()
        setMyLocationVisibility(true)
        presenter.resetCurrentLocation()
    }

    /**
     * 設置 Gradient Shadow View height
     */
    fun setGradientShadowSize(dip: Int) {
        // The dp value is turned into pixels with ScreenUtil: 382 dp at 3× density gives 1146 px;
        // with no context nothing changes.
        context?.let {
            binding.viewCallCarShadow.layoutParams?.apply {
                height = ScreenUtil().convertDpToPixel(dip.toFloat(), it).toInt()
            }
        }
    }

    /**
     * 設置 Gradient Shadow View visible
     */
    fun setGradientShadowVisible(isShow: Boolean) {
        binding.viewCallCarShadow.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Hides the back-to-ride entry on the home service fragment, closes this page and ends that
     * fragment's job; isVisible is not read.
     */
    override fun setBackToHomeServiceStatus(isVisible: Boolean) {
        val homeService = activity?.supportFragmentManager?.findFragmentByTag(HomeServiceFragment::class.java.name) as? HomeServiceFragment

        homeService?.setBackToRideVisibility(false)
        presenter.closePage()
        homeService?.finishJob()
    }

    override fun closePage() {
        presenter.closePage()
    }

    /**
     * Opens the pickup chooser with the order's current pickup and destination.
     */
    fun toEnterPickupLocation(backStack: CallCarChoseBackStack) {
        presenter.onCallCarChoseCreated(
            isPickup = true,
            pickup = commonBean.orderCompObj.from,
            dropOff = commonBean.orderCompObj.to,
            callCarChoseBackStack = backStack
        )
    }

    /**
     * From ride settings the order pickup is used; from anywhere else the current map location,
     * and no drop-off is preset.
     */
    fun toEnterDestination(backStack: CallCarChoseBackStack) {
        presenter.onCallCarChoseCreated(
            isPickup = false,
            pickup = if (backStack == CallCarChoseBackStack.RIDE_SETTING) commonBean.orderCompObj.from else commonBean.mapConfig.currentLocationInfo,
            callCarChoseBackStack = backStack
        )
    }

    /**
     * Like toEnterDestination, but from ride settings it also presets the order destination.
     */
    fun toSetDestination(backStack: CallCarChoseBackStack) {
        presenter.onCallCarChoseCreated(
            isPickup = false,
            pickup = if (backStack == CallCarChoseBackStack.RIDE_SETTING) commonBean.orderCompObj.from else commonBean.mapConfig.currentLocationInfo,
            dropOff = if (backStack == CallCarChoseBackStack.RIDE_SETTING) commonBean.orderCompObj.to else null,
            callCarChoseBackStack = backStack
        )
    }

    override fun setAddressToDesignatedDrive() {
        setChooseAddressDataToDesignatedDrive()
    }

    // region Map Line 相關設定
    /**
     * 設定是否顯示 info window
     */
    override fun setInfoWindowVisibility(isShow: Boolean) {
        // Only stored here; it takes effect the next time setLocationPinToMarker builds a pin.
        isShowInfoWindow = isShow
    }

    /**
     * 檢查目前頁面是否需要畫圍網
     */
    override fun checkCurrentPageNeedDrawPolygon() : Boolean {
        // Polygons and suggest points are drawn only on check pickup, choose location and pickup
        // confirm.
        return checkPageOn() == PageType.CHECK_PICKUP.value || checkPageOn() == PageType.CHOOSE_LOCATION.value || checkPageOn() == PageType.PICKUP_CONFIRM.value
    }

    /**
     * 目前是否為選擇上車地點狀態
     */
    override fun getIsSelectBoarding() : Boolean {
        return isSelectBoarding
    }

    /**
     * 記錄使用者是否將 zoom level 調整到小於 15
     */
    override fun checkIsUserResetZoomLevel(currentZoomLevel: Float) {
        // Any zoom below MAP_ZOOM_LEVEL_3 counts as a deliberate zoom out; zooming back in clears
        // it.
        isUserResetZoomLevel = currentZoomLevel < MapConstants.MAP_ZOOM_LEVEL_3
    }

    /**
     * 重置使用者是否調整過 zoom level
     */
    internal fun resetIsUserResetZoomLevel() {
        isUserResetZoomLevel = false
    }

    /**
     * 目前是否為代駕服務
     */
    internal fun isDesignatedDriverService() = commonBean.currentCallCarType == CallCarType.DESIGNATED_DRIVER.value

    /**
     * Shows a hint with a change time button that logs the event and opens the pickup time page.
     */
    override fun showReservationTimeHintDialog(titleId: Int, contentId: Int, contentTimeLimit: String) {
        val content = getString(contentId, contentTimeLimit)
        val title = getString(titleId)
        val confirm = getString(R.string.call_car_reservation_alert_btn_title_change_time)
        showHintDialog(
            msg = content,
            title = title,
            confirmString = confirm,
            confirmCallBack = {
                setMixpanelEventForChangeTimeClicked(commonBean.currentCallCarType, !commonBean.orderCompObj.bookTime.isNullOrEmpty())
                binding.viewRideSettings.openSetPickUpTimePage()
            }
        )
    }

    /**
     * Designated drive gets its own initial bounds; every other page the default ones.
     */
    private fun getTaiwanLatLngBounds(pageType: PageType): LatLngBounds {
        return when (pageType) {
            PageType.DESIGNATED_DRIVE -> {
                commonBean.mapConfig.MAP_INIT_BOUNDS_DESIGNATED_DRIVE
            }
            else -> {
                commonBean.mapConfig.MAP_INIT_BOUNDS
            }
        }
    }

    /**
     * Used with isDesignatedDriverService to skip the location toast for services that do not need
     * GPS.
     */
    internal fun isMovingService() = commonBean.currentCallCarType == CallCarType.MOVING.value

    /**
     * 顯示人數 / 行李超過限制的提示，可改叫 9 人座車或重新設定航班資訊
     */
    private fun showExceedingLimitToAirportWebDialog(bookingTime: String, number: Int, baggageQty: Int, onReChoseFlightInfo: () -> Unit) {
        // Shows the over-limit alert for the nine-seat option; confirm returns to the airport
        // entrance with web info, and the other buttons reopen the flight dialog with the same
        // counts.
        val context = context ?: return

        val airportInfo = AirportInfoObj(people = number, baggage = baggageQty)
        setMixpanelEventForAirportNumberExceed4872HPopupViewed()
        val airportFlightInfoDialogFragment = AlertPatternDialogFragment().apply {
            arguments = bundleOf(
                "EXTRA_KEY_TITLE" to context.getString(R.string.airport_taxi_luggage_too_much),
                "EXTRA_KEY_ALERT_MESSAGE" to context.getString(R.string.airport_taxi_luggage_people_too_much_out_of_limit_change_to_9),
                "EXTRA_KEY_CONFIRM" to context.getString(R.string.airport_taxi_change_9_people_vehicles),
                "EXTRA_KEY_NEGATIVE_ACTION" to context.getString(R.string.airport_taxi_alert_re_select)
            )
            isCancelable = false
        }

        activity?.supportFragmentManager?.let {
            airportFlightInfoDialogFragment.show(it, "AirportFlightInfoDialogFragment")
        }

        // Negative and close both reopen the flight dialog, not cancelable, keeping the counts
        // just entered.
        airportFlightInfoDialogFragment.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onMessageLinkUrlClick() {}

            // 改叫 9 人座車，回到機場入口頁
            override fun onConfirmClick() {
                setMixpanelEventForAirportChangeToVanClicked()
                backToAirportEntranceWithNineSeatWebInfo(bookingTime)
            }

            // 重新回航班設置
            override fun onNegativeActionClick() {
                setMixpanelEventForAirportEditNumber4872HClicked()
                showSetFlightInfoDialog(bookingTime, isShownInRideSettings = false, airportInfo = airportInfo, onPrepareRideSettings = onReChoseFlightInfo)
            }

            override fun onCloseClick() {
                setAnalyticsEventForCloseClicked()
                showSetFlightInfoDialog(bookingTime, isShownInRideSettings = false, airportInfo = airportInfo, onPrepareRideSettings = onReChoseFlightInfo)
            }

            override fun onSubActionClick() {}

        })
    }

    override fun backToAirportEntranceWithNineSeatWebInfo(bookingTime: String) {
        // Sends the airport pickup web code and booking time to the entrance page, then pops back
        // to it.
        setFragmentResult("REQUEST_AIRPORT_PICKUP_WEB", bundleOf("BUNDLE_AIRPORT_PICKUP_WEB" to AirportUtmType.UL3.code, "BUNDLE_AIRPORT_PICKUP_TIME" to bookingTime))
        popBackToEntranceFragment()
    }

    /**
     * Moves the map to the original location and adopts the suggested one once the camera is
     * there; an exact match is adopted without moving.
     */
    override fun applySuggestedLocation(
        originalLocation: GISGeocodeObj,
        suggestedLocation: GISGeocodeObj,
        isFromHomeCommonLocationClicked: Boolean
    ) {
        // Same coordinates compare equal even when other fields differ.
        val isCurrentLocation = originalLocation.lat == suggestedLocation.lat && originalLocation.lng == suggestedLocation.lng

        // Zoomed out past MAP_ZOOM_LEVEL_4, the user zoom flag is reset so the snap can zoom in.
        if (commonBean.mapConfig.currentZoomLevel < MapConstants.MAP_ZOOM_LEVEL_4) {
            resetIsUserResetZoomLevel()
        }

        setInfoWindowVisibility(false)
        commonBean.mapConfig.currentLocationInfo = null
        // Clears the current location and shows an empty-label pin until the suggested address is
        // set.
        setLocationPinToMarker("")

        val lat = originalLocation.lat
        val lng = originalLocation.lng
        val latLng: LatLng? = when {
            lat != null && lng != null -> LatLng(lat, lng)
            else -> null
        }

        // A location without coordinates ends here after the pin reset.
        latLng ?: return

        // The suggested address is set only after the instant camera move, in the view lifecycle
        // scope.
        if (!isCurrentLocation) {
            snapMapCamera(latLng) {
                viewLifecycleOwner.lifecycleScope.launch {
                    presenter.setCurrentAddressLocation(suggestedLocation)
                    setChoseAddress(suggestedLocation)
                }
            }
        } else if (!isFromHomeCommonLocationClicked) {
            // With no move needed, it is adopted at once unless the tap came from a home common
            // location.
            presenter.setCurrentAddressLocation(suggestedLocation)
            setChoseAddress(suggestedLocation)
        }
    }

    /**
     * Page codes that checkPageOn returns as plain ints and compares against.
     */
    enum class PageType(val value: Int) {
        HOME(0),                //0: 一般首頁
        CHOOSE_LOCATION(1),     //1: 叫普通車 - 選擇上車地點
        RIDE_SETTING(2),        //2: 叫車 - ride_setting
        RIDE(3),                //3: 叫車 - 尋車
        CHECK_PICKUP(4),        //4: 叫租車包車 - （選擇就在此地 / 找其他地點）
        DESIGNATED_DRIVE(5),    //5: 代駕
        CALLCAR(6),             //6: 叫車
        PICKUP_CONFIRM(7);      //7: PickUpConfirm

        companion object {
            // 找不到對應的值時回傳 RIDE_SETTING
            fun fromValue(value: Int): PageType {
                // Unknown codes map to RIDE_SETTING, so the initial bounds lookup always gets a
                // page.
                return PageType.values().firstOrNull { it.value == value } ?: RIDE_SETTING
            }
        }
    }
}
