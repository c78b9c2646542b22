package dbx.weltavan.v9.car.call_car_chose

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.showKeyboard
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.RideSettingUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAdapter
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.setResultFocusPosition
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import javax.inject.Inject

class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {
    private var isFromWhereDoYouWantToGo: Boolean? = null

    lateinit var editRecyclerAdapter: EditRecyclerAdapter

    internal lateinit var callCarChoseModel: CallCarChoseModel

    @Inject lateinit var commonBean: CommonBean

    internal var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value

    private var choseType: ChoseType = ChoseType.BOTH

    // 檢查第一地址有合法性，第二地址沒填
    private fun checkFirstAddressFitAndSecondEmptyFit(): Boolean =
        if (editRecyclerAdapter.itemCount > 1) {
            // True only when at least two rows exist, the first address matches a GIS address, and
            // the second row has neither location info nor typed text.
            val firstItem = editRecyclerAdapter.getItem(0)
            firstItem.isInputAddressFitGisAddress &&
                callCarChoseModel.getCurrentEditRecyclerModel().size > 1 &&
                callCarChoseModel.getCurrentEditRecyclerModel()[1].getLocationInfo() ==
                    null &&
                editRecyclerAdapter.getItem(1).getCurrentInputString().isNullOrEmpty()
        } else false

    private fun checkFirstAddressFitAndSecondRequiredFit(): Boolean =
        if (checkFirstAddressFitAndSecondEmptyFit())
            /**
             * This runs only after the check above, which has already ensured the model holds more
             * than one entry, so index 1 exists.
             */
            !callCarChoseModel.getCurrentEditRecyclerModel()[1].isAddressRequired()
        else false

    private fun checkTwoAddressAreFit(): Boolean =
        editRecyclerAdapter.itemCount > 1 &&
            editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress &&
            editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress

    /**
     * With BOTH, any row count other than one gives false. Otherwise pickup-only reads row 0 and
     * every other type reads row 1.
     */
    private fun checkOnlyOneAddressIsFit(): Boolean =
        if (editRecyclerAdapter.itemCount != 1 && choseType.isBoth()) {
            false
        } else {
            if (choseType.isOnlyPickup()) {
                editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress
            } else {
                editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress
            }
        }

    private fun updateEditTextFocusChange() {
        // getItem(0) below needs at least one row, so an empty list does nothing.
        if (editRecyclerAdapter.itemCount < 1) {
            return
        }
        // The keyboard stays closed only for an airport taxi whose first address already fits.
        if (currentCarCarType != CallCarType.AIRPORT_TAXI.value ||
            !editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress
        ) {
            showKeyboard(true)
        }

        listBehaviorController.setBehaviorExpandWithoutHideable(getAddressCallCarType())
        // Focus goes to the first address that does not fit, pickup before drop-off. When both
        // fit, it stays on the current position.
        when {
            !editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress -> {
                editRecyclerAdapter.updateEditTextFocusChange(0)
            }
            editRecyclerAdapter.itemCount > 1 &&
                !editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress -> {
                editRecyclerAdapter.updateEditTextFocusChange(1)
            }
            else -> editRecyclerAdapter.updateEditTextFocusChange(callCarChoseModel.getCurrentItemPosition())
        }
    }

    private fun setMapPosition() {
        // Nothing happens when the list is empty or the first entry has no location.
        if (callCarChoseModel.getCurrentEditRecyclerModel().isNotEmpty() &&
            callCarChoseModel.getCurrentEditRecyclerModel()[0].getLocationInfo() != null
        ) {
            callCarChoseModel
                .getCurrentEditRecyclerModel()[0]
                .getLocationInfo()
                ?.let {
                    setResultFocusPosition(0, it)
                    moveMapPosition(it)
                }
        }
    }

