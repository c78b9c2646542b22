package dbx.weltavan.v9.car.call_car_chose

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.CenterLayoutManager
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.check_pickup.CheckPickUpLocationAdapter
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.car.model.callcar.CallCarChoseType
import dbx.weltavan.v9.payment.views.setMargins
import javax.inject.Inject

class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {

    companion object {


        @JvmStatic
        fun newInstance(): CallCarChoseFragment {
            return CallCarChoseFragment()
        }
    }


    private lateinit var callCarChoseModel: CallCarChoseModel

    var toolbarWrapper: ToolbarWrapper? = null

    @JvmField
    var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value

    private var choseType: ChoseType = ChoseType.BOTH

    private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter

    private var onBackPressedFinish = false

    private lateinit var commonLocationAdapter: CheckPickUpLocationAdapter

    private var isChineseAddress: Boolean? = null

    private var isFromRideSettingByAddressPin: Boolean? = null

    private var isFromWhereDoYouWantToGo: Boolean? = null

    @Inject
    lateinit var presenter: CallCarChosePresenter

    /**
     * Registration happens at construction, as the Activity Result API requires before the
     * fragment is created. Only RESULT_OK results are passed on; cancelled results are dropped.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        (this as Fragment).registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                onFavorReceive(data)
            }
        }

    private fun handleGoToRideSettingsIfAirportTaxi(onPrepareRideSettings: () -> Unit) {
        val callCarMapFragment = getCallCarMapFragment()

        // A missing booking_time is sent as an empty string, and an unset pin flag as false.
        callCarMapFragment?.showSetFlightInfoDialog(
            callCarMapFragment.arguments?.getString("booking_time") ?: "",
            isFromRideSettingByAddressPin ?: false,
            false,
            onPrepareRideSettings = onPrepareRideSettings,
        )
    }

    private fun setCallCarMapImgBackVisibility() {
        val isShowCallCarButton: Boolean = parentFragmentManager.findFragmentByTag("HOME_SERVICE") != null || parentFragmentManager.findFragmentByTag("CALL_CAR_BUTTON_VIEW") != null
        val isOnCheckPickUpLocationSafetyPage: Boolean = parentFragmentManager.findFragmentByTag("CheckPickupFragment") != null
        val callCarMapFragment = getCallCarMapFragment()
        // The map back image shows only when none of the home service, call car button or check
        // pickup fragments is present.
        if (!isOnCheckPickUpLocationSafetyPage && !isShowCallCarButton) {
            callCarMapFragment?.setImageBackVisible(View.VISIBLE)
        } else {
            callCarMapFragment?.setImageBackVisible(View.GONE)
        }
    }

    private fun setEditBarVisible(isShow: Boolean) {
        binding.callCarEditBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun getCallCarMapFragment(): CallCarMapFragment? {
        // The map fragment is looked up in the activity's manager by its class name tag. This
        // returns null if it is absent or of another type.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name)
        if (fragment is CallCarMapFragment) {
            return fragment
        }
        return null
    }


    private fun setToolBarToTransparent() {
        toolbarWrapper?.setVisiable(false)
        binding.imageBack.visibility = View.VISIBLE
    }

    private fun setNextStepViewAndMyLocationIconVisible(enable: Boolean) {
        listBehaviorController.setNextStepViewAndMyLocationIconVisible(
            enable, addressCallCarType, binding.chooseAddressBottom.chooseOnMapLayout, binding.nextStepLayout.root
        )
    }

    override fun onBackPressed(): Boolean {
        // Once onBackPressedFinish is set, the tooltip and toolbar steps are skipped.
        if (onBackPressedFinish) return true
        binding.addressTooltip.hide()
        toolbarWrapper?.onImagePerformClick()
        return false
    }


    override fun setSuggestedLocationsList(gisItemList: List<GISItemObj>) {
        binding.recommendListView.submitSectionRecyclerList(gisItemList)
        // Legality of the suggested list is taken from row 0, the first input row.
        val item = editRecyclerAdapter.getItem(0)
        val pickUpMessageObj = item.isInputAddressFitGisAddress
        suggestedLocationsSectionAdapter.updatePickupLegal(pickUpMessageObj)
    }

    override fun setCommonLocationList(isShowView: Boolean, commonLocationList: List<GISItemObj>) {
        val addFavorite = requireContext().getString(R.string.super_app_pickup_btn_title_add_favor)
        val addHome = requireContext().getString(R.string.super_app_pickup_btn_title_add_home)
        val addCompany = requireContext().getString(R.string.super_app_pickup_btn_title_add_company)
        updateCommonLocation(
            isShowView,
            presenter.convertToPickUpPointList(commonLocationList, addHome, addCompany, addFavorite),
        )
    }

    private fun updateCommonLocation(isShowView: Boolean, pickUpPointList: List<PickUpPointObj>) {

        val isListExpanded: Boolean = listBehaviorController.checkListExpanded()
        // The row is shown only when there are items, the caller allows it, and the list is
        // expanded. Otherwise it is hidden.
        if (pickUpPointList.isNotEmpty() && isShowView && isListExpanded) {
            binding.commonLocationRecycler.visibility = View.VISIBLE
            // The scroll runs in the submit callback, after the new list is applied, so it starts
            // from the first new item.
            commonLocationAdapter.submitList(pickUpPointList) {
                binding.commonLocationRecycler.smoothScrollToPosition(0)
            }
        } else {
            binding.commonLocationRecycler.visibility = View.GONE
        }
    }

    private fun setupCommonLocationRecyclerview() {
        val layoutManager = context?.let {
            CenterLayoutManager(it, RecyclerView.HORIZONTAL, false)
        }
        // The first callback value is passed as the type argument of onQuickAddressClick.
        commonLocationAdapter = CheckPickUpLocationAdapter(1) { position, gisGeocodeObj -> onQuickAddressClick(position, gisGeocodeObj) }
        with(binding.commonLocationRecycler) {
            adapter = commonLocationAdapter
            setLayoutManager(layoutManager)
        }
    }

    private fun onQuickAddressClick(type: Int, gisGeocodeObj: GISGeocodeObj?) {
        sendFavoriteAddressClickedMixpanel(type, gisGeocodeObj)
        val address = gisGeocodeObj?.address
        // An entry without an address opens the favourite page instead. Its result returns through
        // activityResultLauncher.
        if (address.isNullOrEmpty()) {
            presenter.launchFavorPage(type, activityResultLauncher)
        } else {
            onRecommendListClick(currentCarCarType, SubHierarchyModel(0, gisGeocodeObj))
            // If the entry has no coordinate, the last known map position is used.
            val lat: Double = gisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude
            val lng: Double = gisGeocodeObj?.lng ?: commonBean.mapConfig.lastKnowLongitude
            val currentEditTextPosition: Int = callCarChoseModel.currentItemPosition
            // Only the pickup row (position 0) moves the pickup point and the last known position.
            if (currentEditTextPosition == 0) {
                commonBean.mapConfig.pickUpLatLng = LatLng(lat, lng)
                suggestedLocationsSectionAdapter.updateUserLocation(LatLng(lat, lng))
                commonBean.mapConfig.lastKnowLatitude = lat
                commonBean.mapConfig.lastKnowLongitude = lng
            }
        }
    }

    override fun setHideKeyboard() {
        hideKeyboard()
    }

    override fun getCurrentPosition(): Int {
        return callCarChoseModel.currentItemPosition
    }

    override fun getCurrentInputString(): String {
        // This throws if currentItemPosition is outside currentEditRecyclerModel.
        return callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition].currentInputString
    }

    override fun showBlockV9Toast(resID: Int) {
        // A new toast is dropped while another is showing, so toasts do not stack.
        if (!checkToastIsShowing()) {
            val message = getString(resID)
            showV9Toast(message)
        }
    }

    override fun showBlockToolTip() {
        showTooltipOnCallCarEditBar(R.string.super_app_pickup_tool_tips_block_area, 0)
    }

    override fun getIsFromWhereDoYouWantToGo(): Boolean {
        return isFromWhereDoYouWantToGo ?: false
    }

    override fun getCallCarChoseModel(): CallCarChoseModel {
        return callCarChoseModel
    }

    override fun getCallCarType(): Int? {
        return currentCarCarType
    }

    override fun getChoseType(): ChoseType {
        return choseType
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is injected after construction. Without this check, calling it
        // uninitialized throws UninitializedPropertyAccessException.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
        KeyboardUtils.removeAllKeyboardToggleListeners()
        hideV9Toast()
    }

    private fun checkPopBackStack() {
        val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
        // popBackStack after the state is saved throws IllegalStateException, so the pop is
        // skipped then.
        if (fragment != null && activity?.supportFragmentManager?.isStateSaved == false) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun focusEditTextAndShowKeyboard(callCarChoseType: CallCarChoseType) {
        // The keyboard waits until the view is laid out. The first input tooltip appears only when
        // the destination is not being set.
        view?.doOnPreDraw {
            if (!callCarChoseType.isSetDestination) {
                showTooltipOnFirstInput()
            }
            showKeyboard()
        }
    }

    private fun setTooltipMargin(tooltipPosition: Int) {
        // The wider -51dp shift applies only when both inputs are shown and the tooltip sits on
        // the first one. Every other case uses -7dp. The value is converted to px before use as a
        // left margin.
        val adjustmentPixels = if (choseType.isBoth && tooltipPosition == 0) {
            -51f
        } else {
            -7f
        }
        binding.addressTooltip.setMargins(ScreenUtil().dp2px(adjustmentPixels), 0, 0, 0)
    }

    private fun checkIsInTrafficControlArea(
        locationInfo: GISGeocodeObj?,
        isFromHomeCommonLocationClicked: Boolean = false,
    ): Boolean {
        // A null location counts as outside the traffic control area and shows no map.
        locationInfo ?: return false
        val suggestedLocation = presenter.checkSuggestedDropOff(locationInfo, isChineseAddress)
        if (suggestedLocation != null) {
            //show map
            showMapAndMoveToSuggestedLocation(locationInfo, suggestedLocation, isFromHomeCommonLocationClicked)
        }
        //has suggestedLocation means is in traffic control area
        return suggestedLocation != null
    }

    private fun showMapAndMoveToSuggestedLocation(
        originalLocation: GISGeocodeObj?,
        suggestedLocation: GISGeocodeObj?,
        isFromHomeCommonLocationClicked: Boolean = false,
    ) {
        hideKeyboard()
        // This runs once, before the next draw. If the view is already gone, nothing is updated.
        view?.doOnPreDraw {
            val destinationString = suggestedLocation?.address
            // The suggested address goes into the row after the focused one. With pickup focused
            // at 0, it fills row 1 and row 1 takes focus.
            val nextFocusPosition = editRecyclerAdapter.getFocusPosition() + 1
            editRecyclerAdapter.updateAddedViewText(
                destinationString,
                nextFocusPosition,
                true,
                SubHierarchyModel(currentPosition = nextFocusPosition),
                isTrafficControlArea = true,
                isFromHomeCommonLocationClicked = isFromHomeCommonLocationClicked,
            )
            editRecyclerAdapter.updateEditTextFocusChange(nextFocusPosition)
            // With no suggested address the user must type one, so the list expands only once the
            // keyboard opens. These listeners are cleared in onDestroy.
            if (destinationString.isNullOrEmpty()) {
                showKeyboard()
                KeyboardUtils.addKeyboardToggleListener(binding.root) {
                    if (it) {
                        listBehaviorController.expandedChoseAddressList()
                    }
                }
            } else {
                hideKeyboard()
                listBehaviorController.expandedChoseAddressList()
            }
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg, false, getString(R.string.error_title))
    }

    private fun checkBlockAreaAndFocusPickup(gisGeocodeObj: GISGeocodeObj?) {
        presenter.setInBlockArea(gisGeocodeObj, AreaBlockMode.SHOW_TOAST)
        if (presenter.getIsBlockArea()) {
            editRecyclerAdapter.updateEditTextFocusChange(0)
        }
    }

    /**
     * Branch order matters: JUMP_START always gives PICKUP whatever the back stack. CHECK_PICKUP
     * and DESIGNATED_DRIVE_HOUR also force PICKUP. DROP_OFF needs both ASSIST and HOME_SERVICE.
     * Any other pair, including null values, falls back to BOTH.
     */
    private fun determineChoseType(carType: Int?, backStack: Int?): ChoseType {
        return when {
            carType == CallCarType.JUMP_START.value -> ChoseType.PICKUP
            backStack == CallCarChoseBackStack.CHECK_PICKUP.value -> ChoseType.PICKUP
            backStack == CallCarChoseBackStack.DESIGNATED_DRIVE_HOUR.value -> ChoseType.PICKUP
            carType == CallCarType.ASSIST.value && backStack == CallCarChoseBackStack.HOME_SERVICE.value -> ChoseType.DROP_OFF
            else -> ChoseType.BOTH
        }
    }
}
