/*
 * Drives the in-ride screen for a called car: a bottom sheet with driver, route, payment, cancel
 * and action controls sits over a map owned by the separate CallCarMapFragment. The fragment is
 * the passive view of SuperAppRideCarPresenter. initView injects and binds the presenter, reads
 * the VehicleObj from the arguments into currentVehicleInfo, and asks the presenter to fill each
 * section; the presenter then calls back through the View methods below. Every map call goes
 * through getCallCarMapFragment, so it does nothing when that fragment is absent.
 * currentVehicleInfo is refreshed by a QUERY_VEHICLE_LIST broadcast that is registered only
 * between onStart and onStop, and bottom sheet state changes reset the map's bottom padding and
 * re-center the camera.
 */
package dbx.weltavan.v9.superappride

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.util.Preconditions
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.n010.taiwantaxiads.AdListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSuperAppRideCarBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdCtaClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdError
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLocationDeniedClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLocationMapSharingClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLocationNeverSharingClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLocationSharingClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLocationSharingPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNewPolicyDisseminateClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForWaitingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPayFailedCtaClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelLocationSharingUserProperty
import dbx.weltavan.v9.analytics.mixpanel.transferVehicleObjToOrderInfoSvcType
import dbx.weltavan.v9.analytics.mixpanel.getVehicleTypeFromVehicleObj
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarEntrance
import dbx.weltavan.v9.base.compose.uimodel.MixpanelPropertyObj
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.backToHomePage
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.CancelCallCarManager
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.isCancelFeeApplicable
import dbx.weltavan.v9.base.model.api_request.LocationSharingType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.util.VoicePlayerUtil
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarLocationModel
import dbx.weltavan.v9.base.widget.rideCar.superApp.PassengerInfoModel
import dbx.weltavan.v9.base.widget.rideCar.superApp.PaymentDetailInfo
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionIcon
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionText
import dbx.weltavan.v9.base.wrapper.dialogfragment.FullScreenLoadingDialogFragment
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.startSupplementPage
import dbx.weltavan.v9.car.extensions.checkUnpaidData
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.dialog.BoundPaymentListDialogBuilder
import dbx.weltavan.v9.quotation.extension.getCallCarMapFragment
import dbx.weltavan.v9.schedule.model.ScheduleStatusType
import dbx.weltavan.v9.superappride.di.DaggerSuperAppRideCarComponent
import dbx.weltavan.v9.superappride.di.SuperAppRideCarComponent
import dbx.weltavan.v9.superappride.dialog.FavoriteDriverBottomSheetFragment
import dbx.weltavan.v9.superappride.model.CarLatLngCacheModel
import javax.inject.Inject

/**
 * Acts as the view for the ride presenter, for route sharing and for the chat wait-trip contract,
 * so one instance is passed to bindView and to bindChatView.
 */
class SuperAppRideCarFragment : BaseFragment(), SuperAppRideCarContract.View, ShareRouteContractor.View, ChatWaitTripContract.View {
    companion object {
        const val IS_FROM_CALL_CAR_SUCCESS = "IS_FROM_CALL_CAR_SUCCESS"
        const val IS_FROM_MULTI_TASK = "IS_FROM_MULTI_TASK"
        const val IS_SHOW_VEHICLE_ALERT = "EXTRA_KEY_TITLE"
        const val HALF_EXPANDED_MAP_PADDING = 349

        @JvmStatic
        fun newInstance(): SuperAppRideCarFragment {
            return SuperAppRideCarFragment()
        }
    }

    private lateinit var binding: FragmentSuperAppRideCarBinding
    private lateinit var bottomBehavior: BottomSheetBehavior<View>
    /**
     * Remembers the last requested state of the full-screen redispatch loader, so onResume can
     * show or hide it again after the fragment is re-added or resumed.
     */
    private var redispatchWaitingVisible = false

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: SuperAppRideCarPresenter

    /**
     * The order this screen shows. It is read from the arguments in initView and replaced on each
     * vehicle-list broadcast. Most click handlers and analytics calls read it at click time, not
     * at setup time, so they always see the latest value.
     */
    private var currentVehicleInfo: VehicleObj? = null
    /**
     * Holds the payment list pushed by the presenter through getCreditCardItemUiInfo; the
     * change-payment dialog is opened with this list and is refreshed from it after returning from
     * the add-payment page.
     */
    private var creditCardItemUiInfo = arrayListOf<CreditCardItemUiInfo>()
    /**
     * Set from the IS_FROM_MULTI_TASK argument. When true the back button is shown, the
     * switch-ride button is hidden and onBackPressed pops this page itself.
     */
    private var isFromMultiTask = false

    /**
     * Receives vehicle-list broadcasts while the fragment is started; onStart registers it and
     * onStop unregisters it.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                // On API 33 and above the typed getSerializableExtra overload is used; older
                // versions fall back to the deprecated untyped call with a safe cast, so a wrong
                // type gives null rather than an exception.
                val vehicleList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("VEHICLE_LIST", java.util.ArrayList::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("VEHICLE_LIST") as? java.util.ArrayList<*>
                }
                // Only the VehicleObj elements are kept and copied into a new ArrayList; a missing
                // extra passes null to the presenter.
                presenter.receiveIntent(vehicleList?.filterIsInstance<VehicleObj>()?.let { ArrayList(it) })
                // Reads the current order back from the presenter after it has taken in the new
                // list, so the fragment and presenter agree on which order is shown.
                currentVehicleInfo = presenter.getCurrentVehicleInfo()
            }
        }
    }

    /**
     * Lazy because activity and its application exist only once the fragment is attached. The cast
     * throws if the application is not WeltaVanApplication.
     */
    val component: SuperAppRideCarComponent by lazy {
        DaggerSuperAppRideCarComponent
            .builder()
            .baseFragment(this)
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }

