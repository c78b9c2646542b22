/*
 * Hosts the airport taxi entrance screen as a Compose view inside a fragment. It feeds the view
 * model's UI state into AirportEntranceScreen and routes the screen's callbacks to analytics and
 * navigation. Booking depends on the selected plan: outbound asks for a pickup time and then
 * replaces the container with the call-car map, while inbound opens a web view whose URL the view
 * model builds. Before the view is built, the fragment hides the main bottom navigation, listens
 * for web pickup results and acts once on a deep-link argument. Going back shows the navigation
 * again and sends a "restart_timer" result.
 */
package dbx.weltavan.v9.airport

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.v9.airport.mvvm.AirportEntranceViewModel
import dbx.weltavan.v9.airport.mvvm.AirportPlanType
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForAirportInfoClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportBookedSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportReservationClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportServiceViewed
import dbx.weltavan.v9.base.model.enums.WebViewEvent
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.SetPickupTimeDialogFragment
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.homeservice.HomeServiceActionType
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.schedule.ScheduleActivity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel

class AirportEntranceFragment : BaseV9Fragment() {
    private val viewModel: AirportEntranceViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both calls run on every onCreateView, so a recreated view registers the result listener
        // again and checks the deep-link argument again.
        initView()
        deepLinkToWebView()

