package dbx.weltavan.v9.car.call_car_chose

import android.view.View
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventFavoriteAddressClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventLocationOnMapClicked
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.util.RideSettingUtil
import dbx.weltavan.v9.base.widget.AnchorSheetBehavior
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.car.extensions.moveMapLocationButton
import dbx.weltavan.v9.car.extensions.updateMarkers
import dbx.weltavan.v9.car.extensions.updateMarkersFromRideSettingFragment
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.extension.popBackToEntranceFragment
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment

class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {
    internal var isNoUpdateListForClickMoreResultBtn = false
    private var onBackPressedFinish = false
    private var pickupGisGeocodeObj: GISGeocodeObj? = null
    private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter

    internal var toolbarWrapper: ToolbarWrapper? = null
    internal var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value
    internal lateinit var callCarChoseModel: CallCarChoseModel

    private fun setCallCarChoseExpandedFlow() {
        editRecyclerAdapter.updateEditTextFocusChange(callCarChoseModel.currentItemPosition)
        listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
        // Airport rides keep their current map move mode. Other types switch to pin-only so that
        // dragging the map picks the address.
        if (currentCarCarType != CallCarType.AIRPORT_TAXI.value) {
            setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
        }
        setMapLayoutPaddingAndMoveMapButton()
    }

    private fun backToRideSettingView() {
        // The second entry is assumed to be the drop-off row and to be an EditAddedViewModel. It
        // is relabelled as drop-off before returning, and the size check skips it when only a
        // pickup exists.
        if (callCarChoseModel.currentEditRecyclerModel.size >= 2) {
            (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel)
                .setTextRidingStats(MarkerManager.MarkerStyleType.DROP_OFF.value)
        }

        hideKeyboard()
        // 300 dp of bottom padding keeps the markers clear of the ride settings panel.
        setMapBottomPadding(300.dpToPx())
        setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        // The new ride-setting flow draws markers through its own fragment. Only the legacy flow
        // re-shows the ride settings view below.
        if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            updateMarkersFromRideSettingFragment(callCarChoseModel.currentEditRecyclerModel)
        } else {
            updateMarkers(callCarChoseModel.currentEditRecyclerModel)
        }

