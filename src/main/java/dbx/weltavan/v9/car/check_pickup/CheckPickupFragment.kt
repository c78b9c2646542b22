/*
 * Runs the pickup-confirmation step over a shared CallCarMapFragment, which it looks up by tag.
 * Slot 0 of editAddedViewModelList holds the pickup and slot 1 the destination. initView seeds
 * both slots from the arguments and wires the buttons. The pickup then changes through the address
 * chooser, the quick-address recycler, or bundles that arrive in onFragmentResult. The next-step
 * button hands the slots on to the designated-drive flow or to ride setting. The visibility of
 * binding.checkPickup acts as shared state: it tells the back button, result handlers and tooltips
 * whether the pickup panel or a later step is on screen. Injection in initView must come first,
 * and onStart then asks the presenter for pickup points, which arrive in setPickupList.
 */
package dbx.weltavan.v9.car.check_pickup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.transition.platform.MaterialContainerTransform
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCheckPickupBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOriginConfirmed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOriginSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRequiredFavoriteAddress
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.getCurrentInputString
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.util.RideSettingUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.setEllipsizedText
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.CenterLayoutManager
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.call_car_chose.BackBtnExecute
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.constants.enum_.AreaBlockMode
import dbx.weltavan.v9.car.di.check_pickup.CheckPickupComponent
import dbx.weltavan.v9.car.di.check_pickup.DaggerCheckPickupComponent
import dbx.weltavan.v9.car.extensions.moveByLocationButton
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.sentUserCallCarData
import dbx.weltavan.v9.car.extensions.sentUserCallCarDataToDesignatedDrive
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.car.extensions.setResultFocusPosition
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.new_ride_setting.RideSettingArgs
import dbx.weltavan.v9.car.new_ride_setting.RideSettingNavigator
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.views.delayOnLifecycle
import dbx.weltavan.v9.payment.views.setMapBtnPadding
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CheckPickupFragment :
    BaseFragment(),
    CheckPickupContract.View {

    companion object {
        const val TAG = "CheckPickupFragment"

        /**
         * Map bottom padding in dp; getMapBottomPadding converts it to pixels, so this value is
         * 231 dp before conversion.
         */
        const val CHECK_PICKUP_MAP_PADDING = 135 + 96f
        const val CHECK_PICKUP_WITH_COMMON_LOCATION_MAP_PADDING = 209 + 96f

        @JvmStatic
        fun newInstance() = CheckPickupFragment()
    }

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: CheckPickupPresenter

    override var bottomNavigationViewVisibility: Int = View.GONE

    /**
     * After initView this is whatever the arguments gave: 0 if the key is absent, since
     * Bundle.getInt defaults to 0, or null if there are no arguments at all.
     */
    override fun getCallCarType(): Int? {
        return currentCarCarType
    }

    /**
     * Built once, on first access. The cast throws if no activity is attached, because a null
     * application cannot be cast to WeltaVanApplication.
     */
    val component: CheckPickupComponent by lazy {
        DaggerCheckPickupComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    lateinit var binding: FragmentCheckPickupBinding
    private lateinit var addressAdapter: CheckPickUpLocationAdapter
    /**
     * Starts as BOOKING_TAXI and is overwritten in initView. isDesignatedDrive and the
     * ride-setting checks all read it.
     */
    private var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value

    /**
     * These values are copied from the arguments in initView. The back button passes them again
     * when it reopens the address chooser.
     */
    private var chooseCarStatus: Boolean? = null
    private var pickupGisGeocodeObj: GISGeocodeObj? = null
    private var destinationObj: GISGeocodeObj? = null
    private var commonLocationType: Int? = null
    private var isFromWhereDoYouWantToGo: Boolean? = null
    /**
     * Set true only at the end of setGISGeocodeObjValidFromMap and cleared by
     * setBeforeEditAddressStatus. While it is true, setEditAddressAndNextStepBtnEnable does
     * nothing, so a later after-edit result cannot overwrite the state the map result set.
     */
    private var isEditAddressAndNextStepBtnUpdated = false
    /**
     * Index 0 is the pickup and index 1 the destination. Many methods index [0] and [1] directly,
     * so the list must keep at least two entries.
     */
    private val editAddedViewModelList =
        mutableListOf<EditAddedViewModel>().apply {
            add(EditAddedViewModel())
            add(EditAddedViewModel())
        }
    /**
     * Captured when the address chooser opens. If the chooser comes back with a null address, the
     * camera returns here.
     */
    private var lastLatLng: LatLng? = null
    private var onBackPressedFinish = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckPickupBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * One result bundle may carry several keys, and each block below runs independently in this
     * order. The only early exit is the ride-setting block, which returns from the whole method.
     */
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        super.onFragmentResult(requestKey, result)
        // Throws IllegalStateException for any request key other than the one registered in
        // onStart.
        Preconditions.checkState("check-pickup-request-key" == requestKey)
        // A null address is still stored in slot 0. setGISGeocodeObjValidFromMap then shows the
        // "no such address" text and the next-step button stays disabled.
        if (result.containsKey("key-edit-address")) {
            val gisGeocodeObj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable("key-edit-address", GISGeocodeObj::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.getSerializable("key-edit-address") as? GISGeocodeObj
                }
            editAddedViewModelList[0].locationInfo = gisGeocodeObj
            gisGeocodeObj?.let {
                moveMapPosition(it)
            }
            setGISGeocodeObjValidFromMap(gisGeocodeObj)
        }
        // The before and after edit keys bracket an edit. The first greys out and locks the
        // controls. The second re-enables them only if no address result has already done so.
        if (result.containsKey(FragmentConstants.CallCarChose.KEY_BEFORE_EDIT_RECYCLER_ADDRESS)) {
            setBeforeEditAddressStatus()
        }
        if (result.containsKey(FragmentConstants.CallCarChose.KEY_AFTER_EDIT_RECYCLER_ADDRESS)) {
            setEditAddressAndNextStepBtnEnable()
        }
        // Padding is reapplied after the panel's visibility changes, because other steps may have
        // changed the map's bottom padding.
        if (result.containsKey("check-pickup-visible")) {
            val isVisible = result.getBoolean("check-pickup-visible")
            binding.checkPickup.setVisibility(if (isVisible) View.VISIBLE else View.GONE)

            getMapBottomPadding()?.let {
                setMapBottomPadding(it)
            }
        }

        // With no address, the camera goes back to the position saved when the chooser opened; if
        // nothing was saved, nothing moves. With an address, setMapPosition moves the camera only
        // when this is not a designated-drive ride.
        if (result.containsKey("back-to-check-pickup-address-data")) {
            val gisGeocodeObj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(
                        "back-to-check-pickup-address-data",
                        GISGeocodeObj::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    result.getSerializable(
                        "back-to-check-pickup-address-data"
                    ) as? GISGeocodeObj
                }
            editAddedViewModelList[0].locationInfo = gisGeocodeObj
            if (gisGeocodeObj == null) {
                lastLatLng?.let {
                    getCallCarMapFragment()?.moveMapCamera(it)
                    getCallCarMapFragment()?.setLocationPinToMarker("")
                }
            } else {
                setMapPosition(isDesignatedDrive())
                setGISGeocodeObjValidFromMap(gisGeocodeObj)
            }
        }
        // Ignored unless the pickup panel is showing, so a later step cannot bring the location
        // button back.
        if (result.containsKey("check-pickup-show-my-location")) {
            if (binding.checkPickup.getVisibility() == View.VISIBLE) {
                val isVisible = result.getBoolean("check-pickup-show-my-location")
                setMyLocationVisibility(isVisible)
            }
        }

        // The nested args are read only to check that they exist. If the bundle or the args are
        // missing, the method returns and the final key below is not handled for this result.
        if (result.containsKey("key-ride-setting-updated")) {
            val bundle = result.getBundle("key-ride-setting-updated") ?: return
            val rideSettingArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "ARG_RIDE_SETTING",
                    RideSettingArgs::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(
                    "ARG_RIDE_SETTING"
                ) as? RideSettingArgs
            } ?: return

            backToCheckPickup()
        }

        // Same update as the edit-address key, followed at once by a ride-setting page opened as
        // TAXI.
        if (result.containsKey(
                "back-to-check-pickup-address-data-and-open-ride-setting"
            )
        ) {
            val gisGeocodeObj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(
                        "back-to-check-pickup-address-data-and-open-ride-setting",
                        GISGeocodeObj::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    result.getSerializable(
                        "back-to-check-pickup-address-data-and-open-ride-setting"
                    ) as? GISGeocodeObj
                }
            editAddedViewModelList[0].locationInfo = gisGeocodeObj
            gisGeocodeObj?.let {
                moveMapPosition(it)
            }
            setGISGeocodeObjValidFromMap(gisGeocodeObj)
            openRideSettingFromCheckPickup(
                CallCarType.TAXI
            )
        }
    }

    /**
     * Runs only if no address result has updated the controls since the last before-edit result.
     * The button's final state also depends on the block-area check in setNextStepButtonEnable.
     */
    @Suppress("CognitiveComplexMethod")
    private fun setEditAddressAndNextStepBtnEnable() {
        if (!isEditAddressAndNextStepBtnUpdated) {
            val isAddressEnable = editAddedViewModelList[0].locationInfo != null
            setNextStepButtonEnable(isAddressEnable)
            updateAddressTextColor(true)
            enableEditAddressButton(true)
            if (isAddressEnable) {
                setPickupHint()
            }
        }
    }

    private fun isCheckPickUpFragmentVisible(): Boolean {
        return binding.checkPickup.getVisibility() == View.VISIBLE
    }

    /**
     * Clears the flag first so that the matching after-edit result is allowed to re-enable the
     * controls.
     */
    private fun setBeforeEditAddressStatus() {
        isEditAddressAndNextStepBtnUpdated = false
        setNextStepButtonEnable(false)
        updateAddressTextColor(false)
        enableEditAddressButton(false)
    }

    /**
     * The order matters. The controls are enabled while the flag is still false, and the flag is
     * set only at the end. The input string is computed without the GPS-dependent form, passing
     * false as the third argument.
     */
    @Suppress("CognitiveComplexMethod")
    private fun setGISGeocodeObjValidFromMap(gisGeocodeObj: GISGeocodeObj?) {
        setPickupHint()
        binding.checkPickupTooltip.hide()
        editAddedViewModelList.getOrNull(0)?.currentInputString =
            getCurrentInputString(gisGeocodeObj, context, false)
        val addressText = if (gisGeocodeObj == null) {
            getString(R.string.common_address_text_no_such_address)
        } else {
            editAddedViewModelList.getOrNull(0)?.currentInputString
        }
        binding.editFromAddress.setText(addressText)
        // This runs because the flag is still false here. Setting the flag at the end makes the
        // next after-edit result a no-op.
        setEditAddressAndNextStepBtnEnable()
        if (isCheckPickUpFragmentVisible()) {
            // The no-address tooltip is only checked while the panel is visible. The
            // traffic-control check below runs either way.
            binding.checkPickupTooltip.checkNoAddress(gisGeocodeObj)
        }
        binding.checkPickupTooltip.checkTrafficControlArea(gisGeocodeObj)
        presenter.setInBlockArea(gisGeocodeObj, AreaBlockMode.SHOW_TOOLTIP)
        isEditAddressAndNextStepBtnUpdated = true
        setEllipsizedText(binding.editFromAddress, binding.editFromAddress.text.toString())
    }

    private fun enableEditAddressButton(isEnable: Boolean) {
        binding.addressView.setClickable(isEnable)
    }

    /**
     * Block status is recomputed for slot 0 before it is read, so a blocked pickup always disables
     * the button. Example: isEnable true with a blocked area gives a disabled button.
     */
    private fun setNextStepButtonEnable(isEnable: Boolean) {
        presenter.setInBlockArea(editAddedViewModelList[0].locationInfo, AreaBlockMode.NONE)
        val isBlockArea = presenter.getIsBlockArea()
        binding.nextStepLayout.btnNextStep
            .setEnabled(isEnable && !isBlockArea)
    }

    /**
     * Returns silently when detached. Disabled state uses gray_300 for both the address and the
     * change label.
     */
    private fun updateAddressTextColor(isEnable: Boolean) {
        val context = context ?: return
        binding.editFromAddress.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnable) R.color.black else R.color.gray_300
            )
        )
        binding.tvFromChange.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnable) R.color.gray_600 else R.color.gray_300
            )
        )
    }

    override fun setCommonLocationTitleVisible(isVisible: Boolean) {
        binding.commonLocationTitle.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Expects dp and converts it to pixels with the current context; does nothing when detached.
     */
    override fun setCommonLocationMapBottomPadding(paddingInPx: Float) {
        context?.let {
            setMapBottomPadding(ScreenUtil().convertDpToPixel(paddingInPx, it).toInt())
        }
    }

    override fun setCommonLocationAPIErrorContent(isVisible: Boolean) {
        binding.commonLocationApiErrorContent.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Both dismiss paths leave the next-step button disabled, whatever the pickup.
     */
    override fun showBlockBottomSheetDialog() {
        val title = getString(R.string.super_app_pickup_alert_title_block_area)
        val content = getString(R.string.super_app_pickup_alert_content_block_area)
        showHintDialog(
            msg = content,
            title = title,
            confirmCallBack = {
                setNextStepButtonEnable(false)
            },
            cancelCallBack = {
                setNextStepButtonEnable(false)
            }
        )
    }

    override fun showBlockToolTip() {
        binding.checkPickupTooltip.show(R.string.super_app_pickup_tool_tips_block_area)
    }

    override fun setCommonLocationVisible(isVisible: Boolean) {
        val visible = if (isVisible) View.VISIBLE else View.GONE
        binding.commonLocationRecycler
            .setVisibility(visible)
    }

    /**
     * The result listener is registered on every start. Outside designated drive, the pickup
     * points are requested for the pickup in the arguments, not the current selection; the
     * presenter's work is released in onStop.
     */
    override fun onStart() {
        super.onStart()
        LogTool.i("onStart")
        setUpFragmentResultListener("check-pickup-request-key")
        if (isDesignatedDrive()) {
            binding.commonLocationTitle.setVisibility(View.GONE)
            binding.commonLocationRecycler
                .setVisibility(View.GONE)
            binding.tvFromChange.setVisibility(View.GONE)
        } else {
            binding.commonLocationTitle.setVisibility(View.VISIBLE)
            binding.commonLocationRecycler
                .setVisibility(View.VISIBLE)
            val gisGeocodeObj =
                arguments?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", GISGeocodeObj::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ") as? GISGeocodeObj
                    }
                }
            presenter.getPickupPoint(gisGeocodeObj)
        }
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Injection must come before any use of presenter or commonBean. The component needs an
        // attached activity whose application is WeltaVanApplication.
        component.inject(this)
        presenter.bindView(commonBean, this)
        this.sharedElementEnterTransition = MaterialContainerTransform()
        // getInt returns 0 for a missing key, which matches neither DESIGNATED_DRIVER nor the
        // default BOOKING_TAXI.
        currentCarCarType = arguments?.getInt("KEY_CALL_CAR_TYPE")
        pickupGisGeocodeObj =
            arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", GISGeocodeObj::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ") as? GISGeocodeObj
                }
            }
        destinationObj =
            arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        "KEY_CALL_CAR_LOCATED_DESTINATION",
                        GISGeocodeObj::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("KEY_CALL_CAR_LOCATED_DESTINATION") as? GISGeocodeObj
                }
            }
        chooseCarStatus = arguments?.getBoolean("KEY_CHOOSE_CAR_TYPE")
        commonLocationType = arguments?.getInt("common_location_type")
        isFromWhereDoYouWantToGo = arguments?.getBoolean("isFromWhereDoYouWantToGo")

        // initViewStartMode must run before setMapPosition, because setMapPosition reads slot 0,
        // which it fills.
        initViewStartMode(pickupGisGeocodeObj, destinationObj)
        initRideSettingBackButtonClick(pickupGisGeocodeObj)
        initAddressClick(destinationObj)
        initMyLocationButtonAndClick()

        setMapPosition(isDesignatedDrive())
        if (isDesignatedDrive()) {
            setMyLocationVisibility(true)
        }

        // For designated drive, the pin is hidden while the padding changes and shown again after
        // 1000 ms. Otherwise only the padding is set. The coroutine is tied to the fragment's
        // lifecycleScope.
        getMapBottomPadding()?.let {
            lifecycleScope.launch {
                val isDesignatedDrive = isDesignatedDrive()
                val mapFragment = getCallCarMapFragment()
                if (isDesignatedDrive && mapFragment != null) {
                    mapFragment.visibleLocationPin(false)
                }
                this@CheckPickupFragment.setMapBottomPadding(it)
                if (!isDesignatedDrive) return@launch

                delay(1000L)
                mapFragment?.visibleLocationPin(true)
            }
        }

        if (!isDesignatedDrive()) {
            binding.checkPickupTooltip.checkGpsAccuracy()
        }

        setBackBtnPadding()
    }

    private fun setBackBtnPadding(){
        binding.imageCheckPickupBack.setMapBtnPadding()
    }

    /**
     * The camera moves only when MapUtil reports a GPS position, but the button is hidden on every
     * click.
     */
    private fun initMyLocationButtonAndClick() {
        binding.imgBtnLocation.setContent {
            val onClick = remember {
                {
                    if (MapUtil.mapMoveForLocateButton(false) == MapUtil.MapMoveType.GPS_POSITION) {
                        moveByLocationButton(enabled = true)
                    }
                    setMyLocationVisibility(false)
                }
            }
            LocateButton(
                onClick = onClick,
                descriptionResId = R.string.return_location
            )
        }
    }

    /**
     * Does nothing for designated drive. The destination is passed to the chooser only if one came
     * in the arguments; even then, it is slot 1's current value that is sent.
     */
    private fun initAddressClick(destinationObj: GISGeocodeObj?) {
        binding.addressView.setOnClickListener {
            if (isDesignatedDrive().not()) {
                setMyLocationVisibility(false)
                lastLatLng = LatLng(
                    commonBean.mapConfig.lastKnowLatitude,
                    commonBean.mapConfig.lastKnowLongitude
                )
                presenter.startCallCarChoseCreated(
                    chooseCarStatus = true,
                    gisGeocodeObj = editAddedViewModelList[0].locationInfo,
                    commonLocationType = null,
                    to = destinationObj?.let { editAddedViewModelList[1].locationInfo }
                )
                binding.checkPickup.setVisibility(View.GONE)
            }
        }
    }

    /**
     * A null address means the slot is empty, so the favorites page opens for that index.
     * Otherwise the address goes into slot 0 and the map moves. A blocked area stops here with the
     * text updated; an allowed one goes straight on to ride setting.
     */
    private fun onQuickAddressClick(
        index: Int,
        gisGeocodeObj: GISGeocodeObj?,
    ) {
        gisGeocodeObj?.let {
            setMixpanelEventForRequiredFavoriteAddress(
                index,
                ScenarioType.PICK_UP.value
            )
            editAddedViewModelList[0].locationInfo = gisGeocodeObj
            editAddedViewModelList[0].currentInputString =
                getCurrentInputString(gisGeocodeObj, context, false)
            moveMapPosition(gisGeocodeObj)
            presenter.setInBlockArea(gisGeocodeObj, AreaBlockMode.SHOW_BOTTOM_SHEET)
            if (presenter.getIsBlockArea()) {
                binding.editFromAddress.setText(editAddedViewModelList[0].currentInputString)
                return
            }
            toRideSetting()
        } ?: run {
            presenter.launchFavorPage(index)
        }
    }

    /**
     * Null when detached, in which case callers skip the padding change.
     */
    private fun getMapBottomPadding(): Int? {
        return context?.let {
            ScreenUtil().convertDpToPixel(CHECK_PICKUP_MAP_PADDING, it).toInt()
        }
    }

    /**
     * With GPS on, the input string uses the default form of getCurrentInputString; with GPS off,
     * or when the state is unknown because the fragment is detached, it passes false. A non-null
     * initial pickup marks slot 0 valid and enables the next-step button, subject to the block
     * check.
     */
    private fun initViewStartMode(
        initGISGeocodeObj: GISGeocodeObj?,
        destinationObj: GISGeocodeObj?,
    ) {
        val isGpsEnable = context?.let { LocationManagerHelper.isLocationEnabled(it) }
        editAddedViewModelList[0].locationInfo = initGISGeocodeObj
        if (isGpsEnable == true) {
            setPickupHint()
            editAddedViewModelList[0].currentInputString =
                getCurrentInputString(initGISGeocodeObj, context)
        } else {
            editAddedViewModelList[0].currentInputString =
                getCurrentInputString(initGISGeocodeObj, context, false)
        }
        initGISGeocodeObj?.let {
            editAddedViewModelList[0].isAddressValid = true
            setPickupHint()
        }
        destinationObj?.let {
            editAddedViewModelList[1].isAddressValid = true
            editAddedViewModelList[1].locationInfo = it
        }

        getCallCarMapFragment()?.apply {
            setMyLocationVisibility(false)
            visibleLocationPin(true)
            hideRideSettingView()
            setMapCameraMoveEnabled(true)
            clearMapMarker()
            setSwitchRideBtnVisibility(false)
            setGradientShadowSize(261)
        }
        setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
        setNextStepButtonEnable(initGISGeocodeObj != null)
        initNextStepListener()
        binding.editFromAddress.setText(editAddedViewModelList[0].currentInputString)
        binding.editFromAddress.delayOnLifecycle {
            setEllipsizedText(binding.editFromAddress, binding.editFromAddress.text.toString())
        }
    }

    /**
     * Logs the confirmation event before branching on the ride type.
     */
    private fun initNextStepListener() {
        binding.nextStepLayout.btnNextStep
            .setOnClickListener {
                setMixpanelEventForOriginConfirmed()
                if (isDesignatedDrive()) {
                    toDesignatedDrive(false)
                } else {
                    toRideSetting()
                }
            }
    }

    /**
     * An empty pickup falls back to the map's current location. The designated-drive fragment is
     * shown with commitAllowingStateLoss, the slots are sent to it, and the presenter pops this
     * step.
     */
    private fun toDesignatedDrive(isBackClick: Boolean) {
        if (editAddedViewModelList[0].locationInfo == null) {
            editAddedViewModelList[0].locationInfo = commonBean.mapConfig.currentLocationInfo
        }
        getDesignatedDriveFragment()?.let { designatedDriveFragment ->
            activity?.let {
                it.supportFragmentManager.beginTransaction()
                    .show(designatedDriveFragment)
                    ?.commitAllowingStateLoss()
            }
        }
        setResultFocusPosition(0, editAddedViewModelList[0].locationInfo)
        getCallCarMapFragment().let {
            it?.visibleLocationPin(true)

            sentUserCallCarDataToDesignatedDrive(
                editAddedViewModelList,
                isBackClick
            )
            it?.setGradientShadowVisible(false)
            it?.setImageBackVisible(visible = View.GONE)
        }
        setMyLocationVisibility(false)
        presenter.popBackStack()
    }

    /**
     * The location button's container is the only view this toggles; callers hide it before
     * leaving the pickup step.
     */
    private fun setMyLocationVisibility(isVisible: Boolean) {
        binding.cvLocation.setVisibility(
            if (isVisible) View.VISIBLE else View.GONE
        )
    }

    /**
     * Null when detached or when the tagged fragment is missing or of another type.
     * getCallCarMapFragment uses the same lookup.
     */
    private fun getDesignatedDriveFragment(): DesignatedDriveFragment? {
        activity?.let {
            val fragment = it.supportFragmentManager
                .findFragmentByTag(DesignatedDriveFragment::class.java.name)
            if (fragment is DesignatedDriveFragment) {
                return fragment
            }
        }
        return null
    }

    private fun isDesignatedDrive(): Boolean {
        return currentCarCarType == CallCarType.DESIGNATED_DRIVER.value
    }

    /**
     * The pickup falls back to the current location, and slot 1 gets the drop-off marker style.
     * When the new ride setting supports this type, it opens there and the panel stays as it is.
     * Otherwise the panel hides, the back button shows and the slots are sent.
     */
    private fun toRideSetting() {
        if (editAddedViewModelList[0].locationInfo == null) {
            editAddedViewModelList[0].locationInfo = commonBean.mapConfig.currentLocationInfo
        }
        editAddedViewModelList.also {
            if (it.size >= 2) {
                it[1].textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value
            }
        }
        setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        getCallCarMapFragment()?.apply {
            visibleLocationPin(false)
            setGradientShadowVisible(false)
        }
        setMyLocationVisibility(false)

        if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
            openRideSettingFromCheckPickup(
                CallCarType.TAXI
            )
            return
        }

        binding.checkPickup.setVisibility(View.GONE)
        binding.imageCheckPickupBackButton.setVisibility(View.VISIBLE)

        sentUserCallCarData(editAddedViewModelList)
    }

    /**
     * dropOff is guarded by a size check, so a list with fewer than two slots gives null instead
     * of throwing.
     */
    private fun openRideSettingFromCheckPickup(callCarType: CallCarType) {
        val bundle = RideSettingArgs(
            callCarType = callCarType,
            pickUp = editAddedViewModelList[0].locationInfo,
            dropOff = if (editAddedViewModelList.size > 1) editAddedViewModelList[1].locationInfo else null,
            backStack = BackBtnExecute.TO_CHECK_PICKUP
        )
        RideSettingNavigator.startRideSetting(this, bundle)
    }

    private fun getCallCarMapFragment(): CallCarMapFragment? {
        activity?.let { it ->
            val fragment =
                it.supportFragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name)
            if (fragment is CallCarMapFragment) {
                return fragment
            }
        }
        return null
    }

    /**
     * Branches are tried in order and the first match wins. Panel visibility tells the pickup
     * screen apart from a later step. Example: not designated drive, not from "where do you want
     * to go", panel visible → backToHomeService.
     */
    @Suppress("CognitiveComplexMethod")
    private fun initRideSettingBackButtonClick(initGISGeocodeObj: GISGeocodeObj?) {
        binding.imageCheckPickupBackButton.setOnClickListener {
            when {
                isDesignatedDrive() -> {
                    editAddedViewModelList[0].locationInfo = initGISGeocodeObj
                    toDesignatedDrive(true)
                }
                isFromWhereDoYouWantToGo == true && binding.checkPickup.getVisibility() != View.VISIBLE -> {
                    backToCheckPickup()
                }
                isFromWhereDoYouWantToGo == true && binding.checkPickup.getVisibility() == View.VISIBLE -> {
                    // Reopen the address chooser with the original selections
                    activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
                        ?.let { fragment ->
                            activity?.supportFragmentManager?.let {
                                if (!it.isStateSaved) {
                                    it.popBackStack()
                                }
                            }
                        }
                    presenter.startCallCarChoseCreated(
                        chooseCarStatus = chooseCarStatus == true,
                        gisGeocodeObj = pickupGisGeocodeObj,
                        commonLocationType = commonLocationType,
                        to = destinationObj,
                        isFromWhereDoYouWantToGo = isFromWhereDoYouWantToGo == true
                    )
                }
                binding.checkPickup.getVisibility() == View.VISIBLE -> {
                    backToHomeService()
                }
                else -> {
                    if (RideSettingUtil.isSupportNewRideSetting(currentCarCarType)) {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    backToCheckPickup()
                }
            }
        }
    }

    /**
     * Restores the slots from commonBean.orderCompObj. A non-null from replaces slot 0 and
     * pickupGisGeocodeObj; a null to clears slot 1. Airport taxi keeps its current map mode.
     */
    private fun backToCheckPickup() {
        setMixpanelEventForOriginSettingViewed()
        getCallCarMapFragment()?.apply {
            visibleLocationPin(true)
            hideRideSettingView()
            clearMapMarker()
            setMapCameraMoveEnabled(true)
            setGradientShadowVisible(true)
        }
        setMyLocationVisibility(false)
        if (currentCarCarType != CallCarType.AIRPORT_TAXI.value) {
            setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
        }
        commonBean.orderCompObj.from?.let { it ->
            editAddedViewModelList.getOrNull(0)?.isAddressValid = true
            editAddedViewModelList.getOrNull(0)?.locationInfo = it
            editAddedViewModelList.getOrNull(0)?.currentInputString =
                getCurrentInputString(it, context, false)
            setNextStepButtonEnable(true)
            binding.editFromAddress.setText(editAddedViewModelList.getOrNull(0)?.currentInputString)
            pickupGisGeocodeObj = it
        }
        commonBean.orderCompObj.to?.let {
            editAddedViewModelList.getOrNull(1)?.isAddressValid = true
            editAddedViewModelList.getOrNull(1)?.locationInfo = commonBean.orderCompObj.to
            destinationObj = commonBean.orderCompObj.to
        } ?: run {
            editAddedViewModelList.getOrNull(1)?.isAddressValid = false
            editAddedViewModelList.getOrNull(1)?.locationInfo = null
        }
        setMapLayoutPaddingAndMoveMapButton()
        setMapPosition(isDesignatedDrive())
        binding.checkPickup.setVisibility(View.VISIBLE)
        setEllipsizedText(binding.editFromAddress, binding.editFromAddress.text.toString())
    }

    /**
     * The cast throws unless the host is MainPageActivity. The map fragment is fetched before
     * popping, and it is then told to close.
     */
    private fun backToHomeService() {
        (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
        val mapFrag = getCallCarMapFragment()
        activity?.supportFragmentManager?.popBackStack()
        mapFrag?.let {
            mapFrag.setMoreServiceClickable()
            mapFrag.closePage()
        }
    }

    /**
     * Every call site passes isDesignatedDrive(), so only non-designated rides move the camera to
     * slot 0 at MAP_ZOOM_LEVEL_2. A pickup with a missing lat or lng skips the move. With no
     * pickup and GPS reported off, the default check-pickup camera is used; when detached, neither
     * happens.
     */
    private fun setMapPosition(hasMapZoomLevel: Boolean) {
        val isGpsEnable = this.context?.let { LocationManagerHelper.isLocationEnabled(it) }
        if (editAddedViewModelList.isNotEmpty()) {
            setResultFocusPosition(
                0,
                editAddedViewModelList[0].locationInfo
            )
            editAddedViewModelList[0].locationInfo?.let {
                commonBean.mapConfig.currentLocationInfo = it
                if (!hasMapZoomLevel) {
                    val lat = it.lat
                    val lng = it.lng
                    val latLng = if (lat != null && lng != null) {
                        LatLng(lat, lng)
                    } else null
                    latLng?.let { getCallCarMapFragment()?.moveMapCamera(latLng, MapConstants.MAP_ZOOM_LEVEL_2) }
                }
            }

            if (editAddedViewModelList[0].locationInfo == null && isGpsEnable == false) {
                getCallCarMapFragment()?.setCheckPickupMapCamera()
            }
        }
    }

    private fun setMapLayoutPaddingAndMoveMapButton() {
        getMapBottomPadding()?.let {
            setMapBottomPadding(it)
        }
    }

    /**
     * Also hides the change label for designated drive. The padding values are in dp, converted by
     * dp2px.
     */
    private fun setPickupHint() {
        binding.editFromAddressLayout.setHintEnabled(true)
        binding.editFromAddressLayout.hint =
            getString(R.string.common_title_pick_on_point)
        binding.tvFromChange.setVisibility(
            if (isDesignatedDrive()) View.GONE else View.VISIBLE
        )
        binding.editFromAddressLayout.setPadding(
            0,
            ScreenUtil().dp2px(2f),
            0,
            0
        )
        binding.editFromAddress.setPadding(
            0,
            ScreenUtil().dp2px(4f),
            0,
            ScreenUtil().dp2px(2f)
        )
    }

    override fun setHideKeyboard() {
        hideKeyboard()
    }

    /**
     * A new adapter is built on every call. The layout manager is null when detached, and the
     * adapter is still attached in that case.
     */
    override fun setPickupList(list: List<PickUpPointObj>) {
        val layoutManager =
            context?.let {
                CenterLayoutManager(
                    it,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
        addressAdapter =
            CheckPickUpLocationAdapter(
                CHECK_PICKUP_TYPE
            ) { index, gisGeocodeObj ->
                onQuickAddressClick(index, gisGeocodeObj)
            }
        binding.commonLocationRecycler.adapter = addressAdapter
        binding.commonLocationRecycler.layoutManager = layoutManager
        addressAdapter.submitList(list)
    }

    /**
     * Hides the tooltip, then sends the back press through the same branches as the back button
     * and returns false. It returns true without acting once the view is gone.
     */
    override fun onBackPressed(): Boolean {
        binding.checkPickupTooltip.hide()
        if (onBackPressedFinish) return true
        if (view == null) return true
        binding.imageCheckPickupBackButton.performClick()
        return false
    }

    /**
     * Pairs with the pickup-point request made in onStart.
     */
    override fun onStop() {
        super.onStop()
        presenter.disposable()
    }
}
