package dbx.weltavan.v9.car

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRequiredSettingView
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.AnchorSheetBehavior
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.extensions.sentUserCallCarData
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmFragment
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment
import dbx.weltavan.v9.ride_settings.RideSettingsView
import dbx.weltavan.v9.ride_settings.certified.SuperAppCertificationFragment
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import javax.inject.Inject

open class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    private var isSetFragmentToClearMap = false

    @Inject
    lateinit var presenter: CallCarMapPresenter

    private var isSelectBoarding = true

    private var mBookingTime: String = ""

    private var isHomeButtonVisible = true

    /**
     * 將各地點標記加到地圖上，並把鏡頭移到涵蓋所有標記的範圍
     */
    private fun addJapanCallCarMarkers(editRecyclerViewModelList: List<EditAddedViewModel>) {

        if (binding.myMapView != null) {
            binding.myMapView.getMapAsync {

                // Earlier markers and drawings are removed before this list is redrawn, so
                // repeated calls do not stack markers.
                it.clear()
                val builder = LatLngBounds.Builder()

                var markerX = 0
                var markerY = 0

                for ((index, viewModel) in editRecyclerViewModelList.withIndex()) {
                    // Entries without locationInfo get no marker. For the rest, lat and lng must
                    // be non-null or the !! throws.
                    if (viewModel.locationInfo != null && context != null && context is Activity) {
                        MainMapManager.addMarker(context as Activity, it, MarkerManager.MarkerConfig(
                            latLng = LatLng(viewModel.locationInfo!!.lat!!, viewModel.locationInfo!!.lng!!),
                            markPinType = MarkerManager.getResourceType(viewModel.locationInfo!!),
                            title = viewModel.textRidingStats,
                            isFlat = false,
                            snippet = "")
                            ,
                            {xs,ys->
                                val x = xs.toInt()
                                val y = ys.toInt()

                                // Offsets are gathered only when the list has exactly two entries;
                                // with any other size, markerX and markerY stay 0.
                                if (editRecyclerViewModelList.size == 2) {
                                    markerY += y / 2
                                    markerX += x
                                }

                            }) { marker ->
                            marker?.tag = index
                            marker?.position?.let { position -> builder.include(position) }
                        }
                    }
                }

                // If no marker position was included, build() throws, and the empty catch leaves
                // the camera where it was after the map was cleared.
                try {
                    context?.let { context ->
                        val bounds = builder.build()
                        // Worked example: at a density of 3, 160dp is 480 px, and 480 × 0.05 gives
                        // 24 px of padding around the marker bounds.
                        val padding = ScreenUtil().convertDpToPixel(160f, context).toInt() * 0.05 //offset from edges of the map in pixels
                        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding.toInt())
                        // When every marker sits on the same point, the bounds have no area. The
                        // camera is first centred there at zoom 18, and the bounds animation below
                        // still runs afterwards.
                        if (bounds.northeast == bounds.southwest) {
                            moveMapCamera(bounds.center, 18f)
                        }
                        it.animateCamera(cu)
                    }
                } catch (e: Exception) {

                }
            }
        }

    }

    private fun goToCallCarChoose(editRecyclerModelList: List<EditAddedViewModel>, chooseCarStatus: Boolean) {
        // With fewer than two entries there is no destination and null is passed. An empty list
        // throws at index 0 below.
        val destination = if (editRecyclerModelList.size < 2) null else editRecyclerModelList[1].locationInfo
        fromRideSettingToChoose(chooseCarStatus, editRecyclerModelList[0].locationInfo, destination)
    }

    open fun startRideCarPage(vehicleObj: VehicleObj) {
        presenter.onReceivingStartRideCarPage(vehicleObj, false)
    }

    private fun startRideCarPageFromCallCarSuccess(vehicle: VehicleObj) {
        // fromCallCarSuccess = true tells the presenter this ride page follows a successful call;
        // startRideCarPage passes false.
        presenter.onReceivingStartRideCarPage(vehicle, fromCallCarSuccess = true)
    }

    fun setRideCarShadowStyle() {
        setGradientShadowVisible(true)
        setGradientShadowSize(396)
    }

    private fun setRideSettingsView() {
        // The settings panel is pinned open with no peek height and no dragging, so only its
        // visibility shows or hides it.
        bottomSheetBehavior = BottomSheetBehavior.from<ConstraintLayout>(binding.viewRideSettings).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
            isDraggable = false
        }

        binding.viewRideSettings.setPaymentDiscountListener(object : RideSettingsView.PaymentDiscountListener {
            override fun onLaunchPaymentDiscount(
                callCarType: CallCarType?,
                orderInfoSvcType: OrderInfoSvcType?,
                svcType: SvcType?,
                selectedPayment: PaymentOptionType?,
                showInCarPayments: Boolean,
                isApplyPromotion: Boolean?,
                isEnableDiscount: Boolean?,
                selectedTicketObj: TicketObj?,
                selectPointDiscount: ArrayList<RewardPointsModel>?,
            ) {

                presenter.launchPaymentDiscount(
                    callCarType,
                    orderInfoSvcType,
                    svcType,
                    selectedPayment,
                    showInCarPayments,
                    isApplyPromotion,
                    isEnableDiscount,
                    selectedTicketObj,
                    selectPointDiscount
                ) { selectedPayment, selectedTicketObj, selectPointDiscount ->
                    binding.viewRideSettings.onChangePaymentOption(selectedPayment)
                    // The choices returned by the payment/discount flow are written back into the
                    // settings view.
                    binding.viewRideSettings.onChangeDiscountOption(selectedTicketObj, selectPointDiscount)
                }

            }

        })

        binding.myMapView.imageBackButton.setOnClickListener {
            // The back button has two modes. When the map is flagged to be cleared, the home map
            // state is restored and the query job stopped in showRideSettingsView is restarted.
            // Otherwise the page is closed.
            if (isSetFragmentToClearMap) {
                isSelectBoarding = true
                setLocationPinImage()

                isSetFragmentToClearMap = false
                setHomePageMapPadding()

                visibleLocationPin(true)
                setMapCameraMoveEnabled(true)
                setGradientShadowVisible(true)
                presenter.setMapListenerMode(MapListenerType.MAP_WITH_BOTTOM_SHEET)
                clearMapMarker()
                setImageBackVisible(View.GONE)
                setMyLocationVisibility(true)

                binding.viewRideSettings.visibility = View.GONE
                commonBean.orderCompObj.from?.let { from -> moveMapPosition(from) }
                // Bottom navigation is shown again only when no fragment occupies
                // fragment_container.
                if (activity is MainPageActivity && activity != null && activity!!.supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
                }
                presenter.startQueryJob()
            } else {
                if (activity is MainPageActivity && activity != null && activity!!.supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                    (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
                }

                setMoreServiceClickable()
                presenter.closePage()
            }
        }
    }

    private fun setHomePageMapPadding() {
        // Bottom padding is restored only when a previous map padding was recorded.
        if (AnchorSheetBehavior.lastGoogleMapPadding != AnchorSheetBehavior.NOT_PADDING_SETTING) {
            setMapPadding(bottom = AnchorSheetBehavior.lastGoogleMapPadding)
        }
    }

    /**
     * show ride setting view
     * @param isShowBackBtn true: 會顯示 back btn
     */
    private fun showRideSettingsView(isShowBackBtn: Boolean) {

        setMixpanelEventForRequiredSettingView(commonBean.currentCallCarType)

        // This query job is stopped while settings are shown and restarted from the back button.
        presenter.stopQueryJob()
        setMyLocationVisibility(false)
        setGradientShadowVisible(false)
        setSwitchRideBtnVisibility(false)
        if (isShowBackBtn) {
            setImageBackVisible(View.VISIBLE)
        }
        binding.viewRideSettings.visibility = View.VISIBLE

        // The settings view is initialised only when the current call-car type resolves to a
        // CallCarType.
        CallCarType.valueOf(commonBean.currentCallCarType)?.let { binding.viewRideSettings.initView(it) }

        if (activity is MainPageActivity && activity != null) {
            (activity as MainPageActivity).setBottomNavigationVisibility(View.GONE)
        }
        // 抓取所有預設車資訊
        var reserveTimeStr = this@CallCarMapFragment.mBookingTime
        // getString needs the fragment to be attached, hence the isAdded check. When the booking
        // time equals the "go" text, an empty time is sent.
        if (context != null && isAdded) {
            when (reserveTimeStr) {
                getString(R.string.call_car_appointment_alert_content_go) -> {
                    reserveTimeStr = ""
                }
                else -> {

                }
            }
        }

        presenter.getRideSettingAllDefaultData(reserveTimeStr)

    }

    fun setRideSettingsViewVisible(visible: Int) {
        binding.viewRideSettings.visibility = visible
    }

    fun hideRideSettingView() {
        setRideSettingsViewVisible(View.GONE)
        setImageBackVisible(View.GONE)
    }

    override fun setImageBackVisible(visible: Int) {
        // The button is brought in front of sibling views before it becomes visible, so the map
        // overlays do not hide it.
        if (visible == View.VISIBLE) {
            binding.myMapView.imageBack.bringToFront()
        }
        binding.myMapView.imageBack.visibility = visible
    }

    fun resetRideSettingsView() {
        binding.viewRideSettings.resetViewSettings()
    }

    override fun setDefaultPayment(mobilePaymentInfo: NCPMObj?) {
        binding.viewRideSettings.setDefaultPayment(mobilePaymentInfo)
    }

    override fun setDefaultRideOption(estimatedFaresObjList: MutableList<EstimatedFaresObj>?, jobService: Int?) {
        binding.viewRideSettings.setDefaultChosenRideOption(estimatedFaresObjList, jobService)
    }

    override fun checkEXTaxiCustomSelection(orderInfoSvcType: OrderInfoSvcType) {
        binding.viewRideSettings.selectExTaxiJobService(orderInfoSvcType)
    }

    override fun setSwitchRideBtnVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.myMapView.imageBtnSwitchRide.visibility = View.VISIBLE
            binding.myMapView.imageBtnSwitchRide.bringToFront()
            setSwitchRideBtnBackground(checkPageOn())
        } else {
            binding.myMapView.imageBtnSwitchRide.visibility = View.GONE
        }
    }

    /**
     * Only HOME and RIDE change the button; other page values leave it as it was.
     */
    private fun setSwitchRideBtnBackground(page: Int) {
        when (page) {
            PageType.HOME.value -> {
                binding.myMapView.imageBtnSwitchRideButton.visibility = View.GONE
            }
            PageType.RIDE.value -> {
                binding.myMapView.imageBtnSwitchRideButton.visibility = if (isHomeButtonVisible) View.VISIBLE else View.GONE

                binding.myMapView.imageBtnSwitchRideButton.setBackgroundResource(R.drawable.btn_nav_home_super_app)
            }
        }
    }

    /**
     * The order of checks matters. Specific fragments in fragment_container win first, then a
     * visible ride-settings panel, then the location and pickup fragments. A detached fragment
     * always reports HOME.
     */
    override fun checkPageOn(): Int {
        if (isAdded && activity != null) {
            when (requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container)) {
                is SuperAppRideCarFragment, is SuperAppCertificationFragment -> return PageType.RIDE.value
                is DesignatedDriveFragment -> return PageType.DESIGNATED_DRIVE.value
                is PickupConfirmFragment -> return PageType.PICKUP_CONFIRM.value
                else -> {
                    // A visible settings panel reports RIDE_SETTING even when a choose-location or
                    // check-pickup fragment is in the container.
                    if (binding.viewRideSettings.visibility == View.VISIBLE) {
                        return PageType.RIDE_SETTING.value
                    } else {
                        when (requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container)) {
                            is CallCarChoseFragment, is ChangeTripV9Fragment, is JapanCallCarChoseFragment -> return PageType.CHOOSE_LOCATION.value
                            is CheckPickupFragment -> return PageType.CHECK_PICKUP.value
                            else -> return PageType.HOME.value
                        }
                    }
                }
            }
        }
        return PageType.HOME.value
    }

    override fun checkDefaultPromotion(ticketObjs: List<TicketObj>?, pointSettingsInfoObj: PointSettingsInfoObj?) {
        binding.viewRideSettings.checkDefaultPromotion(ticketObjs, pointSettingsInfoObj)
    }

    override fun resetCouponData(ticketObjs: List<TicketObj>?) {
        binding.viewRideSettings.resetCouponData(ticketObjs)
    }

    ///////////////////////////////// mvp interface
    override fun openRideSettings(editAddedViewModelList: List<EditAddedViewModel>) {
            // The back button is shown before the data is sent, so it is already in place when the
            // settings open.
            setImageBackVisible(View.VISIBLE)
            sentUserCallCarData(editAddedViewModelList)
    }

    override fun setServiceToRideSettings(isChoseDropOffAddress: Boolean) {
        goToRideSettingView(isChoseDropOffAddress)
    }

    override fun startRideSettingFragment() {
        presenter.startRideSettingFragment(CallCarType.valueOf(commonBean.currentCallCarType), commonBean.orderCompObj.from, commonBean.orderCompObj.to)
    }
    ///////////////////////////////// mvp interface

}
