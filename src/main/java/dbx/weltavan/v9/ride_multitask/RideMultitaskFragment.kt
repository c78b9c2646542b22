/*
 * Shows the rider's concurrent ride tasks in a bottom-sheet list laid over a shared
 * CallCarMapFragment. The fragment finds the map by its class-name tag in the activity's fragment
 * manager and drives its markers, polylines, camera and buttons. initView injects through the
 * lazily built Dagger component, filters the "CAR_DATA" argument with RideUtil.getToRideTaskList,
 * binds the presenter and routes list actions to presenter calls. While the fragment is resumed, a
 * local broadcast receiver takes "QUERY_VEHICLE_LIST" updates and passes them to the presenter.
 * The presenter answers through the RideMultitaskContract.View methods here, which refresh the
 * list, toolbar title, sheet state, map and dialogs, until onDestroyView unbinds it.
 */
package dbx.weltavan.v9.ride_multitask

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import dbx.weltavan.R
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener
import dbx.weltavan.manager.ShowDialogManager
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.isSuperApp
import dbx.weltavan.v9.base.widget.iconbanner.IconBannerView
import dbx.weltavan.v9.base.wrapper.toolbar.ToolbarWrapper
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.views.setButtonShadowStyle
import dbx.weltavan.v9.quotation.extension.getCallCarMapFragment
import dbx.weltavan.v9.ride_multitask.di.DaggerRideMultitaskComponent
import dbx.weltavan.v9.ride_multitask.di.RideMultitaskComponent
import dbx.weltavan.v9.ride_multitask.di.RideMultitaskModule
import dbx.weltavan.v9.ride_multitask.listener.ActionClickListener
import dbx.weltavan.v9.ride_multitask.views.RideMultitaskMainView
import javax.inject.Inject

class RideMultitaskFragment : BaseFragment(), RideMultitaskContract.View, ChatWaitTripContract.View {

    /**
     * Filtered task list. initView sets it first, each QUERY_VEHICLE_LIST broadcast replaces it,
     * and onResume hands it to the presenter.
     */
    private var currentVehicleInfo: ArrayList<VehicleObj>? = null
    @Inject lateinit var presenter: RideMultitaskPresenter
    private var toolbarWrapper: ToolbarWrapper? = null
    /**
     * Assigned only in initBottomBehavior during initView. The toolbar icon click and
     * setBottomSheetStatus read it, so neither may run before initView.
     */
    lateinit var bottomBehavior: BottomSheetBehavior<View>

