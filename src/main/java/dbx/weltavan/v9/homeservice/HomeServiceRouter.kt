/*
 * Turns home-screen navigation requests into fragment transactions and activity launches, all
 * reached through the held home fragment and its activity. Map-based flows pack a Bundle whose
 * "transfer_page_type" picks the CallCarMapFragment mode, then share one path that clears the
 * flContainer back stack and swaps in a fresh map fragment. Housekeeping and airport flows use the
 * same clear-and-replace steps with their own entrance fragments. Web, payment, favorites and
 * SinoPac identity pages are started as activities. After unregister clears the fragment
 * reference, calls that go through it do nothing.
 */
package dbx.weltavan.v9.homeservice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.business.globalexpress.link.GlobalExpressManager
import com.business.globalexpress.link.ReadFirstOpenPage
import com.business.globalexpress.link.SinoPacPageLaunch
import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj
import com.weltavan.appapi.di.is55688Release
import dbx.weltavan.R
import dbx.weltavan.v9.airport.AirportEntranceFragment
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForServiceBanned
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel
import dbx.weltavan.v9.base.dialog.ButtonBottomSheetFragment
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.to55688NCPMObj
import dbx.weltavan.v9.base.model.api_result.to55688AutoBindResult
import dbx.weltavan.v9.base.model.enums.ActionType
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceFragment
import dbx.weltavan.v9.mine.favor.FavorV9Activity
import dbx.weltavan.v9.notification.extension.commitPageWithUpDown
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.payment.sinopac.SinopacIdentityVerificationMainActivity
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity
import dbx.weltavan.v9.payment.supplement.SupplementActivity
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment
import dbx.weltavan.v9.ride_settings.reservationpool.ReservationDescriptionFragment

/**
 * The fragment is nullable and mutable so unregister can drop it; every use goes through a safe
 * call, so a detached router skips navigation instead of throwing.
 */
class HomeServiceRouter(private var fragment: HomeServiceFragment?) : HomeServiceContract.Router {

