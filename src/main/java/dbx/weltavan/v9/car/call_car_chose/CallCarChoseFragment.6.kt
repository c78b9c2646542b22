package dbx.weltavan.v9.car.call_car_chose

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.common.extension.showKeyboard
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAdapter
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.car.model.callcar.CallCarChoseType
import javax.inject.Inject
import kotlinx.coroutines.launch

class CallCarChoseFragment() : BaseFragment(), CallCarChoseContract.View {

    lateinit var callCarChoseModel: CallCarChoseModel
    lateinit var editRecyclerAdapter: EditRecyclerAdapter
    private var isFromCommonLocation: Boolean? = null
    private var isFromWhereDoYouWantToGo: Boolean? = null
    private var pickupGisGeocodeObj: GISGeocodeObj? = null
    var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value
    @Inject
    lateinit var commonBean: CommonBean
    var isCanShowInitToast = false
    /**
     * Returns true only when row 0's input matches the GIS address and the spot is outside a block
     * area. Otherwise it reopens editing of row 0 and returns false.
     */
    private fun checkPickupAddressLegal(
        gisGeocodeObj: GISGeocodeObj?,
        needUpdateRecycler: Boolean
    ): Boolean {
        // check from gis return and not in block area
        if (editRecyclerAdapter.getItem(0)
                .isInputAddressFitGisAddress && !presenter.isBlockArea
        ) return true
        if (needUpdateRecycler) {
            // This writes to the currently selected row, while the check above always reads row 0.
            editRecyclerAdapter.updateAddress(callCarChoseModel.currentItemPosition, gisGeocodeObj)
            callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition].currentInputString =
                gisGeocodeObj?.locationTitleForDisplay
        }
        // In the new flow the toast shows for every call type. In the old flow it shows only for
        // airport taxi.
        if (!isApplyNewFlow(currentCarCarType)) {
            if (currentCarCarType != null && currentCarCarType == CallCarType.AIRPORT_TAXI.value) {
                showV9Toast(getString(R.string.call_car_address_toast_get_on_add_incorrect))
            }
        } else {
            showV9Toast(getString(R.string.call_car_address_toast_get_on_add_incorrect))
        }
        listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
        editRecyclerAdapter.editAddressGray = false
        editRecyclerAdapter.updateEditTextFocusChange(0)