        callCarMapFragment?.apply {
            visibleLocationPin(false)
            setGradientShadowSize(382)
            setGradientShadowVisible(false)
            KeyboardUtils.removeAllKeyboardToggleListeners()
            if (!RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
                setRideSettingsViewVisible(View.VISIBLE)
            }
        }
        setCallCarMapImgBackVisibility()
        // The back stack is popped last, so the map padding, move mode and markers are already
        // restored when the previous screen reappears.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun backToHomeServiceFlow() {
        hideKeyboard()
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
        // This checks commonBean's call type, not currentCarCarType. Airport rides return to the
        // entrance fragment, and others return to the first fragment with "more service" made
        // clickable again.
        if (commonBean.currentCallCarType == CallCarType.AIRPORT_TAXI.value) {
            popBackToEntranceFragment()
        } else {
            popBackToFirstFragment()
            callCarMapFragment?.apply {
                setMoreServiceClickable()
            }
        }
    }

    private fun setCallCarChoseVisibleFlow() {
        editRecyclerAdapter.setEditAddressGray(false)
        resetCallCarChoseModel(commonBean.orderCompObj.from, commonBean.orderCompObj.to)
        listBehaviorController.setGoToRideSetting(false)
        listBehaviorController.setBehaviorExpanded(addressCallCarType)
        setNextStepViewAndMyLocationIconVisible(false)
        setEditBarVisible(true)
        toolbarWrapper?.setVisiable(true)
        binding.imageBack.visibility = View.GONE
        callCarMapFragment?.apply {
            visibleLocationPin(true)
            hideRideSettingView()
            clearMapMarker()
            setMapCameraMoveEnabled(true)
            setGradientShadowVisible(true)
        }
        if (currentCarCarType != CallCarType.AIRPORT_TAXI.value) {
            setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
        }
        setMapLayoutPaddingAndMoveMapButton()

        // The keyboard listeners registered here are the ones removed on the way back to ride
        // settings.
        registerKeyboardSetting(activity)
    }

    private fun toCallCarButtonViewFlow() {
        hideKeyboard()
        binding.chooseAddressBottom.chooseOnMapLayout.visibility = View.GONE
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
        onBackPressedFinish = true
        popBackToFirstFragment()
        // The saved padding is restored only when one was recorded. The NOT_PADDING_SETTING
        // sentinel leaves the current padding unchanged.
        if (AnchorSheetBehavior.lastGoogleMapPadding != AnchorSheetBehavior.NOT_PADDING_SETTING) {
            setMapBottomPadding(AnchorSheetBehavior.lastGoogleMapPadding)
        }
        setMapPosition()
        callCarMapFragment?.apply {
            setFragmentBackToDefault()
            hideRideSettingView()
            setMyLocationVisibility(true)
            setGradientShadowSize(382)
            setInfoWindowVisibility(false)
        }
    }

    private fun hintDialogFlowExecute(
        backBtnExecute: BackBtnExecute, callCarChoseFragment: CallCarChoseFragment,
        initGeoObj: GISGeocodeObj?, destinationGeoObj: GISGeocodeObj?
    ) {
        // Any other BackBtnExecute value does nothing.
        when (backBtnExecute) {
            BackBtnExecute.TO_HOME_SERVICE -> {
                callCarChoseFragment.backToHomeServiceFlow()
            }

            BackBtnExecute.TO_DESIGNATED_DRIVE -> {
                callCarChoseFragment.setInitialCallCarChoseModel(initGeoObj, destinationGeoObj)
                callCarChoseFragment.toDesignatedDrive(true)
            }

            BackBtnExecute.TO_RIDE_SETTING_VIEW -> {
                // The model is rebuilt from the given geocodes before the result is sent.
                // backToRideSettingView then pops this fragment, so it must run last.
                callCarChoseFragment.setInitialCallCarChoseModel(initGeoObj, destinationGeoObj)
                callCarChoseFragment.showRideSettingAndSendCallCarChoseResult()
                callCarChoseFragment.backToRideSettingView()
            }

            BackBtnExecute.TO_CHECK_PICKUP -> {
                callCarChoseFragment.toCheckPickupFlow()
            }

            BackBtnExecute.TO_CALL_CAR_BUTTON_VIEW -> {
                callCarChoseFragment.toCallCarButtonViewFlow()
            }

            else -> {}
        }
    }

    private fun hintDialogFlowRefocus(callCarChoseFragment: CallCarChoseFragment) {
        callCarChoseFragment.editRecyclerAdapter.updateEditTextFocusChange(
            callCarChoseFragment.callCarChoseModel.currentItemPosition)
    }

    private fun initBehaviorController() {
        listBehaviorController.bindView(
            binding.recommendListView,
            binding.chooseAddressBottom.chooseOnMapLayout,
            binding.nextStepLayout.root,
            this,
            binding.commonLocationRecycler)

        listBehaviorController.setOnChooseOnMapLayoutClicked(::sendLocationOnMapClickedMixpanel)
        listBehaviorController.setBottomSheetCallBack(addressCallCarType) {
            moveMapLocationButton(it)
        }
        listBehaviorController.setBehaviorExpanded(addressCallCarType)
    }

    private fun sendLocationOnMapClickedMixpanel() {
        setMixpanelEventLocationOnMapClicked(
            getCurrentPositionTypeForMixpanel(), currentCarCarType?.let {
                CallCarType.transferToMixpanelValue(it)
            })
    }

    private fun sendFavoriteAddressClickedMixpanel(type: Int, geocodeObj: GISGeocodeObj?) {
        val typeString = getCurrentPositionTypeForMixpanel()
        val currentCallCarString = currentCarCarType?.let {
            CallCarType.transferToMixpanelValue(it)
        }.orEmpty()
        // Types 0 and 3 report the same label. Any unknown type reports an empty label.
        val favoriteAddressType = when (type) {
            0 -> "最愛"
            1 -> "住家"
            2 -> "公司"
            3 -> "最愛"
            else -> ""
        }
        // A favourite with a null or empty address counts as a click on the grey, unset button.
        val isClickGreyBtn = geocodeObj?.address.isNullOrEmpty()
        setMixpanelEventFavoriteAddressClicked(
            favoriteAddressType, typeString, currentCallCarString, isClickGreyBtn)
    }

    /**
     * Position 0 is pickup and 1 is drop-off. Any other position gives an empty label.
     */
    private fun getCurrentPositionTypeForMixpanel() = when (currentPosition) {
        0 -> {
            "上車點"
        }

        1 -> {
            "下車點"
        }

        else -> {
            ""
        }
    }

    private fun initSuggestedLocationAdapter() {
        // Latitude and longitude each fall back separately to the last known map position when the
        // pickup geocode lacks them.
        val latLng = LatLng(pickupGisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude,
            pickupGisGeocodeObj?.lng ?: commonBean.mapConfig.lastKnowLongitude)
        suggestedLocationsSectionAdapter = object : SuggestedLocationsSectionAdapter(
            latLng,
            this,
            arrayListOf(),
            currentCarCarType == CallCarType.AIRPORT_TAXI.value,
            {
                sendMoreResultClickedMixpanel()
                clickMoreResultBtnFlow()
            }) {}
        binding.recommendListView.setAdapter(suggestedLocationsSectionAdapter)
    }

    private fun clickMoreResultBtnFlow() {
        presenter.getGooglePlaceAutocomplete { m ->
            context?.apply {
                // The results are dropped if the fragment has no context by the time the
                // autocomplete callback runs.
                suggestedLocationsSectionAdapter.updateRecommendList(this, m) {
                    binding.recommendListView.setListEmptyView(true)
                }
            }
        }
        // The flag is set right after the request is issued, not when its results arrive.
        isNoUpdateListForClickMoreResultBtn = true
    }
}