    override fun setRideCarTitle(titleStringId: Int) {
        val title = getString(titleStringId)
        binding.rideCarMainView.setRideCarTitle(title)
    }

    override fun setRideCarCountDownTimeDisplayUi(isShowCountDownTime: Boolean) {
        // INVISIBLE rather than GONE keeps the space of the timer, so hiding it does not shift the
        // rest of the sheet.
        val visibility = if (isShowCountDownTime) View.VISIBLE else View.INVISIBLE
        binding.rideCarMainView.setRideCarCountDownTime(visibility)
        if (isShowCountDownTime) {
            // The countdown flow is started only when the timer is shown, and it writes into the
            // timer view taken from the main view.
            presenter.countDownTimeFlow(binding.rideCarMainView.getTvCountDownTimerItemView())
        }
    }

    override fun setDriverInfo(vehicleObj: VehicleObj) {
        binding.rideCarMainView.setDriverInfo(vehicleObj)
    }

    override fun setDriverInfoOnClickListener() {
        binding.rideCarMainView.setDriverInfoOnClickListener {
            presenter.onClickDriverInfo()
        }
    }

    override fun setDriverCertifiedInfo(certificationList: List<DriverInfoCertificationObj>?) {
        // Copies the list into a mutable list for the main view; a null list is passed on as null.
        binding.rideCarMainView.setDriverCertifiedInfo(certificationList?.toMutableList())
    }

    override fun setDriverCertifiedOnClickListener() {
        binding.rideCarMainView.setDriverCertifiedOnClickListener {
            presenter.onClickDriverCertified()
        }
    }

    override fun setActionText(rideCarActionText: RideCarActionText) {
        binding.rideCarMainView.setActionText(rideCarActionText)
    }

    override fun setActionIcon(rideCarActionIcon: RideCarActionIcon) {
        binding.rideCarMainView.setActionIcon(rideCarActionIcon)
    }

    /**
     * Wires the two actions shown while waiting for the car. Both read currentVehicleInfo at click
     * time and do nothing when no order is loaded.
     */
    override fun setWaitCarAction() {
        binding.rideCarMainView.setWaitCarAction(
            onActionOneClick = {
                currentVehicleInfo?.let {
                    // Chat opens only when the presenter reports the chat room enabled for this
                    // order; otherwise the tap is ignored.
                    if(presenter.isChatRoomEnable(it))
                        presenter.launchTextChatPage(it)

                }
            },
            onActionTwoClick = {
                currentVehicleInfo?.let {
                    presenter.phoneCallToDriver(it)
                }

            },
        )
    }

    /**
     * Wires the three actions shown once the passenger is in the car: payment, ride sharing and
     * issue reporting.
     */
    override fun setOnCarAction() {
        binding.rideCarMainView.setOnCarAction(
            onActionOneClick = {
                setMixpanelEventForPaymentClicked(currentVehicleInfo)
                val serviceHour = currentVehicleInfo?.srvType
                if (currentVehicleInfo != null && serviceHour != OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value) {
                    // A TAXI_TICKET pay type opens the payment page with BUSINESS_SIGNING; any
                    // other type, or a null custPayType (where fromInt is never called and the
                    // comparison is against null), opens CREDIT_CARD_PAY.
                    if (PaymentType.TAXI_TICKET == currentVehicleInfo?.custPayType?.let { PaymentType.fromInt(it) }) {
                        switchToPaymentFragment("BUSINESS_SIGNING")
                    } else {
                        switchToPaymentFragment("CREDIT_CARD_PAY")
                    }
                }
            },
            onActionTwoClick = {
                presenter.showConfirmToShareRideOptions()
            },
            onActionThreeClick = {
                currentVehicleInfo?.let {
                    presenter.toReportQuestion(it)
                }
            },
        )
    }

    override fun setRideLocationList(locationList: List<RideCarLocationModel>) {
        // The change-location callback sends the edited ride back to the presenter, which owns the
        // route-change request.
        binding.rideCarMainView.setRideLocationList(
            locationList = locationList,
            onChangeLocation = { newRide ->
                presenter.changeRoute(newRide)
            }
        )
    }

    override fun setServiceHour(serviceHour: String) {
        binding.rideCarMainView.setServiceHour(getString(R.string.super_app_help_driver_label_service_hour, serviceHour))
    }

    override fun setServiceHourVisibility(isVisible: Boolean) {
        binding.rideCarMainView.setServiceHourVisibility(isVisible)
    }

    override fun setLocationViewVisibility(isVisible: Boolean) {
        binding.rideCarMainView.setLocationViewVisibility(isVisible)
    }

    override fun setLocationAddressVisibility(isVisible: Boolean) {
        binding.rideCarMainView.setLocationAddressVisibility(isVisible)
    }

    override fun setPassengerInfo(passengerInfoModel: PassengerInfoModel) {
        binding.rideCarMainView.setPassengerInfo(passengerInfoModel)
    }

    override fun setPassengerInfoVisibility(isVisible: Boolean) {
        binding.rideCarMainView.setPassengerInfoVisibility(isVisible)
    }

    override fun setPaymentName(paymentName: String?) {
        binding.rideCarMainView.setPaymentName(paymentName)
    }

    override fun setPaymentDetailInfo(paymentDetailInfo: PaymentDetailInfo) {
        binding.rideCarMainView.setPaymentDetailInfo(
            paymentDetailInfo = paymentDetailInfo,
            onChangePayment = {
                showChoosePaymentDialog(creditCardItemUiInfo)
            }
        )
    }

