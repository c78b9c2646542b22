/*
 * Shows the user's active ride tasks as a list and routes their button actions. The presenter
 * sends the first list to initRideMultiTaskView and later ones to refreshVehicleList. While the
 * fragment is resumed, a local broadcast delivers each new vehicle list, which is stored in
 * currentVehicleInfo and passed to the presenter. Each button click logs an analytics event and
 * then goes to the presenter or to MainPageActivity navigation. Countdown timers live in
 * countDownTimerMap, which the main view fills, and all are cancelled when the view is destroyed.
 */
package dbx.weltavan.v9.ride_multitask_list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideMultitaskListBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForContactDriverClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMessageDriverClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReportClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRouteShareClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMultiCarListViewed
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.ViewDispatchUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import dbx.weltavan.v9.ride_multitask_list.di.DaggerRideMultitaskListComponent
import dbx.weltavan.v9.ride_multitask_list.di.RideMultitaskListComponent
import dbx.weltavan.v9.ride_multitask_list.di.RideMultitaskListModule
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListActionClickListener
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListSearchActionClickListener
import javax.inject.Inject

/**
 * The presenter binds this one instance as its list view, share-route view and chat view, so every
 * callback below lands here.
 */
class RideMultitaskListFragment : BaseFragment(), RideMultitaskListContract.View, ShareRouteContractor.View,
        ChatWaitTripContract.View {

    private lateinit var binding: FragmentRideMultitaskListBinding

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: RideMultitaskListPresenter

    /**
     * Holds the last list received by broadcast and stays null until one arrives; while it is
     * null, share-ride and vehicle-info clicks do nothing.
     */
    private var currentVehicleInfo: ArrayList<VehicleObj>? = null
    private var toast: WeltaVanV9Toast = WeltaVanV9Toast()
    /**
     * Kept apart from toast so that showToast, which cancels toast first, never cuts off the
     * report-not-boarding message.
     */
    private val reportNotInCarToast = WeltaVanV9Toast()
    /**
     * Keyed by string and handed to the main view in show; this fragment only cancels and clears
     * the timers in onDestroyView.
     */
    private val countDownTimerMap = mutableMapOf<String, CountDownTimer>()

    /**
     * The component is built lazily on first access, so it needs an attached activity whose
     * application is WeltaVanApplication.
     */
    private val component: RideMultitaskListComponent by lazy {
        // This fragment is passed both as baseFragment and as fragment, so the graph sees it under
        // both types.
        DaggerRideMultitaskListComponent.builder()
                .baseFragment(this)
                .appComponent((activity?.application as WeltaVanApplication).appComponent)
                .fragment(this)
                .plus(RideMultitaskListModule())
                .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentRideMultitaskListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Injection must come before bindView, because presenter and commonBean are lateinit and
        // reading them earlier throws.
        component.inject(this)
        presenter.bindView(commonBean, this, this)
        presenter.bindChatView(this)
        // The loading view stays up until the presenter draws a list through
        // initRideMultiTaskView.
        binding.rideMultitaskListMainView.showLoadingView()

        // When arguments exist but lack the key, getBoolean yields false, so
        // onHiddenChanged(false) still runs and hides the bottom navigation; this is skipped only
        // when arguments is null.
        arguments?.getBoolean(PREVIOUS_PAGE_HIDDEN_CHANGED)
                ?.let { onHiddenChanged(it) }

        (activity as? MainPageActivity)?.startInAppUpdateFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on every view creation, including when the fragment is recreated.
        setMixpanelEventForMultiCarListViewed()
        binding.taskListTitleBar.setCloseListener {
            rideMultitaskListPageGoBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // With no context, the method returns before the presenter is asked to refresh.
        context?.also {
            // The receiver is live only between onResume and onPause, so lists broadcast while
            // paused are missed; the presenter instead gets the last stored list.
            LocalEventBroadcast.onResumeRegister(it, receiver, "QUERY_VEHICLE_LIST")
        } ?: return

        presenter.onResume(currentVehicleInfo)
        presenter.checkIsResetCountDownTimer()
    }

    override fun onPause() {
        super.onPause()
        // Unregisters in onPause to mirror the onResume registration, which keeps the
        // register/unregister calls one-to-one.
        context?.also {
            LocalEventBroadcast.onDestroyUnRegister(it, receiver)
        } ?: return
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unbindView()
        // Clears Glide's whole in-memory cache, not only images loaded by this list.
        Glide.get(requireContext()).clearMemory()
        toast.cancelToast()
        // Every timer is cancelled so none ticks against a destroyed view, then the map is emptied
        // for a later view.
        for (key in countDownTimerMap.keys) {
            countDownTimerMap[key]?.cancel()
        }
        countDownTimerMap.clear()
    }

    override fun onBackPressed(): Boolean {
        rideMultitaskListPageGoBack()
        return false
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                // From API 33 the typed overload is used; older releases fall back to the untyped
                // call and a safe cast, so either path gives null for a missing or non-list extra.
                val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("VEHICLE_LIST", ArrayList::class.java)
                } else {
                    intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>
                }
                // keep only the VehicleObj entries of the received list
                currentVehicleInfo = (extra as? ArrayList<*>)?.filterIsInstance<VehicleObj>()?.let { ArrayList(it) }
                // For example, a list holding two VehicleObj and one other object reaches the
                // presenter as a two-item list; a missing extra reaches it as null.
                presenter.receiveIntent(currentVehicleInfo)
            }
        }
    }

    override fun initRideMultiTaskView(vehicleObjList: ArrayList<VehicleObj>?) {
        val mainView = binding.rideMultitaskListMainView
        // The prepared list is drawn, while the click handlers below look up currentVehicleInfo,
        // not this parameter.
        val vehicleObjListForDrawMap = presenter.prepareVehicleList(vehicleObjList)
        // Each call replaces the earlier listener, so repeated draws do not stack handlers.
        mainView.setOnTaskListActionClickListener(object : TaskListActionClickListener {
            override fun onCallToDriverClick(vehicleObj: VehicleObj) {
                setMixpanelEventForContactDriverClicked(vehicleObj)
                presenter.callToDriver(vehicleObj)
            }

            override fun onChatRoomClick(vehicleObj: VehicleObj) {
                setMixpanelEventForMessageDriverClicked(vehicleObj)
                presenter.chatRoom(vehicleObj)
            }

            override fun onImmediatePaymentClick(vehicleObj: VehicleObj) {
                setMixpanelEventForPaymentClicked(vehicleObj)
                // The bottom navigation is made visible before leaving, because this page hides it
                // while shown.
                setBottomNavigationVisibility(View.VISIBLE)
                // A null custPayType gives null here, which never equals TAXI_TICKET, so such
                // trips take the credit card payment path.
                if (PaymentType.TAXI_TICKET == vehicleObj.custPayType?.let { PaymentType.fromInt(it) }) {
                    (activity as? MainPageActivity)?.switchToBusinessPaymentFragment()
                } else {
                    (activity as? MainPageActivity)?.switchToPaymentFragment("CREDIT_CARD_PAY", vehicleObj)
                }
            }

            override fun onShareRideClick(vehicleObj: VehicleObj) {
                setMixpanelEventForRouteShareClicked(vehicleObj)
                // currentVehicleInfo is only checked for null here; the clicked vehicle alone goes
                // to the presenter.
                currentVehicleInfo?.let { presenter.showConfirmToShareRideOptions(vehicleObj) }
            }

            override fun onReportClick(vehicleObj: VehicleObj) {
                setMixpanelEventForReportClicked(vehicleObj)
                presenter.toReportQuestion(vehicleObj)
            }

            override fun onVehicleInfoClick(vehicleObj: VehicleObj) {
                // Drops rapid repeat taps so the vehicle info page is not opened twice.
                if (!ViewDispatchUtil.isFastClick) {
                    currentVehicleInfo?.let { vehicleObjList ->
                        stopHomeServiceQueryJob()
                        presenter.startVehicleInfoPage(vehicleObj, vehicleObjList)
                    }
                }
            }

            override fun onCertificationClick(jobID: String) {
                presenter.showCertificationPage(jobID)
            }
        })

        mainView.setOnTaskListSearchActionClickListener(object : TaskListSearchActionClickListener {
            override fun onCancelClick(vehicleObj: VehicleObj) {
                presenter.cancelTrip(vehicleObj)
            }
        })

        // The list and tooltip are drawn only while a context exists; without one the loading view
        // stays.
        context?.also {
            mainView.show(vehicleObjListForDrawMap, it, commonBean, countDownTimerMap)
            showTaskInfoTooltip()
        }
    }

    override fun showToast(content: String) {
        context?.let {
            // Cancelling first keeps only the newest message on screen, instead of queuing
            // messages.
            toast.cancelToast()
            toast.showToast(it, content)
        }
    }

    override fun showReportNotInCarSuccessToast() {
        activity?.also {
            reportNotInCarToast.showToast(it, this.getString(R.string.common_toast_report_not_boarding))
        }
    }

    override fun refreshVehicleList(vehicleObjList: ArrayList<VehicleObj>?) {
        // A null list skips preparation and passes null to setData.
        val vehicleObjListForDrawMap = vehicleObjList?.let {
            presenter.prepareVehicleList(vehicleObjList)
        }
        binding.rideMultitaskListMainView.setData(vehicleObjListForDrawMap)
        // Only an empty, non-null list closes the page; a null list keeps the user here.
        if (vehicleObjList != null && vehicleObjList.isEmpty()) {
            rideMultitaskListPageGoBack()
        }
    }

    /**
     * Looks up HomeServiceFragment by its class name tag; if it is absent or has no presenter,
     * nothing happens.
     */
    override fun stopHomeServiceQueryJob() {
        ((activity?.supportFragmentManager?.findFragmentByTag(HomeServiceFragment::class.java.name)) as? HomeServiceFragment)?.presenter?.stopQueryJob()
    }

    override fun toMakeAPhoneCall(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$phone")
        activity?.startActivity(intent)
    }

    override fun setProgressDialog(showDialog: Boolean) {
        setLoadingDialog(showDialog)
    }

    override fun showViewHintDialog(string: String) {
        showHintDialog(string)
    }

    override fun rideMultitaskListPageGoBack() {
        // The bottom navigation is restored before popping the stack, and the tooltip is hidden
        // only while a view still exists.
        setBottomNavigationVisibility(View.VISIBLE)
        popBackToFirstFragment()
        view?.also {
            binding.taskInfoTooltip.hide()
        }
    }

    override fun startHomeServiceQueryJob() {
        ((activity?.supportFragmentManager?.findFragmentByTag(HomeServiceFragment::class.java.name)) as? HomeServiceFragment)?.presenter?.startQueryJob()
    }

    override fun showProgressHint() {
        showProgressDialog()
    }

    override fun hideProgressHint() {
        hideProgressDialog()
    }

    override fun setChatRoomReadBadgeVisible(caseOrderNo: String?, isVisible: Boolean) {
        caseOrderNo?.let { orderNo ->
            binding.rideMultitaskListMainView.setChatRoomUnReadMessage(orderNo, isVisible)
        }
    }

    override fun setEnableChatRoomIcon(isEnable: Boolean, jobId: String?) {
        jobId?.let {
            binding.rideMultitaskListMainView.setChatRoomEnable(it, isEnable)
        }
    }

    override fun showShareRouteUrl(strUrl: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, strUrl)
        intent.type = "text/plain"
        // A null title lets the system chooser use its default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showErrorMessage(str: String) {
        showHintDialog(str)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment gives the bottom navigation back, and a visible one hides it, so the
        // list uses the full screen.
        setBottomNavigationVisibility(if (hidden) View.VISIBLE else View.GONE)
    }

    private fun setBottomNavigationVisibility(showBottomNavigation: Int) {
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(showBottomNavigation)
    }

    private fun showTaskInfoTooltip() {
        // The flag written on the next lines makes the tooltip show once, provided the presenter
        // reads that same key.
        if (!presenter.getTaskListTooltipSetting()) {
            binding.taskInfoTooltip.show(R.string.multitask_title_click_here_to_task_info)
            PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.TOOLTIP_SHOW_TASK_LIST, true)
        }
    }

    /**
     * A null jobId is ignored, because the main view looks rows up by job id.
     */
    override fun setDriverCertification(jobId: String?, certifications: ArrayList<DriverInfoCertificationObj>?) {
        jobId?.let {
            binding.rideMultitaskListMainView.setDriverCertification(it, certifications)
        }
    }

    companion object {
        /**
         * Argument key read in initView to replay the previous page's hidden state.
         */
        const val PREVIOUS_PAGE_HIDDEN_CHANGED = "PREVIOUS_PAGE_HIDDEN_CHANGED"
        const val TASK_LIST_CURRENT_CAR_DATA = "TASK_LIST_CURRENT_CAR_DATA"
    }
}