    /**
     * Built lazily on first access, which is in initView, so the fragment must already be attached
     * to an activity whose application is WeltaVanApplication.
     */
    val component: RideMultitaskComponent by lazy {
        DaggerRideMultitaskComponent.builder()
            .baseFragment(this)
            .appComponent((this.activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(RideMultitaskModule())
            .build()
    }

    @Inject
    lateinit var commonBean: CommonBean

    override fun getContentViewLayout(): Int = R.layout.fragment_ride_multitask


    /**
     * Order matters here: injection must come first because every later step uses the presenter or
     * commonBean. The map-fragment lookup uses a non-null cast, so the CallCarMapFragment tag must
     * already be in the activity's fragment manager or this throws.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        component.inject(this)
        //設定map fragment
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment
        fragment.setFragmentToClearMap()
        fragment.setRideCarShadowStyle()
        setSwitchRideVisible(true)
        setNotificationVisible(false)
        setMapLocationEnabled(false)
        // The cast to ArrayList is non-null, so callers must put "CAR_DATA" in the arguments; a
        // missing key makes it throw. With no arguments bundle at all, the list stays null before
        // filtering.
        arguments?.let {
            currentVehicleInfo = it.getSerializable("CAR_DATA") as ArrayList<VehicleObj>
        }

        //過濾出多工叫車清單
        currentVehicleInfo = RideUtil.getToRideTaskList(currentVehicleInfo)
        //初始化畫面
        presenter.bindView(commonBean = commonBean, view = this, vehicleObjList = currentVehicleInfo)
        // The same presenter also serves as the chat presenter, reporting unread badges and
        // chat-icon state through the last two methods of this class.
        presenter.bindChatView(this)
        //init tool bar
        initToolbar()
        //設定map
        setMapBottomPadding(ScreenUtil().convertDpToPixel(184f, requireContext()).toInt())
        //底部彈窗監聽
        initBottomBehavior()
        //預設第一個為targetMarker
        currentVehicleInfo?.let {
            presenter.setTaskResult(
                it,
                currentVehicleInfo!![0]
            )
        }
        //RecycleView refresh
        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view).show(currentVehicleInfo)
        //RecycleView button listener
        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view).setOnActionClickListener(
            object : ActionClickListener {
                override fun onCancelClick(vehicleObj: VehicleObj) {
                    presenter.cancelTrip(vehicleObj = vehicleObj)
                }

                override fun onCallToDriverClick(vehicleObj: VehicleObj, isEnableChatRoom: Boolean) {
                    presenter.callToDriver(vehicleObj = vehicleObj, isEnableChatRoom = isEnableChatRoom)
                }

                override fun onVehicleLocationClick(vehicleObj: VehicleObj) {
                    presenter.showSelectedVehicleLocation(vehicleObj = vehicleObj)
                }

                // Taxi-ticket payments open the business payment screen and return early; every
                // other pay type opens credit-card payment with this vehicle. Both paths do
                // nothing unless the host activity is a MainPageActivity.
                override fun onImmediatePaymentClick(vehicleObj: VehicleObj) {
                    val paymentType = vehicleObj.custPayType
                    if (PaymentType.TAXI_TICKET.value == paymentType) {
                        (  activity as? MainPageActivity)?.switchToBusinessPaymentFragment()
                        return
                    }

                    (  activity as? MainPageActivity)
                        ?.switchToPaymentFragment(
                            type       = PaymentViewType.CREDIT_CARD_PAY.name,
                            vehicleObj
                        )

                }

                override fun onReportClick(vehicleObj: VehicleObj) {
                    presenter.toReportQuestion(vehicleObj = vehicleObj)
                }

                override fun onDriverLicenseClick(vehicleObj: VehicleObj) {
                    presenter.resetDriverInfoLicense(vehicleObj = vehicleObj)
                }

                override fun onShareTipClick(vehicleObj: VehicleObj) {

                }
            })

        //定位按鈕
        requireView().findViewById<ImageView>(R.id.image_locate_route_button)
            .setOnClickListener {
                presenter.getMarkerBound()
            }

        requireView().findViewById<MaterialCardView>(R.id.image_locate_route)
            ?.let { view ->
                view.setButtonShadowStyle()
            }

        //初始化廣告
        presenter.initAdBanner()
        //設定聊天按鈕
        presenter.initChatRoomSetting(currentVehicleInfo)
    }

    /**
     * BottomSheetBehavior.from throws unless the main view's layout params come from a
     * CoordinatorLayout with a BottomSheetBehavior, so the layout must keep that structure. The
     * sheet opens fully expanded.
     */
    private fun initBottomBehavior() {

        bottomBehavior =
            BottomSheetBehavior.from(requireView().findViewById(R.id.ride_multitask_main_view))
        bottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        bottomBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the collapsed state shows the header, filled with the current toolbar title
                // (empty if the toolbar is missing). Every other state, including unknown ones,
                // hides the header.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
                            .showHeader(isVisible = true)
                        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
                            .setTaskStatusText(status = toolbarWrapper?.getCustomTitle() ?: "")
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
                            .showHeader(isVisible = false)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
                            .showHeader(isVisible = false)
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
                            .showHeader(isVisible = false)
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
                            .showHeader(isVisible = false)
                    }
                    else -> {
                        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
                            .showHeader(isVisible = false)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * The title starts empty and is filled later by setToolbarTitle. The icon click collapses the
     * sheet, which makes the header with that title appear. That click reads bottomBehavior, which
     * is ready because initBottomBehavior runs right after this in initView.
     */
    private fun initToolbar() {
        toolbarWrapper = ToolbarWrapper(fragment = this)
        toolbarWrapper?.apply {
            setToolbarBackground(resId = R.color.secondary_orange4)
            setImageIcon(resId = R.drawable.btn_nav_return_top)
            setCustomTitleColor(textColor = R.color.white)
            setCustomTitle(text = "")?.setImageViewListener(object : ToolbarWrapper.OnImageClick {
                override fun imageViewClick() {
                    bottomBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            })
        }
    }

    /**
     * Only "QUERY_VEHICLE_LIST" is handled. The extra is cast as nullable, so a broadcast without
     * a list stores null and passes null to presenter.receiveIntent.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "QUERY_VEHICLE_LIST" -> {
                    currentVehicleInfo =
                        intent.getSerializableExtra("VEHICLE_LIST") as ArrayList<VehicleObj>?
                    presenter.receiveIntent(currentVehicleInfo)
                }
            }
        }
    }

    /**
     * The receiver is registered only between onResume and onPause, so broadcasts sent while the
     * fragment is paused are not received. With no context, the method returns before
     * presenter.onResume.
     */
    override fun onResume() {
        super.onResume()
        //接收廣播
        context?.let {
            LocalEventBroadcast.onResumeRegister(
                ctx = it,
                receiver = receiver,
                "QUERY_VEHICLE_LIST"
            )
        } ?: return
        presenter.onResume(currentVehicleInfo)
    }

    /**
     * Mirrors onResume: it unregisters the receiver first and skips presenter.onPause when the
     * fragment has no context.
     */
    override fun onPause() {
        super.onPause()
        //取消廣播
        context?.let { LocalEventBroadcast.onDestroyUnRegister(ctx = it, receiver = receiver) }
            ?: return
        presenter.onPause()
    }

    /**
     * The presenter is unbound once the view is gone, so it no longer calls back into this view.
     * Glide's in-memory image cache is cleared at the same time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unbindView()
        Glide.get(requireContext()).clearMemory()
    }

    /**
     * requireView makes this valid only while the view exists. The chat-badge methods below use
     * view? and simply do nothing after the view is destroyed.
     */
    override fun refreshVehicleList(vehicleObjList: ArrayList<VehicleObj>?) {
        requireView().findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
            .setData(vehicles = vehicleObjList)
    }

    override fun setToolbarTitle(title: String) {
        toolbarWrapper?.setCustomTitle(title)
        toolbarWrapper?.setCustomTitleSize(15f)
    }

    /**
     * status must be one of the BottomSheetBehavior STATE_ constants, because it is assigned
     * directly to the behavior.
     */
    override fun setBottomSheetStatus(status: Int) {
        bottomBehavior.state = status
    }

    /**
     * The confirm button opens the dialer through toMakeAPhoneCall and then dismisses; closing
     * only dismisses.
     */
    override fun showPhoneCallDialog(phone: String, title: String) {

        ShowDialogManager.showTwoButtonHintDialog(
            context = requireContext(),
            message = title,
            title = getString(R.string.callCarNotify_alertTitle_notify),
            confirmButton = "通話",
            onDialogClickListener = object : OnDialogClickListener {

                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    toMakeAPhoneCall(phone)
                    dialog.dismiss()
                }
            }
        )
    }

    override fun showPhoneCallFailDialog(message: String, title: String) {
        ShowDialogManager.showHintDialog(
            context = requireContext(),
            message = message,
            title = title,
            isCloseButtonEnable = false,
            onDialogClickListener = null
        )
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    override fun toMakeAPhoneCall(phone: String) {
        Intent().apply {
            action = Intent.ACTION_DIAL
            data = Uri.parse("tel:$phone")
        }.also {
            requireActivity().startActivity(it)
        }
    }

    override fun setProgressDialog(isShowDialog: Boolean) {
        setLoadingDialog(show = isShowDialog)
    }

    override fun showViewHintDialog(text: String) {
        this.showHintDialog(msg = text)
    }

    override fun showCancelStateHint(resourceID: Int) {
        ShowDialogManager.showHintDialog(
            context = requireContext(),
            message = getString(resourceID),
            isCloseButtonEnable = false,
            onDialogClickListener = object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

            })
    }

    /**
     * The retry-labelled button and the close button both only dismiss; any retry action has to
     * come from elsewhere.
     */
    override fun showDriverNotFindYouHint(contentID: Int, againID: Int) {
        ShowDialogManager.showTwoButtonHintDialog(
            context = requireContext(),
            message = getString(contentID),
            title = getString(R.string.callCarNotify_alertTitle_notify),
            confirmButton = getString(againID),
            cancelButton = getString(R.string.alert_button_confirm),
            onDialogClickListener = object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }
            }
        )
    }


    /**
     * Either way of closing dismisses the dialog and then runs onConfirm, so the callback runs
     * once whichever button the user picks.
     */
    override fun reportNotIntoCarSuccessDialog(onConfirm: () -> Unit) {
        ShowDialogManager.showHintDialog(context = requireContext(),
            message = getString(R.string.return_no_in_car_success),
            isCloseButtonEnable = false,
            onDialogClickListener = object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                    onConfirm.invoke()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                    onConfirm.invoke()
                }
            }
        )
    }

    /**
     * Pops this fragment, shows the bottom navigation again on MainPageActivity, and resets the
     * map fragment's location and default state. In super-app mode it pops a second entry through
     * the map fragment's activity.
     */
    override fun popBack() {
        activity?.supportFragmentManager?.popBackStack()

        if (activity is MainPageActivity) {
            activity?.let { (it  as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE) }
        }

        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment
        fragment.presenter.resetCurrentLocation()
        fragment.setCallCarMapDefault()

        if (isSuperApp()) {
            fragment.activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * This method and the map delegates below, except those using getCallCarMapFragment or a safe
     * cast, need the tagged CallCarMapFragment to be present, because a non-null cast throws
     * otherwise.
     */
    override fun clearMap() {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).clearMapMarker()
    }

    /**
     * The map can report a null marker; the callback runs only for a non-null one.
     */
    override fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (marker: Marker) -> Unit) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).addMarker(
            markerConfig = markerConfig
        ) { targetMarker ->
            targetMarker?.let(onMarkerCallback)
        }
    }

    /**
     * If getCallCarMapFragment returns null, nothing is added and the callback never runs.
     */
    override fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (marker: Marker) -> Unit) {
        getCallCarMapFragment()?.addTopItemMarker(
            markerConfig = markerConfig,
        ) { targetMarker ->
            onMarkerCallback(targetMarker)
        }
    }

    /**
     * The callback runs only when both the car marker and its icon marker were created; if either
     * is null, the caller hears nothing.
     */
    override fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (carMarker: Marker, carIconMarker: Marker) -> Unit) {
        getCallCarMapFragment()?.addVehicleMarker(
            markerConfig = markerConfig,
            onMarkerCallback = { targetMarker, carIconMarker ->
                if (targetMarker != null && carIconMarker != null) onMarkerCallback(targetMarker, carIconMarker)
            }
        )
    }

    override fun addPolyline(polylineOptions: PolylineOptions) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).addPolyLine(
            polylineOptions
        )
    }

    /**
     * Three overloads forward to the map: a ready CameraUpdate, a bare position, or a position
     * with a zoom level.
     */
    override fun moveMapCamera(cameraUpdate: CameraUpdate) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).moveMapCamera(
            cameraUpdate
        )
    }

    override fun moveMapCamera(latLng: LatLng) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).moveMapCamera(
            latLng
        )
    }

    override fun moveMapCamera(latLng: LatLng, zoomLevel: Float) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).moveMapCamera(
            latLng,
            zoomLevel
        )
    }

    override fun setSwitchRideVisible(isVisible: Boolean) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).setSwitchRideBtnVisibility(
            isVisible
        )
    }

    override fun setNotificationVisible(isVisible: Boolean) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).setNotificationBtnVisibility(
            isVisible
        )
    }

    override fun setMapLocationEnabled(isEnabled: Boolean) {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as CallCarMapFragment).setMapLocationEnabled(
            isEnabled
        )
    }

    /**
     * The safe cast and safe calls here make starting and stopping the map's query job a no-op
     * when the map fragment or its presenter is absent.
     */
    override fun startCallCarMapQueryJob() {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment)?.presenter?.startQueryJob()
    }

    override fun stopCallCarMapQueryJob() {
        (activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment)?.presenter?.stopQueryJob()
    }

    /**
     * The screen location is set before setView, so the banner is built for the ride-map
     * placement.
     */
    override fun setAdBannerContent() {
        requireView().findViewById<IconBannerView>(R.id.banner_image_view)
            .setScreenLocation(ScreenLocationType.RIDE_MAP.value)
        requireView().findViewById<IconBannerView>(R.id.banner_image_view)
            .setView()
    }

    /**
     * A null jobId is ignored. The badge is set only on the row matching that jobId inside the
     * main view.
     */
    override fun setChatRoomReadBadgeVisible(jobId: String?, visible: Boolean) {
        jobId ?: return
        view?.findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
            ?.setChatRoomUnReadMessage(jobId, visible)
    }

    override fun setEnableChatRoomIcon(enable: Boolean, jobId: String?) {
        jobId ?: return
        view?.findViewById<RideMultitaskMainView>(R.id.ride_multitask_main_view)
            ?.setEnableChatRoomIcon(jobId, enable = enable)
    }
}