    override fun getCreditCardItemUiInfo(creditCardItemUiInfo: ArrayList<CreditCardItemUiInfo>) {
        // Replaces the cached list with the one from the presenter; the dialog reads this field
        // again on resume, so the list must be pushed before notifyData runs.
        this.creditCardItemUiInfo = creditCardItemUiInfo
    }

    /**
     * Opens the bound-payment picker. A pick is sent to the presenter only when it differs from
     * the method checked when the dialog opened. Going to the add-payment page sets a flag so the
     * list is reloaded when the dialog resumes.
     */
    override fun showChoosePaymentDialog(list: ArrayList<CreditCardItemUiInfo>) {
        // The method that was selected when the dialog opened, or null if none was checked; used
        // below to skip a no-op update.
        val bindPaymentMode = list.firstOrNull { it.isChecked }
        var needToResetPaymentDetailInfoModel = false

        BoundPaymentListDialogBuilder().showDialog(
            this.getString(R.string.choose_pay_method_title),
            childFragmentManager,
            list,
            { _ ->
                presenter.goToAddPaymentMethodPage()
                // The flag is a local captured by both lambdas, so it lives only as long as this
                // dialog instance.
                needToResetPaymentDetailInfoModel = true
            },
            { _, creditCardInfo ->
                if (bindPaymentMode?.paymentID != creditCardInfo?.paymentID && creditCardInfo != null) {
                    presenter.updateMobilePayment(creditCardInfo) {
                        presenter.resetPaymentDetailInfo(false)
                    }
                }
            },
            defaultNcpmObj = bindPaymentMode?.ncpmObj,
            onResumeCallback = { notifyData ->
                if (needToResetPaymentDetailInfoModel) {
                    // On resume after adding a method, the presenter refreshes the payment details
                    // first. Its callback then hands the refreshed cached list to the dialog, and
                    // the flag is cleared so later resumes do not reload again.
                    presenter.resetPaymentDetailInfo(true) {
                        notifyData(creditCardItemUiInfo)
                    }
                    needToResetPaymentDetailInfoModel = false
                }
            },
        )
    }

    private fun setCancelCallCarBtnText() {
        binding.rideCarMainView.setCancelCallCarBtnText()
    }

    override fun setCancelCallCarBtnClickListener(onClick: () -> Unit) {
        binding.rideCarMainView.setCancelCallCarBtnClickListener(onClick)
    }

    override fun setCancelCallCarBtnVisibility(isVisible: Boolean) {
        binding.rideCarMainView.setCancelCallCarBtnVisibility(isVisible)
    }

    override fun setMyLocationVisible(isVisible: Boolean) {
        // GONE removes the button from layout; locateRouteButtonClick hides it again after each
        // re-centering.
        binding.imageLocateRoute.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showHint(text: String) {
        showHintDialog(text)
    }

    override fun showProgressHint() {
        showProgressDialog()
    }

    override fun setRedispatchWaitingVisible(isVisible: Boolean) {
        // The value is stored even when the fragment is not added, because childFragmentManager
        // can only be used while attached; onResume applies the stored value later.
        redispatchWaitingVisible = isVisible
        if (isAdded) {
            updateRedispatchWaitingDialog(isVisible)
        }
    }

    private fun updateRedispatchWaitingDialog(isVisible: Boolean) {
        if (isVisible) {
            // The same loader is shown or hidden through childFragmentManager, so it belongs to
            // this fragment and goes away with it.
            FullScreenLoadingDialogFragment.show(childFragmentManager)
        } else {
            FullScreenLoadingDialogFragment.hide(childFragmentManager)
        }
    }

    override fun hideProgressHint() {
        hideProgressDialog()
    }

    /**
     * When setPopBackStack requested a pop (it returns false), the bottom navigation is shown
     * again and the shared CallCarMapFragment is reset: default map, current location and home
     * service status. When the manager is missing, its state is saved or it is destroyed, nothing
     * is popped and the map is left as it is.
     */
    override fun popBack() {
        if (!setPopBackStack()) {
            LogTool.e("當 按下返回紐 上方步驟都check完後，返回上一頁 恢復上一頁狀態")
            (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.VISIBLE)
            val callCarMapFragment = activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment
            callCarMapFragment?.setCallCarMapDefault()
            callCarMapFragment?.presenter?.resetCurrentLocation()
            callCarMapFragment?.setBackToHomeServiceStatus(false)
        }
    }

    override fun returnToHomePage() {
        backToHomePage()
    }

    override fun clearMap() {
        getCallCarMapFragment()?.clearMapMarker()
    }

    override fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit) {
        // The map fragment's callback can give a null marker; the caller's callback runs only for
        // a non-null marker.
        getCallCarMapFragment()?.addMarker(markerConfig) { it?.let(onMarkerCallback) }
    }

    override fun addMonkeyBranchingMarker(latLng: LatLng) {
        getCallCarMapFragment()?.addMonkeyBranchingMarker(latLng)
    }

    override fun clearMonkeyBranchingMarker() {
        getCallCarMapFragment()?.clearMonkeyBranchingMarker()
    }