    override fun openRideSettingByServicePage(
        callCarType: CallCarType?,
        gisGeocodeObj: GISGeocodeObj?,
        isOpenSetLocationPage: Boolean
    ) {
        val bundle = Bundle()
        // The page type is chosen from the car type first: DESIGNATED_DRIVER gives
        // DESIGNATED_DRIVE, any other value or null gives HOME.
        bundle.putInt(
            "transfer_page_type",
            (if (callCarType == CallCarType.DESIGNATED_DRIVER) CallCarMapFragment.PageType.DESIGNATED_DRIVE
            else CallCarMapFragment.PageType.HOME).value
        )
        bundle.putSerializable("common_location_info", gisGeocodeObj)
        bundle.putSerializable("ARG_HOME_CALL_CAR_TYPE", callCarType)
        // The same "transfer_page_type" key is written again here, so CHOOSE_LOCATION replaces the
        // earlier choice. For example, DESIGNATED_DRIVER with isOpenSetLocationPage true opens
        // location choosing for a DESTINATION and not the designated-drive page.
        if (isOpenSetLocationPage) {
            bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.CHOOSE_LOCATION.value)
            bundle.putBoolean("isFromWhereDoYouWantToGo", true)
            bundle.putInt("location_type", ScenarioType.DESTINATION.value)
        }
        openMapHomePage(bundle)
    }

    override fun openSetLocationPage(
        commonLocationType: Int?,
        gisGeocodeObj: GISGeocodeObj?,
        callCarType: CallCarType?,
        locationType: Int?,
        isFromWhereDoYouWantToGo: Boolean,
        dropOff: GISGeocodeObj?,
        isFromCommonLocation: Boolean
    ) {
        val bundle = Bundle()
        bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.CHOOSE_LOCATION.value)
        // Nullable ints are written only when present, so a null leaves the key out of the Bundle
        // instead of storing a default such as 0.
        commonLocationType?.let { bundle.putInt("common_location_type", commonLocationType) }
        bundle.putSerializable("common_location_info", gisGeocodeObj)
        bundle.putSerializable("ARG_HOME_CALL_CAR_TYPE", callCarType)
        bundle.putBoolean("isFromWhereDoYouWantToGo", isFromWhereDoYouWantToGo)
        bundle.putBoolean("isFromCommonLocation", isFromCommonLocation)
        locationType?.let { bundle.putInt("location_type", locationType) }
        dropOff?.let { bundle.putSerializable("drop_off", dropOff) }
        openMapHomePage(bundle)
    }

    override fun openJapanCallCarMapPage(
        commonLocationType: Int?,
        gisGeocodeObj: GISGeocodeObj?,
        callCarType: CallCarType?
    ) {
        val bundle = Bundle()
        bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.CHOOSE_LOCATION.value)
        commonLocationType?.let { bundle.putInt("common_location_type", commonLocationType) }
        bundle.putSerializable("common_location_info", gisGeocodeObj)
        bundle.putSerializable("ARG_HOME_CALL_CAR_TYPE", callCarType)
        // This flag marks the Japan flow. Its Bundle otherwise matches openSetLocationPage's,
        // minus the optional flags and the drop-off.
        bundle.putBoolean("IS_FOR_JAPAN_CALL_CAR", true)
        openMapHomePage(bundle)
    }

    override fun openRidePage(
        vehicleList: ArrayList<VehicleObj>,
        rideTaskListSize: Int,
        rideTaskList: ArrayList<VehicleObj>
    ) {
        // Only a count of exactly one opens that task on the map. Zero, or two or more (e.g. 3),
        // goes to the multitask list. The vehicle list is what travels as "home_vehicle_list".
        if (rideTaskListSize == 1) {
            val bundle = Bundle()
            bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.RIDE.value)
            bundle.putSerializable("home_vehicle_list", vehicleList)
            openMapHomePage(bundle)
        } else {
            openRideMultitaskListPage()
        }
    }

    /**
     * 開啟叫車Page
     */
    override fun openCallCarPage(vehicleList: ArrayList<VehicleObj>, lastOrderCompObj: OrderCompObj?) {
        val bundle = Bundle()
        bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.CALLCAR.value)
        bundle.putSerializable("home_vehicle_list", vehicleList)
        bundle.putSerializable("home_last_order_comp_obj", lastOrderCompObj)
        openMapHomePage(bundle)
    }

    override fun openInsuranceWebView(url: String, postParams: Map<String, String>) {
        fragment?.activity?.let { activityHomeOpening ->
            WebViewActivity.launchInsuranceWebView(
                activityHomeOpening,
                url,
                postParams
            )
        }
    }

    /**
     * Shared by every map flow. Order matters: the guard stops a commit after onSaveInstanceState,
     * the old stack is cleared, the home fragment is told it is entering the map, then the replace
     * is committed.
     */
    private fun openMapHomePage(bundle: Bundle) {
        fragment?.activity?.let { activityHomeOpening ->
            val fm = activityHomeOpening.supportFragmentManager
            // When the manager's state is already saved, the request is dropped silently and
            // enterMapPage is not called.
            if (fm.isStateSaved) {
                return
            }
            popLastCacheFragment()
            fragment?.enterMapPage()
            val callCarMapFragment = CallCarMapFragment.newInstance()
            callCarMapFragment.arguments = bundle
            // The entry is named "CallCarMapFragment", so back-stack lookups by that name can find
            // it. commitAllowingStateLoss accepts losing this transaction if state is saved later.
            fm.beginTransaction()
                .replace(R.id.flContainer, callCarMapFragment, callCarMapFragment.javaClass.name)
                .addToBackStack("CallCarMapFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Pops one back-stack entry per current entry, but only when flContainer holds a fragment. An
     * empty container leaves the stack untouched.
     */
    private fun popLastCacheFragment() {
        fragment?.activity?.let { activityHomeOpening ->
            val fm = activityHomeOpening.supportFragmentManager
            // This local shadows the router's fragment field and refers to whatever sits in
            // flContainer.
            val fragment = fm.findFragmentById(R.id.flContainer)
            if (fragment != null) {
                var size = fm.backStackEntryCount
                // popBackStack only queues each pop. The replace that callers commit next is
                // queued after them, so the pops run first.
                while (size > 0) {
                    fm.popBackStack()
                    size--
                }
            }
        }
    }

    /**
     * 開啟多工暫存頁面列表
     */
    private fun openRideMultitaskListPage() {
        // This checks fragment_container, a different container from flContainer, for a
        // CheckPickupFragment to close before the list opens.
        val previousPage: Fragment? = fragment?.activity?.supportFragmentManager?.run {
            findFragmentById(R.id.fragment_container)
        }
        if (previousPage is CheckPickupFragment) {
            previousPage.popBack()
        }
        val rideMultitaskListFragment = RideMultitaskListFragment()
        val isPreviousFragmentHidden = fragment?.isHidden
        val args = Bundle()
        // The hidden state is passed only when the home fragment is still attached. With a null
        // fragment the key is absent, and the slide-in commit below does nothing either.
        if (isPreviousFragmentHidden != null) {
            args.putBoolean("PREVIOUS_PAGE_HIDDEN_CHANGED", isPreviousFragmentHidden)
        }
        rideMultitaskListFragment.arguments = args
        fragment?.replaceCommitPageWithSliding(R.id.flContainer, rideMultitaskListFragment)
    }

    override fun openWebViewPage(actionType: Int?, contentUrl: String?) {
        // A null URL becomes an empty string for the browser case only. The in-app case passes
        // contentUrl unchanged, null included.
        val content = contentUrl ?: ""
        // Any action type other than BROWSER or INNER_WEB, including null, opens nothing.
        when (actionType) {
            ActionType.BROWSER.value -> {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val webPage = Uri.parse(content)
                intent.data = webPage
                try {
                    fragment?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app can open this URI; nothing is opened.
                }
            }

            ActionType.INNER_WEB.value -> {
                val intent = Intent(fragment?.context, WebViewV9Activity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing WebViewV9Activity in the task:
                // activities above it are closed and it receives the new intent instead of a
                // second copy being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("WEB_URL", contentUrl)
                fragment?.startActivity(intent)
            }
        }
    }

    override fun openWebBrowser(url: String?) {
        // A null URL opens nothing.
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            fragment?.context?.startActivity(intent)
        }
    }

    override fun openFavoritePage(type: Int) {
        fragment?.activity?.let { activityHomeOpening ->
            val intent = Intent()
            // The int type tells FavorV9Activity which section to open directly.
            intent.putExtra("FAVOR_DIRECT_NAVIGATION", type)
            intent.setClass(activityHomeOpening, FavorV9Activity::class.java)
            activityHomeOpening.startActivity(intent)
        }
    }

    override fun openJapanCallCarPage(
        chooseCarStatus: Boolean,
        callCarType: Int,
        gisGeocodeObj: GISGeocodeObj?
    ) {
        // The int is mapped to a CallCarType, and no common location type is given, so that key is
        // left out of the map Bundle. chooseCarStatus plays no part in the route.
        openJapanCallCarMapPage(null, gisGeocodeObj, CallCarType.Companion.valueOf(callCarType))
    }

    override fun openCheckPickupPage(
        commonLocationType: Int?,
        pickup: GISGeocodeObj?,
        dropOff: GISGeocodeObj?,
        callCarType: CallCarType?,
        locationType: Int?
    ) {
        val bundle = Bundle()
        // Same Bundle shape as openRideSettingPage: both carry pick-up and drop-off points and
        // differ only in the page type.
        bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.CHECK_PICKUP.value)
        commonLocationType?.let { bundle.putInt("common_location_type", commonLocationType) }
        bundle.putSerializable("pick_up", pickup)
        bundle.putSerializable("drop_off", dropOff)
        bundle.putSerializable("ARG_HOME_CALL_CAR_TYPE", callCarType)
        locationType?.let { bundle.putInt("location_type", locationType) }
        openMapHomePage(bundle)
    }

    override fun openRideSettingPage(
        commonLocationType: Int?,
        pickup: GISGeocodeObj?,
        dropOff: GISGeocodeObj?,
        callCarType: CallCarType?,
        locationType: Int?
    ) {
        val bundle = Bundle()
        bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.RIDE_SETTING.value)
        commonLocationType?.let { bundle.putInt("common_location_type", commonLocationType) }
        bundle.putSerializable("pick_up", pickup)
        bundle.putSerializable("drop_off", dropOff)
        bundle.putSerializable("ARG_HOME_CALL_CAR_TYPE", callCarType)
        locationType?.let { bundle.putInt("location_type", locationType) }
        openMapHomePage(bundle)
    }

    override fun startRideMultitaskFragment() {
        openRideMultitaskListPage()
    }

    override fun launchHousekeeping(bundle: Bundle?) {
        fragment?.activity?.let { activity ->
            val fm = activity.supportFragmentManager
            // Same guard and stack clearing as the map path, but enterMapPage is not called and
            // the entry gets no back-stack name.
            if (fm.isStateSaved) {
                return
            }
            popLastCacheFragment()

            val homeKeepingEntranceFragment = HousekeepingEntranceFragment.newInstance()
            fm.beginTransaction()
                .replace(R.id.flContainer, homeKeepingEntranceFragment, homeKeepingEntranceFragment.javaClass.name)
                .addToBackStack(null)
                .commitAllowingStateLoss()
            // The caller's Bundle, possibly null, becomes the entrance fragment's arguments.
            homeKeepingEntranceFragment.arguments = bundle
        }
    }

    override fun startPaymentResultPage(
        immediateReceiptObj: ImmediateReceiptObj?,
        paymentSuccessModel: PaymentSuccessModel?,
        paymentFailModel: PaymentFailModel
    ) {
        fragment?.activity?.let { activity ->
            PaymentResultActivity.launch(
                activity,
                immediateReceiptObj,
                paymentSuccessModel = paymentSuccessModel,
                paymentFailModel = paymentFailModel
            )
        }
    }

    override fun openCreditCardSettingPage() {
        fragment?.activity?.let { activity ->
            PaymentSettingActivity.launch(activity, false)
        }
    }

    override fun launchAirportTaxi(
        callCarType: CallCarType?,
        gisGeocodeObj: GISGeocodeObj?,
        isOpenSetLocationPage: Boolean,
        actionType: HomeServiceActionType?
    ) {
        // The Bundle is built before the activity check, so it is just discarded when the fragment
        // is gone. isOpenSetLocationPage does not reach the Bundle.
        val bundle = Bundle()
        bundle.putSerializable(
            "common_location_info",
            gisGeocodeObj
        )
        bundle.putSerializable("ARG_HOME_CALL_CAR_TYPE", callCarType)
        bundle.putSerializable(
            "home_service_action_type",
            actionType
        )

        fragment?.activity?.let { activity ->
            val fm = activity.supportFragmentManager
            if (fm.isStateSaved) {
                return
            }
            popLastCacheFragment()
            val airportEntranceFragment = AirportEntranceFragment.newInstance()
            airportEntranceFragment.arguments = bundle
            fm.beginTransaction()
                .replace(
                    R.id.flContainer,
                    airportEntranceFragment,
                    airportEntranceFragment.javaClass.name
                )
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun openAppointmentDescriptionPage(onClose: () -> Unit) {
        val reservationDescriptionFragment = ReservationDescriptionFragment.newInstance()
        // The page slides in over flContainer, tagged with the literal string "javaClass".
        fragment?.commitPageWithUpDown(R.id.flContainer, reservationDescriptionFragment, "javaClass")

        // onClose runs each time a result arrives under "CONTINUE_APPOINTMENT_FLOW" while the
        // description fragment is at least started. The result Bundle itself is ignored.
        reservationDescriptionFragment.setFragmentResultListener(
            "CONTINUE_APPOINTMENT_FLOW"
        ) { _, _ ->
            onClose()
        }
    }

    override fun openGlobalExpressPage(
        isFirstOpenPage: Boolean,
        isOpenCallBack: ReadFirstOpenPage,
        account: String
    ) {
        // Launches the external module, then gives it the SinoPac page callbacks bound to this
        // account and the app's Mixpanel instance.
        fragment?.activity?.let { activity ->
            val mixpanelSDK = MixpanelManager.mixpanelSDK
            GlobalExpressManager.launchGlobalExpressApp(
                activity, isFirstOpenPage, isOpenCallBack
            )
            GlobalExpressManager.setSinoPacPageLaunch(
                getSinoPacPageLaunch(account)
            )
            GlobalExpressManager.initMixpanelSDK(mixpanelSDK)

            // The Chucker context is passed only in builds where is55688Release is false.
            if (!is55688Release) {
                GlobalExpressManager.setChuckerContext(activity)
            }
        }
    }

    /**
     * The callbacks read the router's fragment field when they run, not when created, so after
     * unregister each callback does nothing. The account is captured for the OTP page.
     */
    private fun getSinoPacPageLaunch(account: String): SinoPacPageLaunch {
        val sinoPacPageLaunch =
            object : SinoPacPageLaunch {
                override fun launchPaymentMethodBindingFailedActivity(
                    bindCardFailMsg: AutoBindResult?,
                    startForResult: ActivityResultLauncher<Intent>?
                ) {
                    // The failure page is started directly with the converted result and false.
                    // The launcher is not used, so no result comes back to the caller.
                    fragment?.context?.let { context ->
                        val failMsg = bindCardFailMsg?.to55688AutoBindResult()
                        PaymentMethodBindingFailedActivity.launch(context, false, failMsg)
                    }
                }

                override fun launchPaymentMethodBindingSuccessActivity(
                    ncpmObj: NCPMObj,
                    startForResult: ActivityResultLauncher<Intent>?
                ) {
                    fragment?.context?.let { context ->
                        val to55688NCPMObj = ncpmObj.to55688NCPMObj()
                        val bindingSuccessIntent =
                            Intent(context, PaymentMethodBindingSuccessActivity::class.java)
                        bindingSuccessIntent.putExtra(
                            "EXTRA_KEY_NCPM_DATA",
                            to55688NCPMObj
                        )
                        // The success page goes through the caller's launcher so the result
                        // returns to it. With a null launcher nothing is opened.
                        startForResult?.launch(bindingSuccessIntent)
                    }
                }

                override fun launchSinopacMainPage(startForResult: ActivityResultLauncher<Intent>?) {
                    fragment?.context?.let { context ->
                        val sinopacMainIntent =
                            Intent(context, SinopacIdentityVerificationMainActivity::class.java)
                        // A right-push enter/exit animation pair is attached to this launch only.
                        val option =
                            ActivityOptionsCompat.makeCustomAnimation(
                                context,
                                R.anim.push_right_in,
                                R.anim.push_right_out
                            )

                        startForResult?.launch(sinopacMainIntent, option)
                    }
                }

                override fun launchSinopacOTPPage(startForResult: ActivityResultLauncher<Intent>?) {
                    fragment?.context?.let { context ->
                        val sinopacOTPIntent =
                            Intent(context, SinopacIdentityVerificationOTPActivity::class.java)
                        // The account given to openGlobalExpressPage becomes the mobile extra, and
                        // the OTP page is marked as not coming from points.
                        sinopacOTPIntent.putExtra("EXTRA_KEY_MOBILE", account)
                        sinopacOTPIntent.putExtra("EXTRA_KEY_IS_FROM_POINTS", false)
                        startForResult?.launch(sinopacOTPIntent)
                    }
                }
            }
        return sinoPacPageLaunch
    }

    override fun showPaymentPendingPopUp() {
        // Without an activity each string is null, and the dialog below is skipped anyway because
        // fragment is null.
        val uiModel = ButtonPopupDialogUIModel(
            title = fragment?.activity?.getString(R.string.pay_unpaid_block_title),
            content = fragment?.activity?.getString(R.string.pay_unpaid_block_desc),
            primaryBtnTitle = fragment?.activity?.getString(
                R.string.common_alert_button_check_payment
            )
        )

        fragment?.let {
            // The primary button opens SupplementActivity, where unpaid items are handled.
            ButtonBottomSheetFragment.showDialog(
                it,
                it.parentFragmentManager,
                uiModel,
                {
                    it.context?.let { context ->
                        SupplementActivity.launch(
                            context
                        )
                    }
                }
            )
        }
        // The ban event is logged on every call, even when no dialog could be shown.
        setMixpanelEventForServiceBanned()
    }

    override fun gotoUnpaidPage(defaultDisplayJobId: String?, isBusinessSigningCancel: Boolean) {
        // The job id, possibly null, and the business-signing-cancel flag go straight to
        // SupplementActivity.
        fragment?.context?.let { context ->
            SupplementActivity.launch(context, defaultDisplayJobId, isBusinessSigningCancel)
        }
    }

    override fun launchWebView(url: String) {
        fragment?.context?.let { context ->
            WebViewComposeActivity.launch(context, url)
        }
    }

    /**
     * Drops the fragment reference so it is not held past its lifecycle. Later calls that go
     * through it find null and open nothing.
     */
    override fun unregister() {
        fragment = null
    }
}
