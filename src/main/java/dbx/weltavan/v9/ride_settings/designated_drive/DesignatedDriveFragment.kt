/*
 * Drives the designated-driver booking screen in two modes: a per-trip driver with an optional
 * drop-off, and an hourly driver with a pickup only, chosen by currentServiceType. Pickup and
 * drop-off live in the shared commonBean.orderCompObj, which this fragment reads and writes. The
 * injected presenter owns pricing, booking-time and contact logic and calls back through the
 * DesignatedDriveContract.View methods to repaint buttons, payment hints and fare text. Results
 * from address editing, the time pickers, the service-type dialog and ride settings arrive through
 * listeners registered in initView; they steer both the presenter and the call-car map through
 * extension helpers. initView must inject the component before anything else, because presenter
 * and commonBean are lateinit and every listener and view method uses them, and binding exists
 * only after onCreateView.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentDesignatedDriveBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAssistDesignatedCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAssistDesignatedClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDesignatedServiceViewed
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.common.extension.getCurrentInputString
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GetTicketInfoObj
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.setEllipsizedText
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.extensions.designatedLocationBtnClick
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.sentUserCallCarData
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.car.extensions.setResultFocusPosition
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.views.setMapBtnPadding
import dbx.weltavan.v9.quotation.extension.getCallCarMapFragment
import dbx.weltavan.v9.ride_settings.designated_drive.data.AmountDetailAddressState
import dbx.weltavan.v9.ride_settings.designated_drive.data.AmountDetailData
import dbx.weltavan.v9.ride_settings.designated_drive.di.DaggerDesignatedDriveComponent
import dbx.weltavan.v9.ride_settings.designated_drive.di.DesignatedDriveComponent
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel
import javax.inject.Inject

/**
 * Implements the contract's View side so the presenter, bound in initView with bindView, can push
 * UI changes back. Every override below reads binding, so none may be called before onCreateView
 * has inflated it.
 */
class DesignatedDriveFragment : BaseFragment(), DesignatedDriveContract.View {
    companion object {
        /**
         * Map bottom padding values in dp for the three layouts that mapBottomPadding picks
         * between; they are converted to pixels only where they are used.
         */
        const val DESIGNATED_DRIVE_MAP_PADDING = 458f
        const val DESIGNATED_DRIVE_HOUR_MAP_PADDING = 410f // 包車的Padding 需要拉長
        const val DESIGNATED_DRIVE_WITH_DROP_OFF_MAP_PADDING = 469f

        const val DEFAULT_ORDER_AMOUNT = 1

        /**
         * Sets no arguments, so initView's reads of the located GIS object and the customer info
         * yield null unless a caller adds arguments afterwards.
         */
        @JvmStatic
        fun newInstance(): DesignatedDriveFragment {
            return DesignatedDriveFragment()
        }
    }

    /**
     * Holds the order state shared with the presenter and the map helpers. Pickup and drop-off are
     * read and written through its orderCompObj, and the map centre comes from its mapConfig.
     */
    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Filled in initView by component.inject; backToHomeService checks isInitialized so it does
     * not throw when called before injection.
     */
    @Inject
    lateinit var presenter: DesignatedDrivePresenter // 整體邏輯

