/*
 * Runs the address-entry screen of a ride order, where the user types or picks a pickup and a
 * drop-off address in an edit bar backed by EditRecyclerAdapter while the presenter supplies
 * suggestions, favorites and block-area checks. initView injects dependencies, turns the arguments
 * into state, wires the bottom-sheet controller, both adapters and the next-step button, and seeds
 * the rows; address results from the map-pin screen come back through onFragmentResult under
 * REQUEST_KEY. The state most methods share is callCarChoseModel (the focused row and the row
 * models, row 0 pickup and row 1 drop-off) plus commonBean.mapConfig (last known coordinates and
 * the pickup LatLng). Leaving goes through the toolbar back handler, which picks a BackBtnExecute
 * route, may ask the presenter to confirm leaving, and then pops toward ride settings, designated
 * drive, the pickup check or the home flows. Map changes go to the CallCarMapFragment found by tag
 * in the activity's fragment manager.
 */
package dbx.weltavan.v9.car.call_car_chose

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Preconditions
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import dbx.weltavan.databinding.FragmentChoseAddressBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAdapter
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.SuggestedLocationsSectionAdapter
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.check_pickup.CALL_CAR_CHOSE_TYPE
import dbx.weltavan.v9.car.check_pickup.CheckPickUpLocationAdapter
import dbx.weltavan.v9.car.di.callcarchose.CallCarChoseComponent
import dbx.weltavan.v9.car.di.callcarchose.DaggerCallCarChoseComponent
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.car.model.callcar.CallCarChoseType
import dbx.weltavan.v9.car.new_ride_setting.RideSettingArgs
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController
import javax.inject.Inject
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventFavoriteAddressClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventLocationOnMapClicked
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.util.RideSettingUtil
import dbx.weltavan.v9.base.widget.AnchorSheetBehavior
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.car.extensions.moveMapLocationButton
import dbx.weltavan.v9.car.extensions.updateMarkers
import dbx.weltavan.v9.car.extensions.updateMarkersFromRideSettingFragment
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.extension.popBackToEntranceFragment
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import android.os.Handler
import android.os.Looper
import com.google.android.material.transition.platform.MaterialContainerTransform
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLocationSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSkipBtnClick
import dbx.weltavan.v9.car.extensions.sentUserCallCarDataToDesignatedDrive
import dbx.weltavan.v9.car.extensions.setResultFocusPosition
import dbx.weltavan.v9.homeservice.model.CommonLocationType
import dbx.weltavan.v9.payment.views.setMapBtnPadding
import dbx.weltavan.v9.payment.views.setStatusBarMarginTop
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import androidx.core.view.isGone
import dbx.weltavan.R
import dbx.weltavan.v9.car.extensions.setBackToCheckPickupAddressData
import dbx.weltavan.v9.car.extensions.setCallCarChoseAddressUpdateToRideSetting
import dbx.weltavan.v9.car.extensions.setCheckPickupVisible
import dbx.weltavan.v9.car.new_ride_setting.RideSettingNavigator
import dbx.weltavan.v9.payment.views.setMargins
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import androidx.core.content.ContextCompat
import dbx.weltavan.v9.analytics.manager.model.LegalAddressSelectedParams
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLegalAddressSelected
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventLocationMoreResultsClicked
import dbx.weltavan.v9.base.model.api_object.GISItemObj
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.payment.views.setButtonShadowStyle
import dbx.weltavan.v9.quotation.view.AddressListType
import unnamed.ChildDashedLineItemDecoration
import dbx.weltavan.v9.base.common.extension.showKeyboard
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.extensions.moveMapPosition
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dbx.weltavan.v9.car.CallCarMapFragment
import kotlinx.coroutines.launch
import dbx.weltavan.v9.analytics.logGAEventForNormalOrderCheckDestination
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.car.extensions.sentUserCallCarData
import dbx.weltavan.v9.car.extensions.setCheckPickupAddressDataAndOpenRideSetting
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.CenterLayoutManager

/**
 * Part of the call-car choice screen: it handles the next-step button, address validation
 * for pickup and drop-off, and the routing from this screen to ride settings or the guide.
 */
class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {

    /**
     * Filled in by component.inject in initView, so nothing may touch it before initView runs;
     * onDestroy checks isInitialized before calling it for that reason.
     */
    @Inject
    lateinit var presenter: CallCarChosePresenter

    /**
     * Drives the bottom sheet that holds the suggestion list, the choose-on-map bar and the
     * next-step bar; it is bound to the views in initBehaviorController, and most flows below
     * expand, hide or re-show it through this object.
     */
    @Inject
    lateinit var listBehaviorController: AddressListBehaviorController

    /**
     * App-wide holder that this screen both reads (currentCallCarType, orderCompObj) and writes
     * (mapConfig coordinates, pickUpAddressId, airportAddressId, isAirportSupportedByWebsite), so
     * its values outlive this fragment.
     */
    @Inject
    lateinit var commonBean: CommonBean

    override var bottomNavigationViewVisibility = View.GONE
    /**
     * Read from the arguments in initView; Bundle.getBoolean returns false for a missing key, so
     * it is null only when there are no arguments, and every check compares it with true so null
     * acts as false.
     */
    override var isFromWhereDoYouWantToGo: Boolean? = null
    /**
     * Same source and null rule as isFromWhereDoYouWantToGo; used by canShowTvSkip and by the
     * start-mode check that asks for a pickup.
     */
    private var isFromCommonLocation: Boolean? = null
    /**
     * Read with getInt, so a missing key gives 0; defaultShowNextStepView hides the keyboard and
     * list only when it equals CommonLocationType.CURRENT_LOCATION.
     */
    private var commonLocationType: Int? = null
    /**
     * Stays BOTH until initView replaces it through determineChoseType; the edit adapter, the skip
     * rule, the tooltip margin and the legality checks all branch on it.
     */
    override var choseType = ChoseType.BOTH
    @JvmField
    var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value
    lateinit var binding: FragmentChoseAddressBinding
    /**
     * Set to true by showInitToast and reset to false in onStop.
     */
    var isCanShowInitToast = false
    /**
     * Becomes true on the first post after onStart's layout; onFragmentResult hides the sheet only
     * once it is true, so a result that arrives before the list is laid out leaves the sheet as it
     * is.
     */
    private var isSuggestedLocationsListDrawn = false
    /**
     * Set by toCallCarButtonViewFlow; once true, onBackPressed returns true at once and no longer
     * runs the toolbar routing, so the pop already under way is not started twice.
     */
    private var onBackPressedFinish = false
    /**
     * Set to true when the more-results list is requested, before the results arrive; no method
     * here sets it back to false.
     */
    var isNoUpdateListForClickMoreResultBtn = false
    /**
     * Taken from the first GIS item of the last clicked suggestion and passed to
     * presenter.checkSuggestedDropOff by the traffic-control check.
     */
    private var isChineseAddress: Boolean? = null
    /**
     * From KEY_CHOOSE_CAR_TYPE; initViewStartMode reads it as whether the user came from the
     * choose-on-map page, and it is forwarded to presenter.startCheckPickupFragment.
     */
    private var chooseCarStatus: Boolean? = null
    /**
     * True after a map result has written an address and set the next-step button; it stops
     * setEditAddressAndNextStepBtnEnable from recomputing the button for the same edit, and a
     * before-edit result clears it again.
     */
    private var isEditAddressAndNextStepBtnUpdated = false
    /**
     * Holds position + 1 of the last suggestion request (1 for the pickup row, 2 for the drop-off
     * row) and is sent with the legal-address analytics event.
     */
    private var suggestedScenarioType = ScenarioType.PICK_UP.value
    /**
     * True when the screen was opened from HOME_SERVICE or CALL_CAR_BUTTON_VIEW; toRideSetting
     * then keeps this fragment and either opens ride settings over it or hides its chrome, instead
     * of popping back.
     */
    private var setCallCarChoseGone = false
    /**
     * Forwarded to the flight-info dialog in handleGoToRideSettingsIfAirportTaxi; a null value is
     * sent as false.
     */
    private var isFromRideSettingByAddressPin: Boolean? = null

    /**
     * Created in initView before either adapter; currentEditRecyclerModel is indexed by row, and
     * some methods replace the whole list with a snapshot of editRecyclerAdapter.item.
     */
    override lateinit var callCarChoseModel: CallCarChoseModel
    lateinit var editRecyclerAdapter: EditRecyclerAdapter
    private lateinit var suggestedLocationsSectionAdapter: SuggestedLocationsSectionAdapter
    private lateinit var commonLocationAdapter: CheckPickUpLocationAdapter
    /**
     * The pickup passed in the arguments; it centres the suggestion adapter, sets the first
     * pickUpLatLng, drives the first block-area check, and decides whether the jump-start and
     * common-location toasts are shown.
     */
    private var pickupGisGeocodeObj: GISGeocodeObj? = null
    var toolbarWrapper: ToolbarWrapper? = null

    /**
     * Built lazily on first access. It throws if the fragment is detached or the application is
     * not WeltaVanApplication.
     */
    val component: CallCarChoseComponent by lazy {
        DaggerCallCarChoseComponent.builder().appComponent((activity?.application as WeltaVanApplication).appComponent)
                .fragment(this)
                .build()
    }

