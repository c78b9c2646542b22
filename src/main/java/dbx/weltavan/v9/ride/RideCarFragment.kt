/*
 * Shows the screen for a ride that is waiting or under way. It reads a VehicleObj from its
 * arguments, gets its presenter by injection and binds itself to it as the ride, share-route and
 * chat view. The presenter then drives the screen through the View methods here. Each of these
 * either forwards to the shared CallCarMapFragment (markers, camera, polyline, padding, query job)
 * or updates a ride-car widget found by id in this layout. A bottom sheet over the main view is
 * opened and closed by the toolbar icon, and its expanded state is tracked. While the fragment is
 * resumed, a local broadcast receiver passes vehicle-list updates to the presenter and takes back
 * the current vehicle; going back pops the activity's back stack and restores the map fragment's
 * default state.
 */
package dbx.weltavan.v9.ride

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.util.Preconditions

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView

import dbx.weltavan.R
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener
import dbx.weltavan.manager.ShowDialogManager
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChangeRouteClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForContactDriverClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReportClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRouteShareClicked
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.iconbanner.IconBannerView
import dbx.weltavan.v9.base.widget.rideCar.OtherInfoType
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionIcon
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionText
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionView
import dbx.weltavan.v9.base.widget.rideCar.RideCarBannerView
import dbx.weltavan.v9.base.widget.rideCar.RideCarDriverView
import dbx.weltavan.v9.base.widget.rideCar.RideCarMainView
import dbx.weltavan.v9.base.widget.rideCar.RideCarOtherInfoModel
import dbx.weltavan.v9.base.widget.rideCar.RideCarSmallDriverView
import dbx.weltavan.v9.base.widget.rideCar.RideCarStatusView
import dbx.weltavan.v9.base.widget.rideCar.RideCarTitleView
import dbx.weltavan.v9.base.widget.rideCar.RidePassengerInfoModel
import dbx.weltavan.v9.base.widget.rideCar.RidePassengerInfoView
import dbx.weltavan.v9.base.widget.rideCar.YamatoRideDriverView
import dbx.weltavan.v9.base.widget.rideCar.adapter.RideCarLocationModel
import dbx.weltavan.v9.base.widget.rideCar.banner.RideCarAdModel
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.creditcard.adapter.CreditCardListAdapter
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.dialog.ListDialogFragment
import dbx.weltavan.v9.payment.signing.adapter.CompanyListAdapter
import dbx.weltavan.v9.payment.signing.viewholder.CompanyItemUIInfo
import dbx.weltavan.v9.payment.views.setButtonShadowStyle
import dbx.weltavan.v9.quotation.extension.getCallCarMapFragment
import dbx.weltavan.v9.ride.di.DaggerRideCarComponent
import dbx.weltavan.v9.ride.di.RideCarComponent

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * The same instance is handed to the presenter as the ride view and the share-route view in
 * bindView, and as the chat view in bindChatView, so the presenter can reach any interface method
 * below.
 */
class RideCarFragment : BaseFragment(), RideCarContract.View, ShareRouteContractor.View, ChatWaitTripContract.View {
    companion object {
        /**
         * Argument key for the serialized VehicleObj read in initView. Without it,
         * currentVehicleInfo stays null and none of the per-vehicle presenter setup runs.
         */
        const val CAR_DATA = "CAR_DATA"
        /**
         * Argument key for a boolean that makes initView call showVehicleAlert. Callers must use
         * this constant, because its string value is the key that is actually read.
         */
        const val IS_SHOW_VEHICLE_ALERT = "EXTRA_KEY_TITLE"
        /**
         * When this flag is true, the back button is shown, the switch-ride button is hidden, and
         * onBackPressed pops this fragment itself.
         */
        const val IS_FROM_MULTI_TASK = "IS_FROM_MULTI_TASK"
        /**
         * The new instance has no arguments; callers set CAR_DATA and the flags before the
         * fragment is attached, since initView reads them.
         */
        @JvmStatic
        fun newInstance(): RideCarFragment {
            return RideCarFragment()
        }
    }

    /**
     * Assigned in initToolbar; until then setToolbarTitle does nothing.
     */
    private var toolbarWrapper: ToolbarWrapper? = null

    /**
     * Assigned in initBottomBehavior, which initView runs right after initToolbar, so the toolbar
     * icon listener finds it set before any click can arrive.
     */
    lateinit var bottomBehavior: BottomSheetBehavior<View>

    /**
     * Both injected fields are filled by component.inject at the start of initView.
     */
    @Inject
    lateinit var commonBean: CommonBean

    /**
     * Lifecycle callbacks such as onDetach and setIsTrackingEnabled can run before injection, so
     * they check isInitialized before use.
     */
    @Inject
    lateinit var presenter: RideCarPresenter

