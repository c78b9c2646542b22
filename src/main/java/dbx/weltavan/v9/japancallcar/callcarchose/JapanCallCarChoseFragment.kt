/*
 * Runs the screen where the user picks a pick-up point and then an optional drop-off point on a
 * shared CallCarMapFragment, which it finds by tag in the activity's fragment manager. A lazily
 * built Dagger component injects the presenter and CommonBean, and initView must run before
 * anything else touches them. The contract callback onViewCreated sets the edit flag and mode and
 * builds the one-row address adapter. Address and map-moving results arrive through the fragment
 * result listener; each address is validated, area-checked and sent to the presenter as get-on or
 * get-off according to currentChooseStatus. The next-step and back actions move between get-on
 * mode, get-off mode and leaving the page, and a setSkipButtonView call keeps the mode flag, skip
 * button and title in step.
 */
package dbx.weltavan.v9.japancallcar.callcarchose

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Preconditions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentJapanCallCarChoseBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddressEdited
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.constants.FragmentConstants.CallCarChose
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.AnchorSheetBehavior
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAdapter
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.extensions.moveMapLocationButton
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.car.extensions.setResultFocusPosition
import dbx.weltavan.v9.japancallcar.callcarchose.di.DaggerJapanCallCarChoseComponent
import dbx.weltavan.v9.japancallcar.callcarchose.di.JapanCallCarChoseComponent
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.views.setStatusBarPadding
import javax.inject.Inject

/**
 * 日本叫車選點 Fragment
 */
class JapanCallCarChoseFragment : BaseFragment(), JapanCallCarChoseContract.View {

    /**
     * Inflated in onCreateView; every view access goes through it, so nothing here may run before
     * onCreateView.
     */
    private lateinit var binding: FragmentJapanCallCarChoseBinding

    /**
     * Filled by component.inject in initView and bound to this view before presenter.initView is
     * called.
     */
    @Inject
    lateinit var presenter: JapanCallCarChosePresenter

    /**
     * Supplies the last known map position and zoom used when no start location is given, and the
     * flag that says the page was entered from the My page.
     */
    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Assigned only in onViewCreated; it is the fallback drop-off when nothing has been selected
     * and the camera target when the page closes.
     */
    private var currentGISGeocodeObj: GISGeocodeObj? = null

    /**
     * Holds the last result address with a non-null address; when setting the drop-off it wins
     * over currentGISGeocodeObj.
     */
    private var selectGISGeocodeObj: GISGeocodeObj? = null

    /**
     * Created in initToolbar; calls go through ?. so title changes made before then are skipped.
     */
    private var toolbarWrapper: ToolbarWrapper? = null

    /**
     * Set only when the start mode has no geocode object; while it is null, moveCameraToInitLatLng
     * does nothing.
     */
    private var initLatLng: LatLng? = null

    // true for get on location, false for get off location
    var currentChooseStatus: Boolean = true

    /**
     * Replaced by a new adapter each time initEditLocationAdapter runs; reading it before the
     * first onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var editRecyclerAdapter: EditRecyclerAdapter

    /**
     * When true, next step and back both go straight to goToCallCarDataPage, with no step from
     * get-on to get-off.
     */
    private var isForEdit = false

    /**
     * Set to true once closeChosePage pops this page.
     */
    private var onBackPressedFinish = false

    /**
     * Hides the bottom navigation on this page; closeChosePage sets it back to VISIBLE on
     * MainPageActivity.
     */
    override var bottomNavigationViewVisibility = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentJapanCallCarChoseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        LogTool.i("onStart")
        // Registered on every start so that map-moving and address results for this request key
        // reach onFragmentResult.
        setUpFragmentResultListener(CallCarChose.REQUEST_KEY)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the map padding and the offset of the location button each time the page comes
        // back to the front.
        setMapLayoutPaddingAndMoveMapButton()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must come first: it fills presenter and commonBean, and building the component needs an
        // attached activity.
        component.inject(this)
        presenter.bindView(this)

        sharedElementEnterTransition = MaterialContainerTransform()