    /**
     * Registered as a field initializer because the Activity Result API must be registered before
     * the fragment reaches STARTED. presenter.launchFavorPage launches it when an empty favorite
     * slot is tapped; on RESULT_OK the presenter cache is cleared and suggestions are reloaded
     * with empty text and scenario 1, tagged with REFRESH_ON_FAVORITE_RETURN, so the newly saved
     * favorite appears.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.clearCache()
            presenter.getSuggestedLocations("",1,true,REFRESH_ON_FAVORITE_RETURN)
        }
    }

    /**
     * Adds the back-stack listener to the activity's fragment manager; backStackChangedListener is
     * a property initialized when the object is built, so it is already set here even though it is
     * declared below, and onDestroy removes the same instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()
            .supportFragmentManager
            .addOnBackStackChangedListener(backStackChangedListener)
    }

    /**
     * Runs on every change of the activity back stack, but acts only while this fragment is
     * visible and no RideSettingFragment is tagged in the parent manager; it then registers the
     * result listener again so later map-pin results still reach onFragmentResult.
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
                if (isVisible) {
                    val fragmentManager : FragmentManager = parentFragmentManager
                    if (fragmentManager.findFragmentByTag(RideSettingFragment::class.java.name) == null) {
                        setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)
                    }
                }
            }

    companion object {
        @JvmStatic
        fun newInstance() = CallCarChoseFragment()
        /**
         * Row indexes of the edit bar; the same 0 and 1 are also used as literals throughout this
         * class.
         */
        const val PICKUP_POSITION = 0
        const val DROPOFF_POSITION = 1
        /**
         * Same argument key that initView reads into isFromRideSettingByAddressPin.
         */
        const val IS_BACK_FROM_RIDE_SETTING_ADDRESS_PIN = "is_back_from_ride_setting_address_pin"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so every view access in this class is valid only from here until
        // the view is destroyed.
        binding = FragmentChoseAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * One result bundle may carry several keys, and each key is handled on its own in this order:
     * an address from the map, a before-edit signal, an after-edit signal, then a ride-setting
     * update.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {

        super.onFragmentResult(requestKey, result)

        // Throws IllegalStateException when a result arrives under any key other than REQUEST_KEY.
        Preconditions.checkState(FragmentConstants.CallCarChose.REQUEST_KEY == requestKey)

        val isGISGeocodeObjResult =
            result.containsKey(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS)
        if (isGISGeocodeObjResult) {
            // On API 33 and later the typed getSerializable is used; older versions cast the
            // untyped result, and in both cases a missing or foreign value gives null.
            val gisGeocodeObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS, GISGeocodeObj::class.java)
            } else {
                result.getSerializable(FragmentConstants.CallCarChose.KEY_EDIT_RECYCLER_ADDRESS) as? GISGeocodeObj
            }

            LogTool.e("data : ${Gson().toJson(gisGeocodeObj)}")
            LogTool.d("current : ${callCarChoseModel.currentItemPosition}")

            // Must run before setNextStepButtonEnable: it calls presenter.setInBlockArea, which
            // updates the flag that setNextStepButtonEnable reads through getIsBlockArea.
            setGISGeocodeObjValidFromMap(gisGeocodeObj)

            // Clears the gray state first so the row redrawn by updateAddress shows as normal
            // text.
            editRecyclerAdapter.editAddressGray = false
            editRecyclerAdapter.updateAddress(callCarChoseModel.currentItemPosition, gisGeocodeObj)

            // 更新使用者當下位置
            if (callCarChoseModel.currentItemPosition == PICKUP_POSITION) {
                val currentLatitude = gisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude
                val currentLongitude = gisGeocodeObj?.lng ?: commonBean.mapConfig.lastKnowLongitude
                suggestedLocationsSectionAdapter.updateUserLocation(
                    LatLng(currentLatitude, currentLongitude)
                )
                commonBean.mapConfig.lastKnowLatitude = currentLatitude
                commonBean.mapConfig.lastKnowLongitude = currentLongitude
                commonBean.mapConfig.pickUpLatLng = LatLng(currentLatitude, currentLongitude)
            }
            // A null address always disables the button; a non-null one is still disabled when the
            // pickup row lies in a block area.
            setNextStepButtonEnable(gisGeocodeObj != null)
            // Marks this edit as handled so an after-edit key in a later result does not recompute
            // the button.
            isEditAddressAndNextStepBtnUpdated = true
            // Snapshots the adapter rows into the model so later reads of currentEditRecyclerModel
            // see the new address.
            callCarChoseModel.currentEditRecyclerModel = editRecyclerAdapter.item
            hideKeyboard()

