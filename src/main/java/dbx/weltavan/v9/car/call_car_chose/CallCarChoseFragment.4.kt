package dbx.weltavan.v9.car.call_car_chose

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.model.LegalAddressSelectedParams
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLegalAddressSelected
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventLocationMoreResultsClicked
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.payment.views.setButtonShadowStyle
import dbx.weltavan.v9.quotation.view.AddressListType
import javax.inject.Inject
import unnamed.ChildDashedLineItemDecoration

class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {

    companion object {
        @JvmStatic
        fun newInstance(): CallCarChoseFragment = CallCarChoseFragment()
    }

    lateinit var callCarChoseModel: CallCarChoseModel
    private var isChineseAddress: Boolean? = null
    private var isFromCommonLocation: Boolean? = null
    private var isFromWhereDoYouWantToGo: Boolean? = null

    @Inject
    lateinit var presenter: CallCarChosePresenter

    private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter
    var toolbarWrapper: ToolbarWrapper? = null
    var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value
    private var suggestedScenarioType: Int = ScenarioType.PICK_UP.value
    private var choseType: ChoseType = ChoseType.BOTH

    override fun onRecommendListClickFlow(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?) {
        val address: String? = gisItemObj?.gisItem?.firstOrNull()?.gisGeocodeObj?.address
        isChineseAddress = AddressResolutionUtil.isChineseAddress(address)
        onRecommendListClick(currentCarCarType, subItemModel)
        val bestLocation = MainMapManager.getBestLocation(WeltaVanApplication.Companion.getContext())
        // The chosen suggestion is written into the focused slot as a copy, so the slot's
        // locationInfo is its own object and not the one the suggestion item holds.
        callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition].apply {
            currentInputString = subItemModel.locationInfo?.locationTitleForDisplay
            locationInfo = subItemModel.locationInfo?.copy()
        }
        // If the suggestion has no coordinates, the last known position is kept. It is written
        // back either way, so the map config always matches the pair used here.
        val lat = subItemModel.locationInfo?.lat ?: commonBean.mapConfig.lastKnowLatitude
        commonBean.mapConfig.lastKnowLatitude = lat
        val lng = subItemModel.locationInfo?.lng ?: commonBean.mapConfig.lastKnowLongitude
        commonBean.mapConfig.lastKnowLongitude = lng
        // Only slot 0, the pickup, moves the pickup point. A drop-off choice leaves it unchanged.
        if (callCarChoseModel.currentItemPosition == 0) {
            commonBean.mapConfig.pickUpLatLng = LatLng(lat, lng)
        }
        val text = callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition]
            .locationInfo?.locationTitleForDisplay
        val type = gisItemObj?.type ?: 2
        val currentCallCarType = commonBean.currentCallCarType
        val longitude = bestLocation?.longitude
        val latitude = bestLocation?.latitude
        setAnalyticsEventForLegalAddressSelected(LegalAddressSelectedParams(type, suggestedScenarioType, currentCallCarType, text, subItemModel, longitude, latitude))
        setNextStepButtonEnable(true)
    }

    private fun sendMoreResultClickedMixpanel() {
        val currentPositionTypeForMixpanel = getCurrentPositionTypeForMixpanel()
        val transferToMixpanelValue = currentCarCarType?.let { CallCarType.transferToMixpanelValue(it) }
        LocationManagerHelper.isLocationEnabled(requireContext()).apply {
            setMixpanelEventLocationMoreResultsClicked(currentPositionTypeForMixpanel, transferToMixpanelValue, this)
        }
    }

    private fun setNextStepButtonEnable(enable: Boolean) {
        val isBlockArea: Boolean = presenter.getIsBlockArea()
        // In a blocked area only the drop-off slot (position 1) can go on. A disable request
        // always wins.
        binding.nextStepLayout.btnNextStep.isEnabled = if (enable) {
            !isBlockArea || callCarChoseModel.currentItemPosition == 1
        } else {
            false
        }
    }

    fun setNextStepButtonEnableByCurrentItem() {
        val model = callCarChoseModel.currentEditRecyclerModel.getOrNull(callCarChoseModel.currentItemPosition)
        // Needs some text (typed or resolved) and a resolved locationInfo. A position with no
        // model disables the button.
        setNextStepButtonEnable((!model?.currentInputString.isNullOrEmpty() || !model?.textAddress.isNullOrEmpty()) && model?.locationInfo != null)
    }

    private fun setNextStepButtonStyle() {
        val context = context ?: return
        binding.nextStepLayout.btnNextStep.background = ContextCompat.getDrawable(
            context,
            R.drawable.btn_super_app_primary
        )
    }

    private fun initEditLocationAdapter() {
        val isOnlyPickup = choseType.isOnlyPickup
        val isOnlyDropOff = choseType.isOnlyDropOff
        editRecyclerAdapter = EditLocationAdapter(this, isOnlyPickup, isOnlyDropOff)
        binding.callCarEditBar.adapter = editRecyclerAdapter
        if (choseType.isBoth) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_super_app_dotted_line)
            if (drawable != null) {
                binding.callCarEditBar.addItemDecoration(ChildDashedLineItemDecoration(R.id.image_flag, drawable))
            }
            binding.callCarEditBar.editAddedView.itemAnimator = null
        }
    }

    fun setTvSkipVisibility() {
        binding.tvSkip.visibility = if (canShowTvSkip()) View.VISIBLE else View.GONE
    }

    private fun canShowTvSkip(): Boolean {
        val itemPosition = callCarChoseModel.currentItemPosition
        val model = callCarChoseModel.currentEditRecyclerModel.getOrNull(itemPosition)
        return when {
            // Skip is offered only on the drop-off slot while it is still empty. The presenter
            // makes the final call.
            model != null && itemPosition == 1 && model.currentInputString.isNullOrEmpty() -> {
                presenter.canSkipDropOff(currentCarCarType, isFromWhereDoYouWantToGo, isFromCommonLocation)
            }
            else -> false
        }
    }

    private fun registerKeyboardSetting(activity: Activity?) {
        if (activity == null) return
        KeyboardUtils.addKeyboardToggleListener(activity, object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean, heightDiff: Int) {
                // Moves the bottom layout up by the keyboard height so it stays above the
                // keyboard.
                binding.chooseAddressBottom.chooseOnMapLayout.translationY = -heightDiff.toFloat()
            }
        })
    }

    val addressCallCarType: AddressListType.CallCar
        get() = AddressListType.CallCar(currentCarCarType ?: CallCarType.BOOKING_TAXI.value)

    private fun initRideSettingBackButtonClick() {
        binding.imageBack.setButtonShadowStyle()
        binding.imageBackButton.setOnClickListener { toolbarWrapper?.onImagePerformClick() }
    }

    fun updateRecommendList(callCarType: Int?, text: String?, position: Int, isTextChange: Boolean) {
        commonBean.mapConfig.pickUpLatLng?.let {
            suggestedLocationsSectionAdapter.updateUserLocation(it)
        }
        // With airport taxis the pickup still uses normal suggestions, but the drop-off shows the
        // airport list.
        if (callCarType != CallCarType.AIRPORT_TAXI.value) {
            // The scenario sent is position + 1, so pickup 0 gives 1 and drop-off 1 gives 2. It is
            // kept for the analytics event when a suggestion is picked.
            val i = position + 1
            presenter.getSuggestedLocations(text, i, isTextChange, position)
            suggestedScenarioType = i
        } else {
            // The list is cleared only when the updated field is the focused one, so an update for
            // the other field does not wipe what the user sees.
            if (callCarChoseModel.currentItemPosition == position) {
                suggestedLocationsSectionAdapter.clear()
            }
            // The cached airport list is reused if present. Otherwise it is fetched, and only
            // while the fragment is attached.
            if (callCarChoseModel.currentItemPosition == 1 && position == 1 && isAdded) {
                val cachedAirportList = presenter.cachedAirportList
                if (cachedAirportList != null) {
                    suggestedLocationsSectionAdapter.clear()
                    setSuggestedLocationsList(cachedAirportList)
                } else {
                    presenter.getAirports()
                }
            }
            if (callCarChoseModel.currentItemPosition == 0 && position == 0) {
                // Editing the pickup drops the cached airport list, so it is fetched again the
                // next time the drop-off is shown.
                presenter.clearCachedAirportList()
                val i = position + 1
                presenter.getSuggestedLocations(text, i, isTextChange, position)
                suggestedScenarioType = i
            }
        }
    }

    /**
     * The back button and the next step differ only in the last check. Back accepts an empty
     * second address, and the next step needs it filled as required.
     */
    private fun checkAddressToShowHintDialogFlowByBackButton(): Boolean =
        !checkOnlyOneAddressIsFit() && !checkTwoAddressAreFit() && !checkFirstAddressFitAndSecondEmptyFit()

    private fun checkAddressToShowHintDialogFlowByNextStep(): Boolean =
        !checkOnlyOneAddressIsFit() && !checkTwoAddressAreFit() && !checkFirstAddressFitAndSecondRequiredFit()
}