        // Hands the arguments bundle built by newInstance or startEditAddressPage to the presenter
        // together with CommonBean.
        presenter.initView(commonBean, arguments)
        initToolbar()
        // Reads currentChooseStatus as it stands at this call, so a drop-off start shows the skip
        // button and retitles the toolbar set up just before.
        initBottomButtonView()
    }

    /**
     * Contract callback, not the lifecycle onViewCreated(View, Bundle). The adapter must be built
     * before initViewStartMode, because checkGisGeocodeObjValid writes into row 0.
     */
    override fun onViewCreated(isForEdit: Boolean, currentChooseStatus: Boolean, initGISGeocodeObj: GISGeocodeObj?) {
        this.isForEdit = isForEdit
        this.currentChooseStatus = currentChooseStatus
        currentGISGeocodeObj = initGISGeocodeObj
        setMapLayoutPaddingAndMoveMapButton()
        initEditLocationAdapter(currentChooseStatus)
        initViewStartMode(currentGISGeocodeObj)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // Throws IllegalStateException for any other request key.
        Preconditions.checkState(CallCarChose.REQUEST_KEY == requestKey)
        // The two keys are checked independently, so one result bundle may carry a map-moving
        // state, an address, or both.
        if (result.containsKey(CallCarChose.KEY_IS_MOVING_MAP)) {
            val isMapMoving = result.getBoolean(CallCarChose.KEY_IS_MOVING_MAP, false)
            // Inverted because a moving map hides the bar; for example, isMapMoving true gives
            // isShow false and fades the bar from 1 to 0.
            handleBottomViewWhenMovingMap(!isMapMoving)
        }
        if (result.containsKey(CallCarChose.KEY_EDIT_RECYCLER_ADDRESS)) {
            // From API 33 the typed getSerializable is used; on older versions the safe cast turns
            // a value of another type into null.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable(CallCarChose.KEY_EDIT_RECYCLER_ADDRESS, GISGeocodeObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getSerializable(CallCarChose.KEY_EDIT_RECYCLER_ADDRESS) as? GISGeocodeObj
            }
            LogTool.e("data : ${Gson().toJson(data)}")
            // Runs even for a null result, which leaves the no-address text in the row, shows the
            // toast and disables the next-step button.
            checkGisGeocodeObjValid(data)
            presenter.checkIsInJapanCallCarArea(data)
            // Only a non-null address is stored and forwarded; otherwise the selection and the
            // presenter's locations stay as they were.
            if (data != null && data.address != null) {
                selectGISGeocodeObj = data
                editRecyclerAdapter.updateAddress(0, data)
                // Focus index 0 marks the get-on row and 1 the get-off row, the same indices used
                // by initViewStartMode and the back flow.
                if (currentChooseStatus) {
                    this.setResultFocusPosition(0, data)
                    presenter.setGetOnLocation(data)
                } else {
                    this.setResultFocusPosition(1, data)
                    presenter.setGetOffLocation(data)
                }
            }
        }
    }

    private fun handleBottomViewWhenMovingMap(isShow: Boolean) {
        // Destructures the start and end alpha; for example, isShow true animates from 0f to 1f.
        val (min, max) = if (isShow) Pair(0f, 1f) else Pair(1f, 0f)
        ValueAnimator.ofFloat(min, max).apply {
            duration = 300
            // Each frame sets the bar and the map's location button to the same alpha so they fade
            // together over 300 ms; the click handlers ignore taps while the bar alpha is below 1.
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.nextStepLayout.root.alpha = value
                setMyLocationButtonAlpha(value)
            }
            start()
        }
    }

    private fun setMyLocationButtonAlpha(alpha: Float) {
        val callCarMapFragment = getCallCarMapFragment()
        callCarMapFragment?.setMyLocationAlpha(alpha)
    }

    /**
     * Needs an attached activity whose application is WeltaVanApplication, otherwise the cast
     * throws on first access.
     */
    val component: JapanCallCarChoseComponent by lazy {
        // The lazy delegate builds the component once, from the application's app component and
        // this fragment.
        DaggerJapanCallCarChoseComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    override fun showNotInServiceAreaToast() {
        val dialogInfo = getString(R.string.japan_order_car_address_toast_title_area)
        showV9Toast(dialogInfo)
    }

    override fun setNextStepBtnIsEnabled(isEnabled: Boolean) {
        binding.nextStepLayout.btnCta.isEnabled = isEnabled
    }

    private fun initBottomButtonView() {
        binding.nextStepLayout.clButton.apply {
            // Makes the bar container consume touches itself.
            isClickable = true
            isFocusable = true
        }
        binding.nextStepLayout.btnCta.text = getString(R.string.callCarNextStep_btnTitle_nextStep)
        binding.nextStepLayout.btnSubDelete.text = getString(R.string.japan_order_car_address_button_skip)
        // Hidden by default; only setSkipButtonView(true) shows it, and that call also switches to
        // get-off mode.
        binding.nextStepLayout.btnSubDelete.visibility = View.GONE
        if (!currentChooseStatus) {
            setSkipButtonView(true)
        }
        binding.nextStepLayout.btnCta.setOnClickListener {
            // Runs before the alpha check, so even a tap that is ignored hides the location
            // button.
            getCallCarMapFragment()?.setMyLocationVisibility(false)
            if (binding.nextStepLayout.root.alpha < 1) return@setOnClickListener
            if (!currentChooseStatus) {
                // The drop-off uses the latest selection, and uses the initial location only when
                // nothing has been selected.
                if (selectGISGeocodeObj == null && currentGISGeocodeObj != null) {
                    presenter.setGetOffLocation(currentGISGeocodeObj)
                } else {
                    presenter.setGetOffLocation(selectGISGeocodeObj)
                }
                goToCallCarDataPage()
            } else {
                if (isForEdit) { // setGetOnLocation when onFragmentResult, equal with check data valid
                    selectGISGeocodeObj?.let {
                        presenter.setGetOnLocation(it)
                    }
                    goToCallCarDataPage()
                } else {
                    // Get-on is done, so the page switches to get-off in place.
                    // setSkipButtonView(true) must come first, because it sets currentChooseStatus
                    // to false and the adapter rebuilt below then builds a drop-off row. The
                    // initial location is given to the presenter as a provisional drop-off and
                    // validated again, and the camera goes back to it, or to initLatLng when it is
                    // null.
                    setSkipButtonView(true)
                    presenter.setGetOffLocation(currentGISGeocodeObj)
                    initEditLocationAdapter(currentChooseStatus) // refresh editRecyclerView
                    checkGisGeocodeObjValid(currentGISGeocodeObj)
                    this.setResultFocusPosition(1, currentGISGeocodeObj)
                    if (currentGISGeocodeObj == null) {
                        moveCameraToInitLatLng()
                    } else {
                        currentGISGeocodeObj?.let {
                            this.moveMapPosition(it)
                        }
                    }
                }
            }
        }
        binding.nextStepLayout.btnSubDelete.setOnClickListener {
            if (binding.nextStepLayout.root.alpha < 1) return@setOnClickListener
            // Skip clears the drop-off before finishing.
            presenter.setGetOffLocation(null)
            goToCallCarDataPage()
        }
    }

    /**
     * isShow means get-off mode: true shows skip, sets currentChooseStatus to false and shows the
     * get-off title; false does the reverse.
     */
    private fun setSkipButtonView(isShow: Boolean) {
        binding.nextStepLayout.btnSubDelete.visibility =
            if (isShow) View.VISIBLE else View.GONE
        currentChooseStatus = !isShow
        toolbarWrapper?.setCustomTitle(
            if (isShow) {
                getString(R.string.common_title_set_get_off_address)
            } else {
                getString(R.string.common_title_set_get_on_address)
            }
        )
        // Measures the bar again now that the skip button's visibility has changed.
        setMapLayoutPaddingAndMoveMapButton()
    }

    /**
     * Shared ending for next step, skip and edit-mode back: hides the pin, the shadow and the
     * toast, then lets the presenter go on.
     */
    private fun goToCallCarDataPage() {
        val callCarMapFragment = getCallCarMapFragment()
        callCarMapFragment?.visibleLocationPin(false)
        callCarMapFragment?.setGradientShadowVisible(false)
        hideV9Toast()
        presenter.nextStepClicked()
    }

    /**
     * With a start object, the camera moves to it and focuses the row for the current mode;
     * without one, the last known position becomes initLatLng and the camera moves there.
     */
    override fun initViewStartMode(initGISGeocodeObj: GISGeocodeObj?) {
        checkGisGeocodeObjValid(initGISGeocodeObj)
        presenter.checkIsInJapanCallCarArea(initGISGeocodeObj)
        if (initGISGeocodeObj != null) {
            this.moveMapPosition(initGISGeocodeObj)
            this.setResultFocusPosition(if (!currentChooseStatus) 1 else 0, initGISGeocodeObj)
        } else {
            initLatLng = LatLng(
                commonBean.mapConfig.lastKnowLatitude,
                commonBean.mapConfig.lastKnowLongitude
            )
            moveCameraByCommonBeanPosition()
        }
        // Puts the shared map into pin-only choosing mode: pin shown, ride settings hidden and
        // reset, markers cleared and the chose-page shadow size applied.
        getCallCarMapFragment()?.apply {
            visibleLocationPin(true)
            hideRideSettingView()
            resetRideSettingsView()
            setMapCameraMoveEnabled(true)
            clearMapMarker()
            setMyLocationVisibility(false)
            setGradientShadowSize(CallCarMapFragment.CALL_CAR_CHOSE_SHADOW_SIZE)
        }
        this.setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
    }

    private fun initToolbar() {
        val toolbar = binding.standardToolbar.root
        toolbar.setStatusBarPadding(activity)
        toolbarWrapper = ToolbarWrapper(this)
        // Always starts with the get-on title; setSkipButtonView changes it later for get-off
        // mode.
        toolbarWrapper?.setCustomTitle(getString(R.string.common_title_set_get_on_address))
        toolbarWrapper?.setImageViewListener(object : ToolbarWrapper.OnImageClick {
            override fun imageViewClick() {
                // The toolbar image runs the same back flow as the system back press.
                handleBackPressFlow()
            }
        })
    }

    private fun moveCameraByCommonBeanPosition() {
        val latitude = commonBean.mapConfig.lastKnowLatitude
        val longitude = commonBean.mapConfig.lastKnowLongitude
        var currentZoomLevel = commonBean.mapConfig.currentZoomLevel
        // Clamps the zoom: any level below MAP_ZOOM_LEVEL_3 is replaced by MAP_ZOOM_LEVEL_2.
        if (currentZoomLevel < MapConstants.MAP_ZOOM_LEVEL_3) {
            currentZoomLevel = MapConstants.MAP_ZOOM_LEVEL_2
        }
        getCallCarMapFragment()?.moveMapCamera(LatLng(latitude, longitude), currentZoomLevel)
    }

    /**
     * Uses the same zoom clamp, but does nothing when either the map fragment or initLatLng is
     * missing.
     */
    private fun moveCameraToInitLatLng() {
        var currentZoomLevel = commonBean.mapConfig.currentZoomLevel
        if (currentZoomLevel < MapConstants.MAP_ZOOM_LEVEL_3) {
            currentZoomLevel = MapConstants.MAP_ZOOM_LEVEL_2
        }
        getCallCarMapFragment()?.let { callCarMapFragment ->
            initLatLng?.let {
                callCarMapFragment.moveMapCamera(it, currentZoomLevel)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        handleBackPressFlow()
        // Always returns false after running the back flow.
        return false
    }

    private fun handleBackPressFlow() {
        // Three cases: edit mode finishes, get-on mode asks the presenter before leaving, and
        // get-off mode goes back to get-on.
        if (isForEdit) {
            goToCallCarDataPage()
        } else {
            if (currentChooseStatus) {
                checkAddressToShowLeaveDialogFlow()
            } else {
                // back to set get on position
                presenter.getGetOnLocation { getOnLocation ->
                    getOnLocation?.let {
                        // Must come before the adapter is rebuilt, so that currentChooseStatus is
                        // true again and the rebuilt row is a get-on row.
                        setSkipButtonView(false)
                        initEditLocationAdapter(currentChooseStatus)
                        editRecyclerAdapter.updateAddress(0, it)
                        this.setResultFocusPosition(0, it)
                        this.moveMapPosition(it)
                    }
                }
                getCallCarMapFragment()?.setMyLocationVisibility(false)
            }
        }
    }

    private fun setMapLayoutPaddingAndMoveMapButton() {
        // Returns early while the fragment has no context.
        val context = context ?: return
        binding.nextStepLayout.root.apply {
            // Posted so the bar has been laid out; the height > 0 check skips an unmeasured bar.
            // The button offset is the bar height plus 15 dp, for example 300 px plus 45 px at a
            // density where 15 dp is 45 px, giving 345 px.
            post {
                val height = height
                if (height > 0) {
                    this@JapanCallCarChoseFragment.moveMapLocationButton(height + ScreenUtil().convertDpToPixel(15f, context)
                    )
                }
            }
        }
        this.setMapBottomPadding(getMapBottomPadding())
    }

    /**
     * Used on close to leave the camera at the initial location, or at initLatLng when there is
     * none.
     */
    private fun setMapPosition() {
        val currentObj = currentGISGeocodeObj
        if (currentObj == null) {
            moveCameraToInitLatLng()
        } else {
            this.moveMapPosition(currentObj)
        }
    }

    /**
     * Lets the presenter handle the back press, then leaves the page
     */
    private fun checkAddressToShowLeaveDialogFlow() {
        presenter.backPressed {
            leaveChosePage()
        }
    }

    private fun leaveChosePage() {
        hideKeyboard()
        closeChosePage()
    }

    private fun closeChosePage() {
        // Does nothing when the host is not MainPageActivity.
        if (activity is MainPageActivity) {
            (activity as MainPageActivity?)?.setBottomNavigationVisibility(View.VISIBLE)
            onBackPressedFinish = true
            val callCarMapFragment = getCallCarMapFragment()
            callCarMapFragment?.let {
                // Sets the shared map back to its default state: full location-button alpha, ride
                // settings hidden and the default shadow size.
                it.setMyLocationAlpha(1f)
                it.setCallCarMapDefault()
                it.hideRideSettingView()
                it.setGradientShadowSize(CallCarMapFragment.DEFAULT_SHADOW_SIZE)
            }
            // popBackStack is queued, so the map calls after it still run while this fragment is
            // attached.
            activity?.supportFragmentManager?.popBackStack()
            // Restores the padding saved by AnchorSheetBehavior unless it holds the
            // NOT_PADDING_SETTING marker.
            if (AnchorSheetBehavior.lastGoogleMapPadding != AnchorSheetBehavior.NOT_PADDING_SETTING) {
                this@JapanCallCarChoseFragment.setMapBottomPadding(AnchorSheetBehavior.lastGoogleMapPadding)
            }
            setMapPosition()
            callCarMapFragment?.let {
                it.setMoreServiceClickable()
                it.closePage()
            }
            // When the page was entered from the My page, it goes back there and tells the
            // presenter.
            if (commonBean.isFromMyToJapanCallCar) {
                (activity as MainPageActivity?)?.backFromJapanCallCarToMy()
                presenter.setIsFromMyToJapanCallCar()
            }
        }
    }

    private fun getMapBottomPadding(): Int {
        // Uses requireContext, so it throws if the fragment is detached.
        return ScreenUtil().convertDpToPixel(0f, requireContext()).toInt()
    }

    /** 取得目前的 CallCarMapFragment */
    private fun getCallCarMapFragment(): CallCarMapFragment? {
        // The map fragment is registered under its class name; a missing fragment or one of
        // another type gives null, and every caller then skips its map calls.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name)
        return if (fragment is CallCarMapFragment) fragment else null
    }

    /**
     * 初始化 EditRecyclerAdapter 欄位
     */
    @Suppress("NAME_SHADOWING")
    private fun initEditLocationAdapter(isForGetOn: Boolean) {
        // Only addCallCarItem and the analytics hook have bodies; the row cannot be edited, so its
        // text comes only from updateAddress.
        editRecyclerAdapter = object : EditRecyclerAdapter(isForGetOn) {

            override fun updateRecommendList(
                position: Int,
                focusPosition: Int,
                text: String,
                isTextChange: Boolean,
                isFocused: Boolean
            ) {
                // 沒有推薦地址
            }

            // Ignores position and listSize apart from logging; it always adds one row at 0,
            // labelled from the field currentChooseStatus rather than the constructor argument,
            // and both callers pass that same field.
            override fun addCallCarItem(position: Int, listSize: Int) {
                LogTool.d(position.toString())
                // 單頁單個搜尋
                if (currentChooseStatus) {
                    val callCarItem = EditAddedViewModel()
                    callCarItem.textRidingStatsText = getString(R.string.common_title_getOn)
                    callCarItem.editAddressHint = ""
                    callCarItem.flagVisibility = true
                    callCarItem.isEditViewEnable = false
                    // Only the get-on row uses the status text colour.
                    callCarItem.isShowStatusTextColor = true
                    addByPosition(0, callCarItem)
                } else {
                    val callCarItem = EditAddedViewModel()
                    callCarItem.textRidingStatsText = getString(R.string.common_title_dropOff)
                    callCarItem.editAddressHint = ""
                    callCarItem.flagVisibility = true
                    callCarItem.isEditViewEnable = false
                    addByPosition(0, callCarItem)
                }
            }

            override fun onEditTextChangeForAnalytics(position: Int) {
                // Row 0 sends the pick-up label and row 1 the destination label; any other
                // position sends nothing.
                when (position) {
                    0 -> {
                        setMixpanelEventForAddressEdited("上車點")
                    }
                    1 -> {
                        setMixpanelEventForAddressEdited("目的地")
                    }
                }
            }

            override fun onEditFocus(position: Int, text: String) {
            }

            override fun onEditClick(position: Int) {
            }

            override fun onEditTextChange(position: Int, text: String) {
            }
        }
        // Seeds the single row and attaches the new adapter, which replaces any earlier row on the
        // edit bar.
        editRecyclerAdapter.addCallCarItem(0, 1)
        binding.callCarEditBar.setAdapter(editRecyclerAdapter)
    }

    /**
     * Enables the next step button for an address, otherwise shows the no-address toast
     */
    private fun checkGisGeocodeObjValid(gisGeocodeObj: GISGeocodeObj?) {
        val address = gisGeocodeObj?.address
        // A null object, a null address and an empty address all count as missing.
        if (gisGeocodeObj == null || address == null || address.isEmpty()) {
            editRecyclerAdapter.getItem(0).currentInputString = getString(R.string.common_address_text_no_such_address)
            val dialogInfo = getString(R.string.japan_order_car_address_toast_title_no_address)
            showV9Toast(dialogInfo)
            setNextStepBtnIsEnabled(false)
        } else {
            hideV9Toast()
            setNextStepBtnIsEnabled(true)
        }
        // Runs in both branches, so the row shows the given object even when it is null.
        editRecyclerAdapter.updateAddress(0, gisGeocodeObj)
    }

    override fun showErrorMsg(errorText: String) {
        showV9Toast(errorText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter drop its reference to this view once the view is destroyed.
        presenter.unDestroyView()
    }

    companion object {

        /**
         * @param chooseCarStatus 選取叫或是下車
         * @param callCarType 服務類型
         */
        @JvmStatic
        fun newInstance(
            chooseCarStatus: Boolean,
            callCarType: Int
        ): JapanCallCarChoseFragment {
            // Arguments for a fresh choice: service type and starting mode, with true meaning
            // get-on.
            return JapanCallCarChoseFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_CALL_CAR_TYPE", callCarType)
                    putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarStatus)
                }
            }
        }

        @JvmStatic
        fun startEditAddressPage(
            chooseCarStatus: Boolean,
            callCarType: Int,
            gisGeocodeObjList: ArrayList<GISGeocodeObj>,
            isForEditAddress: Boolean
        ): JapanCallCarChoseFragment {
            // Also passes the existing locations as a serializable ArrayList, and the edit flag
            // that later sets isForEdit through onViewCreated.
            return JapanCallCarChoseFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_CALL_CAR_TYPE", callCarType)
                    putBoolean("KEY_CHOOSE_CAR_TYPE", chooseCarStatus)
                    putSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", gisGeocodeObjList)
                    putBoolean("KEY_IS_EDIT_ADDRESS", isForEditAddress)
                }
            }
        }
    }
}
