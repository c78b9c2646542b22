package dbx.weltavan.v9.car.call_car_chose

import androidx.core.view.isGone
import androidx.core.view.isVisible
import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.RideSettingUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.extensions.setBackToCheckPickupAddressData
import dbx.weltavan.v9.car.extensions.setCallCarChoseAddressUpdateToRideSetting
import dbx.weltavan.v9.car.extensions.setCheckPickupVisible
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.car.model.callcar.CallCarChoseType
import dbx.weltavan.v9.car.new_ride_setting.RideSettingNavigator
import dbx.weltavan.v9.payment.views.setMargins
import dbx.weltavan.v9.payment.views.setStatusBarPadding

class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {

    private lateinit var callCarChoseModel: CallCarChoseModel

    private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter

    private var toolbarWrapper: ToolbarWrapper? = null

    /**
     * Until a type is set, back handling treats the ride as a booking taxi.
     */
    private var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value

    private var choseType: ChoseType = ChoseType.BOTH

    private fun initToolbar(currentBackStack: Int, startInfo: GISGeocodeObj?, endInfo: GISGeocodeObj?) {
        binding.standardToolbar.root.setStatusBarPadding(activity)
        binding.standardToolbar.standardToolbarImage.run {
            val padding = resources.getDimensionPixelSize(R.dimen.gap_1_5x)
            setPadding(padding, padding, padding, padding)
            setMargins(top = resources.getDimensionPixelSize(R.dimen.gap_1x))
        }
        toolbarWrapper = ToolbarWrapper(this)
        toolbarWrapper?.setImageIcon(R.drawable.ic_super_app_tool_bar_back)
            ?.setImageViewListener(object : ToolbarWrapper.OnImageClick {
                override fun imageViewClick() {
                    when (getBackBtnExecute(currentBackStack)) {
                        BackBtnExecute.SET_CALL_CAR_CHOSE_VISIBLE -> {
                            // The drop-off field is focused only when both ends are being chosen,
                            // and never for airport rides.
                            if (binding.imageBack.isVisible && choseType.isBoth() && currentCarCarType != CallCarType.AIRPORT_TAXI.value) {
                                focusEditTextAndShowKeyboard(CallCarChoseType.DROPOFF)
                            }
                            commonBean.mapConfig.pickUpLatLng?.run {
                                suggestedLocationsSectionAdapter.updateUserLocation(this)
                            }
                            setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)
                            setCallCarChoseVisibleFlow()
                            // This pop applies only to types that support the new ride setting;
                            // other types stay on this fragment.
                            if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        }
                        BackBtnExecute.SET_CALL_CAR_CHOSE_EXPAND -> {
                            setCallCarChoseExpandedFlow()
                        }
                        BackBtnExecute.TO_RIDE_SETTING_VIEW -> {
                            checkAddressLegalAndHasBeenEditFlow(
                                BackBtnExecute.TO_RIDE_SETTING_VIEW,
                                startInfo,
                                endInfo
                            )
                        }
                        BackBtnExecute.TO_CHECK_PICKUP -> {
                            setInitialCallCarChoseModel(startInfo, endInfo)
                            toCheckPickupFlow()
                        }
                        BackBtnExecute.TO_HOME_SERVICE -> {
                            // Under the new flow, back goes home without the address hint dialog.
                            if (isApplyNewFlow(currentCarCarType)) {
                                backToHomeServiceFlow()
                            } else {
                                if (checkAddressToShowHintDialogFlowByBackButton()) {
                                    showHintDialogFlowByBackButton(BackBtnExecute.TO_HOME_SERVICE)
                                } else {
                                    backToHomeServiceFlow()
                                }
                            }
                        }
                        BackBtnExecute.TO_CALL_CAR_BUTTON_VIEW -> {
                            if (checkAddressToShowHintDialogFlowByBackButton()) {
                                showHintDialogFlowByBackButton(BackBtnExecute.TO_CALL_CAR_BUTTON_VIEW)
                            } else {
                                toCallCarButtonViewFlow()
                            }
                        }
                        BackBtnExecute.TO_DESIGNATED_DRIVE -> {
                            checkAddressLegalAndHasBeenEditFlow(
                                BackBtnExecute.TO_DESIGNATED_DRIVE,
                                startInfo,
                                endInfo
                            )
                        }
                    }
                }
            })
    }

    // Picks the back-button action from the visible views and the screen this one was opened from.
    private fun getBackBtnExecute(currentBackStack: Int): BackBtnExecute =
        when {
            // Order matters here. The two view-state checks run before any back-stack origin, so
            // back first restores or expands this screen and only leaves it once the list is
            // expanded with no next-step layout.
            binding.nextStepLayout.root.isGone && binding.callCarEditBar.isGone ->
                BackBtnExecute.SET_CALL_CAR_CHOSE_VISIBLE
            binding.nextStepLayout.root.isVisible || listBehaviorController.checkListExpanded().not() ->
                BackBtnExecute.SET_CALL_CAR_CHOSE_EXPAND
            currentBackStack == CallCarChoseBackStack.CHECK_PICKUP.value -> BackBtnExecute.TO_CHECK_PICKUP
            currentBackStack == CallCarChoseBackStack.HOME_SERVICE.value -> BackBtnExecute.TO_HOME_SERVICE
            currentBackStack == CallCarChoseBackStack.DESIGNATED_DRIVE_MILE.value
                    || currentBackStack == CallCarChoseBackStack.DESIGNATED_DRIVE_HOUR.value ->
                BackBtnExecute.TO_DESIGNATED_DRIVE
            currentBackStack == CallCarChoseBackStack.RIDE_SETTING.value ->
                if (isApplyNewFlow(currentCarCarType).or(currentCarCarType == CallCarType.AIRPORT_TAXI.value)) {
                    BackBtnExecute.TO_RIDE_SETTING_VIEW
                } else {
                    BackBtnExecute.TO_HOME_SERVICE
                }
            else -> BackBtnExecute.TO_CALL_CAR_BUTTON_VIEW
        }

    private fun checkAddressLegalAndHasBeenEditFlow(
        execute: BackBtnExecute,
        startInfo: GISGeocodeObj?,
        endInfo: GISGeocodeObj?
    ) {
        // Leaving directly is allowed only when the address check raises no hint and both rows
        // still match the opening values. Otherwise the user must confirm through the dialog.
        if (checkAddressToShowHintDialogFlowByBackButton().not() && checkHasBeenEdited(startInfo, endInfo).not()) {
            when (execute) {
                BackBtnExecute.TO_RIDE_SETTING_VIEW -> {
                    // The model is reset to the opening addresses before it is sent, so unsaved
                    // edits do not reach the ride setting.
                    setInitialCallCarChoseModel(startInfo, endInfo)
                    showRideSettingAndSendCallCarChoseResult()
                    backToRideSettingView()
                }
                BackBtnExecute.TO_DESIGNATED_DRIVE -> {
                    setInitialCallCarChoseModel(startInfo, endInfo)
                    toDesignatedDrive(true)
                }
                else -> Unit
            }
        } else {
            showHintDialogFlowByBackButton(execute, startInfo, endInfo)
        }
    }

    private fun showRideSettingAndSendCallCarChoseResult() {
        if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            activity?.supportFragmentManager?.run {
                RideSettingNavigator.showRideSetting(this)
                // The qualified this is needed because the receiver inside run is the
                // FragmentManager.
                this@CallCarChoseFragment.setCallCarChoseAddressUpdateToRideSetting(
                    callCarChoseModel.currentEditRecyclerModel
                )
            }
        }
    }

    /**
     * Every itemCount check comes before the matching getItem call, so short-circuiting keeps the
     * index in range. A missing start or drop-off row counts as edited, and rows are compared with
     * equals against the values the screen opened with.
     */
    private fun checkHasBeenEdited(startInfo: GISGeocodeObj?, endInfo: GISGeocodeObj?): Boolean =
        editRecyclerAdapter.itemCount <= 0 ||
                editRecyclerAdapter.getItem(0).locationInfo != startInfo ||
                editRecyclerAdapter.itemCount <= 1 ||
                editRecyclerAdapter.getItem(1).locationInfo != endInfo

    /**
     * A null info leaves that row untouched instead of clearing it.
     */
    private fun resetCallCarChoseModel(startInfo: GISGeocodeObj?, endInfo: GISGeocodeObj?) {
        startInfo?.let { editRecyclerAdapter.updateAddress(0, startInfo) }
        endInfo?.let { editRecyclerAdapter.updateAddress(1, endInfo) }
    }

    /**
     * Row 0 is assumed to exist, while row 1 is written only when the list has at least two rows.
     * A null start also clears its input text, but a null drop-off leaves currentInputString as it
     * was.
     */
    private fun setInitialCallCarChoseModel(startInfo: GISGeocodeObj?, endInfo: GISGeocodeObj?) {
        if (startInfo == null) {
            (callCarChoseModel.currentEditRecyclerModel[0] as EditAddedViewModel).apply {
                isAddressValid = false
                locationInfo = null
                currentInputString = ""
            }
        } else {
            (callCarChoseModel.currentEditRecyclerModel[0] as EditAddedViewModel).apply {
                isAddressValid = true
                locationInfo = startInfo
                currentInputString = startInfo.locationTitleForDisplay
            }
        }
        if (callCarChoseModel.currentEditRecyclerModel.size >= 2) {
            if (endInfo == null) {
                (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel).apply {
                    isAddressValid = false
                    locationInfo = null
                }
            } else {
                (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel).apply {
                    isAddressValid = true
                    locationInfo = endInfo
                    textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value
                }
            }
        }
    }

    private fun toCheckPickupFlow() {
        callCarMapFragment?.setMyLocationVisibility(false)
        setCheckPickupVisible(true)
        // The pickup address is read from row 0 before the pop, while this fragment's model is
        // still reachable.
        setBackToCheckPickupAddressData(
            (callCarChoseModel.currentEditRecyclerModel[0] as EditAddedViewModel).locationInfo
        )
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The infos default to null because only the check-pickup, ride-setting and designated-drive
     * branches rebuild the model from them.
     */
    private fun showHintDialogFlowByBackButton(
        execute: BackBtnExecute,
        startInfo: GISGeocodeObj? = null,
        endInfo: GISGeocodeObj? = null
    ) {
        // Choosing to stay re-expands the list rather than leaving the screen as it was.
        presenter.checkIfChooseLeave(
            needShowToast = true,
            isLeave = {
                when (execute) {
                    BackBtnExecute.TO_CHECK_PICKUP -> {
                        setInitialCallCarChoseModel(startInfo, endInfo)
                        toCheckPickupFlow()
                    }
                    BackBtnExecute.TO_HOME_SERVICE -> {
                        backToHomeServiceFlow()
                    }
                    BackBtnExecute.TO_CALL_CAR_BUTTON_VIEW -> {
                        toCallCarButtonViewFlow()
                    }
                    BackBtnExecute.TO_RIDE_SETTING_VIEW -> {
                        setInitialCallCarChoseModel(startInfo, endInfo)
                        showRideSettingAndSendCallCarChoseResult()
                        backToRideSettingView()
                    }
                    BackBtnExecute.TO_DESIGNATED_DRIVE -> {
                        setInitialCallCarChoseModel(startInfo, endInfo)
                        toDesignatedDrive(true)
                    }
                    BackBtnExecute.SET_CALL_CAR_CHOSE_EXPAND -> {
                        setCallCarChoseExpandedFlow()
                    }
                    BackBtnExecute.SET_CALL_CAR_CHOSE_VISIBLE -> {
                        setCallCarChoseVisibleFlow()
                    }
                }
            },
            isStay = {
                setCallCarChoseExpandedFlow()
            },
            isApplyNewFlow = isApplyNewFlow(currentCarCarType)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): CallCarChoseFragment = CallCarChoseFragment()
    }
}