    // 點選推薦列表指定的Action
    private fun onRecommendListClick(linearLayoutModelType: Int?, subItemModel: SubHierarchyModel) {
        // 若是是要設定目的地就先排除管制區
        if (callCarChoseModel.getCurrentItemPosition() == 1 || choseType.isOnlyDropOff()) {
            // Airport taxis skip the traffic-control check. Any other type stops here when the
            // destination lies inside the controlled area.
            if ((currentCarCarType != CallCarType.AIRPORT_TAXI.value) &&
                checkIsInTrafficControlArea(subItemModel.getLocationInfo())
            ) {
                return
            }
        }
        // v9版本：不在服務區域內會跳Toast
        presenter.setInBlockArea(
            subItemModel.getLocationInfo(),
            AreaBlockMode.SHOW_TOAST,
        )
        // In a blocked area, focus goes back to the pickup field and the marker is still placed.
        // The rest, including the validity flag at the end, is skipped.
        if (presenter.getIsBlockArea()) {
            editRecyclerAdapter.updateEditTextFocusChange(0)
            setMapMarkerBySelectedAddress(subItemModel)
            return
        }

        if (linearLayoutModelType == CallCarType.AIRPORT_TAXI.value) {
            if (callCarChoseModel.getCurrentItemPosition() == 1) {
                // The airport flag and id are recorded only when position 1 is being set. addrId
                // falls back to "" when there is no location.
                commonBean.isAirportSupportedByWebsite =
                    presenter.checkIsInCTAAirportControlArea(
                        subItemModel.getLocationInfo()
                    )
                commonBean.airportAddressId = subItemModel.getLocationInfo()?.addrId ?: ""
            }
            if (callCarChoseModel.getCurrentItemPosition() == 1) {
                // 機場大車一定要有出發地才會能繼續走
                if (showV9InvalidGISGeocodeObjToast(linearLayoutModelType)) {
                    return
                }
                if (!checkPickupAddressLegal(subItemModel.getLocationInfo(), true)) {
                    return
                }
                // Without location info this returns before ride settings and before the validity
                // flag is set.
                subItemModel.getLocationInfo()?.let {
                    editRecyclerAdapter.updateAddress(
                        callCarChoseModel.getCurrentItemPosition(),
                        it,
                    )
                } ?: return
                handleGoToRideSettingsIfAirportTaxi(
                    onPrepareRideSettings = {
                        callCarChoseModel.setCurrentEditRecyclerModel(
                            editRecyclerAdapter.item as List<EditAddedViewModel>
                        )
                        setEditBarVisible(false)
                        binding.callCarEditBar.post {
                            listBehaviorController.goToRideSetting = true
                            listBehaviorController.setBehaviorHidden()
                        }
                        toRideSetting()
                    }
                )
            } else {
                commonBean.pickUpAddressId = subItemModel.getLocationInfo()?.addrId ?: ""
                setMapMarkerBySelectedAddress(subItemModel)
                listBehaviorController.setBehaviorHidden()
            }
        } else {
            if (isApplyNewFlow(linearLayoutModelType)) {
                when (choseType) {
                    ChoseType.PICKUP -> {
                        prepareToRideSetting(subItemModel)
                        toSettingPage()
                    }
                    ChoseType.DROP_OFF -> {
                        // A drop-off chosen from the "where do you want to go" entry first asks
                        // for a pickup instead of going straight to settings.
                        if (isFromWhereDoYouWantToGo == true) {
                            startCheckPickupFragment(subItemModel.getLocationInfo())
                        } else {
                            prepareToRideSetting(subItemModel)
                            toSettingPage()
                        }
                    }
                    // When position 1 (the destination) is being set, the pickup is checked.
                    // Otherwise the drop-off is checked. Either failure stops here.
                    ChoseType.BOTH ->
                        if (if (callCarChoseModel.getCurrentItemPosition() == 1)
                                !checkPickupAddressLegal(subItemModel.getLocationInfo(), true)
                            else !checkDropOffAddressLegal(subItemModel.getLocationInfo(), true)
                        ) {
                            return
                        } else {
                            prepareToRideSetting(subItemModel)
                            toSettingPage()
                        }
                }
            } else {
                setMapMarkerBySelectedAddress(subItemModel)
                listBehaviorController.setBehaviorHidden()
            }
        }
        // The current row is marked valid exactly when the selection carried location info. Early
        // returns never reach this.
        editRecyclerAdapter
            .getItem(callCarChoseModel.getCurrentItemPosition())
            .setGISGeocodeObjValid(subItemModel.getLocationInfo() != null)
    }