        this@CallCarChoseFragment.showKeyboard(true)
        return false
    }

    private fun setMapMarkerBySelectedAddress(subItemModel: SubHierarchyModel) {
        hideKeyboard()
        // The model takes the adapter's own list through a cast, so later edits on either side
        // affect the same rows.
        callCarChoseModel.currentEditRecyclerModel =
            editRecyclerAdapter.item as MutableList<EditAddedViewModel>
        with(subItemModel.locationInfo) {
            // With no locationInfo the keyboard is still hidden, but neither the row nor the map
            // moves.
            if (this != null) {
                editRecyclerAdapter.updateAddress(callCarChoseModel.currentItemPosition, this)
                this@CallCarChoseFragment.moveMapPosition(this)
            }
        }
    }

    fun setChooseOnMapLayoutVisible(
        isShowView: Boolean,
        focusPosition: Int = callCarChoseModel.currentItemPosition
    ) {
        listBehaviorController.setChooseOnMapLayoutVisible(
            isShowView = isShowView,
            addressListType = addressCallCarType,
            focusPosition = focusPosition,
            mapIndicatorLayout = binding.chooseAddressBottom.chooseOnMapLayout
        )
    }


    /**
     * Row 0 of currentEditRecyclerModel is boarding and row 1 is drop-off. A non-null
     * initGISGeocodeObj or destinationObj indexes its row directly, so the list must hold at least
     * two rows in those cases.
     */
    private fun initViewStartMode(fromChoseOnMapPage: Boolean, callCarType: Int, initGISGeocodeObj: GISGeocodeObj?, destinationObj: GISGeocodeObj?) {
        initGISGeocodeObj?.let { boardingLocation ->
            callCarChoseModel.currentEditRecyclerModel[0].isAddressValid = true
            callCarChoseModel.currentEditRecyclerModel[0].locationInfo = boardingLocation
        }

        destinationObj?.let { dropOffLocation ->
            callCarChoseModel.currentEditRecyclerModel[1].isAddressValid = true
            callCarChoseModel.currentEditRecyclerModel[1].locationInfo = dropOffLocation
        }

        (callCarMapFragment as CallCarMapFragment?)?.apply {
            visibleLocationPin(true)
            hideRideSettingView()
            setMapCameraMoveEnabled(true)
            clearMapMarker()
            setMyLocationVisibility(false)
            setGradientShadowSize(261)
        }
        binding.chooseAddressBottom.chooseOnMapLayout.findViewById<TextView>(R.id.text_above_keyboard_for_choosing_location_on_map)
            .apply {
                setText(R.string.callCarAddressToolBar_title_setAddOnMap)
                setTextColor(ContextCompat.getColor(context, R.color.primary_blue))
            }

        when (callCarType) {
            CallCarType.AIRPORT_TAXI.value -> {
                // Falls back to an empty id when no boarding object was passed.
                commonBean.pickUpAddressId = initGISGeocodeObj?.addrId ?: ""
                if(fromChoseOnMapPage){
                    showKeyboard()
                }
                callCarChoseModel.currentEditRecyclerModel[1].isShowAddedButton = false
                callCarChoseModel.currentEditRecyclerModel[1].isEditViewEnable = false
                callCarChoseModel.currentEditRecyclerModel[1].editAddressHint =
                    context?.getString(R.string.call_car_address_tvc_place_holder_airport)
                callCarChoseModel.currentEditRecyclerModel[1].isAddressRequired = true
                callCarChoseModel.currentEditRecyclerModel[1].isEnableClearButton = true
                setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
            }
            CallCarType.JUMP_START.value -> {
                showKeyboard()
                context?.let {
                    callCarChoseModel.currentEditRecyclerModel[0].setJumpStartModel(
                        it.getString(R.string.callCarAddressTVC_ridingStats_jump_start),
                        it.getString(R.string.callCarAddressTVC_placeHolder_jump_start)
                    )
                }
                callCarChoseModel.removeRideCarEditData()
                setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
                // The jump-start hint toast appears only when no pickup object was kept.
                if(pickupGisGeocodeObj == null){
                    showInitToast(R.string.callCarAddressTVC_toastTitle_jump_start)
                }
            }
            CallCarType.BOOKING_TAXI.value, CallCarType.MOVING.value -> {
                callCarChoseModel.currentEditRecyclerModel[1].editAddressHint = context?.getString(R.string.callCarAddressTVC_placeHolder_setDropOffAddress)
                callCarChoseModel.currentEditRecyclerModel[1].isAddressRequired = true

                setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
                focusEditTextAndShowKeyboard(CallCarChoseType.DROPOFF)
            }

            else -> {
                callCarChoseModel.currentEditRecyclerModel[1].isShowAddedButton = true
                setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
            }
        }
        initNextStepListener(callCarType)
        // getOrNull leaves a short list untouched instead of throwing.
        callCarChoseModel.currentEditRecyclerModel.getOrNull(0)?.currentInputString =
            setupAddressInputString(0, initGISGeocodeObj)
        destinationObj?.let {
            callCarChoseModel.currentEditRecyclerModel.getOrNull(1)?.currentInputString =
                setupAddressInputString(1, destinationObj)
        }
        // The adapter is reset only after every model edit above, so it redraws from the final row
        // state in one pass.
        editRecyclerAdapter.reset(callCarChoseModel.currentEditRecyclerModel)
        // The ride-car status colour of row 1 is refreshed only when not returning from the
        // choose-on-map page.
        if (!fromChoseOnMapPage) {
            editRecyclerAdapter.updateRideCarStatusColor(1)
        }
        // Only true triggers this. Null is handled the same as false.
        if(isFromWhereDoYouWantToGo == true){
            focusEditTextAndShowKeyboard(CallCarChoseType.DROPOFF)
        }
        // The boarding prompt and toast appear only for a common-location entry when the
        // destination passes the traffic-control check and no pickup object was kept.
        if (isFromCommonLocation == true && !checkIsInTrafficControlArea(destinationObj, true) && pickupGisGeocodeObj == null) {
            focusEditTextAndShowKeyboard(CallCarChoseType.BOARDING)
            showInitToast(R.string.call_car_address_toast_get_on_add_need_setting)
        }
    }

    private fun showInitToast(resId : Int) {
        isCanShowInitToast = true
        viewLifecycleOwner.lifecycleScope.launch {
            // The block reruns each time the view lifecycle reaches RESUMED and is cancelled when
            // the view is destroyed, so the toast waits for a visible page.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED){
                initToastContent(this@CallCarChoseFragment, resId)
            }
        }
    }
}