    /**
     * Starts from the CAR_DATA argument and is replaced on each vehicle-list broadcast. Click
     * listeners read it when tapped, so they act on the latest vehicle.
     */
    private var currentVehicleInfo: VehicleObj? = null

    /**
     * Holds the vehicles from the latest QUERY_VEHICLE_LIST broadcast, after non-VehicleObj items
     * are filtered out.
     */
    private var currentVehicleList: ArrayList<VehicleObj>? = null

    /**
     * Read from arguments in initView. It decides which top buttons are shown and how
     * onBackPressed behaves.
     */
    private var isFromMultiTask = false

    /**
     * Set by the presenter through getCreditCardItemUiInfo. It is the list shown when the payment
     * row is tapped.
     */
    var creditCardItemUiInfo = arrayListOf<CreditCardItemUiInfo>()

    /**
     * showChoosePaymentDialog replaces this with a new dialog on each call. showCompanyListDialog
     * reuses whichever instance is current and swaps its adapter and confirm listener.
     */
    private var listDialogFragment = ListDialogFragment()

    /**
     * The bottom-sheet callback keeps this in step with the sheet; the toolbar icon reads it to
     * decide whether to expand or collapse.
     */
    private var isRideCarPageExpanded = false

    /**
     * This is built on first access, which is the inject call in initView. It needs an attached
     * activity whose application is WeltaVanApplication. Otherwise the cast throws.
     */
    val component: RideCarComponent by lazy {
        DaggerRideCarComponent.builder()
            .baseFragment(this)
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    /**
     * Each map method below forwards to the CallCarMapFragment returned by getCallCarMapFragment;
     * when that returns null, the call does nothing.
     */
    override fun clearMap() {
        getCallCarMapFragment()?.clearMapMarker()
    }

    override fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit) {
        // The map fragment's callback can deliver a null marker, and let drops it, so the
        // presenter is called only with a real marker.
        getCallCarMapFragment()?.addMarker(markerConfig) { it?.let(onMarkerCallback) }
    }

