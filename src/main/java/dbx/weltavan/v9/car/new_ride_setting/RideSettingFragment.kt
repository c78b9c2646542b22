/*
 * Drives the ride-setting step of the car-booking flow: a Compose bottom sheet over a shared
 * CallCarMapFragment that it finds through the activity's fragment manager. Arguments are parsed
 * once and passed to RideSettingViewModel in onCreate. The view model then sends
 * RideSettingUiEvent values, which handleUiEvent turns into dialogs, map changes or navigation.
 * Results flow back in through the REQUEST_KEY fragment-result bundle, several string-keyed result
 * listeners and the payment activity launcher, and each is forwarded to the view model. The
 * fragment is shown and hidden rather than recreated, so onHiddenChanged repeats the map setup and
 * analytics logging that onResume does.
 */
package dbx.weltavan.v9.car.new_ride_setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.util.Preconditions
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceConfirmPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceUnavailablePopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentExpiredPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingEntryClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMapDragged
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.constants.FragmentConstants.RideSetting.Companion.KEY_CALL_CAR_CHOSE_ADDRESS_UPDATE
import dbx.weltavan.v9.base.constants.FragmentConstants.RideSetting.Companion.KEY_MULTIPLE_SETTING_UI_MODEL
import dbx.weltavan.v9.base.constants.FragmentConstants.RideSetting.Companion.KEY_MULTIPLE_SETTING_UPDATE
import dbx.weltavan.v9.base.constants.FragmentConstants.RideSetting.Companion.KEY_TRAVEL_REMARK_UI_MODEL
import dbx.weltavan.v9.base.constants.FragmentConstants.RideSetting.Companion.KEY_TRAVEL_REMARK_UPDATE
import dbx.weltavan.v9.base.constants.FragmentConstants.RideSetting.Companion.REQUEST_KEY
import dbx.weltavan.v9.base.constants.FragmentConstants.RideSetting.Companion.SHOW_MY_LOCATION
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.extension.toHtmlBold
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.SetPickupTimeDialogFragment
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.call_car_chose.BackBtnExecute
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.extensions.backToCallCarChose
import dbx.weltavan.v9.car.extensions.backToCheckPickup
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.updateMarkersFromRideSettingFragment
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import dbx.weltavan.v9.car.new_ride_setting.model.UpdateReason
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmArgs
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmFragment
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.NewRideSettingParams
import dbx.weltavan.v9.payment_discount.PaymentDiscountActivity
import dbx.weltavan.v9.payment_discount.PaymentDiscountLaunchArgs
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel
import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class RideSettingFragment : BaseFragment() {
    /**
     * Resolved through Koin's viewModel delegate; every event handler, dialog callback and result
     * listener below reads or updates state through this instance.
     */
    internal val viewModel: RideSettingViewModel by viewModel()

    /**
     * Parsed once, on first access, which is the initFromArgs call in onCreate. On Android 13 and
     * later the typed getSerializable overload is used. Older versions cast the untyped result.
     * The value is null when the fragment has no arguments or the stored object is not a
     * RideSettingArgs; exitRideSetting then does nothing.
     */
    @Suppress("DEPRECATION")
    internal val rideSettingArgs: RideSettingArgs? by lazy {
        arguments
            ?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(
                        ARG_RIDE_SETTING,
                        RideSettingArgs::class.java
                    )
                } else {
                    args.getSerializable(ARG_RIDE_SETTING) as? RideSettingArgs
                }
            }
            ?.let { parsed -> parsed as? RideSettingArgs }
    }
    private val reservationManager = ReservationManager()
    private val alertDialogBuilder = AlertDialogBuilder()

    // 底部面板最後可見高度（≤0 時使用 300dp）
    internal var lastSheetVisibleHeightPx: Int = 0
    /**
     * Asks the sheet to change state. With replay 0, a value sent while nothing collects is
     * dropped rather than stored for a later collector. The single extra buffer slot lets tryEmit
     * succeed without suspending while one value waits for a slow collector. A second emit before
     * that value is consumed makes tryEmit return false.
     */
    internal val forceSheetStateEvents = MutableSharedFlow<SheetState>(
        replay = 0,
        extraBufferCapacity = 1
    )
    /**
     * Makes sure the required-setting view is logged once per visible period. onPause and
     * onHiddenChanged(true) clear it, so the next resume or show logs again.
     */
    private var hasLoggedRequiredSettingView = false

    internal var hasDelayedForInitialSheetPadding = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The callback forces the sheet to MEDIUM before it checks the result
     * code, so even a cancelled payment screen resets the sheet.
     */
    private val paymentDiscountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            forceToMedium()
            // Any result other than RESULT_OK, including the user backing out, leaves the payment
            // state unchanged.
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // Each of the three extras is read on its own; a missing or wrongly typed extra gives
            // null for that value only. All three values, nulls included, are still passed to
            // updatePaymentInfo.
            val data = result.data
            // 解析回傳
            @Suppress("DEPRECATION")
            val selectedType: PaymentOptionType? =
                data?.getExtras()
                    ?.let { extras ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras.getSerializable(
                                "EXTRA_SELECTED_PAYMENT",
                                PaymentOptionType::class.java
                            )
                        } else {
                            extras.getSerializable("EXTRA_SELECTED_PAYMENT") as? PaymentOptionType
                        }
                    }
            @Suppress("DEPRECATION")
            val selectedTicket =
                data?.getExtras()
                    ?.let { extras ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras.getSerializable(
                                "EXTRA_SELECT_TICKET_OBJ",
                                TicketObj::class.java
                            )
                        } else {
                            extras.getSerializable("EXTRA_SELECT_TICKET_OBJ") as? TicketObj
                        }
                    }
            // The point list comes back as an untyped ArrayList, so elements that are not
            // RewardPointsModel are dropped. For example, three elements with one of another type
            // become a two-item list, and a missing extra stays null.
            @Suppress("DEPRECATION")
            val selectedPoints =
                data?.getExtras()
                    ?.let { extras ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras.getSerializable(
                                "EXTRA_SELECT_POINT_DISCOUNT",
                                ArrayList::class.java
                            )
                        } else {
                            extras.getSerializable("EXTRA_SELECT_POINT_DISCOUNT") as? ArrayList<*>
                        }
                    }
                    ?.mapNotNull { it as? RewardPointsModel }
                    ?.let { ArrayList(it) }
            // 送ViewModel
            updatePaymentInfo(selectedType, selectedTicket, selectedPoints)
        }

    companion object {
        const val ARG_RIDE_SETTING = "ARG_RIDE_SETTING"
        /**
         * Wait applied before map marker, padding and route work in onResume and
         * RefreshMapSetting.
         */
        const val DELAY_TIME_FOR_300MS: Long = 300L

        /**
         * The args go in through putSerializable under ARG_RIDE_SETTING, which is the key the
         * rideSettingArgs delegate reads back.
         */
        fun newInstance(args: RideSettingArgs): RideSettingFragment {
            return RideSettingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_RIDE_SETTING, args)
                }
            }
        }
    }

    /**
     * Fire-and-forget. If no collector is active the request is lost; see forceSheetStateEvents.
     */
    fun forceToMedium() {
        forceSheetStateEvents.tryEmit(SheetState.MEDIUM)
    }
    /**
     * The view model is seeded here, before any view exists, so the first composition and the Init
     * update already see the parsed arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 ViewModel
        viewModel.initFromArgs(rideSettingArgs)
    }

    /**
     * Returns a ComposeView whose content, event collectors and first update are set up only once
     * the view is attached to a window.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // content follows the fragment's view lifecycle rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Runs once per created view. It is normally reached through doOnAttach, after
            // onCreateView has returned, so the fragment's view and viewLifecycleOwner are
            // available by then.
            fun setUpContent() {
                // Here view is the fragment's view, not the ComposeView. It is null only if this
                // runs before onCreateView returns, and the status bar height then falls back to
                // 0.
                val statusHeight = view?.let { StatusBarUtil.getStatusBarHeightPx(it) } ?: 0
                setContent {
                    RideSettingContent(
                        composeView = this@apply,
                        statusBarHeightPx = statusHeight
                    )
                }
                // Collected in the view lifecycle scope, so collection stops when the view is
                // destroyed. It keeps running while the fragment is paused or hidden, which is why
                // some handlers check isForeground.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.uiEvent.collect { event ->
                        handleUiEvent(event)
                    }
                }
                // A reservation order that passed the checks is handed to the map's presenter for
                // the COMP request.
                viewLifecycleOwner.lifecycleScope.launch { collectReservationDataValid() }
                // Triggered after both collectors are launched, so events that the initial update
                // produces have a collector to reach.
                viewModel.handleUpdate(UpdateReason.Init(true))
            }
            // The ComposeView has not been added to a container when onCreateView builds it, so
            // the attached branch only runs if attachment has already happened by then.
            if (isAttachedToWindow) {
                setUpContent()
            } else {
                doOnAttach { setUpContent() }
            }
        }
    }

    /**
     * Maps each UI event from the view model to one action. Dialog events that need a Context are
     * skipped when the fragment is detached, and the two error dialogs are skipped unless
     * isForeground holds.
     */
    internal fun handleUiEvent(event: RideSettingUiEvent) {
        when (event) {
            is RideSettingUiEvent.ShowRateDialog -> {
                showRateDialog(event.rate, event.onConfirm)
            }
            is RideSettingUiEvent.ShowConfirmLocationDialog -> {
                showConfirmLocationDialogFragment(
                    ConfirmLocationDialogConfig(
                        currentLatLng = event.currentLatLng,
                        userChooseLatLng = event.userChooseLatLng,
                        distanceMeter = event.distanceMeter,
                        locationType = event.locationType,
                        pickupLatLng = event.pickupLatLng
                    ),
                    onConfirm = event.onConfirm,
                    onEditPickupLocation = event.onEditPickupLocation,
                    onEditDropOffLocation = event.onEditDropOffLocation,
                )
            }
            is RideSettingUiEvent.ShowInsuranceUnavailableDialog -> {
                this.context?.let { context ->
                    showCannotActivateInsuranceDialog(
                        context,
                        event.onConfirm,
                        event.onDecline
                    )
                }
                // The analytics event is recorded outside the context check, so it is logged
                // whether or not the dialog could be shown.
                setMixpanelEventForInsuranceUnavailablePopupViewed()
            }
            is RideSettingUiEvent.ShowInsuranceConfirmDialog -> {
                this.context?.let { context ->
                    showConfirmInsuranceDialog(
                        context,
                        event.onConfirm,
                        event.onDecline
                    )
                }
                setMixpanelEventForInsuranceConfirmPopupViewed()
            }
            is RideSettingUiEvent.ShowOnlyForBoundPaymentDialog -> {
                this.context?.let { context ->
                    showDialog(
                        RideSettingDialogConfig(
                            title = context.getString(R.string.call_car_reservation_alert_title_only_for_bound),
                            content = context.getString(R.string.call_car_reservation_alert_content_only_for_bound),
                            confirmString = context.getString(R.string.call_car_reservation_alert_btn_content)
                        ),
                        confirmCallback = event.onGoPaymentSetting,
                        cancelCallback = null
                    )
                }
            }
            is RideSettingUiEvent.ShowBoundPaymentExpiredDialog -> {
                this.context?.let { context ->
                    showBoundPaymentExpiredDialog(context)
                }
            }
            is RideSettingUiEvent.ShowNoSelectPaymentDialog -> {
                this.context?.let { context ->
                    showDialog(
                        RideSettingDialogConfig(
                            title = context.getString(R.string.payment_alert_title_unselected_payment_type),
                            content = context.getString(R.string.payment_alert_desc_unselected_payment_type),
                            confirmString = context.getString(R.string.call_car_reservation_alert_btn_content)
                        ),
                        confirmCallback = event.onGoPaymentSetting,
                        cancelCallback = null
                    )
                }
            }
            is RideSettingUiEvent.StartCallCar -> {
                // The progress dialog is closed before navigating to the call-car screen.
                hideProgressDialog()
                RideSettingNavigator.startCallCarFragment(
                    host = this,
                    params = CallCarParams(
                        callCarType = event.callCarType,
                        orderCompObj = event.orderCompObj,
                        fee = event.estimatedFee,
                        tipIncreaseUnit = event.increaseUnit,
                        callCarAction = event.callCarAction,
                        vehicleObj = null
                    )
                )
                // Runs after navigation has been started, using the same order object that was
                // handed to the call-car screen.
                viewModel.updateAddressesForCallCarReturn(event.orderCompObj)
            }
            is RideSettingUiEvent.OpenPickupConfirm -> {
                // Booking time, ticket and payment details are read from the view model at this
                // moment instead of being carried in the event, so they reflect the latest state
                // when the confirm screen opens.
                RideSettingNavigator.startPickupConfirm(
                    host = this,
                    args = PickupConfirmArgs(
                        type = event.type,
                        suggestedPickup = event.suggestedPickup,
                        fareQuoteData = event.fareQuoteData,
                        callCarType = event.callCarType,
                        orderCompObj = event.orderCompObj,
                        estimatedFee = event.estimatedFee,
                        increaseUnit = event.increaseUnit,
                        callCarAction = event.callCarAction,
                        orderSentContext = event.orderSentContext,
                        bookingTime = viewModel.uiState.value.bookingTime,
                        ticket = viewModel.uiState.value.mCurrentTicketObj,
                        paymentInfo = viewModel.getSelectedPaymentInfo(),
                        fallbackParentPaymentId = viewModel.getFallbackParentPaymentId()
                    )
                )
            }
            is RideSettingUiEvent.NavigatePaymentSetting -> {
                startPaymentDiscount()
            }
            is RideSettingUiEvent.EditPickup -> {
                getCallCarMapFragment()?.toEnterPickupLocation(CallCarChoseBackStack.RIDE_SETTING)
            }
            is RideSettingUiEvent.EditDropOff -> {
                getCallCarMapFragment()?.toSetDestination(CallCarChoseBackStack.RIDE_SETTING)
            }

            is RideSettingUiEvent.DrawRouteOnMap -> {
                val callCarMapFragment = getCallCarMapFragment()
                callCarMapFragment?.addEstimatedPolyLine(event.routeJsonString)
            }

            is RideSettingUiEvent.RefreshMapSetting -> {
                // After the delay, the map padding is reset from the sheet's last measured height,
                // the estimated route line is removed and the markers are redrawn. The coroutine
                // is cancelled if the view is destroyed during the wait.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(DELAY_TIME_FOR_300MS)
                    val peekHeightPx = lastSheetVisibleHeightPx
                    this@RideSettingFragment.setMapBottomPadding(peekHeightPx)
                    getCallCarMapFragment()?.removeEstimatedPolyLine()
                    locationAction()
                }
            }
            is RideSettingUiEvent.ShowErrorMessageDialog -> {
                // Guard: Only show if this fragment is foreground
                if (isForeground()) {
                    showErrorMessageDialog(event.message)
                }
            }
            is RideSettingUiEvent.ShowPickupConfirmErrorDialog -> {
                // Unlike ShowErrorMessageDialog, neither button leaves ride settings here; both
                // callbacks are built from the view model to reload the service cards.
                if (isForeground()) {
                    showHintDialog(
                        event.message,
                        isCancel = false,
                        confirmCallBack = reloadServiceCardsAction1(viewModel),
                        cancelCallBack = reloadServiceCardsAction2(viewModel)
                    )
                }
            }
        }
    }

    // Fragment results returned to RideSetting (travel remark, multiple setting, location, addresses)
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // Only REQUEST_KEY results are routed here. Preconditions.checkState throws
        // IllegalStateException for any other key.
        Preconditions.checkState(REQUEST_KEY == requestKey)
        if (result.containsKey(KEY_TRAVEL_REMARK_UPDATE)) {
            // Each key is checked in turn. A key that is present but cannot be read ends the whole
            // method, so keys later in the same bundle are not handled.
            val travelRemarkBundle = result.getBundle(KEY_TRAVEL_REMARK_UPDATE) ?: return
            val travelRemarkUiModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                travelRemarkBundle.getSerializable(KEY_TRAVEL_REMARK_UI_MODEL, TravelRemarkUIModel::class.java)
            } else {
                travelRemarkBundle.getSerializable(KEY_TRAVEL_REMARK_UI_MODEL) as? TravelRemarkUIModel
            } ?: return
            viewModel.onTravelRemarkUpdatedFlow(travelRemarkUiModel)
        }
        if (result.containsKey(KEY_MULTIPLE_SETTING_UPDATE)) {
            val multipleSettingBundle =
                result.getBundle(KEY_MULTIPLE_SETTING_UPDATE) ?: return
            val multipleSettingUiModel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    multipleSettingBundle.getSerializable(KEY_MULTIPLE_SETTING_UI_MODEL, MultipleSettingUIModel::class.java)
                } else {
                    multipleSettingBundle.getSerializable(KEY_MULTIPLE_SETTING_UI_MODEL) as? MultipleSettingUIModel
                } ?: return
            viewModel.onMultipleSettingUpdatedFlow(multipleSettingUiModel)
            // A changed multiple-setting result also triggers a DidChangeCarNumber update after
            // the model is stored.
            viewModel.handleUpdate(UpdateReason.DidChangeCarNumber)
        }

        if (result.containsKey(SHOW_MY_LOCATION)) {
            setMyLocationVisibility(result.getBoolean(SHOW_MY_LOCATION))
        }

        if (result.containsKey(KEY_CALL_CAR_CHOSE_ADDRESS_UPDATE)) {
            // The address list arrives as an untyped ArrayList and is narrowed to
            // EditAddedViewModel items. An empty result passes through but is ignored by
            // updateFromCallCarChose.
            val customEditAddedViewModelList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable(KEY_CALL_CAR_CHOSE_ADDRESS_UPDATE, ArrayList::class.java)
            } else {
                result.getSerializable(KEY_CALL_CAR_CHOSE_ADDRESS_UPDATE) as? ArrayList<*>
            }?.mapNotNull { it as? EditAddedViewModel }
                ?.let { ArrayList(it) } ?: return
            updateFromCallCarChose(customEditAddedViewModelList)
        }
    }

    /**
     * Prepares the shared map for this step: a 300dp bottom padding until the sheet is measured, a
     * move mode that does not fetch GPS, a hidden map back button and a hidden bottom navigation.
     * It then gives the view model its reservation manager and registers the result listeners.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 初始化地圖邊界
        this@RideSettingFragment.setMapBottomPadding(300.dpToPx())

        this@RideSettingFragment.setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value
        )
        // hide back button
        getCallCarMapFragment()?.run { this.setImageBackVisible(View.GONE) }

        (activity as? MainPageActivity)?.run {
            setBottomNavigationVisibility(View.GONE)
        }
        // Init reservation manager
        viewModel.setReservationManager(reservationManager)

        // Registers the REQUEST_KEY listener whose bundles arrive in onFragmentResult.
        setUpFragmentResultListener(REQUEST_KEY)
        setResultListener()
    }

    /**
     * Hide and show transactions do not move the fragment through onPause and onResume. This
     * callback therefore does the per-appearance work for the show and hide path.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Clearing the flag lets the next show log the required-setting view again.
            hasLoggedRequiredSettingView = false
        } else {
            // The view is logged only when the fragment is also resumed. A show that happens while
            // paused is left to onResume.
            if (isResumed) {
                logRequiredSettingViewOnce()
            }
            onFragmentShown()
        }
    }

    /**
     * Reapplies the map state that other screens may have changed, pulls the sheet to MEDIUM and
     * tells the view model the user came back. The padding, markers and route are then redrawn.
     */
    private fun onFragmentShown() {
        getCallCarMapFragment()?.run {
            this.setImageBackVisible(View.GONE)
            this.setInfoWindowVisibility(false)
            this.visibleLocationPin(false)
            this.setMapCameraMoveEnabled(true)
        }
        forceToMedium()
        viewModel.onReturnedFromCallCar()
        // Posting waits until the view has processed pending work. The isVisible check covers the
        // fragment being hidden again before the runnable runs.
        view?.post {
            if (!isVisible) return@post
            // Falls back to 300dp when no sheet height has been recorded yet, so a value of 0 or
            // less never becomes the map padding.
            val peekHeightPx = if (lastSheetVisibleHeightPx > 0) {
                lastSheetVisibleHeightPx
            } else {
                300.dpToPx()
            }
            this@RideSettingFragment.setMapBottomPadding(peekHeightPx)
            locationAction()
            viewModel.drawEstimatedRouteOnMap()
        }
    }

    /**
     * These listeners are keyed by plain strings. Registering the same key again replaces the
     * earlier listener, and a result is delivered only while this fragment is at least STARTED.
     */
    private fun setResultListener() {
        setFragmentResultListener("request_call_car_matched") { _, _ ->
            viewModel.onCallCarMatched()
        }
        // Carries the order the pickup search started with. A missing or wrongly typed order is
        // ignored.
        setFragmentResultListener("request_pickup_search_started") { _, bundle ->
            val order = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "key_search_order",
                    OrderCompObj::class.java
                )
            } else {
                bundle.getSerializable("key_search_order") as? OrderCompObj
            } ?: return@setFragmentResultListener

            viewModel.updateAddressesForCallCarReturn(order)
        }
        // PickupConfirm 回傳
        setFragmentResultListener("request_pickup_confirm") { _, bundle ->
            val errorMessage = bundle.getString("key_requote_error_message")
            // A requote error first pops PickupConfirmFragment and everything above it. This only
            // matches if that screen was added to the back stack under its class name.
            if (errorMessage != null) {
                activity?.supportFragmentManager?.popBackStack(
                    PickupConfirmFragment::class.java.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                // Posted so the dialog is shown after the pop has been processed, not over the
                // screen being removed.
                view?.post {
                    showHintDialog(
                        msg = errorMessage,
                        isCancel = false,
                        confirmCallBack = reloadServiceCardsAction1(viewModel),
                        cancelCallBack = reloadServiceCardsAction2(viewModel)
                    )
                }
            }
            // Independent of the error branch; one result can both show the error dialog and
            // reload the cards.
            if (bundle.getBoolean("key_reload_service_cards")) {
                viewModel.reloadServiceCards()
            }
        }
        // Continuing the appointment flow reopens the pickup-time picker.
        setFragmentResultListener("CONTINUE_APPOINTMENT_FLOW_FROM_RIDE_SETTING") { _, _ ->
            showPickTimeDialog()
        }
        // The time is stored only when the picker was not closed. resetRideSettingViewState runs
        // in both cases.
        setFragmentResultListener("REQUEST_PICKUP_TIME") { _, bundle ->
            // Handle when User confirm SelectTime
            if (!bundle.getBoolean("BUNDLE_CLICK_CLOSE")) {
                // A missing time string becomes an empty string before it reaches setBookingTime.
                val selectedTime = bundle.getString("BUNDLE_PICKUP_TIME") ?: ""
                viewModel.setBookingTime(selectedTime)
            }
            // Handle when User from SelectTime back to RideSetting
            viewModel.resetRideSettingViewState()
        }
        // Cancelling the pickup-time step only resets the view state and leaves any stored booking
        // time unchanged.
        setFragmentResultListener("BACK_TO_RIDE_SETTING") { _, _ ->
            // Handle User cancel SetPickup Time
            viewModel.resetRideSettingViewState()
        }
    }

    /**
     * Logging runs before the foreground check, so it is not gated by visibility beyond its own
     * isHidden test.
     */
    override fun onResume() {
        super.onResume()
        logRequiredSettingViewOnce()
        if (!isForeground()) {
            return
        }
        // Markers and route are redrawn after a 300ms wait in the view lifecycle scope, so the
        // work is dropped if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(DELAY_TIME_FOR_300MS)
            this@RideSettingFragment.updateMarkersFromRideSettingFragment(editRecyclerModelList = viewModel.getEditAddedViewModelList())
            viewModel.drawEstimatedRouteOnMap()
        }
    }

    /**
     * Resetting here means every resume logs the required-setting view once more.
     */
    override fun onPause() {
        hasLoggedRequiredSettingView = false
        super.onPause()
    }

    /**
     * Logs at most once between resets and never while hidden. For example: resume logs, hide
     * resets, show while resumed logs again, pause resets.
     */
    private fun logRequiredSettingViewOnce() {
        if (hasLoggedRequiredSettingView || isHidden) return
        viewModel.logRequiredSettingView()
        hasLoggedRequiredSettingView = true
    }

    // Safe foreground guard for UI interactions (dialogs, etc.)
    private fun isForeground(): Boolean {
        // The view is checked first because reading viewLifecycleOwner throws
        // IllegalStateException when the fragment has no view.
        if (!isAdded || view == null) return false
        val state = viewLifecycleOwner.lifecycle.currentState
        return isResumed && isVisible && !isHidden && state.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * An empty list is ignored. Otherwise the addresses are stored before the DidChangeAddress
     * update runs, and the automatic remark is inserted after that update.
     */
    private fun updateFromCallCarChose(editAddedViewModelList: List<EditAddedViewModel>) {
        if (editAddedViewModelList.isNotEmpty()) {
            val service = editAddedViewModelList.toMutableList()
            viewModel.updateEditAddedViewModelList(service)
            viewModel.handleUpdate(UpdateReason.DidChangeAddress(true))
            viewModel.insertAutoRemarkToRideSettings()
        }
    }

    /**
     * Always returns false, after exitRideSetting has handled the back target from the original
     * arguments.
     */
    override fun onBackPressed(): Boolean {
        exitRideSetting(rideSettingArgs)
        return false
    }

    /**
     * Chooses where Back leads from the backStack value in the args. The first two targets pass
     * the args on in a bundle under ARG_RIDE_SETTING, then pop the activity back stack once. The
     * home target pops to the first fragment and brings back the bottom navigation that initView
     * hid.
     */
    internal fun exitRideSetting(rideSettingArgs: RideSettingArgs?) {
        when (rideSettingArgs?.backStack) {
            // Without args, or with a null backStack, Back does nothing here.
            null -> { /* do nothing */ }
            BackBtnExecute.SET_CALL_CAR_CHOSE_VISIBLE -> {
                val bundle = Bundle().apply {
                    putSerializable(ARG_RIDE_SETTING, rideSettingArgs)
                }
                this.backToCallCarChose(bundle)
                activity?.supportFragmentManager?.popBackStack()
            }
            BackBtnExecute.TO_CHECK_PICKUP -> {
                val bundle = Bundle().apply {
                    putSerializable(ARG_RIDE_SETTING, rideSettingArgs)
                }
                this.backToCheckPickup(bundle)
                activity?.supportFragmentManager?.popBackStack()
            }
            BackBtnExecute.TO_HOME_SERVICE -> {
                popBackToFirstFragment()
                (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
            }
            else -> { /* the other targets do not leave ride settings from here */ }
        }
    }

    /**
     * Finds the shared map by its class-name tag in the activity's fragment manager. It returns
     * null if none is found or the tag names another type, and every caller then skips its map
     * work.
     */
    internal fun getCallCarMapFragment(): CallCarMapFragment? =
        activity?.supportFragmentManager
            ?.findFragmentByTag(CallCarMapFragment::class.java.name)
            ?.let { it as? CallCarMapFragment }

    /**
     * Only records the map-drag analytics event; it does not touch map or view model state.
     */
    fun onMapDragCompleted() {
        setMixpanelEventForMapDragged()
    }

    /**
     * Groups the location data passed on to ConfirmLocationDialogFragment.newInstance.
     */
    private data class ConfirmLocationDialogConfig(
        val currentLatLng: LatLng,
        val userChooseLatLng: LatLng,
        val distanceMeter: Float,
        val locationType: String,
        val pickupLatLng: LatLng
    )

    /**
     * Texts for showDialog. isCancel defaults to true, and only the expired-payment dialog sets it
     * to false.
     */
    private data class RideSettingDialogConfig(
        val title: String?,
        val content: String?,
        val isCancel: Boolean = true,
        val confirmString: String?
    )

    private fun showDialog(
        config: RideSettingDialogConfig,
        confirmCallback: () -> Unit = {},
        cancelCallback: (() -> Unit)? = null
    ) {
        // The dialog is hosted by the map fragment. If the map fragment is not found, no dialog
        // appears and neither callback ever runs. A null content is shown as an empty string.
        getCallCarMapFragment()?.run {
            this.showHintDialog(
                msg = config.content ?: "",
                isCancel = config.isCancel,
                title = config.title,
                confirmString = config.confirmString,
                confirmCallBack = confirmCallback,
                cancelCallBack = cancelCallback,
            )
        }
    }

    /**
     * Builds the payment and discount screen's launch arguments from the current view model state.
     * The result is handled by the paymentDiscountLauncher callback. Nothing happens if the
     * fragment is detached.
     */
    internal fun startPaymentDiscount() {
        val context = context ?: return
        val state = viewModel.setPaymentDiscountConfigUiState()
        val setMultipleCar = viewModel.isSetMultipleCar()
        // Defaults to METERED when there is no current car payload or it has no card config. That
        // fare type then shapes the coupon request input.
        val fareType =
            viewModel.getCurrentCarPayload()?.carCardConfig?.fareType ?: CarCardFareType.METERED
        val couponApiInput =
            viewModel.getCouponApiInput(viewModel.getCurrentCarMode().value, fareType)
        val callCarType = viewModel.uiState.value.callCarType

        val launchIntent = PaymentDiscountActivity.getLaunchIntent(
            context = context,
            paymentDiscountLaunchArgs = PaymentDiscountLaunchArgs.forNewRideSetting(
                NewRideSettingParams(
                    callCarType = callCarType,
                    orderInfoSvcType = viewModel.getCurrentCarMode(),
                    svcType = viewModel.getSvcType(),
                    selectedPayment = viewModel.getSelectedPaymentOption(),
                    configShowInCarPayments = state.showInCarPayments,
                    isSetMultipleCar = setMultipleCar,
                    selectedTicketObj = viewModel.getSelectedTicketObj(),
                    showPointTypeList = viewModel.handleShowPointTypeList(),
                    selectPointDiscount = viewModel.getSelectPointDiscount(),
                    buildTicketRequestData = viewModel.getBuildTicketRequestData(couponApiInput)
                )
            )
        )
        paymentDiscountLauncher.launch(launchIntent)
    }

    /**
     * Thin relay from the launcher callback to the view model. Null values are passed through
     * unchanged.
     */
    private fun updatePaymentInfo(
        selectedPayment: PaymentOptionType?,
        selectedTicketObj: TicketObj?,
        selectPointDiscount: List<RewardPointsModel>?,
    ) {
        // 交給 VM 更新
        viewModel.updatePaymentInfo(
            selectedPayment = selectedPayment,
            selectedTicketObj = selectedTicketObj,
            selectPointDiscount = selectPointDiscount,
        )
    }

    /**
     * The remark screen is told it is a reservation only when the call type is BOOKING_TAXI.
     */
    internal fun showTravelRemark() {
        // UI 值與 Mode 皆透過 ViewModel 取得
        val currentCarMode = viewModel.getCurrentCarMode()
        val callCarType = viewModel.uiState.value.callCarType
        RideSettingNavigator.showTravelRemark(
            host = this,
            carMode = currentCarMode,
            selectRemarkData = viewModel.uiState.value.travelRemarkUIModel,
            callCarType = callCarType,
            isReserve = callCarType == CallCarType.BOOKING_TAXI
        )
    }

    /**
     * The multiple-setting model is refreshed from the current car payload first, so the screen
     * opens with the model produced by that update.
     */
    internal fun startMorePage() {
        viewModel.getCurrentCarPayload().let(viewModel::updateMultipleSetting)
        RideSettingNavigator.showMultipleSetting(this, viewModel.uiState.value.multipleSettingUIModel)
    }

    internal fun startReservationHintPage() {
        RideSettingNavigator.showReservationHintPage(this)
    }

    /**
     * Shows the pickup-time picker on the activity's fragment manager. The REQUEST_PICKUP_TIME and
     * BACK_TO_RIDE_SETTING listeners in setResultListener handle pickup-time results.
     */
    internal fun showPickTimeDialog() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        val pickTimeFragment =
            SetPickupTimeDialogFragment.newInstance(CallCarType.BOOKING_TAXI)
        pickTimeFragment.show(fragmentManager, pickTimeFragment.tag)
    }

    private fun setMyLocationVisibility(isVisible: Boolean) {
        viewModel.setMyLocationVisibility(isVisible)
    }

    /**
     * Redraws the map markers from the current address list and then turns off the view model's
     * my-location flag.
     */
    internal fun locationAction() {
        this@RideSettingFragment.updateMarkersFromRideSettingFragment(editRecyclerModelList = viewModel.getEditAddedViewModelList()
        )
        viewModel.setMyLocationVisibility(false)
    }

    /**
     * The context may be null here; it is passed on unchecked.
     */
    internal fun carFareInfoAction() {
        RideSettingNavigator.showInfoIconToHelperPage(context)
    }

    /**
     * A non-cancelable dialog showing the rate in its title through rate.toString(), so 1.5
     * appears as "1.5". If the fragment is detached the strings are null and no fragment manager
     * is found, so nothing is shown.
     */
    private fun showRateDialog(rate: Double, onConfirmClicked: () -> Unit) {
        val context = this.context
        val dialogFragment = AlertPatternDialogFragment()
        val arguments = Bundle().apply {
            putString(
                "EXTRA_KEY_TITLE",
                context?.getString(R.string.searching_car_floating_price_reminder, rate.toString())
            )
            putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                context?.getString(R.string.searching_car_floating_price_reminder_message)
            )
            putString(
                "EXTRA_KEY_CONFIRM",
                context?.getString(R.string.callCarOrderDetail_btnTitle_confirm)
            )
        }
        dialogFragment.arguments = arguments
        dialogFragment.isCancelable = false
        val fm = this.activity?.supportFragmentManager
        fm?.run {
            dialogFragment.show(this, "AlertPatternDialogFragment")
        }
        // The listener is attached after show() is called. Only confirm runs the given callback;
        // the negative action does nothing.
        dialogFragment.setOnActionClickListener(object :
            AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                onConfirmClicked.invoke()
            }

            override fun onNegativeActionClick() {
            }
        })
    }

    /**
     * Logs the expired-payment popup when a call type is known, then shows a non-cancelable dialog
     * whose confirm button logs the entry click and reopens the payment screen.
     */
    private fun showBoundPaymentExpiredDialog(context: Context) {
        viewModel.uiState.value.callCarType?.let {
            setMixpanelEventForPaymentExpiredPopupViewed(it.value)
        }

        // The stored card description is bolded through toHtmlBold before being inserted into the
        // message.
        val content = context.getString(
            R.string.payment_alert_content_method_expired,
            ValidCreditCardDataSingleton.cardInfoString.toHtmlBold()
        )
        showDialog(
            RideSettingDialogConfig(
                title = context.getString(R.string.payment_alert_title_method_expired),
                content = content,
                isCancel = false,
                confirmString = context.getString(R.string.call_car_reservation_alert_btn_content)
            ),
            confirmCallback = {
                viewModel.uiState.value.callCarType?.let { callCarType ->
                    setMixpanelEventForPaymentSettingEntryClicked(callCarType.value)
                }
                startPaymentDiscount()
            }, cancelCallback = null)
    }

    /**
     * Shown on the activity's fragment manager. Each of the three dialog buttons maps directly to
     * one callback from the event.
     */
    private fun showConfirmLocationDialogFragment(
        config: ConfirmLocationDialogConfig,
        onConfirm: () -> Unit,
        onEditPickupLocation: () -> Unit,
        onEditDropOffLocation: () -> Unit
    ) {
        val dialogFragment = ConfirmLocationDialogFragment.newInstance(
            currentLatLng = config.currentLatLng,
            userChooseLatLng = config.userChooseLatLng,
            distance = config.distanceMeter,
            switchType = config.locationType,
            pickupLatLng = config.pickupLatLng
        )
        activity?.supportFragmentManager?.let {
            dialogFragment.show(it, "ConfirmPickupLocationDialogFragment")
        }
        dialogFragment.setOnActionClickListener(object :
            ConfirmLocationDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                onConfirm()
            }
            override fun onEditPickupLocationClick() {
                onEditPickupLocation()
            }
            override fun onEditDropOffLocationClick() {
                onEditDropOffLocation()
            }
        })
    }

    /**
     * A two-button, non-cancelable prompt on the child fragment manager, with confirm and cancel
     * mapped to the event's callbacks.
     */
    private fun showCannotActivateInsuranceDialog(
        context: Context,
        onConfirmInsurance: () -> Unit,
        onDeclineInsurance: () -> Unit
    ) {
        AlertDialogBuilder().showTwoButtonPopupDialog(
            context = context,
            fragmentManager = childFragmentManager,
            title = context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_title),
            content = context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_content),
            isCancelable = false,
            confirmString = context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_confirm_button),
            cancelString = context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_cancel_button),
            confirmCallBack = { onConfirmInsurance() },
            cancelCallBack = { onDeclineInsurance() }
        )
    }

    /**
     * Unlike showRateDialog, this dialog gets a negative button, and its listener is attached
     * before show() is called.
     */
    private fun showConfirmInsuranceDialog(
        context: Context,
        onConfirmInsurance: () -> Unit,
        onDeclineInsurance: () -> Unit
    ) {
        val fragmentManager = childFragmentManager
        val dialogFragment = AlertPatternDialogFragment()
        val arguments = Bundle().apply {
            putString(
                "EXTRA_KEY_TITLE",
                context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_title)
            )
            putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_content)
            )
            putString(
                "EXTRA_KEY_CONFIRM",
                context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_enable_button)
            )
            putString(
                "EXTRA_KEY_NEGATIVE_ACTION",
                context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_disable_button)
            )
        }
        dialogFragment.arguments = arguments

        dialogFragment.setOnActionClickListener(object :
            AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                onConfirmInsurance()
            }

            override fun onNegativeActionClick() {
                onDeclineInsurance()
            }
        })
        dialogFragment.show(fragmentManager, "AlertPatternDialogFragment")
    }

    /**
     * Both buttons leave ride settings through exitRideSetting, using the same back target as the
     * Back key.
     */
    private fun showErrorMessageDialog(message: String) {
        val exitAction = { exitRideSetting(rideSettingArgs) }
        showHintDialog(
            msg = message,
            isCancel = false,
            confirmCallBack = exitAction,
            cancelCallBack = exitAction
        )
    }

    internal fun startDeleteRemarkDialog(cacheRemark: String?, memoForDriver: String?) {
        val fragmentManager = childFragmentManager
        context?.let {
            // The content names the cached remark. Confirm stores memoForDriver, while cancel and
            // close both restore cacheRemark, so dismissing never loses the earlier remark.
            alertDialogBuilder.showTwoButtonPopupDialog(
                context = it,
                fragmentManager = fragmentManager,
                title = it.getString(R.string.call_car_order_detail_alert_title_delete),
                content = it.getString(R.string.call_car_order_detail_alert_content_delete, cacheRemark),
                isCancelable = false,
                confirmString = it.getString(R.string.call_car_order_detail_button_title_delete_confirm),
                cancelString = it.getString(R.string.call_car_order_detail_button_title_delete_cancel),
                confirmCallBack = {
                    viewModel.setRemark(memoForDriver)
                },
                cancelCallBack = {
                    viewModel.setRemark(cacheRemark)
                },
                closeCallBack = {
                    viewModel.setRemark(cacheRemark)
                }
            )
        }
    }

    /**
     * Offers to replace the remark with memoForDriver. Confirm applies it, and cancel or close
     * keep cacheRemark.
     */
    internal fun startAutoInsertRemarkDialog(memoForDriver: String?, cacheRemark: String?) {
        val fragmentManager = childFragmentManager
        context?.let {
            val title = it.getString(R.string.call_car_order_detail_alert_title_memo)
            // For example, a null or empty cacheRemark gives a one-line message. Otherwise a
            // second line, naming the remark that would be removed, follows a newline.
            val content = buildString {
                append(it.getString(R.string.call_car_order_detail_alert_content_memo, memoForDriver))
                if (!cacheRemark.isNullOrEmpty()) {
                    append("\n")
                    append(it.getString(R.string.call_car_order_detail_alert_content_memo_delete, cacheRemark))
                }
            }
            alertDialogBuilder.showTwoButtonPopupDialog(
                context = it,
                fragmentManager = fragmentManager,
                title = title,
                content = content,
                isCancelable = false,
                confirmString = it.getString(R.string.call_car_order_detail_button_title_confirm),
                cancelString = it.getString(R.string.call_car_order_detail_button_title_cancel),
                confirmCallBack = {
                    viewModel.setRemark(memoForDriver)
                },
                cancelCallBack = {
                    viewModel.setRemark(cacheRemark)
                },
                closeCallBack = {
                    viewModel.setRemark(cacheRemark)
                }
            )
        }
    }
}
