package dbx.weltavan.v9.car

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportNumberExceedPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNumberSettingConfirm
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.PowerInfoObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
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

class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    private var mBookingTime = ""

    fun insertAutoRemarkToRideSettings(remarkCallBack: () -> Unit) {
        presenter.insertAutoRemarkToRideSettings(remarkCallBack)
    }

    private fun setRideSettingMap() {
        val currentLocationInfo = commonBean.mapConfig.currentLocationInfo
        // The quote marker is added only when the current location is known; the map is locked and
        // the pin and shadow hidden regardless.
        if (currentLocationInfo != null) {
            addQuoteMarker(currentLocationInfo)
        }
        setMapCameraMoveEnabled(false)
        visibleLocationPin(false)
        setGradientShadowVisible(false)
    }

    private fun getBackStack(): CallCarChoseBackStack {
        return CallCarChoseBackStack.HOME_SERVICE
    }

    /**
     * 前往叫車/訂車設定頁面
     * @param isChoseDropOffAddress 是否選擇完下車地點並前往設定
     */
    private fun goToRideSettingView(isChoseDropOffAddress: Boolean, completeCallBack: () -> Unit, isOnlyAddQuoteMarker: Boolean) {
        resetIsUserResetZoomLevel()
        // 透過 post 延後設定 map padding
        binding.viewRideSettings.post {
            // For jump start the back button depends on whether a pickup address is already set;
            // other types use whether the drop-off was chosen.
            val isShowBack = if (CallCarType.JUMP_START.value == commonBean.currentCallCarType) {
                commonBean.orderCompObj.from != null
            } else {
                isChoseDropOffAddress
            }
            // Reserves 300 dp at the bottom of the map when the back button shows, converted to
            // pixels; otherwise no bottom padding.
            val rideSettingHeight = if (isShowBack) 300.0f else 0.0f
            setMapPadding(0, 0, 0, rideSettingHeight.toInt().dpToPx(), completeCallBack)
        }
        // With isOnlyAddQuoteMarker set, only the map padding is applied and no type-specific page
        // or dialog opens.
        if (!isOnlyAddQuoteMarker) {
            when (commonBean.currentCallCarType) {
                CallCarType.TAXI.value -> {
                    presenter.setMapListenerMode(MapListenerType.MAP_DO_NOT_FETCH_GPS)
                    // Once a drop-off is chosen the map is left as it is.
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

                CallCarType.BOOKING_TAXI.value -> {
                    if (!isChoseDropOffAddress) {
                        toEnterDestination(getBackStack())
                    } else {
                        // If the type value has no matching CallCarType nothing opens; a null
                        // bookTime becomes an empty string.
                        CallCarType.valueOf(commonBean.currentCallCarType)?.let {
                            setPickUpTimeNextStep(it, commonBean.rideSettingModel.bookTime ?: "")
                        }
                    }
                }
                CallCarType.AIRPORT_TAXI.value -> {
                    if (!isChoseDropOffAddress) {
                        toEnterDestination(getBackStack())
                    }
                }
                CallCarType.DESIGNATED_DRIVER.value -> {
                    insertAutoRemarkToRideSettings {
                        showRideSettingsView(!isChoseDropOffAddress)
                        binding.viewRideSettings.setPassengerContactServiceInfo(commonBean.customerInfo.custName, commonBean.customerInfo.customerAccount)
                        setRideSettingMap()
                    }
                }
                CallCarType.ASSIST.value -> {
                    setPassengerContact(!isChoseDropOffAddress, commonBean.currentCallCarType)
                    binding.viewRideSettings.setPassengerContactServiceInfo(commonBean.orderCompObj.custName, commonBean.orderCompObj.custPhone)
                    setRideSettingMap()
                }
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
                CallCarType.JUMP_START.value -> {
                    if (isChoseDropOffAddress) {
                        // A missing power info or ccOption is passed on as -1.
                        showJumpStartCarSettingsPage(commonBean.orderCompObj.powerInfo?.ccOption ?: -1, false)
                    } else {
                        setEngineDisplacement()
                    }
                }
                else -> {}
            }
        }
    }
    private fun goToJapanCallCarData(mapTopPadding: Int, mapBottomPadding: Int, completeCallBack: (() -> Unit)? = null) {
        presenter.setMapListenerMode(MapListenerType.MAP_DO_NOT_FETCH_GPS)
        showRideSettingsView(false)
        setMapPadding(0, mapTopPadding, 0, mapBottomPadding, completeCallBack)
    }

    private fun handleMovingFlow() {
        if (presenter.isMoverInfoPageShow(commonBean.currentCallCarType)) {
            presenter.launchMoverInfoPage {}
        }
    }

    private fun isDesignatedDrive() = commonBean.currentCallCarType == CallCarType.DESIGNATED_DRIVER.value

    private fun setEngineDisplacement() {
        // from is read when the dialog opens, not on confirm. A null value means no pickup yet, so
        // the chosen displacement is stored and pickup selection comes first.
        val from = commonBean.orderCompObj.from
        val dialog = EngineDisplacementDialogFragment().apply {
            isCancelable = false
            show(this@CallCarMapFragment.requireActivity().supportFragmentManager, "EngineDisplacementDialogFragment")
        }
        dialog.setOnButtonClickedListener(object : EngineDisplacementDialogFragment.OnButtonClickedListener {
            override fun onConfirmClicked(checkedId: Int) {
                if (from == null) {
                    commonBean.orderCompObj.powerInfo = PowerInfoObj(checkedId)
                    toEnterPickupLocation(CallCarChoseBackStack.HOME_SERVICE)
                } else {
                    goToRideSettingsView(checkedId)
                }
            }

            override fun onCloseClicked() {
                dialog.popBackToFirstFragment()
                dialog.setMoreServiceClickable()
            }

            private fun goToRideSettingsView(checkedId: Int) {
                showJumpStartCarSettingsPage(checkedId, true)
            }
        })
    }

    private fun showJumpStartCarSettingsPage(engineDisplacement: Int, isShowBack: Boolean) {
        insertAutoRemarkToRideSettings {
            setRideSettingMap()
            showRideSettingsView(isShowBack)
            binding.viewRideSettings.setJumpStartCarServiceInfo(engineDisplacement)
        }
    }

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

            override fun onCloseClicked() {
                // Closing the dialog still continues, using the account holder's name and account
                // as the contact.
                goToRideSettingsView(commonBean.customerInfo.custName, commonBean.customerInfo.customerAccount)
            }

            private fun goToRideSettingsView(contactName: String, contactPhone: String) {
                insertAutoRemarkToRideSettings {
                    showRideSettingsView(isShowBack)
                    binding.viewRideSettings.setPassengerContactServiceInfo(contactName, contactPhone)
                    // The order only takes the contact after the auto remark is inserted, inside
                    // the callback.
                    commonBean.orderCompObj.apply {
                        custName = contactName
                        custPhone = contactPhone
                    }
                }
            }
        })
    }

    private fun setPickUpTimeNextStep(currentCallCarType: CallCarType, bookingTime: String) {
        // Stored before the remark callback runs, so it holds the time even while the settings
        // view is not yet shown.
        mBookingTime = bookingTime
        insertAutoRemarkToRideSettings {
            showRideSettingsView(false)
            binding.viewRideSettings.setBookingTime(bookingTime, currentCallCarType)
        }
    }

    override fun showSetFlightInfoDialog(
        bookingTime: String,
        shouldSkipDialog: Boolean,
        isShownInRideSettings: Boolean,
        airportInfo: AirportInfoObj?,
        onPrepareRideSettings: () -> Unit,
    ) {
        // Skipping the dialog leaves commonBean.airportInfo untouched and goes straight to ride
        // settings with the given booking time.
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
        // A null airportInfo makes the dialog start from the counts already shown in the ride
        // settings view.
        val passengerAndBaggageQty = airportInfo ?: binding.viewRideSettings.getAirportInfo()
        flightInfoDialog.arguments = {
            val bundle = bundleOf(
                "EXTRA_KEY_NUMBER" to passengerAndBaggageQty.people,
                "EXTRA_KEY_BAGGAGE_QTY" to passengerAndBaggageQty.baggage,
            )
            bundle
        }.invoke()
        // Without an attached activity the dialog is not shown, but its listener is still set.
        activity?.supportFragmentManager?.let {
            flightInfoDialog.show(it, "AirportFlightInfoDialogFragment")
        }
        flightInfoDialog.setOnConfirmClickedListener(object : AirportFlightInfoDialogFragment.OnConfirmClickedListener {
            override fun onConfirmClicked(number: Int, baggageQty: Int) {
                commonBean.airportInfo = AirportInfoObj(people = number, baggage = baggageQty)
                // The website guide is checked before the limit of 6 and returns early, so the
                // limit dialogs never appear when the guide applies. commonBean.airportInfo is
                // already updated at this point either way.
                if (presenter.isAirportWebsiteGuideNeeded(bookingTime, number, baggageQty)) {
                    showExceedingLimitToAirportWebDialog(bookingTime, number, baggageQty, onReChoseFlightInfo = onPrepareRideSettings)
                    return
                }
                // The limit is on people plus bags together: 4 people with 3 bags gives 7 and
                // counts as exceeding, while 3 with 3 gives 6 and does not.
                val isExceedingLimit = number + baggageQty > 6
                val isFromRideSettings = binding.viewRideSettings.getOrderServiceType() == OrderInfoSvcType.AirportDiversifiedBusiness
                // && binds tighter than ||, so this branch is taken when the total exceeds the
                // limit outside the diversified-business service, or whenever the dialog was
                // opened from ride settings; every other case falls to the else below.
                if (isExceedingLimit && !isFromRideSettings || isShownInRideSettings) {
                    // Reached only when opened from ride settings with an allowed total, so the
                    // shown values are updated without reopening the settings view.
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

            // Closing only dismisses the dialog; no stored info or page changes.
            override fun onCloseClicked() {
            }
        })
    }

    override fun showExceedingLimitDialog(bookingTime: String, number: Int, baggageQty: Int, isShownInRideSetting: Boolean, onConfirm: () -> Unit) {
        // A detached fragment returns here, before the analytics event is sent.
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
            // Shares its tag with the flight info dialog.
            dialog.show(it, "AirportFlightInfoDialogFragment")
        }
        dialog.setOnActionClickListener(ExceedingLimitActionClickListener(isShownInRideSetting, this, number, baggageQty, onConfirm, bookingTime, passengerAndBaggageQty))
    }

    private fun switchRidePage(view: View) {
        view.setOnClickListener {
            // Rapid repeated taps are dropped.
            if (ViewDispatchUtil.isFastClick()) return@setOnClickListener
            // If the container already holds the ride page, it goes back from it and resets the
            // countdown; otherwise a ride check starts.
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
}