    override fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit) {
        getCallCarMapFragment()?.addTopItemMarker(markerConfig, onMarkerCallback)
    }

    override fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker, Marker) -> Unit) {
        // The vehicle marker comes with a shadow marker; the callback runs only when both were
        // created.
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
        // Uses the bottom padding the presenter stored last, which the bottom sheet callback
        // updates on collapse and on half expansion.
        val bottomPadding = presenter.getMapPaddingBottom()
        setMapBottomPadding(bottomPadding)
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

    override fun goToSupplement(defaultDisplayJobId: String?, isBusinessSigningCancel: Boolean) {
        // Opens the supplement payment page and then returns to home.
        startSupplementPage(defaultDisplayJobId, isBusinessSigningCancel)
        backToHomePage()
    }

    override fun startCallCarMapQueryJob() {
        val callCarMapPresenter = getCallCarMapFragment()?.presenter
        callCarMapPresenter?.startQueryJob()
    }

    override fun stopCallCarMapQueryJob() {
        val callCarMapPresenter = getCallCarMapFragment()?.presenter
        callCarMapPresenter?.stopQueryJob()
    }

    override fun showShareRouteUrl(url: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        sendIntent.type = "text/plain"
        // A null chooser title leaves the title to the system; the URL is sent as plain text.
        startActivity(Intent.createChooser(sendIntent, null))
    }

    override fun closeJapanCallCarPages() {
        // Removes the Japan call-car choice and data pages only when both are found by tag; if
        // only one exists, neither is removed.
        val japanCallCarChoseFragment = activity?.supportFragmentManager?.findFragmentByTag(JapanCallCarChoseFragment::class.java.name) as? JapanCallCarChoseFragment
        if (japanCallCarChoseFragment != null) {
            val japanCallCarDataFragment = activity?.supportFragmentManager?.findFragmentByTag(JapanCallCarDataFragment::class.java.name) as? JapanCallCarDataFragment
            if (japanCallCarDataFragment != null) {
                // commitAllowingStateLoss lets this run after the activity has saved its state, at
                // the cost of the removal being lost if state is restored.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.remove(japanCallCarChoseFragment)
                    ?.remove(japanCallCarDataFragment)
                    ?.commitAllowingStateLoss()
            }
        }
    }

    override fun popBackToPage(pageId: Int) {
        val mainPageActivity = activity as? MainPageActivity
        mainPageActivity?.selectFragmentItemId(pageId)
    }

    private fun setAdIcon() {
        // The banner is given the RIDE_MAP screen location before setView, so it loads the ad for
        // this screen.
        binding.bannerImageView.setScreenLocation(ScreenLocationType.RIDE_MAP.value)
        binding.bannerImageView.setView()
    }

    private fun setAdBannerContent() {
        binding.rideCarMainView.setADBanner(object : AdListener {
            override fun onAdLoaded() {
            }

            // A failed ad load is logged to analytics and the banner view is hidden; a successful
            // load changes nothing here.
            override fun onAdFailedToLoad(error: String?) {
                setMixpanelEventForAdError(currentVehicleInfo)
                binding.rideCarMainView.hideADBannerView()
            }

            override fun onAdClicked(title: String?) {
                setMixpanelEventForAdCtaClicked(currentVehicleInfo)
            }
        })
    }

    override fun showErrorMessage(string: String) {
        showHintDialog(string)
    }

    override fun setChatRoomReadBadgeVisible(jobId: String?, visible: Boolean) {
        // The jobId is ignored; the badge on the main view is set for whichever order this page
        // shows.
        binding.rideCarMainView.setChatRoomReadBadgeVisible(visible)
    }

    override fun toMakeAPhoneCall(phone: String) {
        val callIntent = Intent()
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        callIntent.action = Intent.ACTION_DIAL
        callIntent.data = Uri.parse("tel:$phone")
        requireActivity().startActivity(callIntent)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // Any result whose key is not the ride-waiting request key makes checkState throw an
        // IllegalStateException.
        Preconditions.checkState(FragmentConstants.RideCarWaiting.REQUEST_KEY == requestKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSuperAppRideCarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Without a context the method returns before registering the receiver, so in that case
        // presenter.onStart is also skipped.
        val ctx = context ?: return
        LocalEventBroadcast.onResumeRegister(ctx, receiver, "QUERY_VEHICLE_LIST")
        (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Shows or hides the loader from the stored state, which setRedispatchWaitingVisible may
        // have changed while the fragment was not added.
        updateRedispatchWaitingDialog(redispatchWaitingVisible)
        presenter.resumeRedispatchRecovery()
    }

    override fun onStop() {
        super.onStop()
        // As in onStart, a missing context also skips presenter.onStop.
        val ctx = context ?: return
        LocalEventBroadcast.onDestroyUnRegister(ctx, receiver)
        presenter.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        // The presenter is injected in initView, so the isInitialized check covers detaching
        // before the view was set up.
        if (this::presenter.isInitialized) {
            presenter.unbindView()
        }
        clearFragmentResultListener(FragmentConstants.RideCarWaiting.REQUEST_KEY)
        Glide.get(requireContext()).clearMemory()
        hideProgressDialog()
    }

    /**
     * Setup order matters: the presenter must be injected and bound before any presenter call, and
     * currentVehicleInfo must be read from the arguments before the presenter is given the order.
     * Without a CAR_DATA argument, all per-order initialisation below is skipped.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSuperAppRideCarBinding.bind(view)
        // Prepares the shared map for this page: clears what the previous page drew and switches
        // to the ride-car shadow style.
        getCallCarMapFragment()?.apply {
            setFragmentToClearMap()
            setRideCarShadowStyle()
        }

        setSwitchRideVisible(true)
        // Injection has to come before bindView and every later presenter call; otherwise the
        // lateinit presenter throws.
        component.inject(this)
        presenter.bindView(this, this)

        arguments?.let { bundle ->
            currentVehicleInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed getSerializable overload is used; older
                    // versions use the deprecated call with a safe cast, so a missing or
                    // wrong-typed value gives null.
                    bundle.getSerializable("CAR_DATA", VehicleObj::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("CAR_DATA") as? VehicleObj
                }
            isFromMultiTask = bundle.getBoolean(IS_FROM_MULTI_TASK, false)
            // 是否要播放音效
            if (bundle.getBoolean(IS_FROM_CALL_CAR_SUCCESS, false)) {
                presenter.playPromotionSoundIfNeeded()
            }
        }

        // Runs before presenter.initView, but its layout listener calls the presenter only after
        // the first layout pass, when the order is already set.
        initBottomBehavior()

        currentVehicleInfo?.let {
            presenter.initView(commonBean, it)
        }

        presenter.bindChatView(this)
        // When the page is opened from the multi-task flow, the map fragment is told not to show
        // its switch-ride button.
        setIsNeedToShowSwitchRideButton(!isFromMultiTask)
        // This overrides the switch-ride visibility set to true above: the button ends up visible
        // only when not from multi-task, and the back button only when from multi-task.
        initTopButtons(isFromMultiTask)
        presenter.checkIsNeedShowAnnounce()

        currentVehicleInfo?.let {
            presenter.checkIsTripStart(it)
            presenter.resetRideTitle(it)
            presenter.resetDriverInfo(it)
            presenter.resetCertificationInfo(it)
            presenter.resetCarAction(it)
            updateShareLocationButton(it)
            presenter.resetPassengerInfo(it)
            // Resets the payment details without the callback form used after adding a payment
            // method.
            presenter.resetPaymentDetailInfo(false)
        }

        setMainView()

        binding.imageLocateRouteButton.setContent {
            LocateButton(
                onClick = this::locateRouteButtonClick,
                descriptionResId = R.string.return_to_the_boarding_location
            )
        }

        binding.imageShareLocationBtn.setOnClickListener {
            // Job ids of every order the presenter holds, with null ids dropped; an empty list
            // when the presenter has none.
            val vehicleJobIdList =
                presenter.getAllVehicleObj()?.filter { it.jobId != null }
                    ?.mapNotNull {
                        return@mapNotNull it.jobId
                    }
                    ?: emptyList()
            // The single-order list below holds only this page's job id, used for the one-time
            // opt-out.
            val ownJobId = currentVehicleInfo?.jobId ?: ""
            val ownJobIdList = listOf(ownJobId)

            // Sharing and never-sharing apply to every order in vehicleJobIdList, while shareOnce
            // applies only to this page's order. Each lambda logs its own analytics on success.
            val shareForEachJobId = {
                handleLocationSharingAction(
                    LocationSharingType.Shared,
                    vehicleJobIdList,
                    R.drawable.iconshare_location,
                    context?.getString(R.string.take_car_label_share_realtime_location) ?: ""
                ) {
                    setMixpanelEventForLocationSharingClicked(currentVehicleInfo)
                    setMixpanelLocationSharingUserProperty(true)
                }
            }
            val shareOnce = {
                handleLocationSharingAction(
                    LocationSharingType.NotSharedOnce,
                    ownJobIdList,
                    R.drawable.iconnoshare_location,
                    context?.getString(R.string.take_car_label_not_share_realtime_location_one_time) ?: ""
                ) {
                    setMixpanelEventForLocationDeniedClicked(currentVehicleInfo)
                }
            }
            val shareNever = {
                handleLocationSharingAction(
                    LocationSharingType.NeverShared,
                    vehicleJobIdList,
                    R.drawable.iconnoshare_location,
                    context?.getString(R.string.take_car_label_not_share_realtime_location) ?: ""
                ) {
                    setMixpanelEventForLocationNeverSharingClicked(currentVehicleInfo)
                    setMixpanelLocationSharingUserProperty(false)
                }
            }
            // The handler stops here without a context, so the presenter is not asked to show the
            // sharing options.
            val ctx = context ?: return@setOnClickListener
            val url = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.SHOW_LOCATION)
            val title = ctx.getString(R.string.common_title_learn_more)
            val learnMore: () -> Unit = {
                activity?.let {
                    WebViewActivity.launch(it, url, title)
                }
            }
            // The presenter chooses which of the four actions runs, for example from the user's
            // pick in a popup. The two analytics events below are logged on every tap regardless
            // of the choice.
            presenter.onShareLocationBtnClicked(shareForEachJobId, shareOnce, shareNever, learnMore)
            setMixpanelEventForLocationMapSharingClicked(currentVehicleInfo)
            setMixpanelEventForLocationSharingPopupViewed(currentVehicleInfo)
        }

        setAdIcon()
        setAdBannerContent()

        // In-App Update
        (activity as? MainPageActivity)?.startInAppUpdateFlow()

        setMixpanelEventForWaitingViewed(currentVehicleInfo)
    }

    /**
     * Visibility depends on currentVehicleInfo, while the icon is taken from the vehicleObj
     * argument. The button shows only while the order is in WAITING_CAR and its service type is
     * not ASSIST, JP_BOOKING or JP_NOW; a null traState hides it.
     */
    override fun updateShareLocationButton(vehicleObj: VehicleObj) {
        val shouldShow = currentVehicleInfo?.traState?.let {
            it == TraStateType.WAITING_CAR.value
        } ?: false && shouldNotShowShareLocation().not()

        if (shouldShow) {
            binding.imageShareLocation.visibility = View.VISIBLE
        } else {
            binding.imageShareLocation.visibility = View.GONE
            return
        }

        // Elvis binds tighter than ==, so a null setting counts as shared. Only an explicit false
        // shows the not-sharing icon.
        val needToShowNoShareImage = vehicleObj.personalSetting?.isLocationShared ?: true == false
        if (needToShowNoShareImage) {
            binding.imageShareLocationBtn.setImageResource(R.drawable.iconnoshare_location)
        } else {
            binding.imageShareLocationBtn.setImageResource(R.drawable.iconshare_location)
        }
    }

    /**
     * Returns true for the ASSIST, JP_BOOKING and JP_NOW service types, and false for any other or
     * a null srvType.
     */
    private fun shouldNotShowShareLocation(): Boolean {
        if (currentVehicleInfo?.srvType != null && currentVehicleInfo?.srvType == OrderSrvType.ASSIST.value) {
            return true
        }

        if (currentVehicleInfo?.srvType != null && currentVehicleInfo?.srvType == OrderSrvType.JP_BOOKING.value) {
            return true
        }

        if (currentVehicleInfo?.srvType != null && currentVehicleInfo?.srvType == OrderSrvType.JP_NOW.value) {
            return true
        }

        return false
    }

    /**
     * Sends the chosen sharing type for the given job ids. On success the button icon and toast
     * follow the chosen type, the presenter's ignore-polling flag is set, and the caller's
     * analytics run. Errors are ignored, so the icon stays as it was.
     */
    private fun handleLocationSharingAction(
        locationSharingType: LocationSharingType,
        jobIdList: List<String>,
        successImageRes: Int,
        successToastString: String,
        function: () -> Unit
    ) {
        presenter.setLocationSharingStatus(
            jobId = jobIdList,
            locationSharingType = locationSharingType,
            onSuccess = {
                binding.imageShareLocationBtn.setImageResource(successImageRes)
                presenter.setShouldIgnorePollingUpdate(true)
                showToast(successToastString)
                function()
            },
            onError = {
            }
        )
    }

    /**
     * Re-centers the map for the current trip state. MapUtil decides from the three position
     * providers which positions to frame. Each provider gives null when the order is not in the
     * matching state or has no position.
     */
    private fun locateRouteButtonClick() {
        val mapMoveType = MapUtil.mapMoveForLocateButton(
            isCallCarSuccessPage = true,
            pickupPosition = {
                if (currentVehicleInfo != null && currentVehicleInfo?.traState != null && currentVehicleInfo?.traState == TraStateType.WAITING_CAR.value) {
                    val validLatLng = presenter.checkFromLatLng(currentVehicleInfo)
                    return@mapMoveForLocateButton validLatLng
                }
                return@mapMoveForLocateButton null
            },
            dropOffPosition = {
                if (currentVehicleInfo != null && currentVehicleInfo?.traState != null && currentVehicleInfo?.traState == TraStateType.TASK_IN_PROGRESS.value) {
                    val validLatLng = presenter.checkToLatLng(currentVehicleInfo)
                    return@mapMoveForLocateButton validLatLng
                }
                return@mapMoveForLocateButton null
            },
            driverPosition = {
                if (currentVehicleInfo?.lat == 0.0 && currentVehicleInfo?.lng == 0.0) {
                    val migrationLatLng = CarLatLngCacheModel.getCarLatLngMap()[currentVehicleInfo?.jobId]
                    return@mapMoveForLocateButton LatLng(
                        migrationLatLng?.latitude ?: 0.0,
                        migrationLatLng?.longitude ?: 0.0
                    )
                } else {
                    val validLatLng = LatLng(currentVehicleInfo?.lat ?: return@mapMoveForLocateButton null, currentVehicleInfo?.lng ?: return@mapMoveForLocateButton null)
                    return@mapMoveForLocateButton validLatLng
                }
            }
        )
        val mapPaddingBottom = presenter.getMapPaddingBottom()
        // Pickup plus driver and drop-off plus driver pass the matching location; DRIVER_POSITION
        // passes only the vehicle. Any other result leaves the camera where it is, but tracking is
        // still enabled below.
        when (mapMoveType) {
            MapUtil.MapMoveType.PICKUP_AND_DRIVER_POSITION -> {
                MapUtil.moveMapToIconPosition(
                    fragment = this,
                    locationPosition = presenter.checkFromLatLng(currentVehicleInfo),
                    currentVehicleObj = currentVehicleInfo,
                    mapPaddingBottom = mapPaddingBottom
                )
            }
            MapUtil.MapMoveType.DROP_OFF_AND_DRIVER_POSITION -> {
                MapUtil.moveMapToIconPosition(
                    fragment = this,
                    locationPosition = presenter.checkToLatLng(currentVehicleInfo),
                    currentVehicleObj = currentVehicleInfo,
                    mapPaddingBottom = mapPaddingBottom
                )
            }
            MapUtil.MapMoveType.DRIVER_POSITION -> {
                MapUtil.moveMapToIconPosition(
                    fragment = this,
                    currentVehicleObj = currentVehicleInfo,
                    mapPaddingBottom = mapPaddingBottom
                )
            }

            else -> {
            }
        }
        // After any re-centering, tracking is turned on and the locate button is hidden.
        presenter.setIsTrackingEnabled(true)
        setMyLocationVisible(false)
    }

    private fun setMainView() {
        setDriverInfoOnClickListener()
        setDriverCertifiedOnClickListener()
        presenter.resetRideLocationList(currentVehicleInfo)
        presenter.resetServiceHour(currentVehicleInfo)
        setCancelCallCarBtnText()
        // The click handler reads currentVehicleInfo when clicked, so the dialog model reflects
        // the latest broadcast. The manager calls back for the cancel request, success and error
        // messages.
        setCancelCallCarBtnClickListener {
            setMixpanelEventForOrderCancelClicked(currentVehicleInfo)
            CancelCallCarManager.clickCancelCallCar(
                cancelCallCarDialogUIModel = getCancelCallCarDialogUIModel(),
                fragment = this,
                parentFragmentManager = parentFragmentManager,
                cancelSuccess = { cancelReason ->
                    presenter.cancelSuccess(cancelReason)
                    showToast(getString(R.string.cancelCallCar_alertTitle_success))
                },
                toCancelCallback = { jobId, isBusiness, cancelReasonCode ->
                    presenter.startCancelCallCar(jobId, isBusiness, cancelReasonCode)
                },
                toShowErrorMsg = { msg -> showHintDialog(msg) }
            )
        }
    }

    /**
     * Builds the cancel dialog model from the current order. The status is always RESERVE_SUCCESS,
     * and bookTime and pushCust are parsed with the yyyy-MM-dd'T'HH:mm:ss pattern only when
     * present.
     */
    private fun getCancelCallCarDialogUIModel(): CancelCallCarDialogUIModel {
        return CancelCallCarDialogUIModel(
            carEntrance = CancelCallCarEntrance.RIDING_PAGE,
            isShowCancelWarning = getIsShowCancelWarning(currentVehicleInfo),
            jobId = currentVehicleInfo?.jobId,
            isReservationJob = currentVehicleInfo?.isReservationPoolJob,
            status = ScheduleStatusType.RESERVE_SUCCESS.value,
            bookTime = currentVehicleInfo?.bookTime?.let { TimeUtil.dateToStamp(it, "yyyy-MM-dd'T'HH:mm:ss") },
            serviceType = transferVehicleObjToOrderInfoSvcType(currentVehicleInfo),
            driverArrivalTime = currentVehicleInfo?.pushCust?.let { TimeUtil.dateToStamp(it, "yyyy-MM-dd'T'HH:mm:ss") },
            mixpanelPropertyObj = MixpanelPropertyObj(
                currentVehicleInfo?.let {
                    OrderSrvType.transferToMixpanelServiceType(it)
                },
                currentVehicleInfo?.let { getVehicleTypeFromVehicleObj(it) },
                currentVehicleInfo?.gisFrom?.address,
                currentVehicleInfo?.gisTo?.address,
                currentVehicleInfo?.custPayType,
                currentVehicleInfo?.airportInfo?.people,
                currentVehicleInfo?.airportInfo?.baggage,
                currentVehicleInfo?.arrivalMinutes,
                currentVehicleInfo?.traState,
            ),
            isCancelFeeServiceSupported = currentVehicleInfo?.isCancelFeeApplicable() ?: false,
        )
    }

    /**
     * The warning shows only when isReservationPoolJob is exactly false, a cancel fee applies and
     * the order is in WAITING_CAR. A null order or a null isReservationPoolJob gives false.
     */
    private fun getIsShowCancelWarning(vehicleObj: VehicleObj?): Boolean {
        if (vehicleObj == null) {
            return false
        }
        if (vehicleObj.isReservationPoolJob == false) {
            return vehicleObj.isCancelFeeApplicable() && vehicleObj.traState == TraStateType.WAITING_CAR.value
        }
        return false
    }

    private fun setIsNeedToShowSwitchRideButton(isShow: Boolean) {
        getCallCarMapFragment()?.presenter?.setIsNeedToShowSwitchRideButton(isShow)
    }

    private fun initTopButtons(isFromMultiTask: Boolean) {
        initBackButton(isFromMultiTask)
        setSwitchRideVisible(!isFromMultiTask)
    }

    /**
     * The back button first handles both countdown timers, then pops the page.
     */
    private fun initBackButton(isShow: Boolean) {
        binding.imageCheckPickupBackButton.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.imageCheckPickupBackButton.setOnClickListener {
            handleCountDownTime()
            popBack()
        }
    }

    private fun initBottomBehavior() {
        // Without an activity, bottomBehavior is never assigned, and setRideCarMainViewExpand
        // would then hit an uninitialized lateinit.
        val activity = activity ?: return
        bottomBehavior = BottomSheetBehavior.from(binding.rideCarMainView)
        // With isFitToContents off the sheet can rest half expanded, and expandedOffset keeps the
        // fully expanded sheet below the status bar.
        bottomBehavior.isFitToContents = false
        val screenUtil = ScreenUtil()
        bottomBehavior.expandedOffset = screenUtil.getStatusBarHeight(activity.window)
        // The peek height can be read only after the main view is laid out. The listener removes
        // itself on its first call, so a zero height at that moment leaves the default peek and
        // skips the status manager, with no retry.
        binding.rideCarMainView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rideCarMainView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val peekHeight = binding.rideCarMainView.getPeekHeight()
                if (peekHeight > 0) {
                    bottomBehavior.peekHeight = peekHeight
                    currentVehicleInfo?.let {
                        presenter.initBottomSheetStatusManager()
                    }
                }
            }
        })
        bottomBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsed and half expanded both report the sheet as not expanded, store the
                // visible sheet height as map padding and re-center the map. Fully expanded only
                // updates the status and leaves the camera alone.
                when (newState) {
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        presenter.updateBottomSheetStatus(false)
                        // For half expansion the height is read in a post, after the view has
                        // finished its layout.
                        binding.rideCarMainView.post {
                            presenter.setMapPaddingBottom(binding.rideCarMainView.getHalfExpandedHeightDp())
                            locateRouteButtonClick()
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        presenter.updateBottomSheetStatus(false)
                        presenter.setMapPaddingBottom(binding.rideCarMainView.getPeekHeightDp())
                        locateRouteButtonClick()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        presenter.updateBottomSheetStatus(true)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Public so other components can toggle tracking. It returns quietly when the presenter has
     * not been injected yet.
     */
    fun setIsTrackingEnabled(isEnabled: Boolean) {
        if (!this::presenter.isInitialized) return
        presenter.setIsTrackingEnabled(isEnabled)
    }

    /**
     * Returns false after asking for a pop, and true when no pop was requested because the
     * activity or its manager is missing, the state is saved or the manager is destroyed. popBack
     * runs its cleanup only on false.
     */
    private fun setPopBackStack(): Boolean {
        activity?.supportFragmentManager?.let {
            if (!it.isStateSaved && !it.isDestroyed) {
                activity?.supportFragmentManager?.popBackStack()
                return false
            }
        }
        return true
    }

    private fun switchToPaymentFragment(typeName: String) {
        (activity as? MainPageActivity)?.switchToPaymentFragment(typeName, currentVehicleInfo)
    }

    private fun handleCountDownTime() {
        // Lets both the map fragment's presenter and this page's presenter handle their countdown
        // timers before the page is left.
        val callCarMapFragment = activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment
        callCarMapFragment?.presenter?.handleCountDownTime()
        presenter.checkCancelCountDownTimer()
    }

    override fun setDriverCertifiedClickViewWidth(certificationListSize: Int?) {
        // Widens the clickable area over the certification icons. Null or zero certifications
        // leave it untouched.
        if(certificationListSize != null && certificationListSize != 0) {
            val originalWidth = binding.rideCarMainView.findViewById<ImageView>(R.id.iv_certified1).layoutParams.width
            // Integer math on iv_certified1's width: with a 40px icon and 12dp equal to 36px, one
            // icon gives 76, two give 40 + 20 + 36 = 96 and three or more give 80 + 36 = 116.
            val newWidth = when(certificationListSize) {
                1 -> originalWidth + 12.dpToPx()
                2 -> originalWidth + (originalWidth / 2) + 12.dpToPx()
                else -> originalWidth * 2 + 12.dpToPx()
            }
            val layoutParams = binding.rideCarMainView.findViewById<View>(R.id.view_click_Certified).layoutParams
            layoutParams.width = newWidth
            // The params are assigned back so the view requests a new layout with the new width.
            binding.rideCarMainView.findViewById<View>(R.id.view_click_Certified).layoutParams = layoutParams
        }
    }

    override fun popBackStack() {
        // The result of setPopBackStack is dropped, so the cleanup that popBack does is not run
        // here.
        setPopBackStack()
    }

    override fun showFavoriteDriverDialog(titleId: Int, contentId: Int, imageSourceId: Int) {
        // Shown through the activity's fragment manager, so the sheet is not tied to this
        // fragment's child manager.
        activity?.supportFragmentManager?.let { fragmentManager ->
            val title = getString(titleId)
            val content = getString(contentId)
            FavoriteDriverBottomSheetFragment.show(
                fragmentManager = fragmentManager,
                title = title,
                content = content,
                imageSourceId = imageSourceId,
            )
        }
    }

    override fun showToast(text: String) {
        showV9Toast(text)
    }

    /**
     * Only the multi-task entry handles back itself: it stops the countdowns, pops the page and
     * returns false. Every other entry returns true with no action here.
     */
    override fun onBackPressed(): Boolean {
        if (isFromMultiTask) {
            handleCountDownTime()
            popBack()
            return false
        }
        return true
    }

    override fun setRideCarMainViewExpand(isExpand: Boolean) {
        // Not expanding moves the sheet to half expanded, not collapsed, and the list always
        // scrolls back to the top.
        val state = if (isExpand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        bottomBehavior.state = state
        binding.rideCarMainView.scrollToTop()
    }

    override fun setDrivingProtectionVisibility(isVisible: Boolean) {
        binding.rideCarMainView.setDrivingProtectionVisibility(isVisible)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible logs the waiting-viewed event and sets the current page to wait_car;
        // becoming hidden clears that page.
        if (!hidden) {
            setMixpanelEventForWaitingViewed(currentVehicleInfo)
            BebitManager.setBebitCurrentPage("wait_car")
        } else {
            BebitManager.clearBebitSetPage()
        }
    }

    override fun setAnnouncementBannerMessage(message: String) {
        binding.rideCarMainView.setAnnouncementBannerMessage(message)
    }

    override fun setAnnouncementBannerVisibility(isVisible: Boolean) {
        binding.rideCarMainView.setAnnouncementBannerVisibility(isVisible)
    }

    override fun setAnnouncementBannerOnClick(helperPagePrefsKey: HelperPagePrefsKey, title: String) {
        // A tap opens the announcement web page through the presenter and logs the policy-click
        // event.
        binding.rideCarMainView.setAnnouncementBannerOnClick {
            presenter.openAnnouncementWebView(helperPagePrefsKey, title)
            setMixpanelEventForNewPolicyDisseminateClicked()
        }
    }

    override fun showAlertMessage(title: String?, content: String?) {
        val builder = AlertDialogBuilder()
        activity?.supportFragmentManager?.let { manager ->
            context?.let {
                // Null title or content is shown as an empty string. The dialog shows only when
                // both the activity's fragment manager and a context are available.
                builder.showOneButtonPopupDialog(
                    it,
                    manager,
                    title ?: "",
                    content ?: ""
                )
            }
        }
    }

    override fun onShowDialog(titleRes: Int, contentRes: Int, jobId: String?, isBusiness: Boolean) {
        val builder = AlertDialogBuilder()
        // Without a context no dialog is shown. The check-payment button opens the supplement page
        // for the given job, going back to home, and logs the pay-failed event; the second
        // callback runs checkUnpaidData.
        context?.let { ctx ->
            builder.showOneButtonPopupDialog(
                ctx,
                parentFragmentManager,
                ctx.getString(titleRes),
                ctx.getString(contentRes),
                ctx.getString(R.string.common_alert_button_check_payment),
                false,
                {
                    goToSupplement(jobId, isBusiness)
                    setMixpanelEventForPayFailedCtaClicked()
                },
                {
                    checkUnpaidData()
                }
            )
        }
    }

    override fun playPromotionSound() {
        context?.also {
            // The sound is skipped when the fragment has no context; initView asks for it only
            // when IS_FROM_CALL_CAR_SUCCESS is true.
            VoicePlayerUtil.playOnce(it, R.raw.promotion_success)
        }
    }

    override fun setEnableChatRoomIcon(enable: Boolean, jobId: String?) {
        // No-op on this page
    }

}
