package dbx.weltavan.v9.car.call_car_chose

import android.view.View
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForNormalOrderCheckDestination
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.util.RideSettingUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.extensions.moveMapLocationButton
import dbx.weltavan.v9.car.extensions.sentUserCallCarData
import dbx.weltavan.v9.car.extensions.setCheckPickupAddressDataAndOpenRideSetting
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.car.new_ride_setting.RideSettingArgs
import dbx.weltavan.v9.car.new_ride_setting.RideSettingNavigator
import javax.inject.Inject

/**
 * Part of the call-car choice screen: it handles the next-step button, address validation
 * for pickup and drop-off, and the routing from this screen to ride settings or the guide.
 */
class CallCarChoseFragment : BaseFragment(),
    CallCarChoseContract.View {
    internal lateinit var callCarChoseModel: CallCarChoseModel

    @Inject
    lateinit var presenter: CallCarChosePresenter

    internal var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value

    private var chooseCarStatus: Boolean? = null

    private var pickupGisGeocodeObj: GISGeocodeObj? = null

    private var commonLocationType: Int? = null

    private var isFromWhereDoYouWantToGo: Boolean? = null

    private var setCallCarChoseGone = false
    private var choseType = ChoseType.BOTH

    private fun setupAddressInputString(index: Int, gisGeocodeObj: GISGeocodeObj?): String? {
        // An out-of-range index is ignored. The result is null when there is no geocode object.
        callCarChoseModel.getCurrentEditRecyclerModel().getOrNull(index)
            ?.setGISGeocodeObjValid(gisGeocodeObj != null)
        return gisGeocodeObj?.getLocationTitleForDisplay()
    }

    private fun setGISGeocodeObjValidFromMap(gisGeocodeObj: GISGeocodeObj?) {
        binding.addressTooltip.hide()
        val tooltipPosition = handleGISGeocodeObjValid(gisGeocodeObj)
        // 0 is the pickup field, any other position is the drop-off field
        val trafficControlStringId = if (tooltipPosition == 0) {
            R.string.super_app_pickup_tool_tips_traffic_control_area_pickup
        } else {
            R.string.super_app_pickup_tool_tips_traffic_control_area_dropoff
        }
        setTooltipMargin(tooltipPosition)
        binding.addressTooltip.checkTrafficControlArea(gisGeocodeObj, trafficControlStringId)
        presenter.setInBlockArea(gisGeocodeObj, AreaBlockMode.SHOW_TOOLTIP)
        // With no geocode result the focused row's text is cleared and the no-location tooltip
        // points at it.
        if (gisGeocodeObj == null) {
            editRecyclerAdapter.getItem(tooltipPosition).setCurrentInputString("")
            showTooltipOnCallCarEditBar(
                R.string.super_app_pickup_tool_tips_no_location_error_msg,
                tooltipPosition
            )
        }
    }

    private fun showTooltipOnCallCarEditBar(stringId: Int, tooltipPosition: Int) {
        setTooltipMargin(tooltipPosition)
        binding.addressTooltip.show(stringId)
    }

    /**
     * The validity flag is set on the focused row, and its position is returned to place the
     * tooltip.
     */
    private fun handleGISGeocodeObjValid(gisGeocodeObj: GISGeocodeObj?): Int {
        val currentItemPosition = callCarChoseModel.getCurrentItemPosition()
        editRecyclerAdapter.getItem(currentItemPosition).setGISGeocodeObjValid(gisGeocodeObj != null)
        return currentItemPosition
    }

    private fun initNextStepListener(callCarType: Int) {
        binding.nextStepLayout.btnNextStep.setOnClickListener {
            // 1. 檢查地址輸入是否正確
            if (showV9InvalidGISGeocodeObjToast(callCarType)) return@setOnClickListener
            // 2. 根據服務類型做不同處理
            when {
                callCarType == CallCarType.AIRPORT_TAXI.value -> {
                    if (handleAirportTaxiNextStep()) return@setOnClickListener
                }

                // Pickup-only selection needs no destination check, so it falls through to ride
                // settings.
                choseType.isOnlyPickup() -> {
                    // pickUp only
                }

                isApplyNewFlow(callCarType) -> {
                    // In the new flow with both fields, focus on the drop-off row (position 1)
                    // means the pickup is checked; any other focus checks the drop-off. A failed
                    // check stops the click.
                    if (callCarChoseModel.getCurrentItemPosition() == 1 && choseType.isBoth()) {
                        val pickupAddress =
                            callCarChoseModel.getCurrentEditRecyclerModel().getOrNull(0)
                        if (!checkPickupAddressLegal(pickupAddress?.getLocationInfo(), false)) {
                            return@setOnClickListener
                        }
                    } else {
                        val dropOffAddress =
                            callCarChoseModel.getCurrentEditRecyclerModel().getOrNull(1)
                        if (!checkDropOffAddressLegal(
                                dropOffAddress?.getLocationInfo(),
                                false
                            )
                        ) {
                            return@setOnClickListener
                        }
                    }
                }

                callCarType == CallCarType.BOOKING_TAXI.value || callCarType == CallCarType.MOVING.value -> {
                    // A booking or moving order without a destination on the last row marks row 1,
                    // expands the list and stops instead of going on.
                    if (editRecyclerAdapter.getItem()
                            .last().getLocationInfo() == null
                    ) {
                        editRecyclerAdapter.updateRideCarStatusColor(1)
                        listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
                        setMapLayoutPaddingAndMoveMapButton()
                        return@setOnClickListener
                    }
                }
            }

            // Reached only when no branch above returned early.
            logGAEventForNormalOrderCheckDestination(callCarType)
            toRideSettingOrGuideUser()
        }
    }

    private fun handleAirportTaxiNextStep(): Boolean {
        val pickupAddress = editRecyclerAdapter.getItem(0)
        val pickupLocationInfo = pickupAddress.getLocationInfo()
        // With no pickup location the stored address id becomes an empty string, never null.
        commonBean.setPickUpAddressId(pickupLocationInfo?.addrId ?: "")

        val isPickupValid = editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress()
        val isDropOffValid = editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress()

        // A valid pickup with an invalid drop-off expands the list and moves focus to the drop-off
        // row. Returning true ends the click before ride settings.
        if (isPickupValid && !isDropOffValid) {
            listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
            editRecyclerAdapter.updateEditTextFocusChange(1)
            return true
        }
        return false
    }

    internal fun setMapLayoutPaddingAndMoveMapButton() {
        mapBottomPadding?.let { setMapBottomPadding(it) }
        // The offset is 175dp in pixels, e.g. 350 px at a density of 2.0.
        moveMapLocationButton(ScreenUtil().convertDpToPixel(175f, requireContext()))
    }

    /**
     * Converting 0dp always gives 0 px; null only when the fragment has no context.
     */
    private val mapBottomPadding: Int?
        get() = context?.let { ScreenUtil().convertDpToPixel(0f, it).toInt() }

    private fun showV9InvalidGISGeocodeObjToast(callCarType: Int): Boolean {
        // The generic format toast is for the old flow only; the new flow checks each field itself
        // inside the click listener.
        if (checkGISGeocodeObjNotValid() && !isApplyNewFlow(callCarType)) {
            showV9Toast(getString(R.string.common_address_text_incorrect_format))
            expandListAndFocusEditText()
            return true
        }
        return false
    }

    private fun checkGISGeocodeObjNotValid(): Boolean {
        // The second row is checked only when the adapter holds more than one item, so a
        // pickup-only list is judged on row 0 alone.
        return !editRecyclerAdapter.getItem(0).isGISGeocodeObjValid() ||
                (editRecyclerAdapter.itemCount > 1 &&
                        !editRecyclerAdapter.getItem(1).isGISGeocodeObjValid())
    }

    private fun toRideSettingOrGuideUser() {
        // 1. 地址需要提示時，展開清單並聚焦輸入框
        if (checkAddressToShowHintDialogFlowByNextStep()) {
            // An address that needs a hint expands the list and focuses input without a dialog,
            // and does not go on to ride settings.
            presenter.checkIfChooseLeave(
                showDialog = false,
                doOnListExpanded = { expandListAndFocusEditText() }
            )
            return
        }

        // 2. 指定代駕的流程
        if (isDesignatedDrive()) return toDesignatedDrive(false)

        // 3. 從哪裡您想要去跳詢問代步首頁時
        if (isFromWhereDoYouWantToGo == true && choseType.isOnlyDropOff()) {
            checkPopBackStack()
            val dropoff =
                callCarChoseModel.getCurrentEditRecyclerModel()
                    .getOrNull(1)?.getLocationInfo()
            presenter.startCheckPickupFragment(
                chooseCarStatus ?: false,
                currentCarCarType ?: CallCarType.TAXI.value,
                pickupGisGeocodeObj,
                commonLocationType,
                dropoff,
                isFromWhereDoYouWantToGo ?: false
            )
            return
        }
        // 4. 機場接送的流程
        if (isAirportTaxi()) return handleGoToRideSettingsIfAirportTaxi(::toRideSetting)

        // 原本App流程
        toRideSetting()
    }

    private fun expandListAndFocusEditText() {
        listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
        updateEditTextFocusChange()
    }

    private fun toRideSetting() {
        val gson = Gson()
        LogTool.e(gson.toJson(this.callCarChoseModel.getCurrentEditRecyclerModel()))
        // Row 0 must exist here, since [0] throws on an empty list. An unset pickup falls back to
        // the map's current location so ride settings always get a pickup.
        if (this.callCarChoseModel.getCurrentEditRecyclerModel()[0].getLocationInfo() == null)
            this.callCarChoseModel.getCurrentEditRecyclerModel()[0].setLocationInfo(
                commonBean.getMapConfig().getCurrentLocationInfo()
            )
        // Only a list with a drop-off row gets the drop-off marker style; a pickup-only list is
        // left as is.
        if (this.callCarChoseModel.getCurrentEditRecyclerModel().size >= 2)
            this.callCarChoseModel.getCurrentEditRecyclerModel()[1].setTextRidingStats(
                MarkerManager.MarkerStyleType.DROP_OFF.value
            )
        hideKeyboard()

        setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        callCarMapFragment?.apply {
            visibleLocationPin(false)
            setGradientShadowSize(382)
            setGradientShadowVisible(false)
            KeyboardUtils.removeAllKeyboardToggleListeners()
            setImageBackVisible(View.GONE)
        }

        // Ride-setting support decides the route. On that path a hidden chooser opens ride
        // settings directly, a pickup-only choice pops this screen first, and any other choice
        // returns to the existing ride setting view with the result.
        if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            if (setCallCarChoseGone) {
                openRideSettingFromCallCarChose(this.callCarChoseModel.getCurrentEditRecyclerModel(), CallCarType.TAXI)
            } else if (choseType == ChoseType.PICKUP) {
                activity?.supportFragmentManager?.popBackStack()
                setCheckPickupAddressDataAndOpenRideSetting(this.callCarChoseModel.getCurrentEditRecyclerModel()[0].getLocationInfo())
            } else {
                showRideSettingAndSendCallCarChoseResult()
                backToRideSettingView()
            }
        } else {
            sentUserCallCarData(this.callCarChoseModel.getCurrentEditRecyclerModel())
            if (setCallCarChoseGone) {
                binding.tvSkip.visibility = View.GONE
                setNextStepViewAndMyLocationIconVisible(false)
                setToolBarToTransparent()
                setEditBarVisible(false)
            } else {
                setCallCarMapImgBackVisibility()
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun openRideSettingFromCallCarChose(
        currentEditRecyclerModel: List<EditAddedViewModel>,
        callCarType: CallCarType
    ) {
        val pickupLocationInfo = currentEditRecyclerModel[0].getLocationInfo()
        // A single-row list sends a null drop-off.
        val dropOffLocationInfo =
            if (currentEditRecyclerModel.size > 1) currentEditRecyclerModel[1].getLocationInfo() else null
        RideSettingNavigator.startRideSetting(
            this,
            RideSettingArgs(
                callCarType,
                pickupLocationInfo,
                dropOffLocationInfo,
                BackBtnExecute.SET_CALL_CAR_CHOSE_VISIBLE
            )
        )
    }

    private fun isDesignatedDrive() =
        commonBean.getCurrentCallCarType() == CallCarType.DESIGNATED_DRIVER.value

    private fun isAirportTaxi() = commonBean.getCurrentCallCarType() == CallCarType.AIRPORT_TAXI.value

}
