/*
 * Shows a Compose pickup-confirmation screen over a shared map and drives the map to match it. The
 * arguments are read from the bundle and handed to the view model in onCreate. From then on the
 * view model's uiState feeds two paths: the Compose screen, and renderConfirmation, which reacts
 * to each step with dialogs, a progress indicator or the start of a call. mapController reads the
 * same state through a lambda and draws on the map. initView sets the map up for this page and
 * onDestroyView undoes those settings. Outcomes go to the parent through fragment results under
 * REQUEST_PICKUP_CONFIRM and REQUEST_PICKUP_SEARCH_STARTED.
 */
package dbx.weltavan.v9.car.pickup_confirm

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingConfirm
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForConfirmPickupViewed
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForFareChangePopupViewed
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForPickupPointEditScrolled
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForSameAddressPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddressEditClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiRequiredSent
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.car.extensions.moveMapLocationButton
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.mainpage.MainPageActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickupConfirmFragment : BaseFragment() {

    companion object {
        /**
         * Result request keys and bundle keys shared with listeners. KEY_RELOAD_SERVICE_CARDS is
         * sent on back, KEY_REQUOTE_ERROR_MESSAGE on a failed requote, and KEY_SEARCH_ORDER goes
         * with REQUEST_PICKUP_SEARCH_STARTED.
         */
        const val REQUEST_PICKUP_CONFIRM = "request_pickup_confirm"
        const val REQUEST_PICKUP_SEARCH_STARTED = "request_pickup_search_started"
        const val KEY_RELOAD_SERVICE_CARDS = "key_reload_service_cards"
        const val KEY_REQUOTE_ERROR_MESSAGE = "key_requote_error_message"
        const val KEY_SEARCH_ORDER = "key_search_order"
        private const val ARG_PICKUP_CONFIRM = "arg_pickup_confirm"
        private const val TAG_SAME_ADDRESS = "pickup_confirm_same_address"

        /**
         * Stores the args as a Serializable under ARG_PICKUP_CONFIRM, which is the only place
         * pickupConfirmArgs reads them from.
         */
        fun newInstance(args: PickupConfirmArgs): PickupConfirmFragment {
            return PickupConfirmFragment().apply {
                arguments = bundleOf(ARG_PICKUP_CONFIRM to args)
            }
        }
    }

    override var bottomNavigationViewVisibility: Int = View.GONE

    val viewModel: PickupConfirmViewModel by viewModel()

    val pickupConfirmArgs by lazy {
        // Throws if the bundle lacks the entry or holds another type. API 33 and later use the
        // typed getSerializable; older versions use the deprecated untyped call plus a safe cast.
        requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(ARG_PICKUP_CONFIRM, PickupConfirmArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(ARG_PICKUP_CONFIRM) as? PickupConfirmArgs
            }
        )
    }

    val mapController by lazy {
        // The lambda lets the controller read the current uiState each time it needs it, rather
        // than a copy taken when it was built.
        PickupConfirmMapController(this, pickupConfirmArgs) { viewModel.uiState.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the first state the screen collects already reflects these
        // args.
        viewModel.initFromArgs(pickupConfirmArgs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setBackgroundColor(Color.TRANSPARENT)
            // A clickable view consumes the touches it receives. In LARGE_TRAFFIC_AREA mode, taps
            // on the transparent areas therefore stop here. In other modes they pass through to
            // the views underneath, such as the map.
            isClickable = pickupConfirmArgs.type == PickupConfirmType.LARGE_TRAFFIC_AREA
            isFocusable = isClickable
            // setContent is deferred into this local function because the top padding needs the
            // status bar height, and that is read from the view once it is attached. The pixel
            // height is converted to dp inside composition.
            fun renderContent(statusBarHeightPx: Int) {
                setContent {
                    val state by viewModel.uiState.collectAsState()
                    PickupConfirmScreen(
                        uiState = state,
                        topPadding = with(LocalDensity.current) { statusBarHeightPx.toDp() },
                        onBackClick = ::onBackPressed,
                        onTrafficAreaPickupSelect = ::selectTrafficAreaPickupPoint,
                        onConfirmClick = {
                            viewModel.confirmPickup(getString(R.string.common_content_unexpectedError))
                        },
                        onContentHeightChange = { bottomPadding ->
                            mapController.bottomPadding = bottomPadding
                            val buttonOffset = resources.getDimensionPixelSize(
                                dbx.weltavan.R.dimen.gap_2x
                            )
                            this@PickupConfirmFragment.moveMapLocationButton((bottomPadding + buttonOffset).toFloat()
                            )
                            when (pickupConfirmArgs.type) {
                                // SUGGESTED only pads the map. Other types redraw the pickup,
                                // which the controller can place using the bottomPadding stored
                                // just above. For example, content height 400 px with gap_2x at 32
                                // px puts the location button at 432 px.
                                PickupConfirmType.SUGGESTED -> {
                                    this@PickupConfirmFragment.setMapBottomPadding(bottomPadding)
                                }
                                else -> {
                                    // Does nothing while getPickupForMap returns null, for example
                                    // in LARGE_TRAFFIC_AREA before a point is chosen.
                                    getPickupForMap()?.let(mapController::updatePickupOnMap)
                                }
                            }
                        },
                        onPickupListScroll = ::setAnalyticsEventForPickupPointEditScrolled,
                        onAddressClick = {
                            if (viewModel.uiState.value.step == PickupConfirmStep.Selecting) {
                                // Logged only while still selecting and only when the args carry a
                                // callCarType.
                                pickupConfirmArgs.callCarType?.let { callCarType ->
                                    setMixpanelEventForAddressEditClicked(
                                        callCarType = callCarType.value,
                                        textRidingStats = MarkerManager.MarkerStyleType.BOARDING.value
                                    )
                                }
                            }
                        }
                    )
                }
            }
            // Renders immediately if already attached. Otherwise it waits for the first attach and
            // removes the listener inside the callback, so renderContent runs once and not on
            // every re-attach.
            if (isAttachedToWindow) {
                renderContent(StatusBarUtil.getStatusBarHeightPx(this))
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        removeOnAttachStateChangeListener(this)
                        renderContent(StatusBarUtil.getStatusBarHeightPx(view))
                    }

                    override fun onViewDetachedFromWindow(view: View) = Unit
                })
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Collection runs only while RESUMED. A step reached while paused is rendered on resume,
        // because the StateFlow replays its latest value. collectLatest cancels an unfinished
        // render when a newer state arrives, and yield gives that cancellation a point to take
        // effect, so states that are quickly replaced are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { state ->
                    yield()
                    renderConfirmation(state)
                }
            }
        }
        setAnalyticsEventForConfirmPickupViewed(pickupConfirmArgs.type)
        // Tells the map not to fetch GPS while this page is showing.
        this.setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        // The pin, the info window and a fixed camera are used only for LARGE_TRAFFIC_AREA. Zoom
        // is reset for every type except SUGGESTED. Old markers are cleared before the drawing
        // below.
        mapController.mapFragment?.apply {
            setImageBackVisible(View.GONE)
            val isLargeTrafficArea =
                pickupConfirmArgs.type == PickupConfirmType.LARGE_TRAFFIC_AREA
            if (pickupConfirmArgs.type != PickupConfirmType.SUGGESTED) {
                resetIsUserResetZoomLevel()
            }
            setPickupConfirmRecenterTarget(mapController.recenterTarget)
            visibleLocationPin(isLargeTrafficArea)
            setMapCameraMoveEnabled(!isLargeTrafficArea)
            clearMapMarker()
            setInfoWindowVisibility(
                pickupConfirmArgs.type == PickupConfirmType.LARGE_TRAFFIC_AREA
            )
            setMapLocationEnabled(true)
            if (isLargeTrafficArea) {
                setPickupLocationPinStyle(null)
            }
        }
        // SUGGESTED draws only its suggestion. ORIGINAL draws the original pickup and then the
        // current pickup. Other types draw only the current pickup, which may still be null.
        when (pickupConfirmArgs.type) {
            PickupConfirmType.SUGGESTED -> {
                mapController.drawSuggestedPickupOnMap()
            }
            PickupConfirmType.ORIGINAL -> {
                mapController.drawOriginalPickupOnMap()
                getPickupForMap()?.let(mapController::updatePickupOnMap)
            }
            else -> {
                getPickupForMap()?.let(mapController::updatePickupOnMap)
            }
        }
        // Called for every type after the pickup drawing.
        mapController.drawTrafficAreaOnMap()
        (activity as? MainPageActivity)
            ?.setBottomNavigationVisibility(View.GONE)
    }

    override fun onDestroyView() {
        // Cleared first so that late height callbacks from the screen no longer feed padding to
        // the controller. The map calls below reverse what initView set. The polygon is removed
        // only for LARGE_TRAFFIC_AREA.
        mapController.bottomPadding = null
        mapController.mapFragment?.apply {
            setInfoWindowVisibility(false)
            visibleLocationPin(false)
            setPickupConfirmRecenterTarget(null)
            setVisibilityForMyLocationBtns(false)
            setMapCameraMoveEnabled(true)
            if (pickupConfirmArgs.type == PickupConfirmType.LARGE_TRAFFIC_AREA) {
                clearPolygon()
            }
        }
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Finishes the flow in the view model, tells the parent to reload service cards, and pops
        // this page itself. It returns false. It is also the confirm action of the same-address
        // alert.
        viewModel.finishConfirmation()
        setFragmentResult(
            REQUEST_PICKUP_CONFIRM,
            bundleOf(KEY_RELOAD_SERVICE_CARDS to true)
        )
        parentFragmentManager.popBackStack()
        return false
    }

    fun selectTrafficAreaPickupPoint(pickupPoint: LandmarkGeocode) {
        // Ignored outside Selecting, and ignored for a tap on the point already selected. The view
        // model is updated first, so the map conversion below reads the isChineseAddress value
        // from the refreshed state.
        if (viewModel.uiState.value.step == PickupConfirmStep.Selecting &&
            viewModel.uiState.value.selectedPickupPoint != pickupPoint
        ) {
            viewModel.selectTrafficAreaPickupPoint(pickupPoint)
            mapController.updatePickupOnMap(
                pickupPoint.toGISGeocodeObj(viewModel.uiState.value.isChineseAddress)
            )
            mapController.drawTrafficAreaSuggestPoints(pickupPoint)
        }
    }

    fun renderConfirmation(state: PickupConfirmUiState) {
        // Selecting and Finished need nothing here. Requoting shows the progress dialog, and every
        // later step hides it. A requote failure reports the message to the parent but does not
        // pop this page.
        when (val step = state.step) {
            PickupConfirmStep.Selecting,
            PickupConfirmStep.Finished -> Unit
            PickupConfirmStep.Requoting -> showProgressDialog()
            PickupConfirmStep.FixedFareSameAddress -> showFixedFareSameAddressAlert()
            is PickupConfirmStep.FareAdjustment -> {
                hideProgressDialog()
                // After recreation the dialog may already exist under this tag. It is reused and
                // its listeners are rebound to this view model. Showing it and logging the view
                // happen only when a new one is created.
                val fragment = childFragmentManager.findFragmentByTag(
                    "PickupFareAdjustmentDialogFragment"
                ) as? PickupFareAdjustmentDialogFragment
                val dialog = fragment
                    ?: PickupFareAdjustmentDialogFragment.newInstance(step.payableFare)
                dialog.setOnConfirmListener(viewModel::confirmFareAdjustment)
                dialog.setOnCloseListener(viewModel::closeFareAdjustment)
                if (fragment == null) {
                    dialog.showNow(childFragmentManager, "PickupFareAdjustmentDialogFragment")
                    setAnalyticsEventForFareChangePopupViewed()
                }
            }
            is PickupConfirmStep.Confirmed -> {
                hideProgressDialog()
                // Consuming the order keeps a re-rendered Confirmed state from starting a second
                // call. When null comes back, nothing starts.
                viewModel.consumeConfirmedOrder()?.let(::startCallCar)
            }
            is PickupConfirmStep.RequoteFailed -> {
                hideProgressDialog()
                viewModel.finishConfirmation()
                setFragmentResult(
                    REQUEST_PICKUP_CONFIRM,
                    bundleOf(KEY_REQUOTE_ERROR_MESSAGE to step.message)
                )
            }
        }
    }

    private fun startCallCar(order: OrderCompObj) {
        // Taken before this page pops itself: a popped fragment has no fragment manager to ask.
        val parentFragmentManager = parentFragmentManager
        // This is the fragment beneath this page in the same container, found by matching
        // container id and excluding this one.
        val previousFragment = parentFragmentManager.fragments
            .lastOrNull { fragment ->
                fragment !== this && fragment.id == id
            }
        val args = pickupConfirmArgs
        val callCarFragment = CallCarFragment().apply {
            arguments = bundleOf(
                "CALL_CAR_TYPE" to args.callCarType,
                "CALL_CAR_OBJECT" to order,
                "BOTTOM_TIP" to args.estimatedFee,
                "TIP_INCREASE_UNIT" to args.increaseUnit,
                "CALL_CAR_ACTION" to args.callCarAction,
                "CALL_CAR_VEHICLE_OBJECT" to null
            )
        }
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named after this class is popped along
        // with everything above it. If there is no previous fragment or nothing was popped,
        // neither the analytics nor the new page happen.
        if (previousFragment != null &&
            parentFragmentManager.popBackStackImmediate(this::class.java.name, 1)
        ) {
            setMixpanelEventForOrderSent(
                args.orderSentContext.toParams(order, args.callCarType, args.type)
            )
            // The taxi-required event is sent only for TAXI and BOOKING_TAXI.
            if (args.callCarType == CallCarType.TAXI || args.callCarType == CallCarType.BOOKING_TAXI) {
                setMixpanelEventForTaxiRequiredSent(
                    orderCompObj = order,
                    acceptOtherCar = args.orderSentContext.isOtherVehicleEnabled
                )
            }
            setBebitEventForBookingConfirm(args.callCarType, order)
            // CallCarFragment is added on top and the previous page is hidden, so back returns to
            // it. executePendingTransactions applies this before the search-started result is
            // posted. The local fragment manager is used because this page has already been
            // popped.
            parentFragmentManager.beginTransaction()
                .add(dbx.weltavan.R.id.fragment_container, callCarFragment)
                .hide(previousFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
            parentFragmentManager.executePendingTransactions()
            parentFragmentManager.setFragmentResult(
                REQUEST_PICKUP_SEARCH_STARTED,
                bundleOf(KEY_SEARCH_ORDER to order)
            )
        }
    }

    private fun showFixedFareSameAddressAlert() {
        // The alert is reused by tag like the fare dialog. Because it is not cancelable, the user
        // must choose an action. Confirm leaves the page through onBackPressed, and close logs the
        // event and tells the view model.
        val existingDialog = childFragmentManager.findFragmentByTag(TAG_SAME_ADDRESS)
            as? AlertPatternDialogFragment
        val dialog = existingDialog
            ?: AlertPatternDialogFragment().also { fragment ->
                fragment.arguments = bundleOf(
                    "EXTRA_KEY_TITLE" to getString(R.string.super_app_pickup_alert_title_same_location),
                    "EXTRA_KEY_ALERT_MESSAGE" to getString(R.string.super_app_pickup_alert_content_same_location),
                    "EXTRA_KEY_CONFIRM" to getString(R.string.super_app_pickup_alert_button_same_location)
                )
                fragment.isCancelable = false
            }
        dialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                onBackPressed()
            }

            override fun onCloseClick() {
                setAnalyticsEventForCloseClicked()
                viewModel.closeSameAddressReminder()
            }
        })
        if (existingDialog == null) {
            dialog.showNow(childFragmentManager, TAG_SAME_ADDRESS)
            setAnalyticsEventForSameAddressPopupViewed()
        }
    }

    fun getPickupForMap(): GISGeocodeObj? {
        // LARGE_TRAFFIC_AREA uses the point selected in state, which is null until one is chosen.
        // Every other type uses the order's origin from the args.
        return if (pickupConfirmArgs.type == PickupConfirmType.LARGE_TRAFFIC_AREA) {
            val state = viewModel.uiState.value
            state.selectedPickupPoint?.toGISGeocodeObj(state.isChineseAddress)
        } else {
            pickupConfirmArgs.orderCompObj.from
        }
    }
}