    /**
     * Assigned only in onCreateView; any access through binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentDesignatedDriveBinding
    private val binding: FragmentDesignatedDriveBinding
        get() = _binding

    /**
     * Kept on the fragment instance and not in saved state, so the booking tooltip shows once per
     * instance even if initView runs again, while a newly created fragment shows it again.
     */
    private var hasShownBookingTooltip = false
    /**
     * Built on first access. This needs an attached activity whose application is
     * WeltaVanApplication; otherwise the cast throws.
     */
    val component: DesignatedDriveComponent by lazy {
        // Wires this fragment into the app-wide graph; initView uses the resulting component to
        // fill the two @Inject fields.
        DaggerDesignatedDriveComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    /**
     * Starts in per-trip mode and changes only in handleDesignatedType. The map padding, the
     * drop-off change link, the fare placeholder, the helper page key and the tab that
     * onFragmentResult re-selects all branch on it.
     */
    private var currentServiceType = OrderInfoSvcType.DesignatedDriver.value
    /**
     * Stays null until setFareTextDetail first runs, and the amount-detail click area ignores taps
     * while it is null.
     */
    private var amountDetailData: AmountDetailData? = null
    // 切換至包車時保存原本的下車點，切回代駕時再還原
    private var lastMileDropOffGISGeocodeObj: GISGeocodeObj? = null

    // 依服務類型與是否有下車點決定地圖底部 padding (dp 轉 px)
    private val mapBottomPadding: Float
        get() {
            // Hourly mode wins whatever the drop-off; otherwise a drop-off in commonBean picks the
            // taller per-trip value. Hourly gives 410, per-trip with a drop-off 469, and per-trip
            // without one 458, all in dp.
            val padding = when {
                // 1. 包車
                currentServiceType == OrderInfoSvcType.DesignatedDriverForHour.value -> {
                    DESIGNATED_DRIVE_HOUR_MAP_PADDING
                }

                // 2. 代駕（有下車點）
                this.getToGisGeocodeObj() != null -> {
                    DESIGNATED_DRIVE_WITH_DROP_OFF_MAP_PADDING
                }

                // 3. 代駕（無下車點）
                else -> {
                    DESIGNATED_DRIVE_MAP_PADDING
                }
            }

            // requireContext throws IllegalStateException when the fragment is detached, so this
            // getter must only be read while attached.
            return ScreenUtil().convertDpToPixel(padding, requireContext())
        }

    /**
     * Two reusable slots, index 0 for pickup and index 1 for drop-off, refilled from commonBean
     * before each two-point redraw. The local list of the same name in onFragmentResult shadows
     * this one, which is why the writes there go through this.
     */
    private val editAddedViewModelList = arrayListOf(
        EditAddedViewModel(),
        EditAddedViewModel()
    )

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // The three DesignatedDrive keys are checked independently, so one bundle can trigger
        // several branches in order: address edit, then call-car data, then the my-location
        // toggle.
        if (requestKey == FragmentConstants.DesignatedDrive.REQUEST_KEY) {
            if (result.containsKey(FragmentConstants.DesignatedDrive.KEY_EDIT_ADDRESS)) {
                // 設定
                this.setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
                // The map is switched to pin-only mode before the presenter checks the pickup.
                presenter.goToCheckPickup()
            }
            if (result.containsKey(FragmentConstants.DesignatedDrive.KEY_USER_CALL_CAR_DATA)) {
                // Returning here leaves the whole method, so a show-my-location flag in the same
                // bundle is also dropped when no call-car map fragment is found.
                val mapFragment = this.getCallCarMapFragment() ?: return
                // API 33 added the typed getSerializable; older versions use the deprecated
                // untyped call with a cast. Either way, a value that is not a list ends up as
                // null.
                val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(
                        FragmentConstants.DesignatedDrive.KEY_USER_CALL_CAR_DATA,
                        ArrayList::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    result.getSerializable(FragmentConstants.DesignatedDrive.KEY_USER_CALL_CAR_DATA) as? ArrayList<*>
                }

                // Elements that are not EditAddedViewModel are dropped. Slot 0 is taken as pickup
                // and slot 1 as drop-off, and getOrNull turns a short or null list into null
                // locations.
                val editAddedViewModelList: ArrayList<EditAddedViewModel>? =
                    (list as? ArrayList<*>?)?.filterIsInstance<EditAddedViewModel>()
                        ?.let { ArrayList(it) }
                // getBoolean returns false for a missing key, so a bundle without the flag is
                // handled as fresh address data rather than as a return.
                val isFromBackBtn =
                    result.getBoolean(FragmentConstants.DesignatedDrive.KEY_IS_FROM_BACK_BTN)
                // Computed from the drop-off already stored in commonBean, because the setters
                // below run after this line.
                mapFragment.modifyMapPadding(mapBottomPadding.toInt())
                if (!isFromBackBtn) {
                    // 資料設定
                    this.setFromGISGeocodeObj(editAddedViewModelList?.getOrNull(0)?.locationInfo)
                    this.setToGISGeocodeObj(editAddedViewModelList?.getOrNull(1)?.locationInfo)
                    // Add a callback when remark insertion is complete
                    presenter.insertAutoRemarkToRideSettings {
                        // 然後再更新文字
                        presenter.setRemarkInfoString()
                    }

                    // 地圖實際去呼叫
                    if (editAddedViewModelList?.getOrNull(1)?.locationInfo == null) {
                        // 代駕: 單點
                        if (this.getFromGisGeocodeObj() != null) {
                            // With no drop-off, the map centres on the pickup when one exists (the
                            // !! follows the null check above). Per-trip mode then also clears the
                            // booking time, while hourly mode keeps its time range.
                            this.moveMapPosition(this.getFromGisGeocodeObj()!!)
                        }
                        this.setMyLocationVisibility(false)
                        // 將bookingTime資料清掉
                        if (currentServiceType == OrderInfoSvcType.DesignatedDriver.value) {
                            presenter.setBookingTimeToEmpty()
                        }
                    } else {
                        // 代駕: 兩點
                        this.sentUserCallCarData(editAddedViewModelList)
                    }

                    // service type
                    if (currentServiceType ==
                        OrderInfoSvcType.DesignatedDriver.value
                    ) { // driver data
                        // Tab 0 is per-trip and tab 1 is hourly. Coupon reload is skipped here,
                        // unlike handleDesignatedType, which passes true; any other service type
                        // selects no tab.
                        presenter.tabClick(0, reloadCouponApi = false)
                    } else if (currentServiceType == OrderInfoSvcType.DesignatedDriverForHour.value) { // hour data
                        // tab click
                        presenter.tabClick(1, reloadCouponApi = false)
                    }

                    // address data
                    val fromLocationInfo = editAddedViewModelList?.getOrNull(0)?.locationInfo
                    val toLocationInfo = editAddedViewModelList?.getOrNull(1)?.locationInfo
                    // Refreshes both address fields and the ride-confirm enable state from the new
                    // locations; the current service type decides whether the drop-off change link
                    // shows.
                    this.setAddressText(fromLocationInfo, toLocationInfo)

                    // call api
                    // 帶入判斷是否開啟
                    presenter.getCallRulesApi(presenter.getBookingTime(), false, true)
                } else {
                    // 返回
                    // 無下車點時，地圖移至上車點
                    if (this.getToGisGeocodeObj() == null) {
                        // Returning from the editor reuses the points already stored in commonBean
                        // rather than the bundle's list. One point recentres the map on the
                        // pickup; two points refill the member slots and redraw the labels.
                        if (this.getFromGisGeocodeObj() != null) {
                            this.moveMapPosition(this.getFromGisGeocodeObj()!!)
                        }
                    } else {
                        // Slot 1 gets the drop-off marker style each time, before
                        // sentUserCallCarData redraws both labels.
                        this.editAddedViewModelList[0].locationInfo = this.getFromGisGeocodeObj()
                        this.editAddedViewModelList[1].locationInfo = this.getToGisGeocodeObj()
                        this.editAddedViewModelList[1]
                            .textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value

                        // 返回時，要重新繪製 label
                        this.sentUserCallCarData(
                            this.editAddedViewModelList
                        )
                    }

                    this.setMyLocationVisibility(false)
                }
            }

            if (result.containsKey("show-my-location")) {
                // 判斷 button 是否要開啟
                // 有dropOff 需開啟
                val dropOffString = binding.editToAddress.text
                // The button shows only when the flag is true and the drop-off field has text; for
                // example, true with an empty drop-off field still hides it.
                val isVisible = result.getBoolean("show-my-location") && !dropOffString.isNullOrEmpty()
                this.setMyLocationVisibility(isVisible)
            }
        }
        if (requestKey == FragmentConstants.RideSetting.REQUEST_KEY) {
            // The remark arrives nested in its own bundle. A missing bundle, or a value of another
            // type, yields null and nothing is forwarded.
            val bundle = result.getBundle(FragmentConstants.RideSetting.KEY_TRAVEL_REMARK_UPDATE)

            // 解析 Bundle 中的序列化物件
            val model = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        FragmentConstants.RideSetting.KEY_TRAVEL_REMARK_UI_MODEL,
                        TravelRemarkUIModel::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(FragmentConstants.RideSetting.KEY_TRAVEL_REMARK_UI_MODEL) as? TravelRemarkUIModel
                }
            }
            model?.let { presenter.handleTravelRemarkResult(travelRemarkUIModel = it) }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the location card frees its layout space. This controls
     * only cvLocation in this layout and is separate from the map fragment's own
     * setMyLocationVisibility.
     */
    private fun setMyLocationVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.cvLocation.visibility = View.VISIBLE
        } else {
            binding.cvLocation.visibility = View.GONE
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must run first: presenter and commonBean are lateinit, and every call below uses them.
        component.inject(this)
        setFragmentResultListener("booking_time_request") { _, bundle ->
            val startTime = bundle.get("start_time_key") as? Long ?: -1L
            // A missing key or a non-Long value becomes -1, and both times must be valid before
            // the button style resets and the presenter refreshes. With only a start time, the
            // result is ignored.
            val endTime = bundle.get(
                "end_time_key"
            ) as? Long ?: -1L
            if (startTime != -1L && endTime != -1L) {
                // set book btn
                setBtnBookToNormal()
                // 進行刷新
                presenter.handleHourTime(startTime, endTime)
            }
        }
        // The presenter records the time before the button is redrawn and the call rules are
        // fetched for it. A missing time becomes an empty string, which setBookingTime treats as
        // no booking, so the 48 dp clock-icon button returns.
        setFragmentResultListener("REQUEST_PICKUP_TIME") { _, bundle ->
            val bookingTime = bundle.getString("BUNDLE_PICKUP_TIME") ?: ""
            // set book btn
            setBtnBookToNormal()
            presenter.handleMileTimeResult(bookingTime)
            setBookingTime(bookingTime)
            presenter.getCallRulesApi(bookingTime, false, false)
        }
        // The dialog returns a service type code; values other than the two designated types only
        // refresh the address text.
        setFragmentResultListener("DESIGNATED_TIME_DIALOG_REQUEST") { _, bundle ->
            handleDesignatedType(bundle.getInt("DESIGNATED_TYPE"))
        }
        // Registers the keys that onFragmentResult dispatches on.
        setUpFragmentResultListener(FragmentConstants.DesignatedDrive.REQUEST_KEY)
        setUpFragmentResultListener(FragmentConstants.RideSetting.REQUEST_KEY)

        // view Setting
        val locatedGISGeocodeObj =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Both arguments are optional; a missing argument bundle or a value of another
                // type leaves them null.
                this.arguments?.getSerializable(
                    "KEY_CALL_CAR_LOCATED_GIS_OBJ",
                    GISGeocodeObj::class.java
                ) as? GISGeocodeObj
            } else {
                @Suppress("DEPRECATION")
                this.arguments?.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ") as? GISGeocodeObj
            }
        val customerInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.arguments?.getSerializable(
                "CUSTOMER_INFO", CustomerInfo::class.java
            ) as? CustomerInfo
        } else {
            @Suppress("DEPRECATION")
            this.arguments?.getSerializable("CUSTOMER_INFO") as? CustomerInfo
        }
        // Null when there is no context; only a true result turns on the address and GPS tooltip
        // checks below.
        val needCheck = this.context?.let { LocationManagerHelper.isLocationEnabled(it) }
        // The presenter is bound before any other presenter call, so its callbacks have this view
        // and the shared bean.
        presenter.bindView(commonBean, this, CallCarType.DESIGNATED_DRIVER.value)
        presenter.resetViewSettings() // 進行整體資料設定
        presenter.getCallRulesApi("", true, false) // call api
        presenter.setPassengerContactServiceInfo(customerInfo?.custName, customerInfo?.customerAccount) // 聯絡資料
        presenter.insertAutoRemarkToRideSettings {
            // 然後再更新文字
            presenter.setRemarkInfoString()
        }
        // The located point is shown only as pickup text and is not written into
        // commonBean.orderCompObj here; the ride-confirm enable state follows this argument.
        setDefaultViewSetting()
        setAddressText(locatedGISGeocodeObj, null)
        if (needCheck == true) {
            binding.addressTooltip.checkNoAddress(locatedGISGeocodeObj)
            binding.addressTooltip.checkGpsAccuracy()
        }
        setListener()
        setMixpanelEventForDesignatedServiceViewed()
        setBackBtnPadding()
        showBookingTooltip()
    }

    private fun setBackBtnPadding() {
        binding.imageDesignatedDriveBack.setMapBtnPadding()
    }

    private fun handleDesignatedType(serviceType: Int) {
        // A null map fragment turns every map call below into a no-op, while the fields and the
        // presenter still update.
        val mapFragment = this.getCallCarMapFragment()
        if (serviceType == OrderInfoSvcType.DesignatedDriver.value) { // 代駕
            // 設定
            this.setDestinationVisibility(View.VISIBLE)
            // Switching to per-trip restores the drop-off saved when hourly was chosen. If hourly
            // was never selected, the saved value is null, so the drop-off in commonBean is
            // cleared.
            currentServiceType = OrderInfoSvcType.DesignatedDriver.value
            // 還原先前保存的下車點
            this.setToGISGeocodeObj(lastMileDropOffGISGeocodeObj)
            // Runs after the type and the drop-off are set, so the getter picks the new padding,
            // for example 469 dp when a drop-off was restored.
            this.setMapBottomPadding(mapBottomPadding.toInt())

            // 地圖回應
            if (this.getToGisGeocodeObj() == null) {
                // One point: focus and camera move to the pickup, and the centre pin is shown.
                this.setResultFocusPosition(0, this.getFromGisGeocodeObj())
                if (this.getFromGisGeocodeObj() != null) {
                    this.moveMapPosition(this.getFromGisGeocodeObj()!!)
                }
                mapFragment?.visibleLocationPin(visible = true)
                setMyLocationVisibility(false)
            } else {
                // Two points: the member slots are refilled from commonBean, the pin is hidden in
                // favour of labels, and the map is told not to fetch GPS before the route is
                // drawn.
                editAddedViewModelList[0].locationInfo = this.getFromGisGeocodeObj()
                editAddedViewModelList[1].locationInfo = this.getToGisGeocodeObj()
                editAddedViewModelList[1].textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value
                // 兩點 -> label地圖
                mapFragment?.visibleLocationPin(visible = false)
                setMyLocationVisibility(true)
                this.setMapMoveModeResult(MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
                this.sentUserCallCarData(editAddedViewModelList)
            }

            // service type
            presenter.tabClick(0, reloadCouponApi = true)
        } else if (serviceType == OrderInfoSvcType.DesignatedDriverForHour.value) { // 包車
            // 設定
            this.setDestinationVisibility(View.GONE)
            // Hourly mode hides the drop-off row. The current drop-off is saved for a later switch
            // back but stays in commonBean, so getToGisGeocodeObj still returns it.
            currentServiceType = OrderInfoSvcType.DesignatedDriverForHour.value
            // 保存目前的下車點
            lastMileDropOffGISGeocodeObj = this.getToGisGeocodeObj()
            // Hourly padding is the fixed 410 dp, whatever the drop-off.
            this.setMapBottomPadding(mapBottomPadding.toInt())

            // 地圖回應
            this.setMapMoveModeResult(MapListenerType.MAP_WITH_ONLY_PIN.value)
            // Focus and camera go to the pickup, then markers are cleared and the pin is shown,
            // leaving only the pickup on the map.
            this.setResultFocusPosition(0, this.getFromGisGeocodeObj())
            if (this.getFromGisGeocodeObj() != null) {
                this.moveMapPosition(this.getFromGisGeocodeObj()!!)
            }

            mapFragment?.clearMapMarker() // 清除marker
            mapFragment?.visibleLocationPin(true)

            setMyLocationVisibility(false)

            // service type
            presenter.tabClick(1, reloadCouponApi = true)
        }
        // Runs for any service type. In hourly mode, a retained drop-off still fills its hidden
        // text field, and the change link is kept GONE.
        this.setAddressText(getFromGisGeocodeObj(), getToGisGeocodeObj())
    }

    private fun setLocationButton() {
        // The Compose locate button computes its target on each click from the current pickup and
        // drop-off.
        binding.imgBtnLocation.setContent {
            LocateButton(
                onClick = {
                    val currentFromGisGeocodeObj = getFromGisGeocodeObj()
                    val mapMoveLatLng = MapUtil.mapMoveForLocateButton(
                        isCallCarSuccessPage = false,
                        pickupPosition = {
                            if (currentFromGisGeocodeObj?.lat != null &&
                                currentFromGisGeocodeObj.lng != null
                            ) {
                                // A missing coordinate on either side yields null, which
                                // mapMoveForLocateButton receives as an absent position.
                                LatLng(
                                    currentFromGisGeocodeObj.lat!!,
                                    currentFromGisGeocodeObj.lng!!
                                )
                            } else {
                                null
                            }
                        },
                        dropOffPosition = {
                            if (this.getToGisGeocodeObj()?.lat != null &&
                                this.getToGisGeocodeObj()?.lng != null
                            ) {
                                // The drop-off is re-read from commonBean inside the lambda,
                                // whereas the pickup was captured when the click began.
                                LatLng(
                                    this.getToGisGeocodeObj()!!.lat!!,
                                    this.getToGisGeocodeObj()!!.lng!!
                                )
                            } else {
                                null
                            }
                        }
                    )
                    this.designatedLocationBtnClick(mapMoveLatLng)
                    this.setMyLocationVisibility(false)
                },
                descriptionResId = R.string.return_location
            )
        }
    }

    // DesignatedDriveContract.View implementation

    override fun getFromGisGeocodeObj(): GISGeocodeObj? {
        // Both getters read the shared order, so writes from the presenter or other screens are
        // seen at once.
        return commonBean.orderCompObj.from
    }

    override fun getToGisGeocodeObj(): GISGeocodeObj? {
        return commonBean.orderCompObj.to
    }

    /**
     * Exposes the drop-off saved when hourly mode was selected; null until hourly is first
     * selected.
     */
    override fun getLastMileDropOffGISGeocodeObj(): GISGeocodeObj? {
        return lastMileDropOffGISGeocodeObj
    }

    override fun showToast(text: String) {
        showV9Toast(text)
    }

    override fun hideToast() {
        hideV9Toast()
    }

    /**
     * Uses a checked cast, so a host other than MainPageActivity is left alone; backToHomeService
     * uses a hard cast instead.
     */
    private fun setNavigationVisibility() {
        (activity as? dbx.weltavan.v9.mainpage.MainPageActivity)?.setBottomNavigationVisibility(
            View.GONE
        )
    }

    /**
     * Pickup and drop-off are rendered independently, then the ride-confirm button is enabled from
     * the pickup alone.
     */
    private fun setAddressText(
        fromGisGeocodeObj: GISGeocodeObj?,
        toGisGeocodeObj: GISGeocodeObj?
    ) {
        val needCheck = this.context?.let { LocationManagerHelper.isLocationEnabled(it) }
        // With location services off (or no context) and no pickup, the field gets the text
        // getCurrentInputString builds with its third argument false, and it keeps its default
        // hint. Otherwise the pickup hint style is applied first.
        if (needCheck != true && fromGisGeocodeObj == null) {
            binding.editFromAddress.setText(
                getCurrentInputString(
                    fromGisGeocodeObj,
                    this.context,
                    false
                )
            )
        } else {
            // 上車點改變文字
            this.setPickupHint()

            // 設定內容
            binding.editFromAddress.setText(
                getCurrentInputString(
                    fromGisGeocodeObj,
                    this.context
                )
            )
        }

        // No drop-off: the placeholder is set but the floating hint is disabled, the field is
        // emptied and the change link is hidden.
        if (toGisGeocodeObj == null) {
            // 下車點
            binding.editToAddressLayout.hint = getString(R.string.super_app_help_driver_placeholder_drop_address)
            binding.editToAddressLayout.isHintEnabled = false
            binding.editToAddress.setText("")
            binding.tvToChange.visibility = View.GONE
        } else {
            binding.editToAddressLayout.isHintEnabled = true
            binding.editToAddressLayout.hint = getString(R.string.common_title_drop_off_point)
            binding.editToAddress.setText(
                getCurrentInputString(
                    toGisGeocodeObj,
                    this.context
                )
            )
            // The change link is hidden in hourly mode even when a drop-off is shown.
            binding.tvToChange.visibility =
                if (currentServiceType == OrderInfoSvcType.DesignatedDriverForHour.value) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        // Posted so the ellipsizing runs after the text set above has been laid out.
        binding.editFromAddress.post { setEllipsizedText(binding.editFromAddress, binding.editFromAddress.text.toString()) }
        binding.editToAddress.post { setEllipsizedText(binding.editToAddress, binding.editToAddress.text.toString()) }

        updateBtnRideConfirm(fromGisGeocodeObj)
    }

    /**
     * Enabled only when a pickup object is given; the click handler still checks commonBean's
     * pickup separately.
     */
    private fun updateBtnRideConfirm(fromGisGeocodeObj: GISGeocodeObj?) {
        // btn RideConfirm (設定狀態)
        binding.btnRideConfirm.isEnabled = fromGisGeocodeObj != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root itself.
        _binding = FragmentDesignatedDriveBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Always treats the time as per-trip, and an empty string means no booking.
     * updateRideConfirmButtonSetting also treats the go-now text as no booking.
     */
    override fun setBookingTime(bookingTime: String) {
        val isBookingTime = bookingTime.isNotEmpty()

        // 輕顯示 (下方按鈕，不包含底下ride-confirm按鈕)
        updateBookBtn(isBookingTime, bookingTime, OrderInfoSvcType.DesignatedDriver.value)

        // Ride-Confirm 顯示
        updateRideConfirmButtonBookingTimeText(
            isBookingTime,
            OrderInfoSvcType.DesignatedDriver.value
        )
    }

    /**
     * Both the drawable and the colour need a context, so a detached fragment gets a null
     * background and keeps its text colour.
     */
    override fun setBtnBookToRed() {
        binding.btnBook.background = this.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.bg_red_border_btn
            )
        }
        this.context?.let {
            binding.btnBook.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.primary_red
                )
            )
        }
    }

    /**
     * Restores the default look; both time-picker results call this before the new time is
     * applied.
     */
    override fun setBtnBookToNormal() {
        binding.btnBook.background = this.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.btn_designated_booking_secondary
            )
        }
        this.context?.let {
            binding.btnBook.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.black
                )
            )
        }
    }

    /*
    * 下方狀態通知按鈕
    * isBookingTime: 是否為預約時間
    * bookingTime: 預約時間
    * mode: 模式
    * startTime: 開始時間
    * endTime: 結束時間
    * */
    private fun updateBookBtn(
        isBookingTime: Boolean,
        bookingTime: String,
        mode: Int?,
        startTime: Long = -1L,
        endTime: Long = -1L
    ) {
        // Per-trip without a time gives a 48 dp icon-only clock button with 12 dp padding; with a
        // time, it becomes a 96 dp text button showing month/day and HH:mm. Hourly changes the
        // button only when both times are set, and a null or other mode changes nothing.
        when (mode) {
            OrderInfoSvcType.DesignatedDriver.value -> {
                // 設定按鈕類型 (時鐘 | 叫車)
                if (!isBookingTime) {
                    binding.btnBook.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_time,
                        0,
                        0,
                        0
                    )
                    binding.btnBook.layoutParams = getLayoutParams(48)
                    binding.btnBook.text = ""
                    this.setBtnBookPadding(12)
                } else {
                    binding.btnBook.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.btnBook.layoutParams = getLayoutParams(96)
                    binding.btnBook.text = getDesignatedDriveBtnBookText(bookingTime)
                    this.setBtnBookPadding(0)
                }
            }
            OrderInfoSvcType.DesignatedDriverForHour.value -> {
                if (startTime != -1L && endTime != -1L) {
                    binding.btnBook.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.btnBook.layoutParams = getLayoutParams(96)
                    binding.btnBook.text = getHourDriveBtnBookText(startTime, endTime)
                    this.setBtnBookPadding(0)
                }
            }
        }
    }

    /**
     * Converts dp to px, rounding half up: 12 dp at density 2.75 is 33 + 0.5, truncated to 33 px.
     * The same padding goes on all four sides.
     */
    private fun setBtnBookPadding(padding: Int) {
        // dp 轉換
        val pixels = (padding * resources.displayMetrics.density + 0.5f).toInt()
        binding.btnBook.setPadding(pixels, pixels, pixels, pixels)
    }

    /**
     * The first line is the month/day of the start and the second is the localized range built
     * from the two HH:mm times. Without a context, the second line becomes the text null through
     * the string template.
     */
    private fun getHourDriveBtnBookText(startTime: Long, endTime: Long): String {
        val pair = TimeUtil.getMonthDateString(startTime)
        val month = pair.first
        val day = pair.second
        val timeRangeString = TimeUtil.stampToDate(startTime, "HH:mm")
        val timeRangeStringEnd = TimeUtil.stampToDate(endTime, "HH:mm")

        return "$month/$day\n${this.context?.getString(R.string.timezone_button_text, timeRangeString, timeRangeStringEnd)}"
    }

    /**
     * A null time becomes an empty string for the month/day lookup, and the hour line is reparsed
     * from the yyyy/MM/dd HH:mm form into HH:mm.
     */
    private fun getDesignatedDriveBtnBookText(bookingTime: String?): String {
        val pair = TimeUtil.getMonthDateString(bookingTime.orEmpty(), "yyyy/MM/dd HH:mm")
        val month = pair.first
        val day = pair.second
        val hour = TimeUtil.parserDate(
            "yyyy/MM/dd HH:mm",
            bookingTime,
            "HH:mm"
        )
        return "$month/$day\n$hour"
    }

    /**
     * Mutates and returns the button's existing params rather than a copy; assigning them back to
     * layoutParams is what requests the relayout. For example, 96 dp at density 3 gives 288.5,
     * truncated to 288 px.
     */
    private fun getLayoutParams(width: Int): ViewGroup.LayoutParams {
        val params = binding.btnBook.layoutParams
        // dp 轉換
        params.width = (width * resources.displayMetrics.density + 0.5f).toInt()
        return params
    }

    /**
     *  預設 View setting (地圖, button)
     * */
    private fun setDefaultViewSetting() {
        // btnRideConfirm
        setTextColor(binding.tvOtherInfo, R.color.grayscale)
        // Sets the default per-trip title. The payment hint, map and padding below reset the
        // screen before any address or fare arrives.
        binding.btnRideConfirm.text =
            context?.getString(R.string.call_car_detail_btn_title_call_designated_driver)

        // Starts with the assist entry shown, and the assisted-passenger row and its cancel icon
        // hidden.
        binding.tvAssistDesignatedDrive.visibility = View.VISIBLE
        binding.tvOtherInfo.visibility = View.GONE
        binding.imgCancelIcon.visibility = View.GONE

        // Fare Tab => 還沒有輸入時，不可以出現
        this.setPaymentHint(
            null,
            isAssist = false,
            isBoundPayment = false,
            isAvailablePromotion = false,
            isAutoDiscount = false
        )

        // navigation bar
        setNavigationVisibility()

        // CallCarMap local
        val mapFragment = this.getCallCarMapFragment()
        // All map setup is skipped when the call-car map fragment is absent.
        if (mapFragment != null) {
            mapFragment.visibleLocationPin(visible = true) // pin icon
            mapFragment.hideRideSettingView() // ride setting view
            mapFragment.setMapCameraMoveEnabled(isEnabled = true) // move event
            // reset map
            mapFragment.clearMapMarker()
            mapFragment.setSwitchRideBtnVisibility(isVisible = false) // switch button visible
            mapFragment.setImageBackVisible(View.GONE)
            mapFragment.setGradientShadowSize(261) // 310 - 49
            mapFragment.setMyLocationVisibility(false)
            setMyLocationVisibility(false)
            // set map padding
            this.setMapBottomPadding(this.mapBottomPadding.toInt())
            // set map mode
            this.setMapMoveModeResult(
                MapListenerType.MAP_WITH_ONLY_PIN.value
            ) // setting -> map move
            // 中心點
            commonBean.mapConfig.currentLocationInfo?.lat?.let {
                // The camera moves only when both coordinates of the current location are known;
                // otherwise the map keeps its position.
                commonBean.mapConfig.currentLocationInfo?.lng?.let { lng ->
                    mapFragment.moveMapCamera(
                        LatLng(it, lng),
                        MapConstants.MAP_ZOOM_LEVEL_2
                    ) // zoom 18
                }
            }
        }
    }

    // bookingTime 非空且不是「立即出發」時，視為預約時間
    override fun updateRideConfirmButtonSetting(
        mode: Int?,
        bookingTime: String,
        startTime: Long,
        endTime: Long
    ) {
        // btnRideConfirm 與預約按鈕狀態
        val isBookingTime = (bookingTime.isNotEmpty() &&
            bookingTime != context?.getString(R.string.call_car_appointment_alert_content_go))

        // For example, an empty time or the localized go-now text counts as no booking, so the
        // per-trip title and the clock icon return.
        updateRideConfirmButtonBookingTimeText(isBookingTime, mode, startTime, endTime) // 重新設定預約時間

        // button 狀態
        updateBookBtn(isBookingTime, bookingTime, mode, startTime, endTime)
    }

    /**
     * Picks the ride-confirm title from the mode; any other mode leaves the title as it is.
     */
    private fun updateRideConfirmButtonBookingTimeText(
        isBookingTime: Boolean,
        type: Int?,
        startTime: Long? = null,
        endTime: Long? = null
    ) {
        // 重新設定預約時間
        when (type) {
            OrderInfoSvcType.DesignatedDriver.value -> {
                binding.btnRideConfirm.text = if (isBookingTime) {
                    context?.getString(R.string.super_app_help_driver_btn_title_appointment)
                } else {
                    context?.getString(R.string.call_car_detail_btn_title_call_designated_driver)
                }
            }

            OrderInfoSvcType.DesignatedDriverForHour.value -> {
                // && binds tighter than ||, so this is true when either supplied time equals -1,
                // and null times count as set. For example, start -1 with a valid end shows the
                // choose-period title, while both null shows the book-hour title.
                if (startTime != null && startTime == -1L || endTime != null && endTime == -1L) {
                    binding.btnRideConfirm.text =
                        getString(R.string.super_app_help_driver_button_title_book_choose_service_period)
                } else {
                    binding.btnRideConfirm.text =
                        getString(R.string.super_app_help_driver_button_title_book_hour_type)
                }
            }
        }
    }

    /*
        * 更新狀態
        * */
    private fun setPickupHint() {
        // 改變文字
        binding.editFromAddressLayout.isHintEnabled = true
        // Switches the pickup field to its filled style: a labelled hint, a visible change link
        // and tighter padding.
        binding.editFromAddressLayout.hint = getString(R.string.common_title_pick_on_point)
        binding.tvFromChange.visibility = View.VISIBLE
        binding.editFromAddressLayout.setPadding(0, ScreenUtil().dp2px(2f), 0, 0)
        binding.editFromAddress.setPadding(0, ScreenUtil().dp2px(4f), 0, ScreenUtil().dp2px(2f))
    }

    private fun setListener() {
        binding.tvAssistDesignatedDrive.setOnClickListener {
            setMixpanelEventForAssistDesignatedClicked()
            // true opens the contact dialog in assist mode; the tvOtherInfo handler opens it with
            // false.
            presenter.showPassengerContactInfoDialogFragment(true) // 進行input更新UI

        }

        binding.tvOtherInfo.setOnClickListener {
            presenter.showPassengerContactInfoDialogFragment(false)
        }

        // Cancelling assist clears the contact info, restores the saved payment info and
        // re-enables the payment area that setTvOtherInfo disabled.
        binding.imgCancelIcon.setOnClickListener {
            setMixpanelEventForAssistDesignatedCancelled()

            // 清除代叫聯絡資料
            presenter.setPassengerContactServiceInfo("", "")

            // payment 狀態回復
            presenter.usePaymentInfoBackup()

            binding.tvAssistDesignatedDrive.visibility = View.VISIBLE
            binding.tvOtherInfo.visibility = View.GONE
            binding.imgCancelIcon.visibility = View.GONE
            binding.paymentMethodClickArea.isClickable = true
        }

        binding.pickupClickArea.setOnClickListener {
            // chooseCarStatus is true from the pickup row and false from the drop-off row; both
            // rows pass the current pickup and drop-off.
            presenter.startCallCarChoseCreated(
                chooseCarStatus = true,
                gisGeocodeObj = getFromGisGeocodeObj(),
                commonLocationType = null,
                destination = getToGisGeocodeObj()
            )
        }

        binding.dropOffClickArea.setOnClickListener {
            presenter.startCallCarChoseCreated(
                chooseCarStatus = false,
                gisGeocodeObj = getFromGisGeocodeObj(),
                commonLocationType = null,
                destination = getToGisGeocodeObj()
            )
        }

        binding.paymentMethodClickArea.setOnClickListener {
            presenter.launchPaymentDiscount()
        }

        binding.noteClickArea.setOnClickListener {
            presenter.startMemoForDriverDialogFragment()
        }

        binding.btnBook.setOnClickListener {
            // 點擊後進入選單後的處理
            presenter.setTvModifyBookingTimeOnClick()
        }

        binding.btnRideConfirm.setOnClickListener {
            // Without a pickup in commonBean, the address tooltip is shown instead and the
            // presenter is not called.
            if (getFromGisGeocodeObj() == null) {
                binding.addressTooltip.checkNoAddress(getFromGisGeocodeObj())
                return@setOnClickListener
            }
            presenter.setBtnRideConfirmClick()
        }

        binding.tvInfo.setOnClickListener {
            // Any other service type falls back to the per-trip helper page.
            val helperPageType = when (currentServiceType) {
                OrderInfoSvcType.DesignatedDriver.value -> {
                    HelperPagePrefsKey.DESIGNATED_DRIVER_KEY
                }

                OrderInfoSvcType.DesignatedDriverForHour.value -> {
                    HelperPagePrefsKey.HOURLY_DRIVER_KEY
                }

                else -> HelperPagePrefsKey.DESIGNATED_DRIVER_KEY
            }

            // Needs a context, so taps while detached do nothing.
            context?.let { ctx -> presenter.onClickInfoIconToHelperPage(ctx, helperPageType) }
        }
        binding.imageDesignatedDriveBackButton.setOnClickListener { backToHomeService() }
        binding.amountDetailClickArea.setOnClickListener {
            // Does nothing until setFareTextDetail has built the detail data.
            val data = amountDetailData ?: return@setOnClickListener
            presenter.startAmountDetailFragment(data)
        }
        setLocationButton()
    }

    /**
     * The hard cast throws ClassCastException if the host is not MainPageActivity. Pending API
     * work is disposed before the page is left.
     */
    private fun backToHomeService() {
        (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)

        // 事件結束
        if (::presenter.isInitialized) {
            presenter.disposeApis()
        }

        // back to map view
        val mapFragment = this.getCallCarMapFragment()
        // The map fragment is looked up before popBackStack is queued, and the pop itself runs
        // asynchronously. The map is then made interactive again and closed.
        getActivity()?.supportFragmentManager?.popBackStack()
        mapFragment?.let {
            it.setMoreServiceClickable()
            it.closePage()
        }
    }

    /**
     * Writes go to the shared order, so the map padding, the address text and the fare address
     * state all read the new value.
     */
    private fun setToGISGeocodeObj(toGisGeocodeObj: GISGeocodeObj?) {
        commonBean.orderCompObj.to = toGisGeocodeObj
    }

    private fun setFromGISGeocodeObj(toGisGeocodeObj: GISGeocodeObj?) {
        commonBean.orderCompObj.from = toGisGeocodeObj
    }

    /**
     * Also used to restore the drop-off views. Showing tvToChange here makes it VISIBLE until
     * setAddressText decides it again.
     */
    private fun setDestinationVisibility(visible: Int) {
        binding.itemUnderline.visibility = visible
        binding.imageToFlag.visibility = visible
        binding.editToAddressLayout.visibility = visible
        binding.tvToChange.visibility = visible
    }

    /**
     * A checked option remark wins over free text, and free text wins over the placeholder; only
     * the placeholder uses the lighter colour.
     */
    override fun setSpecialRequirementText(
        remark: String?,
        hasOptionRemark: Boolean
    ) {
        // 有勾選選項備註時，需要帶入新的 text
        if (hasOptionRemark) {
            binding.tvSpecialRequirement.text =
                getString(R.string.common_title_reqIsOK)
            setTextColor(binding.tvSpecialRequirement, R.color.black)
        } else if (!remark.isNullOrEmpty()) {
            // Truncated to five characters by setEllipsis.
            setEllipsis(binding.tvSpecialRequirement, remark)
            setTextColor(binding.tvSpecialRequirement, R.color.black)
        } else {
            binding.tvSpecialRequirement.text =
                getString(R.string.super_app_help_driver_placeholder_memo)
            setTextColor(binding.tvSpecialRequirement, R.color.ride_car_banner_dot_color)
        }
    }

    private fun setEllipsis(textView: TextView?, text: String) {
        textView?.run {
            // Strings longer than five characters keep the first five plus three dots, so abcdefg
            // becomes abcde...; five characters or fewer are shown as they are.
            if (text.length > 5) {
                this.text = text.substring(0, 5) + "..."
            } else {
                this.text = text
            }
        }
    }

    override fun setPaymentText(text: String?) {
        binding.tvPayment.text = text
    }

    /**
     * Skipped when detached, because the colour lookup needs a context.
     */
    private fun setTextColor(textView: TextView, color: Int) {
        context?.let {
            textView.setTextColor(ContextCompat.getColor(it, color))
        }
    }

    override fun setTvOtherInfo(
        isAssistCall: Boolean,
        passengerName: String?,
        isPaymentExpired: Boolean,
        isBoundPayment: Boolean,
        isAvailablePromotion: Boolean,
        isAutoDiscount: Boolean
    ) {
        // 更改指定欄位顯示
        if (isAssistCall) {
            // Assist mode shows the passenger name with a cancel icon and locks the payment area.
            // It also forces the hint into its assist form, not expired and unbound, so the
            // cash-only label shows while the arrow and the discount icon are hidden.
            binding.tvAssistDesignatedDrive.visibility = View.GONE
            binding.tvOtherInfo.visibility = View.VISIBLE
            binding.imgCancelIcon.visibility = View.VISIBLE

            binding.tvOtherInfo.text = passengerName
            binding.paymentMethodClickArea.isClickable = false
            // payment 部分
            this.setPaymentHint(
                isExpired = null,
                isAssist = true,
                isBoundPayment = false,
                isAvailablePromotion = isAvailablePromotion,
                isAutoDiscount = isAutoDiscount
            )
        } else {
            binding.tvAssistDesignatedDrive.visibility = View.VISIBLE
            binding.tvOtherInfo.visibility = View.GONE
            binding.imgCancelIcon.visibility = View.GONE
            // Outside assist mode, the caller's payment flags pass straight through.
            this.setPaymentHint(
                isPaymentExpired,
                isAssistCall,
                isBoundPayment,
                isAvailablePromotion,
                isAutoDiscount
            )
        }
    }

    override fun setPaymentHint(
        isExpired: Boolean?,
        isAssist: Boolean,
        isBoundPayment: Boolean,
        isAvailablePromotion: Boolean,
        isAutoDiscount: Boolean
    ) {
        // 若開啟代叫模式時，除了狀態不是過期以外，一律需要顯示
        val isShowPaymentHint = (isExpired == true && isBoundPayment) ||
                isAssist || isBoundPayment
        // The hint shows whenever assist is on or a payment is bound, since the expired-and-bound
        // term is already covered by isBoundPayment. The arrow shows when expired or not in assist
        // mode, and the discount icon needs a bound payment with a promotion or an auto discount.
        val isShowPaymentArrow = isExpired == true || !isAssist
        val paymentHintString: String
        val paymentHintTextColor: Int
        val paymentTextColor: Int
        val isShowPaymentIcon = isBoundPayment &&
                (isAvailablePromotion || isAutoDiscount)

        // Expiry wins over every other case, and its label is red only when a payment is bound.
        if (isExpired == true) {
            paymentHintString = getString(
                R.string.super_app_help_driver_title_expired
            ) // 過期且已綁定時為紅字
            paymentHintTextColor = if (isBoundPayment) {
                R.color.primary_red
            } else {
                R.color.ride_car_banner_dot_color
            }
        } else {
            if (isAssist) {
                paymentHintString = getString(
                    R.string.super_app_help_driver_label_assist_offer_cash_only
                )
                paymentHintTextColor = R.color.ride_car_banner_dot_color
            } else if (!isBoundPayment) {
                // Not assisting and nothing bound gives empty text, and isShowPaymentHint above
                // also hides the view.
                paymentHintString = ""
                paymentHintTextColor = R.color.ride_car_banner_dot_color
            } else if (isAvailablePromotion || isAutoDiscount) {
                // Can Be Use Cupon
                // Riding - Fare - cupon icon 顯示 => icon cupon
                paymentHintString = getString(R.string.common_hint_discount_selected)
                // For example, a bound, unexpired payment with a promotion available gives the
                // discount-selected label in orange, with icon, hint and arrow all visible.
                paymentHintTextColor = R.color.primary_orange // 橘字
            } else {
                paymentHintString = getString(
                    R.string.super_app_help_driver_hint_discount_unselected
                )
                paymentHintTextColor = R.color.ride_car_banner_dot_color
            }
        }
        // The payment text itself turns red only for an expired bound payment.
        if (isExpired == true && isBoundPayment) {
            paymentTextColor = R.color.primary_red
        } else {
            paymentTextColor = R.color.black
        }

        // 顯示 payment icon / hint / next arrow
        binding.imgFareIcon.visibility = if (isShowPaymentIcon) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvPaymentHint.visibility = if (isShowPaymentHint) View.VISIBLE else View.GONE
        binding.imgPaymentArrow.visibility = if (isShowPaymentArrow) View.VISIBLE else View.GONE

        binding.tvPaymentHint.text = paymentHintString
        // Colours need a context; when detached, the text and visibility still change but the
        // colours keep their previous values.
        context?.let {
            binding.tvPaymentHint.setTextColor(ContextCompat.getColor(it, paymentHintTextColor))
            binding.tvPayment.setTextColor(ContextCompat.getColor(it, paymentTextColor))
        }
    }

    override fun setFareTextDetail(
        estimatedFaresObj: EstimatedFaresObj?,
        getTicketInfoObj: GetTicketInfoObj?
    ) {
        // Built from the shared order at call time, so the fare details reflect the points
        // currently in commonBean.
        val addressState = AmountDetailAddressState(
            isHasPickUpAddress = getFromGisGeocodeObj() != null,
            isHasDropOffAddress = getToGisGeocodeObj() != null
        )
        // A new object replaces the previous one on every call, and it is filled only while a
        // context exists.
        amountDetailData = AmountDetailData().also { data ->
            context?.let { ctx ->
                data.update(
                    serviceType = currentServiceType,
                    estimatedFaresObj = estimatedFaresObj,
                    getTicketInfoObj = getTicketInfoObj,
                    addressState = addressState,
                    context = ctx
                )
            }
        }

        // Assumes tvFareTitle sits directly in a ConstraintLayout; otherwise the cast throws
        // ClassCastException.
        val parent = (binding.tvFareTitle.parent as ConstraintLayout)
        val data = checkNotNull(amountDetailData) { "amountDetailData" }

        // A blank total clears the fare text and shows a placeholder title beside tvInfo.
        // Otherwise the total and its title are shown, with the title aligned to the fare's
        // bottom.
        if (data.totalFare.isNullOrBlank()) {
            // The per-trip placeholder switches to its extra-fee variant when a warning message
            // exists.
            val hasWarning = !data.warningMessage.isNullOrBlank()
            binding.tvFare.text = ""
            binding.tvFareTitle.text = getFarePlaceholderText(hasWarning)
            setTvFareTitleAlignTvInfo(parent)
        } else {
            binding.tvFare.text = data.totalFare
            binding.tvFareTitle.text = data.totalFareTitle
            setTvFareTitleAlignTvFareBottom(parent)
        }
    }

    private fun getFarePlaceholderText(hasWarning: Boolean): String? {
        // Hourly mode uses one placeholder regardless of warnings; other types, or a missing
        // context, give null.
        return when (currentServiceType) {
            OrderInfoSvcType.DesignatedDriver.value -> {
                context?.getString(
                    if (hasWarning) {
                        R.string.super_app_help_driver_placeholder_fee_extra_fee
                    } else {
                        R.string.super_app_help_driver_placeholder_fee
                    }
                )
            }
            OrderInfoSvcType.DesignatedDriverForHour.value -> {
                context?.getString(R.string.super_app_help_driver_title_estimated_by_time)
            }
            else -> null
        }
    }

    private fun setTvFareTitleAlignTvFareBottom(parent: ConstraintLayout) {
        // setting title alignment
        (
            ConstraintSet().apply {
                // Cloning copies the layout's current constraints, so a TOP link made by
                // setTvFareTitleAlignTvInfo stays in place; only BOTTOM and END are reconnected
                // here.
                this.clone(parent)
                // Change layout
                this.connect(
                    binding.tvFareTitle.id,
                    ConstraintSet.BOTTOM,
                    binding.tvFare.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                this.connect(
                    binding.tvFareTitle.id,
                    ConstraintSet.END,
                    binding.tvFare.id,
                    ConstraintSet.START,
                    4.dpToPx()
                )
            }
            ).also {
            it.applyTo(parent)
        }
    }

    private fun setTvFareTitleAlignTvInfo(parent: ConstraintLayout) {
        (
            ConstraintSet().apply {
                // Linking both TOP and BOTTOM to tvInfo centres the title vertically on it, and
                // the 4 dp END gap to tvFare matches the other alignment.
                this.clone(parent)
                // Change layout
                this.connect(
                    binding.tvFareTitle.id,
                    ConstraintSet.TOP,
                    binding.tvInfo.id,
                    ConstraintSet.TOP,
                    0
                )
                this.connect(
                    binding.tvFareTitle.id,
                    ConstraintSet.BOTTOM,
                    binding.tvInfo.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                this.connect(
                    binding.tvFareTitle.id,
                    ConstraintSet.END,
                    binding.tvFare.id,
                    ConstraintSet.START,
                    4.dpToPx()
                )
            }
            ).also {
            it.applyTo(parent)
        }
    }

    /**
     * Returns the Fragment's context, which is null while detached; the many context?.let blocks
     * in this class rely on that.
     */
    override fun getContext(): Context? {
        return super.getContext()
    }

    /**
     * Leaves through backToHomeService on every back press before returning false.
     */
    override fun onBackPressed(): Boolean {
        backToHomeService()
        return false
    }

    override fun setProgressDialog(isShowDialog: Boolean) {
        setLoadingDialog(isShowDialog)
    }

    /**
     * Returns the activity's fragment manager rather than the child manager, or null when
     * detached.
     */
    override fun getFragmentManagerFromView(): FragmentManager? =
        activity?.supportFragmentManager

    private fun showBookingTooltip() {
        if (hasShownBookingTooltip) return
        // Set before show is called, so the tooltip is not retried on a later call even if show
        // throws.
        hasShownBookingTooltip = true
        binding.bookingTooltip.show(
            text = getString(R.string.super_app_help_driver_booking_tooltip),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