            if (isSuggestedLocationsListDrawn) listBehaviorController.setBehaviorHidden()
        }

        val isBeforeEdit = result.containsKey(FragmentConstants.CallCarChose.KEY_BEFORE_EDIT_RECYCLER_ADDRESS)
        // Before an edit the current row turns gray and the button is disabled until the edit ends
        // or an address arrives.
        if (isBeforeEdit) {
            isEditAddressAndNextStepBtnUpdated = false
            editRecyclerAdapter.editAddressGray = true
            editRecyclerAdapter.notifyItemChanged(callCarChoseModel.currentItemPosition)
            setNextStepButtonEnable(false)
        }

        val isAfterEdit = result.containsKey(FragmentConstants.CallCarChose.KEY_AFTER_EDIT_RECYCLER_ADDRESS)
        // After an edit the gray state and button are restored, unless a map result already did
        // that.
        if (isAfterEdit) {
            setEditAddressAndNextStepBtnEnable()
        }

        // Handle the result of a Ride Setting update
        if (result.containsKey(FragmentConstants.CallCarChose.KEY_RIDE_SETTING_UPDATED)) {
            // Acts only if the nested bundle holds a RideSettingArgs under ARG_RIDE_SETTING; its
            // contents are not read, its presence alone triggers the steps below.
            val resultBundle = result.getBundle(FragmentConstants.CallCarChose.KEY_RIDE_SETTING_UPDATED)

            resultBundle?.let { bundle ->
                val rideSetting = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("ARG_RIDE_SETTING", RideSettingArgs::class.java)
                } else {
                    bundle.getSerializable("ARG_RIDE_SETTING") as? RideSettingArgs
                }

                // Focuses the drop-off row only when the back image is showing (the ride-setting
                // state), both rows are in use and the type is not the airport taxi.
                rideSetting?.let { _ ->
                    if (binding.imageBack.isVisible && choseType.isBoth()) {
                        // Skip auto-focus to destination for airport taxi
                        val isCurrentlyAirportTaxi = currentCarCarType == CallCarType.AIRPORT_TAXI.value
                        if (!isCurrentlyAirportTaxi) {
                            focusEditTextAndShowKeyboard(CallCarChoseType.DROPOFF)
                        }
                    }

                    // Registers the result listener again and then restores the full address
                    // screen with rows rebuilt from commonBean.orderCompObj.
                    setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)
                    setCallCarChoseVisibleFlow()
                }
            }
        }
    }

    /**
     * Returns at once when a map result already set the button. Otherwise it removes the gray
     * state and enables the button only if the focused row has a location; getOrNull makes a
     * missing row count as no location.
     */
    private fun setEditAddressAndNextStepBtnEnable() {
        if (isEditAddressAndNextStepBtnUpdated) return
        if (editRecyclerAdapter.editAddressGray) {
            editRecyclerAdapter.editAddressGray = false
            editRecyclerAdapter.notifyItemChanged(callCarChoseModel.currentItemPosition)
        }
        val editRecyclerModel = callCarChoseModel.currentEditRecyclerModel
        val isGISGeocodeObjNotNull =
            editRecyclerModel.getOrNull(callCarChoseModel.currentItemPosition)?.locationInfo != null
        setNextStepButtonEnable(isGISGeocodeObjNotNull)
    }

    override fun onStart() {
        super.onStart()
        LogTool.i("onStart")
        // Registers the result listener on every start so results posted while the fragment was
        // stopped are delivered after it returns.
        setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)

        // Mark the suggested locations list as drawn once it has been laid out
        binding.recommendListView.post {
            isSuggestedLocationsListDrawn = true
        }
    }

    /**
     * Returns to the editing state: focuses the current row, expands the sheet without letting it
     * be hidden, lets the pin follow the map (except for the airport taxi) and resets map padding
     * and the location button.
     */
    private fun setCallCarChoseExpandedFlow() {
        editRecyclerAdapter.updateEditTextFocusChange(callCarChoseModel.currentItemPosition)
        listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
        if (currentCarCarType != CallCarType.AIRPORT_TAXI.value) {
            setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
        }
        setMapLayoutPaddingAndMoveMapButton()
    }

    /**
     * Gives the drop-off row the DROP_OFF marker style, sets a 300dp map bottom padding, stops GPS
     * fetching and draws markers through the new or old ride-setting path. It then hides the pin
     * and shadow, removes all keyboard listeners, shows the old ride-setting view only for types
     * without the new one, and finally pops this fragment.
     */
    private fun backToRideSettingView() {
        if (callCarChoseModel.currentEditRecyclerModel.size >= 2) {
            (callCarChoseModel.currentEditRecyclerModel[1] as EditAddedViewModel)
                .textRidingStats = (MarkerManager.MarkerStyleType.DROP_OFF.value)
        }

        hideKeyboard()
        setMapBottomPadding(300.dpToPx())
        setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            updateMarkersFromRideSettingFragment(callCarChoseModel.currentEditRecyclerModel)
        } else {
            updateMarkers(callCarChoseModel.currentEditRecyclerModel)
        }

        getCallCarMapFragment()?.apply {
            visibleLocationPin(false)
            setGradientShadowSize(CallCarMapFragment.DEFAULT_SHADOW_SIZE)
            setGradientShadowVisible(false)
            KeyboardUtils.removeAllKeyboardToggleListeners()
            if (!RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
                setRideSettingsViewVisible(View.VISIBLE)
            }
        }
        setCallCarMapImgBackVisibility()
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Shows the bottom navigation again and pops either to the entrance fragment for the airport
     * taxi or to the first fragment for the other types, then makes the more-services entry
     * clickable on the map fragment.
     */
    private fun backToHomeServiceFlow() {
        hideKeyboard()
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
        if (commonBean.currentCallCarType == CallCarType.AIRPORT_TAXI.value) {
            popBackToEntranceFragment()
        } else {
            popBackToFirstFragment()
            getCallCarMapFragment()?.apply {
                setMoreServiceClickable()
            }
        }
    }

    /**
     * Restores the full editing screen after ride settings. Rows are rebuilt from
     * commonBean.orderCompObj, where a null from or to leaves that row as it is; the sheet,
     * toolbar, pin and camera are brought back, the back image is hidden, and the keyboard
     * listener is added again because the flows that leave this screen remove all of them.
     */
    private fun setCallCarChoseVisibleFlow() {
        editRecyclerAdapter.editAddressGray = false
        resetCallCarChoseModel(commonBean.orderCompObj.from, commonBean.orderCompObj.to)
        listBehaviorController.goToRideSetting = false
        listBehaviorController.setBehaviorExpanded(addressCallCarType)
        setNextStepViewAndMyLocationIconVisible(false)
        setEditBarVisible(true)
        toolbarWrapper?.setVisiable(true)
        binding.imageBack.visibility = View.GONE
        getCallCarMapFragment()?.apply {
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

        registerKeyboardSetting(activity)
    }

    /**
     * Leaves to the call-car button view: sets onBackPressedFinish first so later back presses
     * stop early, pops to the first fragment, restores the last saved map padding unless it is the
     * NOT_PADDING_SETTING marker, and centres the map on the pickup.
     */
    private fun toCallCarButtonViewFlow() {
        hideKeyboard()
        binding.chooseAddressBottom.chooseOnMapLayout.visibility = View.GONE
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
        onBackPressedFinish = true
        popBackToFirstFragment()
        if (AnchorSheetBehavior.lastGoogleMapPadding != AnchorSheetBehavior.NOT_PADDING_SETTING) {
            setMapBottomPadding(AnchorSheetBehavior.lastGoogleMapPadding)
        }
        setMapPosition()
        getCallCarMapFragment()?.apply {
            setFragmentBackToDefault()
            hideRideSettingView()
            setMyLocationVisibility(true)
            setGradientShadowSize(CallCarMapFragment.DEFAULT_SHADOW_SIZE)
            setInfoWindowVisibility(false)
        }
    }

    /**
     * Runs the route chosen for a back action on the given fragment; SET_CALL_CAR_CHOSE_EXPAND and
     * SET_CALL_CAR_CHOSE_VISIBLE fall into the empty else branch and do nothing here.
     */
    private fun hintDialogFlowExecute(
        backBtnExecute: BackBtnExecute, callCarChoseFragment: CallCarChoseFragment,
        initGeoObj: GISGeocodeObj?, destinationGeoObj: GISGeocodeObj?
    ) {
        when (backBtnExecute) {
            BackBtnExecute.TO_HOME_SERVICE -> {
                callCarChoseFragment.backToHomeServiceFlow()
            }

            BackBtnExecute.TO_DESIGNATED_DRIVE -> {
                // The rows are reset to the addresses the screen started with before leaving, so
                // the next screen gets no half-edited address.
                callCarChoseFragment.setInitialCallCarChoseModel(initGeoObj, destinationGeoObj)
                callCarChoseFragment.toDesignatedDrive(true)
            }

            BackBtnExecute.TO_RIDE_SETTING_VIEW -> {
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

    /**
     * Gives focus back to the row that was being edited on the given fragment.
     */
    private fun hintDialogFlowRefocus(callCarChoseFragment: CallCarChoseFragment) {
        callCarChoseFragment.editRecyclerAdapter.updateEditTextFocusChange(
            callCarChoseFragment.callCarChoseModel.currentItemPosition)
    }

    private fun initBehaviorController() {
        // Hands the list, choose-on-map bar, next-step bar, this fragment and the favorites row to
        // the controller so it can switch them as one group.
        listBehaviorController.bindView(
            binding.recommendListView,
            binding.chooseAddressBottom.chooseOnMapLayout,
            binding.nextStepLayout.root,
            this,
            binding.commonLocationRecycler)

        listBehaviorController.setOnChooseOnMapLayoutClicked(::sendLocationOnMapClickedMixpanel)
        // As the sheet slides, its value is passed to moveMapLocationButton so the map's location
        // button follows the sheet edge.
        listBehaviorController.setBottomSheetCallBack(addressCallCarType) {
            moveMapLocationButton(it)
        }
        listBehaviorController.setBehaviorExpanded(addressCallCarType)
    }

    private fun sendLocationOnMapClickedMixpanel() {
        // The call-car type is turned into its analytics value only when set; a null type is sent
        // as null.
        setMixpanelEventLocationOnMapClicked(
            getCurrentPositionTypeForMixpanel(), currentCarCarType?.let {
                CallCarType.transferToMixpanelValue(it)
            })
    }

    /**
     * Sends the favorite-tap event with the slot label, the focused row label and the call-car
     * type; isClickGreyBtn is true when the slot has no address, the same test onQuickAddressClick
     * uses to open the favorites page instead.
     */
    private fun sendFavoriteAddressClickedMixpanel(type: Int, geocodeObj: GISGeocodeObj?) {
        val typeString = getCurrentPositionTypeForMixpanel()
        val currentCallCarString = currentCarCarType?.let {
            CallCarType.transferToMixpanelValue(it)
        }.orEmpty()
        // Types 0 and 3 get the same label, 1 and 2 get their own, and any other type sends an
        // empty string.
        val favoriteAddressType = when (type) {
            0 -> "最愛"
            1 -> "住家"
            2 -> "公司"
            3 -> "最愛"
            else -> ""
        }
        val isClickGreyBtn = geocodeObj?.address.isNullOrEmpty()
        setMixpanelEventFavoriteAddressClicked(
            favoriteAddressType, typeString, currentCallCarString, isClickGreyBtn)
    }

    /**
     * Row 0 and row 1 each map to their own label; any other position, such as a row index beyond
     * 1, gives an empty string.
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
        // Centres suggestions on the passed-in pickup, falling back to the last known coordinates
        // for either part that is missing.
        val latLng = LatLng(pickupGisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude,
            pickupGisGeocodeObj?.lng ?: commonBean.mapConfig.lastKnowLongitude)
        // The airport flag is fixed when the adapter is made; the lambda runs when the user taps
        // the more-results entry, sending analytics before loading the results.
        suggestedLocationsSectionAdapter = CallCarChoseSuggestedLocationAdapter(
            latLng,
            this,
            arrayListOf(),
            currentCarCarType == CallCarType.AIRPORT_TAXI.value,
            {
                sendMoreResultClickedMixpanel()
                clickMoreResultBtnFlow()
            })
        binding.recommendListView.setAdapter(suggestedLocationsSectionAdapter)
    }

    private fun clickMoreResultBtnFlow() {
        // Autocomplete results arrive in a callback; context?.apply skips the update when the
        // fragment is no longer attached, and the adapter's callback switches the list's empty
        // view on.
        presenter.getGooglePlaceAutocomplete { m ->
            context?.apply {
                suggestedLocationsSectionAdapter.updateRecommendList(this, m) {
                    binding.recommendListView.setListEmptyView(true)
                }
            }
        }
        isNoUpdateListForClickMoreResultBtn = true
    }

    /**
     * Order matters: inject first because nearly every step uses the presenter or commonBean,
     * create the model before the adapters, fix choseType before initToolbar and
     * initEditLocationAdapter read it, and create editRecyclerAdapter before initViewStartMode,
     * which resets it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // step1 initialization
        component.inject(this)
        presenter.bindView(commonBean, this)
        // getBoolean returns false for a missing key, so these three become null only when the
        // fragment has no arguments.
        isFromWhereDoYouWantToGo = arguments?.getBoolean("isFromWhereDoYouWantToGo")
        isFromCommonLocation = arguments?.getBoolean("isFromCommonLocation")
        isFromRideSettingByAddressPin = arguments?.getBoolean("is_back_from_ride_setting_address_pin")
        callCarChoseModel = CallCarChoseModel(context)
        sharedElementEnterTransition = MaterialContainerTransform()
        val backStack = arguments?.getInt("KEY_BACK_STACK")
        chooseCarStatus = arguments?.getBoolean("KEY_CHOOSE_CAR_TYPE")
        // getInt returns 0 for a missing key, which replaces the BOOKING_TAXI default; the value
        // stays null only without arguments.
        currentCarCarType = arguments?.getInt("KEY_CALL_CAR_TYPE")
        val initGISGeocodeObj = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", GISGeocodeObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ") as? GISGeocodeObj
            }
        }
        pickupGisGeocodeObj = initGISGeocodeObj
        // The shared pickup point starts at the passed-in pickup; with none it is the last known
        // location.
        commonBean.mapConfig.pickUpLatLng = LatLng(pickupGisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude, pickupGisGeocodeObj?.lng
                ?: commonBean.mapConfig.lastKnowLongitude)
        commonLocationType = arguments?.getInt("common_location_type")
        val destinationObj = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("KEY_CALL_CAR_LOCATED_DESTINATION", GISGeocodeObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("KEY_CALL_CAR_LOCATED_DESTINATION") as? GISGeocodeObj
            }
        }
        // Example: a back stack equal to HOME_SERVICE makes this true, so toRideSetting later
        // opens ride settings over this screen instead of popping it.
        setCallCarChoseGone = backStack == CallCarChoseBackStack.HOME_SERVICE.value || backStack == CallCarChoseBackStack.CALL_CAR_BUTTON_VIEW.value
        choseType = determineChoseType(currentCarCarType, backStack)
        // Without arguments the back stack is passed as -1, which falls through to the later
        // branches of getBackBtnExecute.
        initToolbar(backStack ?: -1, initGISGeocodeObj, destinationObj)

        // step2 Set AddressListBehaviorController
        initBehaviorController()
        setupCommonLocationRecyclerview()

        // step3 get suggested data and to recyclerview adapter
        initSuggestedLocationAdapter()
        initEditLocationAdapter()

        setMixpanelEventForLocationSettingViewed(callCarType = currentCarCarType,
                 onlyShowPickup = choseType.isOnlyPickup(), onlyShowDropOff = choseType.isOnlyDropOff()
         )

        // The map bottom inset matches the pickup check page; without a context no padding is set.
        val bottomPadding = getMapBottomPadding()
        bottomPadding?.let { height ->
            this.setMapBottomPadding(height)
        }

        // Lifts the choose-on-map bar above the soft keyboard while it is open.
        registerKeyboardSetting(activity)

        // A null choose-car status counts as false and a null type as 1.
        initViewStartMode(chooseCarStatus
                ?: false, currentCarCarType ?: 1, initGISGeocodeObj, destinationObj)

        initRideSettingBackButtonClick()
        defaultShowNextStepView(commonLocationType)
        setSkipListener()
        setNextStepButtonStyle()

        // When the initial pickup lies in a block area, focus is moved to the pickup row so the
        // user can change it.
        checkBlockAreaAndFocusPickup(pickupGisGeocodeObj)
        setBackBtnPadding()
    }

    private fun setBackBtnPadding() {
        binding.imageBack.setMapBtnPadding()
    }

    private fun setSkipListener() {
        // Pushes the skip button below the status bar.
        binding.tvSkip.setStatusBarMarginTop(activity)

        binding.tvSkip.setOnClickListener {

            // With both rows in use, skipping needs a legal pickup first; passing false leaves the
            // rows unchanged while the toast and focus still appear.
            if (choseType.isBoth()) {
                // 檢查地址是否合法
                if (!checkPickupAddressLegal(callCarChoseModel.currentEditRecyclerModel.getOrNull(0)?.locationInfo, false)) {
                    return@setOnClickListener
                }
            }

            binding.tvSkip.isVisible = false
            setEditBarVisible(isShow = false)

            // Posted so the sheet is hidden after the edit bar's visibility change has been laid
            // out; goToRideSetting is set before hiding, telling the controller the hide is a move
            // to ride settings.
            binding.callCarEditBar.post {
                listBehaviorController.goToRideSetting = true
                listBehaviorController.setBehaviorHidden()
            }

            setMixpanelEventForSkipBtnClick()

            // 指定代駕模式
            if (isDesignatedDrive()) {
                toDesignatedDrive(false)
                return@setOnClickListener
            }

            // 防呆：從「你要去哪？」進來時，優先檢查上車點是否位於封鎖區（需先更新上車點再檢查）
            if (isFromWhereDoYouWantToGo == true && choseType.isOnlyDropOff()) {
                startCheckPickupFragment(destinationObj = null)
            } else {
                toRideSetting()
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // The init toast is allowed only while the fragment is between showInitToast and onStop.
        isCanShowInitToast = false
    }

    /**
     * Pops the fragment in the container first (only when state is not saved), then lets the
     * presenter open the pickup check page; a null type defaults to TAXI and a null choose-car
     * status to false.
     */
    private fun startCheckPickupFragment(destinationObj: GISGeocodeObj?) {
        checkPopBackStack()
        presenter.startCheckPickupFragment(
            chooseCarStatus = chooseCarStatus ?: false,
            callCarType = currentCarCarType
                    ?: CallCarType.TAXI.value,
            gisGeocodeObj = pickupGisGeocodeObj,
            commonLocationType = commonLocationType,
            destinationObj = destinationObj,
            isFromWhereDoYouWantToGo = isFromWhereDoYouWantToGo ?: false
        )
    }


    /**
     * Fills an empty pickup with the current location, marks the drop-off style, shows the
     * designated-drive fragment, hands the rows to it and pops this fragment. Reading row 1
     * directly assumes two rows exist. goBackBtn tells the receiver whether this came from the
     * back button.
     */
    private fun toDesignatedDrive(goBackBtn: Boolean) {
        if (callCarChoseModel.currentEditRecyclerModel[0].locationInfo == null) {
            callCarChoseModel.currentEditRecyclerModel[0].locationInfo =
                commonBean.mapConfig.currentLocationInfo
        }
        if (callCarChoseModel.currentEditRecyclerModel.size >= 2) {
            callCarChoseModel.currentEditRecyclerModel[1].textRidingStats =
                MarkerManager.MarkerStyleType.DROP_OFF.value
        }
        getDesignatedDriveFragment()?.let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.show(fragment)
                ?.commitAllowingStateLoss()
        }
        hideKeyboard()
        val mapFragment = getCallCarMapFragment()
        // With no drop-off yet, the map focuses on the pickup and keeps the pin so the user can
        // still place one; otherwise the pin is hidden and GPS fetching stops.
        if (callCarChoseModel.currentEditRecyclerModel[1].locationInfo == null) {
            this.setResultFocusPosition(0, callCarChoseModel.currentEditRecyclerModel[0].locationInfo)
            mapFragment?.visibleLocationPin(true)
        } else {
            mapFragment?.visibleLocationPin(false)
            this.setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        }

        this.sentUserCallCarDataToDesignatedDrive(
            editRecyclerModelList = callCarChoseModel.currentEditRecyclerModel,
            fromBackBtn = goBackBtn
        )

        mapFragment?.run {
            setImageBackVisible(View.GONE)
            setGradientShadowVisible(isShow = false)
            KeyboardUtils.removeAllKeyboardToggleListeners()
            setMyLocationVisibility(isVisible = false)
        }

        activity?.supportFragmentManager?.popBackStack()
    }

    private fun getDesignatedDriveFragment(): DesignatedDriveFragment? {
        // Found by its class name as the tag in the activity's manager; returns null when absent
        // or of another type.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(DesignatedDriveFragment::class.java.name)
        return fragment as? DesignatedDriveFragment
    }

    /**
     *  When [commonLocationType] is the current location, hides the keyboard and the address list after a short delay.
     */
    private fun defaultShowNextStepView(commonLocationType: Int?) {
        if (commonLocationType == CommonLocationType.CURRENT_LOCATION.value) {
            Handler(Looper.getMainLooper()).postDelayed({
                hideKeyboard()
                listBehaviorController.setBehaviorHidden()
            }, 500)
        }
    }

    private fun initToolbar(currentBackStack: Int, startInfo: GISGeocodeObj?, endInfo: GISGeocodeObj?) {
        // The toolbar sits below the status bar, and its icon gets equal 1.5x gap padding on all
        // sides plus a 1x gap top margin.
        binding.standardToolbar.root.setStatusBarPadding(activity)
        binding.standardToolbar.standardToolbarImage.run {
            val padding = resources.getDimensionPixelSize(R.dimen.gap_1_5x)
            setPadding(padding, padding, padding, padding)
            setMargins(marginTop = resources.getDimensionPixelSize(R.dimen.gap_1x))
        }
        // startInfo and endInfo are the addresses the screen opened with; the back routes compare
        // against them and restore them.
        toolbarWrapper = ToolbarWrapper(this)
        toolbarWrapper?.setImageIcon(R.drawable.ic_super_app_tool_bar_back)
            ?.setImageViewListener(object : ToolbarWrapper.OnImageClick {
                override fun imageViewClick() {
                    // The route is chosen on every click from the current view state, so the same
                    // button acts differently once ride settings or the next-step bar are showing.
                    when (getBackBtnExecute(currentBackStack)) {
                        BackBtnExecute.SET_CALL_CAR_CHOSE_VISIBLE -> {
                            if (binding.imageBack.isVisible && choseType.isBoth() && currentCarCarType != CallCarType.AIRPORT_TAXI.value) {
                                focusEditTextAndShowKeyboard(CallCarChoseType.DROPOFF)
                            }
                            // Recentres suggestions on the shared pickup before the editing screen
                            // comes back.
                            commonBean.mapConfig.pickUpLatLng?.run {
                                suggestedLocationsSectionAdapter.updateUserLocation(this)
                            }
                            setUpFragmentResultListener(FragmentConstants.CallCarChose.REQUEST_KEY)
                            setCallCarChoseVisibleFlow()
                            // With the new ride setting, the ride-setting fragment is popped after
                            // the editing screen is restored.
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
                            // Taxi-family types leave without a dialog; other types ask first when
                            // the rows are in a state that needs a hint.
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
            // Checks run top to bottom and the first match wins. Example: opened from CHECK_PICKUP
            // with the next-step bar hidden and the list expanded, the first two fail and the
            // result is TO_CHECK_PICKUP; with the next-step bar showing it is
            // SET_CALL_CAR_CHOSE_EXPAND whatever the back stack.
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

    /**
     * Leaves at once only when the rows need no hint and still hold the starting addresses; any
     * other case opens the confirm dialog with the same route and starting addresses.
     */
    private fun checkAddressLegalAndHasBeenEditFlow(
        execute: BackBtnExecute,
        startInfo: GISGeocodeObj?,
        endInfo: GISGeocodeObj?
    ) {
        if (checkAddressToShowHintDialogFlowByBackButton().not() && checkHasBeenEdited(startInfo, endInfo).not()) {
            when (execute) {
                BackBtnExecute.TO_RIDE_SETTING_VIEW -> {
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

    /**
     * Only types with the new ride setting show it and push the current rows into it; other types
     * do nothing here.
     */
    private fun showRideSettingAndSendCallCarChoseResult() {
        if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            activity?.supportFragmentManager?.run {
                RideSettingNavigator.showRideSetting(this)
                this@CallCarChoseFragment.setCallCarChoseAddressUpdateToRideSetting(
                    callCarChoseModel.currentEditRecyclerModel
                )
            }
        }
    }

    /**
     * True when either row is missing or its location differs from the starting one. Example: one
     * row whose pickup equals startInfo still gives true, because itemCount <= 1 matches.
     */
    private fun checkHasBeenEdited(startInfo: GISGeocodeObj?, endInfo: GISGeocodeObj?): Boolean =
        editRecyclerAdapter.itemCount <= 0 ||
                editRecyclerAdapter.getItem(0).locationInfo != startInfo ||
                editRecyclerAdapter.itemCount <= 1 ||
                editRecyclerAdapter.getItem(1).locationInfo != endInfo

    /**
     * Null addresses leave their row untouched rather than clearing it.
     */
    private fun resetCallCarChoseModel(startInfo: GISGeocodeObj?, endInfo: GISGeocodeObj?) {
        startInfo?.let { editRecyclerAdapter.updateAddress(0, startInfo) }
        endInfo?.let { editRecyclerAdapter.updateAddress(1, endInfo) }
    }

    /**
     * Puts the rows back to the starting addresses. A null pickup clears the pickup row including
     * its text; the drop-off row is touched only if it exists, and clearing it keeps its input
     * text.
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
                currentInputString = startInfo.getLocationTitleForDisplay()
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

    /**
     * Hides the my-location button, shows the pickup check view, hands it the current pickup and
     * pops this fragment.
     */
    private fun toCheckPickupFlow() {
        getCallCarMapFragment()?.setMyLocationVisibility(false)
        setCheckPickupVisible(true)
        setBackToCheckPickupAddressData(
            (callCarChoseModel.currentEditRecyclerModel[0] as EditAddedViewModel).locationInfo
        )
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun showHintDialogFlowByBackButton(
        execute: BackBtnExecute,
        startInfo: GISGeocodeObj? = null,
        endInfo: GISGeocodeObj? = null
    ) {
        // The presenter shows the leave dialog; leaving runs the chosen route with the starting
        // addresses, cancelling returns to the expanded editing state, and the dialog gets the
        // taxi-family flag.
        presenter.checkIfChooseLeave(
            isShowLeave = true,
            onLeave = {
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
            onCancel = {
                setCallCarChoseExpandedFlow()
            },
            isTaxiService = isApplyNewFlow(currentCarCarType)
        )
    }

    /**
     * The full result of tapping a suggestion. onRecommendListClick may return early for a control
     * or block area, but the steps after it still run: the focused row takes the address, shared
     * coordinates move, row 0 also sets pickUpLatLng, analytics fire with type 2 when the GIS item
     * is null, and the button is enabled subject to the block-area rule.
     */
    override fun onRecommendListClickFlow(subItemModel: SubHierarchyModel, gisItemObj: GISItemObj?) {
        val address: String? = gisItemObj?.gisItem?.firstOrNull()?.gisGeocodeObj?.address
        isChineseAddress = AddressResolutionUtil.isChineseAddress(address)
        onRecommendListClick(currentCarCarType, subItemModel)
        val bestLocation = MainMapManager.getBestLocation(WeltaVanApplication.Companion.getContext())
        callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition].apply {
            currentInputString = subItemModel.locationInfo?.getLocationTitleForDisplay()
            locationInfo = subItemModel.locationInfo?.copy()
        }
        val lat = subItemModel.locationInfo?.lat ?: commonBean.mapConfig.lastKnowLatitude
        commonBean.mapConfig.lastKnowLatitude = lat
        val lng = subItemModel.locationInfo?.lng ?: commonBean.mapConfig.lastKnowLongitude
        commonBean.mapConfig.lastKnowLongitude = lng
        if (callCarChoseModel.currentItemPosition == 0) {
            commonBean.mapConfig.pickUpLatLng = LatLng(lat, lng)
        }
        val text = callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition]
            .locationInfo?.getLocationTitleForDisplay()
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
        // The location-services state is sent as the last field of the event.
        LocationManagerHelper.isLocationEnabled(requireContext()).apply {
            setMixpanelEventLocationMoreResultsClicked(currentPositionTypeForMixpanel, transferToMixpanelValue, this)
        }
    }

    /**
     * The button is enabled only when asked and the pickup is not blocked; the drop-off row
     * ignores the block flag. Example: row 0 in a block area gives disabled, row 1 in a block area
     * gives enabled.
     */
    private fun setNextStepButtonEnable(enable: Boolean) {
        val isBlockArea: Boolean = presenter.getIsBlockArea()
        binding.nextStepLayout.btnNextStep.isEnabled = if (enable) {
            !isBlockArea || callCarChoseModel.currentItemPosition == 1
        } else {
            false
        }
    }

    /**
     * Enables the button when the focused row has typed text or an address and also a location; a
     * missing row counts as neither.
     */
    fun setNextStepButtonEnableByCurrentItem() {
        val model = callCarChoseModel.currentEditRecyclerModel.getOrNull(callCarChoseModel.currentItemPosition)
        setNextStepButtonEnable((!model?.currentInputString.isNullOrEmpty() || !model?.textAddress.isNullOrEmpty()) && model?.locationInfo != null)
    }

    private fun setNextStepButtonStyle() {
        // Without a context the default background stays.
        val context = context ?: return
        binding.nextStepLayout.btnNextStep.background = ContextCompat.getDrawable(
            context,
            R.drawable.btn_super_app_primary
        )
    }

    /** The map keeps the same bottom inset as on the pick-up check page. */
    @JvmName("getCheckPickupMapBottomPadding")
    private fun getMapBottomPadding(): Int? = context?.let {
        // The dp value is converted to pixels and truncated toward zero by toInt.
        ScreenUtil().convertDpToPixel(CheckPickupFragment.CHECK_PICKUP_MAP_PADDING, it).toInt()
    }

    /**
     * The adapter learns which rows are shown. With both rows, a dashed connector is drawn between
     * the rows' image_flag views and item animations are switched off.
     */
    private fun initEditLocationAdapter() {
        val isOnlyPickup = choseType.isOnlyPickup()
        val isOnlyDropOff = choseType.isOnlyDropOff()
        editRecyclerAdapter = CallCarChoseEditLocationAdapter(this, isOnlyPickup, isOnlyDropOff)
        binding.callCarEditBar.setAdapter(editRecyclerAdapter)
        if (choseType.isBoth()) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_super_app_dotted_line)
            if (drawable != null) {
                binding.callCarEditBar.addItemDecoration(ChildDashedLineItemDecoration(R.id.image_flag, drawable))
            }
            binding.callCarEditBar.editAddedView.itemAnimator = null
        }
    }

    /**
     * Public so the edit adapter can refresh the skip button as the focus or text changes.
     */
    fun setTvSkipVisibility() {
        binding.tvSkip.visibility = if (canShowTvSkip()) View.VISIBLE else View.GONE
    }

    /**
     * Skip shows only on the drop-off row with empty text, and then only if the presenter allows
     * skipping for the type and entry point.
     */
    private fun canShowTvSkip(): Boolean {
        val itemPosition = callCarChoseModel.currentItemPosition
        val model = callCarChoseModel.currentEditRecyclerModel.getOrNull(itemPosition)
        return when {
            model != null && itemPosition == 1 && model.currentInputString.isNullOrEmpty() -> {
                presenter.canSkipDropOff(currentCarCarType, isFromWhereDoYouWantToGo, isFromCommonLocation)
            }
            else -> false
        }
    }

    /**
     * The bar is moved up by the keyboard height: a 700px keyboard gives translationY -700, and 0
     * when it closes.
     */
    private fun registerKeyboardSetting(activity: Activity?) {
        if (activity == null) return
        KeyboardUtils.addKeyboardToggleListener(activity, object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean, heightDiff: Int) {
                binding.chooseAddressBottom.chooseOnMapLayout.translationY = -heightDiff.toFloat()
            }
        })
    }

    /**
     * Built on each read from the current type, falling back to BOOKING_TAXI when it is null.
     */
    val addressCallCarType: AddressListType.CallCar
        get() = AddressListType.CallCar(currentCarCarType ?: CallCarType.BOOKING_TAXI.value)

    private fun initRideSettingBackButtonClick() {
        binding.imageBack.setButtonShadowStyle()
        // The floating back image shares the toolbar's routing by performing its click.
        binding.imageBackButton.setOnClickListener { toolbarWrapper?.onImagePerformClick() }
    }

    /**
     * Non-airport types request suggestions for scenario position + 1. For the airport taxi, the
     * list is cleared when the position is the focused one, the drop-off row shows the cached
     * airport list or fetches it (only while attached), and the pickup row drops the airport cache
     * and requests normal suggestions.
     */
    fun updateRecommendList(callCarType: Int?, text: String?, position: Int, isTextChange: Boolean) {
        commonBean.mapConfig.pickUpLatLng?.let {
            suggestedLocationsSectionAdapter.updateUserLocation(it)
        }
        if (callCarType != CallCarType.AIRPORT_TAXI.value) {
            val i = position + 1
            presenter.getSuggestedLocations(text.orEmpty(), i, isTextChange, position)
            suggestedScenarioType = i
        } else {
            if (callCarChoseModel.currentItemPosition == position) {
                suggestedLocationsSectionAdapter.clear()
            }
            if (callCarChoseModel.currentItemPosition == 1 && position == 1 && isAdded) {
                val cachedAirportList = presenter.getCachedAirportList()
                if (cachedAirportList != null) {
                    suggestedLocationsSectionAdapter.clear()
                    setSuggestedLocationsList(cachedAirportList)
                } else {
                    presenter.getAirports()
                }
            }
            if (callCarChoseModel.currentItemPosition == 0 && position == 0) {
                presenter.clearCachedAirportList()
                val i = position + 1
                presenter.getSuggestedLocations(text.orEmpty(), i, isTextChange, position)
                suggestedScenarioType = i
            }
        }
    }

    /**
     * A hint is needed on back only when none of the accepted row states holds.
     */
    private fun checkAddressToShowHintDialogFlowByBackButton(): Boolean =
        !checkOnlyOneAddressIsFit() && !checkTwoAddressAreFit() && !checkFirstAddressFitAndSecondEmptyFit()

    /**
     * Same as the back variant, except an empty drop-off is accepted only when the drop-off is not
     * required.
     */
    private fun checkAddressToShowHintDialogFlowByNextStep(): Boolean =
        !checkOnlyOneAddressIsFit() && !checkTwoAddressAreFit() && !checkFirstAddressFitAndSecondRequiredFit()

    // 檢查第一地址有合法性，第二地址沒填
    private fun checkFirstAddressFitAndSecondEmptyFit(): Boolean =
        if (editRecyclerAdapter.itemCount > 1) {
            val firstItem = editRecyclerAdapter.getItem(0)
            firstItem.isInputAddressFitGisAddress() &&
                callCarChoseModel.currentEditRecyclerModel.size > 1 &&
                callCarChoseModel.currentEditRecyclerModel[1].locationInfo ==
                    null &&
                editRecyclerAdapter.getItem(1).currentInputString.isNullOrEmpty()
        } else false

    /**
     * Example: pickup fits and drop-off empty but isAddressRequired is true (booking taxi, moving,
     * airport), so the result is false and a hint follows.
     */
    private fun checkFirstAddressFitAndSecondRequiredFit(): Boolean =
        if (checkFirstAddressFitAndSecondEmptyFit())
            !callCarChoseModel.currentEditRecyclerModel[1].isAddressRequired
        else false

    private fun checkTwoAddressAreFit(): Boolean =
        editRecyclerAdapter.itemCount > 1 &&
            editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress() &&
            editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress()

    /**
     * With two rows in BOTH mode this is always false; otherwise pickup-only checks row 0 and any
     * other mode checks row 1.
     */
    private fun checkOnlyOneAddressIsFit(): Boolean =
        if (editRecyclerAdapter.itemCount != 1 && choseType.isBoth()) {
            false
        } else {
            if (choseType.isOnlyPickup()) {
                editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress()
            } else {
                editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress()
            }
        }

    /**
     * Shows the keyboard unless it is the airport taxi with a fitting pickup, expands the sheet
     * and focuses the first row that does not fit, else keeps the current row.
     */
    private fun updateEditTextFocusChange() {
        if (editRecyclerAdapter.itemCount < 1) {
            return
        }
        if (currentCarCarType != CallCarType.AIRPORT_TAXI.value ||
            !editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress()
        ) {
            showKeyboard(true)
        }

        listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
        when {
            !editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress() -> {
                editRecyclerAdapter.updateEditTextFocusChange(0)
            }
            editRecyclerAdapter.itemCount > 1 &&
                !editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress() -> {
                editRecyclerAdapter.updateEditTextFocusChange(1)
            }
            else -> editRecyclerAdapter.updateEditTextFocusChange(callCarChoseModel.currentItemPosition)
        }
    }

    /**
     * Centres the map and the focus marker on the pickup when row 0 has a location; otherwise
     * nothing moves.
     */
    private fun setMapPosition() {
        if (callCarChoseModel.currentEditRecyclerModel.isNotEmpty() &&
            callCarChoseModel.currentEditRecyclerModel[0].locationInfo != null
        ) {
            callCarChoseModel
                .currentEditRecyclerModel[0]
                .locationInfo
                ?.let {
                    setResultFocusPosition(0, it)
                    moveMapPosition(it)
                }
        }
    }

    // 點選推薦列表指定的Action
    private fun onRecommendListClick(linearLayoutModelType: Int?, subItemModel: SubHierarchyModel) {
        // 若是是要設定目的地就先排除管制區
        if (callCarChoseModel.currentItemPosition == 1 || choseType.isOnlyDropOff()) {
            if ((currentCarCarType != CallCarType.AIRPORT_TAXI.value) &&
                checkIsInTrafficControlArea(subItemModel.locationInfo)
            ) {
                return
            }
        }
        // v9版本：不在服務區域內會跳Toast
        presenter.setInBlockArea(
            subItemModel.locationInfo,
            AreaBlockMode.SHOW_TOAST,
        )
        // A blocked address sends focus back to the pickup row and draws the marker, then returns
        // before the row is marked valid.
        if (presenter.getIsBlockArea()) {
            editRecyclerAdapter.updateEditTextFocusChange(0)
            setMapMarkerBySelectedAddress(subItemModel)
            return
        }

        if (linearLayoutModelType == CallCarType.AIRPORT_TAXI.value) {
            if (callCarChoseModel.currentItemPosition == 1) {
                // For the airport drop-off, record whether the airport lies in the CTA control
                // area and keep its address id; an empty string is stored when the id is null.
                commonBean.isAirportSupportedByWebsite =
                    presenter.checkIsInCTAAirportControlArea(
                        subItemModel.locationInfo
                    )
                commonBean.airportAddressId = subItemModel.locationInfo?.addrId ?: ""
            }
            if (callCarChoseModel.currentItemPosition == 1) {
                // 機場大車一定要有出發地才會能繼續走
                if (showV9InvalidGISGeocodeObjToast(linearLayoutModelType)) {
                    return
                }
                if (!checkPickupAddressLegal(subItemModel.locationInfo, true)) {
                    return
                }
                // A null location ends the method after the checks; otherwise the address is
                // written and the flight-info dialog opens, and ride settings open only from that
                // dialog's callback.
                subItemModel.locationInfo?.let {
                    editRecyclerAdapter.updateAddress(
                        callCarChoseModel.currentItemPosition,
                        it,
                    )
                } ?: return
                handleGoToRideSettingsIfAirportTaxi(
                    onPrepareRideSettings = {
                        callCarChoseModel.currentEditRecyclerModel = (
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
                // An airport-taxi pickup only records its id, draws the marker and hides the
                // sheet; the flow continues from the drop-off row.
                commonBean.pickUpAddressId = subItemModel.locationInfo?.addrId ?: ""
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
                        // From the where-to-go entry the chosen drop-off goes to the pickup check
                        // page; otherwise straight to ride settings.
                        if (isFromWhereDoYouWantToGo == true) {
                            startCheckPickupFragment(subItemModel.locationInfo)
                        } else {
                            prepareToRideSetting(subItemModel)
                            toSettingPage()
                        }
                    }
                    ChoseType.BOTH ->
                        if (if (callCarChoseModel.currentItemPosition == 1)
                                !checkPickupAddressLegal(subItemModel.locationInfo, true)
                            else !checkDropOffAddressLegal(subItemModel.locationInfo, true)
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
        // Reached only when no branch returned early; the focused row's validity follows whether
        // the suggestion had a location.
        editRecyclerAdapter
            .getItem(callCarChoseModel.currentItemPosition)
            .isGISGeocodeObjValid = (subItemModel.locationInfo != null)
    }

    /**
     * Hides the sheet itself only for types without the new ride setting, then goes to designated
     * drive or ride settings.
     */
    private fun toSettingPage() {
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
     * Returns true when there is no second row or the drop-off fits. Otherwise it optionally
     * writes the address into the focused row, expands the sheet, toasts only for taxi-family
     * types when the drop-off has text, focuses row 1 and shows the keyboard.
     */
    private fun checkDropOffAddressLegal(
        gisGeocodeObj: GISGeocodeObj?,
        needUpdateRecycler: Boolean = true,
    ): Boolean =
        run {
            if (editRecyclerAdapter.itemCount > 1 &&
                !editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress()
            ) {
                if (needUpdateRecycler) {
                    editRecyclerAdapter.updateAddress(
                        callCarChoseModel.currentItemPosition,
                        gisGeocodeObj,
                    )
                    callCarChoseModel
                        .currentEditRecyclerModel[callCarChoseModel.currentItemPosition]
                        .currentInputString = (gisGeocodeObj?.getLocationTitleForDisplay())
                }

                listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
                if (isApplyNewFlow(currentCarCarType) &&
                    !(callCarChoseModel.currentEditRecyclerModel.getOrNull(1)?.let {
                            editAddedViewModel ->
                            editAddedViewModel.currentInputString.isNullOrEmpty()
                        } ?: true)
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
     * True only for TAXI, BOOKING_TAXI, ASSIST and DESIGNATED_DRIVER; a null type gives false.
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

    /**
     * Writes the chosen location into the focused row and snapshots the rows; for the old ride
     * setting it also hides the edit bar and, after layout, the sheet.
     */
    private fun prepareToRideSetting(subItemModel: SubHierarchyModel) {
        subItemModel
            .locationInfo
            ?.let { gisGeoCodeObj ->
                editRecyclerAdapter.updateAddress(callCarChoseModel.currentItemPosition, gisGeoCodeObj)
                callCarChoseModel.currentEditRecyclerModel = (
                    editRecyclerAdapter.item as List<EditAddedViewModel>
                )

                if (!RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
                    setEditBarVisible(false)
                    binding.callCarEditBar.post {
                        listBehaviorController.goToRideSetting = true
                        listBehaviorController.setBehaviorHidden()
                    }
                }
            }
    }

    /**
     * Legal means the pickup fits its GIS address and the presenter's last block check was
     * negative. Otherwise it optionally writes the address, toasts for taxi-family types and the
     * airport taxi, expands the sheet, focuses row 0 with normal text and shows the keyboard.
     */
    private fun checkPickupAddressLegal(
        gisGeocodeObj: GISGeocodeObj?,
        needUpdateRecycler: Boolean
    ): Boolean {
        // check from gis return and not in block area
        if (editRecyclerAdapter.getItem(0)
                .isInputAddressFitGisAddress() && !presenter.getIsBlockArea()
        ) return true
        if (needUpdateRecycler) {
            editRecyclerAdapter.updateAddress(callCarChoseModel.currentItemPosition, gisGeocodeObj)
            callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition].currentInputString =
                gisGeocodeObj?.getLocationTitleForDisplay()
        }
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

    /**
     * Snapshots the rows, then with a location updates the focused row and moves the map there; a
     * null location only hides the keyboard.
     */
    private fun setMapMarkerBySelectedAddress(subItemModel: SubHierarchyModel) {
        hideKeyboard()
        callCarChoseModel.currentEditRecyclerModel =
            editRecyclerAdapter.item as MutableList<EditAddedViewModel>
        with(subItemModel.locationInfo) {
            if (this != null) {
                editRecyclerAdapter.updateAddress(callCarChoseModel.currentItemPosition, this)
                this@CallCarChoseFragment.moveMapPosition(this)
            }
        }
    }

    /**
     * Public so other screens parts can show or hide the choose-on-map bar; the focus position
     * defaults to the row being edited.
     */
    fun setChooseOnMapLayoutVisible(
        isShowView: Boolean,
        focusPosition: Int = callCarChoseModel.currentItemPosition
    ) {
        listBehaviorController.setChooseOnMapLayoutVisible(
            isShowView = isShowView,
            type = addressCallCarType,
            focusPosition = focusPosition,
            chooseOnMapLayout = binding.chooseAddressBottom.chooseOnMapLayout
        )
    }


    /**
     * Seeds the rows from the passed-in addresses, prepares the map and the choose-on-map label,
     * then configures rows per call-car type before the adapter is reset with the final list.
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

        (getCallCarMapFragment() as CallCarMapFragment?)?.apply {
            visibleLocationPin(true)
            hideRideSettingView()
            setMapCameraMoveEnabled(true)
            clearMapMarker()
            setMyLocationVisibility(false)
            setGradientShadowSize(CallCarMapFragment.CALL_CAR_CHOSE_SHADOW_SIZE)
        }
        binding.chooseAddressBottom.chooseOnMapLayout.findViewById<TextView>(R.id.text_above_keyboard_for_choosing_location_on_map)
            .apply {
                setText(R.string.callCarAddressToolBar_title_setAddOnMap)
                setTextColor(ContextCompat.getColor(context, R.color.primary_blue))
            }

        when (callCarType) {
            // The airport drop-off cannot be typed or added to and is required; the map stops
            // fetching GPS since the pickup drives it.
            CallCarType.AIRPORT_TAXI.value -> {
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
                // Called before editRecyclerAdapter.reset, so the reset shows the rows as they are
                // after this call.
                callCarChoseModel.removeRideCarEditData()
                setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
                // The jump-start toast asking for a location shows only when no pickup was passed
                // in.
                if(pickupGisGeocodeObj == null){
                    showInitToast(R.string.callCarAddressTVC_toastTitle_jump_start)
                }
            }
            // For these types the drop-off is required and gets its own hint, and focus goes
            // straight to the drop-off row.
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
        // The next-step listener captures the type given here, not later changes to
        // currentCarCarType.
        initNextStepListener(callCarType)
        callCarChoseModel.currentEditRecyclerModel.getOrNull(0)?.currentInputString =
            setupAddressInputString(0, initGISGeocodeObj)
        destinationObj?.let {
            callCarChoseModel.currentEditRecyclerModel.getOrNull(1)?.currentInputString =
                setupAddressInputString(1, destinationObj)
        }
        // Must come after every row change above, since the adapter displays only the list it is
        // given.
        editRecyclerAdapter.reset(callCarChoseModel.currentEditRecyclerModel)
        if (!fromChoseOnMapPage) {
            editRecyclerAdapter.updateRideCarStatusColor(1)
        }
        if(isFromWhereDoYouWantToGo == true){
            focusEditTextAndShowKeyboard(CallCarChoseType.DROPOFF)
        }
        // checkIsInTrafficControlArea is called only when isFromCommonLocation is true, and it may
        // move the map; the pickup prompt and toast follow only when the destination is outside a
        // control area and no pickup was passed in.
        if (isFromCommonLocation == true && !checkIsInTrafficControlArea(destinationObj, true) && pickupGisGeocodeObj == null) {
            focusEditTextAndShowKeyboard(CallCarChoseType.BOARDING)
            showInitToast(R.string.call_car_address_toast_get_on_add_need_setting)
        }
    }

    /**
     * repeatOnLifecycle runs the block each time the view lifecycle reaches RESUMED and cancels it
     * when it drops below, until the view is destroyed; the package-level showInitToast is called
     * with this fragment.
     */
    private fun showInitToast(resId : Int) {
        isCanShowInitToast = true
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED){
                dbx.weltavan.v9.car.call_car_chose.showInitToast(this@CallCarChoseFragment, resId)
            }
        }
    }

    /**
     * Marks the row valid when an address is given and returns its display title, or null without
     * one.
     */
    private fun setupAddressInputString(index: Int, gisGeocodeObj: GISGeocodeObj?): String? {
        callCarChoseModel.currentEditRecyclerModel.getOrNull(index)
            ?.isGISGeocodeObjValid = (gisGeocodeObj != null)
        return gisGeocodeObj?.getLocationTitleForDisplay()
    }

    /**
     * Uses the focused row for validity, tooltip place and wording, then checks the
     * traffic-control area and the block area with tooltip mode; a null address also empties the
     * row's text and shows the no-location tooltip.
     */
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
        if (gisGeocodeObj == null) {
            editRecyclerAdapter.getItem(tooltipPosition).currentInputString = ("")
            showTooltipOnCallCarEditBar(
                R.string.super_app_pickup_tool_tips_no_location_error_msg,
                tooltipPosition
            )
        }
    }

    /** Points at the pick-up row when the device's location is too rough to trust. */
    private fun showTooltipOnFirstInput() {
        setTooltipMargin(0)
        binding.addressTooltip.checkGpsAccuracy()
    }

    /**
     * Aligns the tooltip with the given row before showing the message.
     */
    private fun showTooltipOnCallCarEditBar(stringId: Int, tooltipPosition: Int) {
        setTooltipMargin(tooltipPosition)
        binding.addressTooltip.show(stringId)
    }

    /**
     * Marks the focused row valid when an address is present and returns that row index for the
     * tooltip.
     */
    private fun handleGISGeocodeObjValid(gisGeocodeObj: GISGeocodeObj?): Int {
        val currentItemPosition = callCarChoseModel.currentItemPosition
        editRecyclerAdapter.getItem(currentItemPosition).isGISGeocodeObjValid = (gisGeocodeObj != null)
        return currentItemPosition
    }

    private fun initNextStepListener(callCarType: Int) {
        // Branches are tried in order and the first match wins; a branch that finds a problem
        // returns, while any branch that does not return falls through to the analytics event and
        // the next-step routing below.
        binding.nextStepLayout.btnNextStep.setOnClickListener {
            // 1. 檢查地址輸入是否正確
            if (showV9InvalidGISGeocodeObjToast(callCarType)) return@setOnClickListener
            // 2. 根據服務類型做不同處理
            when {
                callCarType == CallCarType.AIRPORT_TAXI.value -> {
                    if (handleAirportTaxiNextStep()) return@setOnClickListener
                }

                choseType.isOnlyPickup() -> {
                    // pickUp only
                }

                isApplyNewFlow(callCarType) -> {
                    // On the drop-off row with both rows, the pickup is checked; every other case
                    // checks the drop-off, and neither check rewrites the rows.
                    if (callCarChoseModel.currentItemPosition == 1 && choseType.isBoth()) {
                        val pickupAddress =
                            callCarChoseModel.currentEditRecyclerModel.getOrNull(0)
                        if (!checkPickupAddressLegal(pickupAddress?.locationInfo, false)) {
                            return@setOnClickListener
                        }
                    } else {
                        val dropOffAddress =
                            callCarChoseModel.currentEditRecyclerModel.getOrNull(1)
                        if (!checkDropOffAddressLegal(
                                dropOffAddress?.locationInfo,
                                false
                            )
                        ) {
                            return@setOnClickListener
                        }
                    }
                }

                callCarType == CallCarType.BOOKING_TAXI.value || callCarType == CallCarType.MOVING.value -> {
                    // An empty last row marks the drop-off in the status colour, expands the sheet
                    // and resets the map padding instead of moving on.
                    if (editRecyclerAdapter.getItem()
                            .last().locationInfo == null
                    ) {
                        editRecyclerAdapter.updateRideCarStatusColor(1)
                        listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
                        setMapLayoutPaddingAndMoveMapButton()
                        return@setOnClickListener
                    }
                }
            }

            logGAEventForNormalOrderCheckDestination(callCarType)
            toRideSettingOrGuideUser()
        }
    }

    /**
     * Stores the pickup id, then returns true (stop) only when the pickup fits and the drop-off
     * does not, after expanding the sheet and focusing row 1.
     */
    private fun handleAirportTaxiNextStep(): Boolean {
        val pickupAddress = editRecyclerAdapter.getItem(0)
        val pickupLocationInfo = pickupAddress.locationInfo
        commonBean.pickUpAddressId = pickupLocationInfo?.addrId ?: ""

        val isPickupValid = editRecyclerAdapter.getItem(0).isInputAddressFitGisAddress()
        val isDropOffValid = editRecyclerAdapter.getItem(1).isInputAddressFitGisAddress()

        if (isPickupValid && !isDropOffValid) {
            listBehaviorController.setBehaviorExpandWithoutHideable(addressCallCarType)
            editRecyclerAdapter.updateEditTextFocusChange(1)
            return true
        }
        return false
    }

    /**
     * Map padding uses mapBottomPadding, and the location button is placed 175dp up in pixels.
     */
    internal fun setMapLayoutPaddingAndMoveMapButton() {
        mapBottomPadding?.let { setMapBottomPadding(it) }
        moveMapLocationButton(ScreenUtil().convertDpToPixel(175f, requireContext()))
    }

    /**
     * Converts 0dp, so it gives 0 whenever a context exists and null otherwise.
     */
    private val mapBottomPadding: Int?
        get() = context?.let { ScreenUtil().convertDpToPixel(0f, it).toInt() }

    /**
     * Only types outside the taxi family get this toast; it also expands the list and focuses the
     * first row that does not fit, and true tells the caller to stop.
     */
    private fun showV9InvalidGISGeocodeObjToast(callCarType: Int): Boolean {
        if (checkGISGeocodeObjNotValid() && !isApplyNewFlow(callCarType)) {
            showV9Toast(getString(R.string.common_address_text_incorrect_format))
            expandListAndFocusEditText()
            return true
        }
        return false
    }

    /**
     * Row 0 must be valid, and row 1 too when it exists.
     */
    private fun checkGISGeocodeObjNotValid(): Boolean {
        return !editRecyclerAdapter.getItem(0).isGISGeocodeObjValid ||
                (editRecyclerAdapter.itemCount > 1 &&
                        !editRecyclerAdapter.getItem(1).isGISGeocodeObjValid)
    }

    private fun toRideSettingOrGuideUser() {
        // 1. 地址需要提示時，展開清單並聚焦輸入框
        if (checkAddressToShowHintDialogFlowByNextStep()) {
            presenter.checkIfChooseLeave(
                isShowLeave = false,
                onLeave = { expandListAndFocusEditText() }
            )
            return
        }

        // 2. 指定代駕的流程
        if (isDesignatedDrive()) return toDesignatedDrive(false)

        // 3. 從哪裡您想要去跳詢問代步首頁時
        if (isFromWhereDoYouWantToGo == true && choseType.isOnlyDropOff()) {
            checkPopBackStack()
            // The drop-off row's location, or null if there is no second row, becomes the
            // destination for the pickup check page.
            val dropoff =
                callCarChoseModel.currentEditRecyclerModel
                    .getOrNull(1)?.locationInfo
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

    /**
     * Fills an empty pickup with the current location, marks the drop-off style, hides the map
     * chrome and keyboard listeners, then chooses: with the new ride setting it opens it over this
     * screen, pops to the pickup check page for pickup-only, or shows it and returns; otherwise it
     * sends the rows and hides or pops this screen.
     */
    private fun toRideSetting() {
        val gson = Gson()
        LogTool.e(gson.toJson(this.callCarChoseModel.currentEditRecyclerModel))
        if (this.callCarChoseModel.currentEditRecyclerModel[0].locationInfo == null)
            this.callCarChoseModel.currentEditRecyclerModel[0].locationInfo = (
                commonBean.mapConfig.currentLocationInfo
            )
        if (this.callCarChoseModel.currentEditRecyclerModel.size >= 2)
            this.callCarChoseModel.currentEditRecyclerModel[1].textRidingStats = (
                MarkerManager.MarkerStyleType.DROP_OFF.value
            )
        hideKeyboard()

        setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        getCallCarMapFragment()?.apply {
            visibleLocationPin(false)
            setGradientShadowSize(CallCarMapFragment.DEFAULT_SHADOW_SIZE)
            setGradientShadowVisible(false)
            KeyboardUtils.removeAllKeyboardToggleListeners()
            setImageBackVisible(View.GONE)
        }

        if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            if (setCallCarChoseGone) {
                openRideSettingFromCallCarChose(this.callCarChoseModel.currentEditRecyclerModel, CallCarType.TAXI)
            } else if (choseType == ChoseType.PICKUP) {
                activity?.supportFragmentManager?.popBackStack()
                setCheckPickupAddressDataAndOpenRideSetting(this.callCarChoseModel.currentEditRecyclerModel[0].locationInfo)
            } else {
                showRideSettingAndSendCallCarChoseResult()
                backToRideSettingView()
            }
        } else {
            sentUserCallCarData(this.callCarChoseModel.currentEditRecyclerModel)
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

    /**
     * Passes the first row as pickup and the second, when present, as drop-off, with
     * SET_CALL_CAR_CHOSE_VISIBLE as the back action in the arguments.
     */
    private fun openRideSettingFromCallCarChose(
        currentEditRecyclerModel: List<EditAddedViewModel>,
        callCarType: CallCarType
    ) {
        val pickupLocationInfo = currentEditRecyclerModel[0].locationInfo
        val dropOffLocationInfo =
            if (currentEditRecyclerModel.size > 1) currentEditRecyclerModel[1].locationInfo else null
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

    /**
     * Reads the shared type in commonBean, not currentCarCarType, so both can differ.
     */
    private fun isDesignatedDrive() =
        commonBean.currentCallCarType == CallCarType.DESIGNATED_DRIVER.value

    private fun isAirportTaxi() = commonBean.currentCallCarType == CallCarType.AIRPORT_TAXI.value

    /**
     * Opens the flight-info dialog with the map fragment's booking_time argument, an empty string
     * when missing; onPrepareRideSettings runs from the dialog, and nothing happens without the
     * map fragment.
     */
    private fun handleGoToRideSettingsIfAirportTaxi(onPrepareRideSettings: () -> Unit) {
        val callCarMapFragment = getCallCarMapFragment()

        getCallCarMapFragment()?.showSetFlightInfoDialog(
            getCallCarMapFragment()?.arguments?.getString("booking_time") ?: "",
            isFromRideSettingByAddressPin ?: false,
            false,
            onPrepareRideSettings = onPrepareRideSettings,
        )
    }

    /**
     * The map's back image shows only when none of the HOME_SERVICE, CALL_CAR_BUTTON_VIEW or
     * CheckPickupFragment tags is in the parent manager.
     */
    private fun setCallCarMapImgBackVisibility() {
        val isShowCallCarButton: Boolean = parentFragmentManager.findFragmentByTag("HOME_SERVICE") != null || parentFragmentManager.findFragmentByTag("CALL_CAR_BUTTON_VIEW") != null
        val isOnCheckPickUpLocationSafetyPage: Boolean = parentFragmentManager.findFragmentByTag("CheckPickupFragment") != null
        val callCarMapFragment = getCallCarMapFragment()
        if (!isOnCheckPickUpLocationSafetyPage && !isShowCallCarButton) {
            getCallCarMapFragment()?.setImageBackVisible(View.VISIBLE)
        } else {
            getCallCarMapFragment()?.setImageBackVisible(View.GONE)
        }
    }

    private fun setEditBarVisible(isShow: Boolean) {
        binding.callCarEditBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Looked up by class name as tag in the activity's manager; null when not found or of another
     * class.
     */
    fun getCallCarMapFragment(): CallCarMapFragment? {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name)
        if (fragment is CallCarMapFragment) {
            return fragment
        }
        return null
    }


    /**
     * Hides the toolbar and shows the floating back image instead.
     */
    private fun setToolBarToTransparent() {
        toolbarWrapper?.setVisiable(false)
        binding.imageBack.visibility = View.VISIBLE
    }

    private fun setNextStepViewAndMyLocationIconVisible(enable: Boolean) {
        listBehaviorController.setNextStepViewAndMyLocationIconVisible(
            enable, addressCallCarType, binding.chooseAddressBottom.chooseOnMapLayout, binding.nextStepLayout.root
        )
    }

    /**
     * After toCallCarButtonViewFlow it returns true at once; otherwise it hides the tooltip, runs
     * the toolbar routing and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (onBackPressedFinish) return true
        binding.addressTooltip.hide()
        toolbarWrapper?.onImagePerformClick()
        return false
    }


    /**
     * Besides filling the list, tells the adapter whether the pickup fits so it can mark
     * suggestions.
     */
    override fun setSuggestedLocationsList(gisItemList: List<GISItemObj>?) {
        binding.recommendListView.submitSectionRecyclerList(gisItemList)
        val item = editRecyclerAdapter.getItem(0)
        val pickUpMessageObj = item.isInputAddressFitGisAddress()
        suggestedLocationsSectionAdapter.updatePickupLegal(pickUpMessageObj)
    }

    /**
     * The three strings are the labels of empty home, company and favorite slots, passed to the
     * presenter to build the row of chips.
     */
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
        // The favorites row shows only when it has items, was asked for and the sheet is expanded;
        // after the diff is applied it scrolls back to the first chip.
        if (pickUpPointList.isNotEmpty() && isShowView && isListExpanded) {
            binding.commonLocationRecycler.visibility = View.VISIBLE
            commonLocationAdapter.submitList(pickUpPointList) {
                binding.commonLocationRecycler.smoothScrollToPosition(0)
            }
        } else {
            binding.commonLocationRecycler.visibility = View.GONE
        }
    }

    private fun setupCommonLocationRecyclerview() {
        // Without a context the layout manager is null.
        val layoutManager = context?.let {
            CenterLayoutManager(it, RecyclerView.HORIZONTAL, false)
        }
        commonLocationAdapter = CheckPickUpLocationAdapter(CALL_CAR_CHOSE_TYPE) { position, gisGeocodeObj -> onQuickAddressClick(position, gisGeocodeObj) }
        with(binding.commonLocationRecycler) {
            adapter = commonLocationAdapter
            setLayoutManager(layoutManager)
        }
    }

    /**
     * An empty slot opens the favorites page through activityResultLauncher. A filled one is
     * handled as a suggestion at position 0, and on the pickup row it also moves pickUpLatLng, the
     * suggestion centre and the last known coordinates, with missing coordinates taken from the
     * last known ones.
     */
    private fun onQuickAddressClick(type: Int, gisGeocodeObj: GISGeocodeObj?) {
        sendFavoriteAddressClickedMixpanel(type, gisGeocodeObj)
        val address = gisGeocodeObj?.address
        if (address.isNullOrEmpty()) {
            presenter.launchFavorPage(type, activityResultLauncher)
        } else {
            onRecommendListClick(currentCarCarType, SubHierarchyModel(0, gisGeocodeObj))
            val lat: Double = gisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude
            val lng: Double = gisGeocodeObj?.lng ?: commonBean.mapConfig.lastKnowLongitude
            val currentEditTextPosition: Int = callCarChoseModel.currentItemPosition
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

    override val currentPosition: Int
        get() = callCarChoseModel.currentItemPosition

    /**
     * Indexes the rows directly, so it requires a row at the focused position.
     */
    override val currentInputString: String?
        get() = callCarChoseModel.currentEditRecyclerModel[callCarChoseModel.currentItemPosition].currentInputString

    override fun showBlockV9Toast(resID: Int) {
        // Skips the message while another toast is showing so block warnings do not stack.
        if (!checkToastIsShowing()) {
            val message = getString(resID)
            showV9Toast(message)
        }
    }

    override fun showBlockToolTip() {
        // The block-area tooltip always points at the pickup row.
        showTooltipOnCallCarEditBar(R.string.super_app_pickup_tool_tips_block_area, 0)
    }

    override val callCarType: Int?
        get() = currentCarCarType

    /**
     * Removes every keyboard listener, not only those added here, and the back-stack listener
     * added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
        KeyboardUtils.removeAllKeyboardToggleListeners()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackChangedListener)
        hideV9Toast()
    }

    /**
     * Pops only when the container holds a fragment and the state is not saved, since popping
     * after the state is saved throws IllegalStateException.
     */
    private fun checkPopBackStack() {
        val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
        if (fragment != null && activity?.supportFragmentManager?.isStateSaved == false) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun focusEditTextAndShowKeyboard(callCarChoseType: CallCarChoseType) {
        // Waits for the next draw so the rows exist; for a type that is not a destination it also
        // shows the GPS-accuracy tooltip on the pickup row.
        view?.doOnPreDraw {
            if (!callCarChoseType.isSetDestination) {
                showTooltipOnFirstInput()
            }
            showKeyboard()
        }
    }

    private fun setTooltipMargin(tooltipPosition: Int) {
        // The pickup row in BOTH mode shifts the tooltip by -51dp; every other case uses -7dp.
        val adjustmentPixels = if (choseType.isBoth() && tooltipPosition == 0) {
            -51f
        } else {
            -7f
        }
        binding.addressTooltip.setMargins(ScreenUtil().dp2px(adjustmentPixels), 0, 0, 0)
    }

    /**
     * A suggested drop-off from the presenter means the location is in a traffic-control area; the
     * map then moves to it and true is returned, while a null location returns false at once.
     */
    private fun checkIsInTrafficControlArea(
        locationInfo: GISGeocodeObj?,
        isFromHomeCommonLocationClicked: Boolean = false,
    ): Boolean {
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
        // After the next draw, writes the suggested address into the row after the focused one and
        // focuses it. With no suggested text the keyboard opens and the sheet expands when it
        // appears; otherwise the keyboard closes and the sheet expands at once.
        hideKeyboard()
        view?.doOnPreDraw {
            val destinationString = suggestedLocation?.address
            // Example: with the pickup row focused (0), the suggestion goes into row 1.
            val nextFocusPosition = editRecyclerAdapter.onCurrentFocusPosition + 1
            editRecyclerAdapter.updateAddedViewText(
                destinationString,
                nextFocusPosition,
                true,
                SubHierarchyModel(currentPosition = nextFocusPosition),
                isTrafficControlArea = true,
                isFromHomeCommonLocationClicked = isFromHomeCommonLocationClicked,
            )
            editRecyclerAdapter.updateEditTextFocusChange(nextFocusPosition)
            if (destinationString.isNullOrEmpty()) {
                showKeyboard()
                KeyboardUtils.addKeyboardToggleListener(requireActivity(), object : KeyboardUtils.SoftKeyboardToggleListener {
                    override fun onToggleSoftKeyboard(isVisible: Boolean, heightDiff: Int) {
                        if (isVisible) {
                            listBehaviorController.setBehaviorExpanded(addressCallCarType)
                        }
                    }
                })
            } else {
                hideKeyboard()
                listBehaviorController.setBehaviorExpanded(addressCallCarType)
            }
        }
    }

    override fun showErrorMsgUI(errorMsg: String?) {
        // A null message shows as an empty body under the error title.
        showHintDialog(errorMsg.orEmpty(), false, getString(R.string.error_title))
    }

    /**
     * Records the block state of the given address, toast mode, and focuses the pickup row when it
     * is blocked.
     */
    private fun checkBlockAreaAndFocusPickup(gisGeocodeObj: GISGeocodeObj?) {
        presenter.setInBlockArea(gisGeocodeObj, AreaBlockMode.SHOW_TOAST)
        if (presenter.getIsBlockArea()) {
            editRecyclerAdapter.updateEditTextFocusChange(0)
        }
    }

    /**
     * The first match wins: jump start, the pickup check and designated drive by hour show only
     * the pickup; assist from home service shows only the drop-off; anything else shows both.
     * Example: ASSIST from CHECK_PICKUP gives PICKUP, because the back stack check comes first.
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