    override fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit) {
        getCallCarMapFragment()?.addTopItemMarker(markerConfig, onMarkerCallback)
    }

    override fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker, Marker) -> Unit) {
        // The presenter's callback runs only when both the car marker and its shadow marker are
        // non-null; if either is null, no callback happens at all.
        getCallCarMapFragment()?.addVehicleMarker(markerConfig) { car, shadow -> if (car != null && shadow != null) onMarkerCallback(car, shadow) }
    }

    override fun moveMapCamera(cameraUpdate: CameraUpdate) {
        getCallCarMapFragment()?.moveMapCamera(cameraUpdate)
    }

    override fun moveMapCamera(latLng: LatLng) {
        getCallCarMapFragment()?.moveMapCamera(latLng)
    }

    override fun moveMapCamera(latLng: LatLng, zoomLevel: Float) {
        getCallCarMapFragment()?.moveMapCamera(latLng, zoomLevel)
    }

    override fun setMapPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        getCallCarMapFragment()?.setMapPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun resetMapPadding() {
        // Padding goes through the setMapBottomPadding extension rather than setMapPadding, with
        // 224 dp converted to pixels by ScreenUtil for this context.
        setMapBottomPadding(ScreenUtil().convertDpToPixel(224F, requireContext()).toInt())
    }

    override fun addPolyline(polylineOptions: PolylineOptions) {
        getCallCarMapFragment()?.addPolyLine(polylineOptions)
    }

    override fun updatePolyLine(latLng: LatLng) {
        getCallCarMapFragment()?.updatePolyLine(latLng)
    }

    override fun removePolyLine() {
        getCallCarMapFragment()?.removePolyLine()
    }

    override fun setMapLocationEnabled(isEnabled: Boolean) {
        getCallCarMapFragment()?.setMapLocationEnabled(isEnabled)
    }

    override fun setSwitchRideVisible(isVisible: Boolean) {
        getCallCarMapFragment()?.setSwitchRideBtnVisibility(isVisible)
    }

    override fun setNotificationVisible(isVisible: Boolean) {
        getCallCarMapFragment()?.setNotificationBtnVisibility(isVisible)
    }

    override fun startCallCarMapQueryJob() {
        // The map fragment's presenter is nullable, so the query job is started only when both the
        // map fragment and its presenter exist.
        getCallCarMapFragment()?.presenter?.startQueryJob()
    }

    override fun stopCallCarMapQueryJob() {
        getCallCarMapFragment()?.presenter?.stopQueryJob()
    }

    override fun showShareRouteUrl(url: String) {
        // A plain-text ACTION_SEND carrying the URL as EXTRA_TEXT, so any app that accepts text
        // can receive it.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        // createChooser makes the system show the app picker every time, even if the user has set
        // a default app; its title is null.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    override fun showErrorMessage(string: String) {
        showHintDialog(string)
    }

    override fun showChangeRoute(position: Int) {
        presenter.launchChangeTripPage(position)
    }

    /**
     * jobId is not used here; the badge is set on the single action view of this layout.
     */
    override fun setChatRoomReadBadgeVisible(jobId: String?, visible: Boolean) {
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .setChatRoomReadBadgeVisible(visible)
    }

    /**
     * Sets action two to contact the driver and passes the enable flag to phoneCallToDriver.
     * setOnCarAction also sets action two (to report), so whichever of the two runs last decides
     * what the button does.
     */
    override fun setEnableChatRoomIcon(enable: Boolean, jobId: String?) {
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .setActionTwoListener {
                // The analytics event is recorded even when there is no vehicle; only the
                // presenter call is skipped.
                setMixpanelEventForContactDriverClicked(currentVehicleInfo)
                currentVehicleInfo?.let {
                    presenter.phoneCallToDriver(enable, it)
                }
            }
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .setEnableChatRoom(enable)
    }

    private fun switchToPaymentFragment(viewType: String) {
        // Only a MainPageActivity host can switch to the payment page; with any other host, or
        // none, nothing happens.
        if (activity != null && activity is MainPageActivity) {
            (activity as MainPageActivity).switchToPaymentFragment(viewType, currentVehicleInfo)
        }
    }

    /**
     * Sets up the three ride actions: payment, report and share route. It then resets the action
     * view's mode with 3 and adds the change-route control when it applies.
     */
    override fun setOnCarAction() {
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .setActionOneListener {
                setMixpanelEventForPaymentClicked(currentVehicleInfo)
                // True only when the vehicle's custPayType equals TAXI_TICKET. A null vehicle
                // counts as false, so the credit-card payment view opens instead of business
                // signing.
                val isUsingBusinessPayment =
                    currentVehicleInfo?.let { vehicleObj ->
                        PaymentType.TAXI_TICKET.value == vehicleObj.custPayType
                    } ?: false
                if (isUsingBusinessPayment) {
                    switchToPaymentFragment(PaymentViewType.BUSINESS_SIGNING.name)
                } else {
                    switchToPaymentFragment(PaymentViewType.CREDIT_CARD_PAY.name)
                }
            }
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .setActionTwoListener {
                setMixpanelEventForReportClicked(currentVehicleInfo)
                currentVehicleInfo?.let {
                    presenter.toReportQuestion(it)
                }
            }
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .setActionThreeListener {
                setMixpanelEventForRouteShareClicked(currentVehicleInfo)
                // showConfirmToShareRideOptions takes no vehicle; the let only blocks it while
                // currentVehicleInfo is null.
                currentVehicleInfo?.let {
                    presenter.showConfirmToShareRideOptions()
                }
            }
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .resetRideCarActionMode(3)
        // setEditTrip runs after the listeners are set, so the change-route control shows up
        // together with the ride actions.
        setEditTrip()
    }

    /**
     * The change-route control is shown only when the vehicle has a preQuotaJob; tapping it asks
     * the presenter to change the END_POINT. Without a preQuotaJob, the control's visibility is
     * left as the layout or an earlier call set it.
     */
    private fun setEditTrip() {
        currentVehicleInfo?.let {
            it.preQuotaJob?.let {
                requireView().findViewById<RideCarStatusView>(R.id.ride_car_status_view).setRideCarEditVisible(
                    true
                )
                requireView().findViewById<RideCarStatusView>(R.id.ride_car_status_view).setChangeRouteListener {
                    presenter.changeRoute(TypeOfPoint.END_POINT.value)
                }
            }
        }
    }

    /**
     * This and the other setXVisible methods look up their view with requireView, which throws
     * once the fragment's view is gone. GONE also removes the view from layout, so the views
     * around it shift.
     */
    override fun setRideCarBannerVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<RideCarBannerView>(R.id.ride_car_banner_view_on_car)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<RideCarBannerView>(R.id.ride_car_banner_view_on_car)
            .also { it.visibility = View.GONE })
    }

    override fun setAdBannerContent(rideCarAdList: List<RideCarAdModel>) {
        // Both banners get the same ad list, so whichever one is visible shows the same content.
        requireView().findViewById<RideCarBannerView>(R.id.ride_car_banner_view).resetAdBanner(rideCarAdList)
        requireView().findViewById<RideCarBannerView>(R.id.ride_car_banner_view_on_car).resetAdBanner(rideCarAdList)
    }

    override fun setWaitCarBannerVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<RideCarBannerView>(R.id.ride_car_banner_view)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<RideCarBannerView>(R.id.ride_car_banner_view)
            .also { it.visibility = View.GONE })
    }

    override fun setRideCarSubDriverInfoVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<RideCarSmallDriverView>(R.id.ride_car_driver_info_sub)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<RideCarSmallDriverView>(R.id.ride_car_driver_info_sub)
            .also { it.visibility = View.GONE })
    }

    override fun setRideCarDriverInfoVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<RideCarDriverView>(R.id.ride_car_driver_info)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<RideCarDriverView>(R.id.ride_car_driver_info)
            .also { it.visibility = View.GONE })
    }

    override fun setYamatoRideCarDriverInfoVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<YamatoRideDriverView>(R.id.viewYamatoRideDriver)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<YamatoRideDriverView>(R.id.viewYamatoRideDriver)
            .also { it.visibility = View.GONE })
    }

    override fun setPassengerInfoVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<RidePassengerInfoView>(R.id.viewRidePassengerInfo)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<RidePassengerInfoView>(R.id.viewRidePassengerInfo)
            .also { it.visibility = View.GONE })
    }

    override fun setRideCarTitleVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<RideCarTitleView>(R.id.ride_car_title)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<RideCarTitleView>(R.id.ride_car_title)
            .also { it.visibility = View.GONE })
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // Throws IllegalStateException for any request key other than RideCarWaiting.REQUEST_KEY,
        // so this fragment accepts results only under that key.
        Preconditions.checkState(FragmentConstants.RideCarWaiting.REQUEST_KEY == requestKey)
    }

    override fun getContentViewLayout(): Int {
        return R.layout.fragment_ride_car
    }

    /**
     * Order matters here. Injection comes first, because everything after it uses the presenter.
     * The arguments are read before bindView, because binding needs the vehicle. The views are
     * wired only after the presenter is bound.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        component.inject(this)
        val callCarMapFragment = getCallCarMapFragment()
        // The map is cleared and restyled before any presenter reset below adds markers or a
        // polyline.
        callCarMapFragment?.setFragmentToClearMap()
        callCarMapFragment?.setRideCarShadowStyle()
        var isShowVehicleAlert = false
        arguments?.let {
            // A missing CAR_DATA key gives null here, and the cast keeps it null.
            currentVehicleInfo = it.getSerializable(CAR_DATA) as VehicleObj?
            isShowVehicleAlert = it.getBoolean(IS_SHOW_VEHICLE_ALERT)
            isFromMultiTask = it.getBoolean(IS_FROM_MULTI_TASK)
        }

        currentVehicleInfo?.let {
            // bindView happens only when there is a vehicle, while bindChatView below always runs.
            presenter.bindView(commonBean, this, this, it)
        }
        presenter.bindChatView(this)
        // The switch-ride button is shown only when the page was not opened from multi-task; both
        // this call and initTopButtons pass that choice on to the map fragment.
        setIsNeedToShowSwitchRideButton(!isFromMultiTask)
        initTopButtons(isFromMultiTask)
        setNotificationVisible(false)
        initToolbar()
        initBottomBehavior()

        if (isShowVehicleAlert) {
            showVehicleAlert()
        }

        // Each reset call derives one part of the screen from the vehicle, and the presenter sends
        // the result back through the View methods of this class.
        currentVehicleInfo?.let {
            presenter.checkIsTripStart(it)
            presenter.resetEstimatedTime(it)
            presenter.resetDriverInfo(it)
            presenter.resetCarType(it)
            presenter.resetCarAction(it)
            presenter.resetDriverCarPath(it)
            presenter.resetPassengerInfo(it)
            requireView().findViewById<RideCarTitleView>(R.id.ride_car_title).setCarTypeText(it)
        }

        // Both the full and the small driver views open the same driver-info popup.
        requireView().findViewById<RideCarDriverView>(R.id.ride_car_driver_info)?.setOnClickListener {
            showDriverInfoPopUp()
        }

        requireView().findViewById<RideCarSmallDriverView>(R.id.ride_car_driver_info_sub)?.setOnClickListener {
            showDriverInfoPopUp()
        }
        setMainView()
        // The locate button turns tracking back on and then asks the presenter for the marker
        // bound.
        requireView().findViewById<ImageView>(R.id.image_locate_route_button).setOnClickListener {
            presenter.setIsTrackingEnabled(true)
            presenter.getMarkerBound()
        }
        requireView().findViewById<MaterialCardView>(R.id.image_locate_route)?.setButtonShadowStyle()
        presenter.initAdBanner()
    }

    /**
     * Sets up the toolbar colors and title. Its icon toggles the bottom sheet between expanded and
     * collapsed.
     */
    private fun initToolbar() {
        toolbarWrapper = ToolbarWrapper(this).also {
            it.setToolbarBackground(R.color.ride_car_toolbar_color_b)
            it.setImageIcon(R.drawable.btn_nav_return_top)
            it.setCustomTitleColor(R.color.white)
            it.setCustomTitle(R.string.get_car_going)?.setImageViewListener(object :
                ToolbarWrapper.OnImageClick {
                override fun imageViewClick() {
                    // The flag flips right away on click; the sheet callback also sets it when the
                    // sheet settles, so after a user drag the next click starts from the sheet's
                    // real state.
                    if (!isRideCarPageExpanded) {
                        bottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        bottomBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    isRideCarPageExpanded = !isRideCarPageExpanded
                }
            })
        }
    }

    private fun initBottomBehavior() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the main view is a
        // CoordinatorLayout child with a BottomSheetBehavior set.
        bottomBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.ride_car_main_view))
        bottomBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only COLLAPSED and EXPANDED change the flag; dragging, settling and the other
                // states leave it as it was.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isRideCarPageExpanded = false
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isRideCarPageExpanded = true
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * The license popup is requested only when both the vehicle and its carNo are non-null;
     * driverInfo is passed on whether or not it is null.
     */
    private fun showDriverInfoPopUp() {
        currentVehicleInfo?.let { vehicleObj ->
            vehicleObj.carNo?.let { carNo ->
                presenter.resetDriverInfoLicense(carNo, vehicleObj.driverInfo)
            }
        }
    }

    override fun getCreditCardItemUiInfo(creditCardItemUiInfo: ArrayList<CreditCardItemUiInfo>) {
        // The list is stored by reference, and the next payment dialog builds its adapter from
        // that same list.
        this.creditCardItemUiInfo = creditCardItemUiInfo
    }

    /**
     * Shows the main sheet and asks the presenter for the settings and location lists, which come
     * back through setRideSettingInfoList and setRideLocationList. It then wires clicks on rows
     * and on trip changes.
     */
    private fun setMainView() {
        requireView().findViewById<RideCarMainView>(R.id.ride_car_main_view).show()
        presenter.resetRideSettingInfoList()
        presenter.resetRideLocationList(currentVehicleInfo)
        requireView().findViewById<RideCarMainView>(R.id.ride_car_main_view).setOnItemClickListener(object :
            RideCarMainView.OnClickInterface {
            override fun onClick(otherInfoType: Int) {
                if (otherInfoType == OtherInfoType.PAYMENT.value) {
                    // The !! requires a vehicle to be present; a null currentVehicleInfo throws
                    // here. The payment dialog opens only when custPayType equals BOUND.
                    val isMobilePayment = currentVehicleInfo!!.custPayType == PaymentType.BOUND.value

                    if (isMobilePayment) {
                        // The dialog opens in the presenter's callback, so it shows whatever
                        // creditCardItemUiInfo holds by then.
                        presenter.setMobilePayment(true) {
                            showChoosePaymentDialog(creditCardItemUiInfo)
                        }
                    }
                } else if (otherInfoType == OtherInfoType.BUSINESS.value) {
                    // The business row opens the business-signing page only when custPayType
                    // equals TAXI_TICKET; for any other pay type, tapping it does nothing.
                    val isBusinessSigning = currentVehicleInfo!!.custPayType == PaymentType.TAXI_TICKET.value
                    if (isBusinessSigning) {
                        switchToPaymentFragment(PaymentViewType.BUSINESS_SIGNING.name)
                    }
                } else if (otherInfoType == OtherInfoType.CUSTOMER.value) {
                    presenter.launchCustomerPopUp()
                } else if (otherInfoType == OtherInfoType.PRICE.value) {
                    // The PRICE and PROMO rows, and any unknown type, only write a log line.
                    LogTool.e("車資")
                } else if (otherInfoType == OtherInfoType.PROMO.value) {
                    LogTool.e("目前行程中無法修改優惠折抵")
                } else {
                    LogTool.e("Nothing")
                }
            }
        })
        requireView().findViewById<RideCarMainView>(R.id.ride_car_main_view)
            .setOnChangeTripClickListener(object : RideCarMainView.OnChangTripClickListener {
                override fun onClick(position: Int) {
                    // The position from the main view's trip list goes straight to
                    // presenter.changeRoute, and the analytics event is recorded after it.
                    presenter.changeRoute(position)
                    setMixpanelEventForChangeRouteClicked()
                }
            })
    }

    /**
     * Builds a new list dialog of the cards. The user's pick is kept in local state and sent to
     * the presenter on confirm, together with the card that was checked when the dialog opened.
     */
    internal fun showChoosePaymentDialog(
        creditCardItemUiInfo: ArrayList<CreditCardItemUiInfo>
    ) {
        listDialogFragment = ListDialogFragment.newInstance(
            "選擇付款方式",
            false
        )

        // If the user confirms without picking, this default NCPMObj() is what gets sent to
        // updateDefaultPaymentData.
        var defaultCompanyObj = NCPMObj()

        var isToAddPaymentMethodPage = false

        // Captured before the user interacts with the dialog. It is null when no card was checked
        // at that moment.
        val originalCreditCardInfo = creditCardItemUiInfo.firstOrNull { it.isChecked }

        val listAdapter = CreditCardListAdapter(
            creditCardItemUiInfo,
            { _, selectedPayment ->
                defaultCompanyObj = selectedPayment
            },
            {
                presenter.goToAddPaymentMethodPage()
                // Marks that the user left for the add-payment page, so the dialog's next resume
                // refreshes the adapter.
                isToAddPaymentMethodPage = true
            }
        )

        listDialogFragment.setOnResumeClickListener {
            // Back from the add-payment page: refresh the listed cards
            if (isToAddPaymentMethodPage) {
                // Cleared so that later resumes, which did not come back from the add page, do not
                // refresh again.
                isToAddPaymentMethodPage = false
                listAdapter.notifyDataSetChanged()
            }
        }

        listDialogFragment.adapter = listAdapter
        // Shown with childFragmentManager under its class name as tag. The confirm listener is set
        // after show, which is fine because it only runs on a click.
        listDialogFragment.show(childFragmentManager, listDialogFragment.javaClass.name)

        listDialogFragment.setConfirmClickListener {
            presenter.updateDefaultPaymentData(defaultCompanyObj, originalCreditCardInfo)
        }
    }

    /**
     * Sets up the current listDialogFragment rather than creating or showing a new one: it swaps
     * in a company adapter and a confirm listener on that instance.
     */
    override fun showCompanyListDialog(
        list: ArrayList<CompanyItemUIInfo>,
        defaultCompanyId: String,
        isSigningLogin: Boolean
    ) {
        // Starts at defaultCompanyId, so confirming without a pick sends the default company.
        var companyIdString = defaultCompanyId
        val listAdapter = CompanyListAdapter(
            list,
            isSigningLogin,
            {
                // dismissAllowingStateLoss does not throw if the fragment manager has already
                // saved its state.
                listDialogFragment.dismissAllowingStateLoss()
            },
            { companyId ->
                companyIdString = companyId
            }
        )
        listDialogFragment.adapter = listAdapter

        listDialogFragment.setConfirmClickListener {
            presenter.updateDefaultCompanyData(companyIdString)
        }
    }

    override fun setRideCarTypeText(vehicleObj: VehicleObj) {
        requireView().findViewById<RideCarTitleView>(R.id.ride_car_title).setCarTypeText(vehicleObj)
    }

    override fun setDriverInfo(rideCarHeaderModel: RideCarHeaderModel) {
        requireView().findViewById<RideCarDriverView>(R.id.ride_car_driver_info).setDriverInfo(rideCarHeaderModel)
    }

    override fun setSubDriverInfo(rideCarHeaderModel: RideCarHeaderModel) {
        requireView().findViewById<RideCarSmallDriverView>(R.id.ride_car_driver_info_sub)
            .setDriverInfo(rideCarHeaderModel)
    }

    override fun setYamatoDriverInfo(rideCarHeaderModel: RideCarHeaderModel) {
        requireView().findViewById<YamatoRideDriverView>(R.id.viewYamatoRideDriver)
            .setVehicleInfo(rideCarHeaderModel)
    }

    override fun setActionText(rideCarActionText: RideCarActionText) {
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action).setActionText(rideCarActionText)
    }

    override fun setActionIcon(rideCarActionIcon: RideCarActionIcon) {
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action).setActionIcon(rideCarActionIcon)
    }

    override fun setRideCarDropOffAddress(address: String) {
        requireView().findViewById<RideCarStatusView>(R.id.ride_car_status_view).setRideCarContent1(address)
    }

    override fun setRideCarDropOffVisible(isVisible: Boolean) {
        (if (isVisible) requireView().findViewById<RideCarStatusView>(R.id.ride_car_status_view)
            .also { it.visibility = View.VISIBLE }
        else requireView().findViewById<RideCarStatusView>(R.id.ride_car_status_view)
            .also { it.visibility = View.GONE })
    }

    override fun setToolbarTitle(title: String) {
        toolbarWrapper?.setCustomTitle(title)
    }

    override fun setRideSettingInfoList(listData: List<RideCarOtherInfoModel>) {
        // Unlike the requireView methods, these use view?., so a call after the view is destroyed
        // does nothing instead of throwing.
        view?.findViewById<RideCarMainView>(R.id.ride_car_main_view)?.resetListData(listData)
    }

    override fun setRideLocationList(locationList: List<RideCarLocationModel>) {
        view?.findViewById<RideCarMainView>(R.id.ride_car_main_view)?.resetLocationListData(locationList)
    }

    override fun setPassengerInfo(ridePassengerInfoModel: RidePassengerInfoModel) {
        view?.findViewById<RidePassengerInfoView>(R.id.viewRidePassengerInfo)
            ?.setPassengerInfo(ridePassengerInfoModel)
    }

    override fun setMyLocationVisible(isVisible: Boolean) {
        // The locate-route card is shown or removed from layout; if the view or card is missing,
        // nothing happens.
        if (isVisible) {
            view?.findViewById<MaterialCardView>(R.id.image_locate_route)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<MaterialCardView>(R.id.image_locate_route)?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Registered here and unregistered in onPause, so vehicle-list updates reach this
            // fragment only while it is resumed.
            LocalEventBroadcast.onResumeRegister(it, receiver, "QUERY_VEHICLE_LIST")
            presenter.onResume()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Detach can happen before initView injected the presenter, so unbindView runs only when
        // it exists.
        if (::presenter.isInitialized)
            presenter.unbindView()
        clearFragmentResultListener(FragmentConstants.RideCarWaiting.REQUEST_KEY)
        // Clears Glide's memory cache for the app and dismisses any progress dialog left open.
        Glide.get(requireContext()).clearMemory()
        hideProgressDialog()
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            LocalEventBroadcast.onDestroyUnRegister(it, receiver)
            presenter.onPause()
        }
    }

    /**
     * Handles only the QUERY_VEHICLE_LIST action. A missing extra, or one that is not an
     * ArrayList, is ignored.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "QUERY_VEHICLE_LIST" -> {
                    (intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>)?.let {
                        currentVehicleList =
                            ArrayList(it.filterIsInstance<VehicleObj>())
                        presenter.receiveIntent(currentVehicleList)
                        // After the presenter takes the new list, it decides which vehicle is
                        // current, and this fragment reads that choice back.
                        currentVehicleInfo = presenter.getCurrentVehicleInfo()
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // When the page was opened from multi-task, it pops itself and returns false; otherwise it
        // returns true and does nothing here.
        return if (isFromMultiTask) {
            popBack()
            false
        } else
            true
    }

    override fun showPhoneCallDialog(phone: String, title: String) {
        // Two-button dialog: the action button dials the number, and close only dismisses.
        ShowDialogManager.showTwoButtonHintDialog(requireContext(), title, "通話",
            object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    toMakeAPhoneCall(phone)
                    dialog.dismiss()
                }
            })
    }

    override fun showPhoneCallFailDialog() {
        ShowDialogManager.showHintDialog(requireContext(), getString(R.string.wait_call), getString(R.string.call_phone_fail), false, null)
    }

    override fun toMakeAPhoneCall(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
        }
        requireActivity().startActivity(intent)
    }

    override fun showHint(text: String) {
        showHintDialog(text)
    }

    override fun showStopHint(resourceID: Int) {
        // Confirming this one-button hint also leaves the page through popBack; closing only
        // dismisses it.
        ShowDialogManager.showHintDialog(
            requireContext(),
            getString(resourceID),
            false,
            object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                    popBack()
                }
            })
    }

    override fun showProgressHint() {
        showProgressDialog()
    }

    override fun hideProgressHint() {
        hideProgressDialog()
    }

    override fun showDriverNotFindYouHint(contentID: Int, againID: Int) {
        // Here close dismisses and leaves the page, while the action button only dismisses and
        // keeps the user on it.
        ShowDialogManager.showTwoButtonHintDialog(
            requireContext(),
            getString(contentID),
            getString(R.string.callCarNotify_alertTitle_notify),
            getString(againID),
            getString(R.string.alert_button_confirm),
            object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                    popBack()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }
            })
    }

    override fun reportNotIntoCarSuccessDialog(onConfirm: () -> Unit) {
        // onConfirm runs only from the dialog's button, not when it is closed.
        ShowDialogManager.showHintDialog(
            requireContext(),
            getString(R.string.return_no_in_car_success),
            false,
            object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                    onConfirm()
                }
            }
        )
    }

    /**
     * The cast is unchecked, so the host must be a MainPageActivity; unlike
     * switchToPaymentFragment, any other host throws ClassCastException.
     */
    override fun showPayment() {
        (this.activity as MainPageActivity).switchToPaymentFragment(
            PaymentViewType.CREDIT_CARD_PAY.name,
            currentVehicleInfo
        )
    }

    /**
     * The alert shows only when the vehicle has an alertMessage and an activity is attached. Its
     * title and content must be non-null because of the !!.
     */
    private fun showVehicleAlert() {
        val alert = currentVehicleInfo?.alertMessage
        alert?.let {
            val builder = AlertDialogBuilder()
            activity?.supportFragmentManager?.let { fragmentManager ->
                builder.showOneButtonPopupDialog(
                    requireContext(),
                    fragmentManager,
                    it.title!!,
                    it.content!!
                )
            }
        }
    }

    /**
     * The back button and the switch-ride button are shown in opposite cases: back only from
     * multi-task, switch-ride only otherwise.
     */
    private fun initTopButtons(isFromMultiTask: Boolean) {
        initBackButton(isFromMultiTask)
        setSwitchRideVisible(!isFromMultiTask)
    }

    private fun initBackButton(isShow: Boolean) {
        requireView().findViewById<AppCompatImageButton>(R.id.image_check_pickup_back_button)?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatImageButton>(R.id.image_check_pickup_back_button)
            ?.setOnClickListener {
                popBack()
            }
    }

    /**
     * Returns at once when the back stack cannot be popped, and then nothing is restored. After a
     * pop, it shows the bottom navigation again and resets the map fragment found by its
     * class-name tag.
     */
    override fun popBack() {
        if (setPopBackStack())
            return

        LogTool.e("當 按下返回紐 上方步驟都check完後，返回上一頁 恢復上一頁狀態")

        // The type check comes before the null check; is already fails for null, so the cast after
        // it always succeeds.
        if (activity is MainPageActivity && activity != null) {
            (this.activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
        }

        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment)?.let {
            // Resets the map to its default state, resets its current location and clears its
            // back-to-home status.
            it.setCallCarMapDefault()
            it.presenter.resetCurrentLocation()
            it.setBackToHomeServiceStatus(false)
        }
    }

    override fun popBackToPage(pageId: Int) {
        // Only a MainPageActivity host can select the page by pageId; with other hosts, nothing
        // happens.
        if (activity is MainPageActivity && activity != null) {
            (this.activity as MainPageActivity).selectFragmentItemId(pageId)
        }
    }

    /**
     * Makes action one start cancelling the call. This replaces any payment listener that
     * setOnCarAction set before.
     */
    override fun setWaitCarAction() {
        requireView().findViewById<RideCarActionView>(R.id.ride_car_action)
            .setActionOneListener {
                presenter.startCancelCallCar()
            }
        setEditTrip()
    }

    override fun closeJapanCallCarPages() {
        // Both pages must be present: if either is missing, the method returns and neither is
        // removed.
        val fragment1 = activity?.supportFragmentManager?.findFragmentByTag(JapanCallCarChoseFragment::class.java.name)
            ?.let { it as? JapanCallCarChoseFragment } ?: return
        val fragment2 = activity?.supportFragmentManager?.findFragmentByTag(JapanCallCarDataFragment::class.java.name)
            ?.let { it as? JapanCallCarDataFragment } ?: return

        // Both are removed in one transaction; commitAllowingStateLoss lets it commit even after
        // the state has been saved.
        activity?.supportFragmentManager?.beginTransaction()?.remove(fragment1)?.remove(fragment2)
            ?.commitAllowingStateLoss()
    }

    override fun popBackStack() {
        // Unlike popBack, this only pops and does not restore the bottom navigation or the map.
        setPopBackStack()
    }

    override fun setAdBannerContent() {
        // The icon banner is told its screen location first and then drawn by setView.
        requireView().findViewById<IconBannerView>(R.id.banner_image_view)
            .setScreenLocation(ScreenLocationType.RIDE_MAP.value)
        requireView().findViewById<IconBannerView>(R.id.banner_image_view).setView()
    }

    fun setIsTrackingEnabled(isEnabled: Boolean) {
        // Callers outside this fragment can arrive before injection; the call is skipped until the
        // presenter exists.
        if (!::presenter.isInitialized) return

        presenter.setIsTrackingEnabled(isEnabled)
    }

    // Returns true when the back stack could not be popped
    private fun setPopBackStack(): Boolean {
        // Comparing with != false treats a null activity or fragment manager as unable to pop:
        // null != false is true, so the method returns true without popping.
        if (activity?.supportFragmentManager?.isStateSaved != false ||
            activity?.supportFragmentManager?.isDestroyed != false
        ) {
            return true
        }
        // popBackStack is asynchronous, so the pop happens after this method returns false.
        activity?.supportFragmentManager?.popBackStack()
        return false
    }

    private fun setIsNeedToShowSwitchRideButton(isShow: Boolean) {
        // The switch-ride decision is passed to the map fragment's presenter; if the map fragment
        // or its presenter is null, it is not passed on.
        getCallCarMapFragment()?.presenter?.setIsNeedToShowSwitchRideButton(isShow)
    }
}