    private fun toSettingPage() {
        // Car types without the new ride-setting page hide the list sheet before navigating.
        if (!RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            listBehaviorController.setBehaviorHidden()
        }
        if (isDesignatedDrive()) {
            toDesignatedDrive(false)
        } else {
            toRideSetting()
        }
    }

    /**
     * True when there is only one row or row 1 already fits. Otherwise it writes the address into
     * the current row, focuses row 1, opens the keyboard and returns false.
     */
    private fun checkDropOffAddressLegal(
        gisGeocodeObj: GISGeocodeObj?,
        needUpdateRecycler: Boolean = true,
    ): Boolean =
        run {
            if (editRecyclerAdapter.itemCount > 1 &&
                !editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress
            ) {
                if (needUpdateRecycler) {
                    editRecyclerAdapter.updateAddress(
                        callCarChoseModel.getCurrentItemPosition(),
                        gisGeocodeObj,
                    )
                    // The model must hold an entry at the current position, or this index fails.
                    callCarChoseModel
                        .getCurrentEditRecyclerModel()[callCarChoseModel.getCurrentItemPosition()]
                        .setCurrentInputString(gisGeocodeObj?.getLocationTitleForDisplay())
                }

                listBehaviorController.setBehaviorExpandWithoutHideable(getAddressCallCarType())
                // The toast shows only in the new flow, and only when a second entry exists with
                // non-empty typed text. An absent entry gives no toast.
                if (isApplyNewFlow(currentCarCarType) &&
                    !callCarChoseModel.getCurrentEditRecyclerModel().getOrNull(1)?.let {
                            editAddedViewModel ->
                            editAddedViewModel.currentInputString.isNullOrEmpty()
                        } ?: true
                ) {
                    showV9Toast(getString(R.string.call_car_address_toast_drop_off_add_incorrect))
                }
                editRecyclerAdapter.updateEditTextFocusChange(1)
                showKeyboard(true)
                return@run false
            }
            return@run true
        }

    /**
     * Only these four types use the new flow. A null type, airport included, uses the old one.
     */
    private fun isApplyNewFlow(linearLayoutModelType: Int?) =
        if (linearLayoutModelType == CallCarType.TAXI.value ||
            linearLayoutModelType == CallCarType.BOOKING_TAXI.value ||
            linearLayoutModelType == CallCarType.ASSIST.value ||
            linearLayoutModelType == CallCarType.DESIGNATED_DRIVER.value
        ) {
            true
        } else {
            false
        }

    private fun prepareToRideSetting(subItemModel: SubHierarchyModel) {
        // With no location info, nothing is written or hidden here.
        subItemModel
            .getLocationInfo()
            ?.let { gisGeoCodeObj ->
                editRecyclerAdapter.updateAddress(callCarChoseModel.getCurrentItemPosition(), gisGeoCodeObj)
                // The model is replaced with the adapter's list so the settings step sees the
                // updated address.
                callCarChoseModel.setCurrentEditRecyclerModel(
                    editRecyclerAdapter.item as List<EditAddedViewModel>
                )

                // Only types without the new ride-setting page hide the edit bar and list here.
                if (!RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
                    setEditBarVisible(false)
                    binding.callCarEditBar.post {
                        listBehaviorController.goToRideSetting = true
                        listBehaviorController.setBehaviorHidden()
                    }
                }
            }
    }

}