        return ComposeView(requireContext()).apply {
            setContent {
                // The booking lambda below reads state.selectedPlan from the latest recomposition,
                // so a click uses the plan the screen is currently showing.
                val state by viewModel.uiState.collectAsState()

                // The status bar height comes back in pixels and is converted to dp with the
                // current density before it is passed as the navigation bar height.
                val statusBarSize = with(LocalDensity.current) {
                    ScreenUtil().getStatusBarHeight(resources).toDp()
                }
                AirportEntranceScreen(
                    navigationBarHeight = statusBarSize,
                    type = state.selectedPlan,
                    showOrderButton = state.hasAirportReservation,
                    onBack = { onBackPressed() },
                    onDescriptionClick = { goToDescription() },
                    onSelectPlan = { selectedPlan ->
                        viewModel.updateSelectedPlan(selectedPlan)
                    },
                    onStartBookingClick = {
                        onStartBookingClick(state.selectedPlan, arguments)
                    },
                    onOrderButtonClick = {
                        setMixpanelEventForAirportReservationClicked()
                        context?.let { ScheduleActivity.launch(it) }
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume pass opposite flags, so the status bar text appearance set for this
        // screen is reverted whenever it leaves the foreground.
        setStatusBarTextColor(true)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarTextColor(false)
        setMixpanelEventForAirportServiceViewed()
        // Schedule data is fetched again on every resume, so returning from another screen reloads
        // it.
        viewModel.getScheduleData()
    }

    // Region: Base Config
    private fun initView() {
        (activity as? MainPageActivity)?.setBottomNavigationVisibility(View.GONE)
        setFragmentResultListener(REQUEST_AIRPORT_PICKUP_WEB) { _, bundle ->
            val utmTypeCode = bundle.getInt(BUNDLE_AIRPORT_PICKUP_WEB)
            val pickupTime = bundle.getString(BUNDLE_AIRPORT_PICKUP_TIME)
            // getInt returns 0 when the key is absent, so a result that carries no type code is
            // ignored.
            if (utmTypeCode != 0) {
                launchWebView(AirportUtmType.fromCode(utmTypeCode), pickupTime)
            }
        }
    }

    private fun setStatusBarTextColor(isLight: Boolean) {
        val activity = requireActivity()
        StatusBarUtil.setStatusBarTextColor(activity, isLight)
    }

    private fun onStartBookingClick(selectedPlan: AirportPlanType?, bundle: Bundle?) {
        setMixpanelEventForAirportBookedSent(selectedPlan)
        // The analytics event is sent before branching. A null or UNSELECTED plan does not
        // navigate and only resets the selection to UNSELECTED.
        when (selectedPlan) {
            AirportPlanType.OUTBOUND -> showPickupTimeDialog(bundle) {
                goToCallCar(it)
            }

            AirportPlanType.INBOUND -> launchWebView(AirportUtmType.UL1)
            else -> viewModel.updateSelectedPlan(AirportPlanType.UNSELECTED)
        }
    }

    private fun showPickupTimeDialog(
        arguments: Bundle?,
        onCallCar: (Bundle?) -> Unit,
    ) {
        activity?.let { context ->
            context.supportFragmentManager?.let { manager ->
                val dialogFragment = SetPickupTimeDialogFragment.newInstance(
                    CallCarType.AIRPORT_TAXI,
                    isAirportSupportedByWebsite = true,
                    airportUtmType = AirportUtmType.UL2.code
                )
                dialogFragment.show(manager, dialogFragment.tag)
                // The listener is registered after show() is called. It only acts when the dialog
                // reports that it was not closed.
                dialogFragment.setFragmentResultListener("REQUEST_PICKUP_TIME") { _, bundle ->
                    val isClickClose = bundle.getBoolean("BUNDLE_CLICK_CLOSE", false)
                    if (!isClickClose) {
                        // An empty pickup time means "go now"
                        val pickupTime = bundle.getString("BUNDLE_PICKUP_TIME")?.let {
                            // For example, "" becomes the "go" alert string, "14:30" passes
                            // through unchanged, and a missing key stays null because let is
                            // skipped. If the dialog is already detached, its context is null and
                            // the time also becomes null.
                            it.ifEmpty {
                                dialogFragment.context?.getString(R.string.call_car_appointment_alert_content_go)
                            }
                        }
                        // This writes into the bundle passed in, which is this fragment's own
                        // arguments. booking_time therefore stays in them and reaches the call-car
                        // fragment. When arguments are null, nothing is stored and onCallCar
                        // receives null.
                        arguments?.putString("booking_time", pickupTime)

                        onCallCar(arguments)
                    }
                }
            }
        }
    }

    private fun goToCallCar(bundle: Bundle?) {
        activity?.let { context ->
            context.supportFragmentManager?.let { manager ->
                if (manager.isStateSaved) return@let

                val callcar = CallCarMapFragment.newInstance()
                callcar.arguments = bundle

                // The call-car map replaces this fragment in flContainer and is added to the back
                // stack, so popping returns to this screen.
                manager.beginTransaction()
                    .replace(R.id.flContainer, callcar, callcar.javaClass.name)
                    .addToBackStack("CallCarMapFragment")
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun goToDescription() {
        setAnalyticsEventForAirportInfoClicked()
        val context = context ?: return
        WebViewComposeActivity.launch(
            context = context,
            url = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.AIRPORT),
            topBarType = WebViewComposeActivity.WebViewTopBarType.FIXED,
            title = getString(R.string.airport_taxi_description_topBar_title)
        )
    }

    private fun launchWebView(
        type: AirportUtmType,
        pickupTime: String? = null,
    ) {
        // Without an attached context the call does nothing.
        val context = context ?: return
        val url = viewModel.getAirportWebUrl(type, pickupTime)
        val failedMsg = context.getString(R.string.airport_taxi_url_failed_hint)

        // A null or blank URL from the view model shows the failure hint instead of opening a web
        // view.
        if (!url.isNullOrBlank()) {
            WebViewComposeActivity.launch(
                context = context,
                url = url,
                mixpanelKey = WebViewEvent.AIRPORT.key
            )
        } else {
            showV9Toast(failedMsg)
        }
    }

    /**
     * Undoes the hidden bottom navigation from initView. It then notifies a "restart_timer"
     * listener with is_back_from_airport set to true and pops this fragment.
     */
    override fun onBackPressed(): Boolean {
        setMoreServiceClickable()
        (activity as? MainPageActivity)?.let {
            it.setBottomNavigationVisibility(View.VISIBLE)
        }

        setFragmentResult("restart_timer", Bundle().apply {
            putBoolean("is_back_from_airport", true)
        })
        popBack()
        return false
    }

    // region: Deep Link
    private fun deepLinkToWebView() {
        // From API 33 the typed getSerializable is used. Older versions use the deprecated call
        // with a safe cast, so a value of another type yields null.
        val action = getArguments()?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("home_service_action_type", HomeServiceActionType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("home_service_action_type") as? HomeServiceActionType
            }
        }

        when (action) {
            HomeServiceActionType.AIR_PORT_WEB -> {
                // Removing the key first makes the deep link act only once. When the view is
                // recreated, this method finds no action and does nothing.
                getArguments()?.remove("home_service_action_type")
                viewModel.updateSelectedPlan(AirportPlanType.INBOUND)
                // The INBOUND branch ignores the bundle and opens the web view with UL1.
                onStartBookingClick(AirportPlanType.INBOUND, getArguments())
            }

            else -> Unit
        }
    }

    // endregion

    companion object {
        /**
         * These keys must match those used by the fragment that sends the web pickup result
         * consumed in initView.
         */
        const val REQUEST_AIRPORT_PICKUP_WEB = "REQUEST_AIRPORT_PICKUP_WEB"
        const val BUNDLE_AIRPORT_PICKUP_WEB = "BUNDLE_AIRPORT_PICKUP_WEB"
        const val BUNDLE_AIRPORT_PICKUP_TIME = "BUNDLE_AIRPORT_PICKUP_TIME"

        /**
         * Creates the fragment without arguments. In that case the deep link never fires and the
         * outbound flow has no bundle to carry booking_time.
         */
        @JvmStatic
        fun newInstance(): AirportEntranceFragment {
            return AirportEntranceFragment()
        }
    }
}
