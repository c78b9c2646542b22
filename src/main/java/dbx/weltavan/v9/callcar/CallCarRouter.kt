/*
 * Drives navigation and popups for the call-car flow on behalf of one hosted Fragment. It shows
 * cancel, no-car, tip, fee and schedule dialogs, launches payment and web pages, and reports
 * outcomes to MainPageActivity through onFragmentResult with the search-car request code and a
 * result code for the destination. State is the fragment reference, read fresh on each call, and
 * the one tracked cancel dialog, which is closed before most routes show anything new. Once
 * unregister clears the fragment, safe-call paths do nothing, and the dialog methods that return
 * Boolean return false.
 */
package dbx.weltavan.v9.callcar

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.gson.Gson

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForSearchCarNoFeeCancelCar
import dbx.weltavan.v9.analytics.logGAEventForSearchCarNoFeeNoCar
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.WebViewEvent
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogArgs
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogFragment
import dbx.weltavan.v9.callcar.dialog.ScheduleTripInfoDialogFragment
import dbx.weltavan.v9.callcar.dialog.addfee.AddFeeDialogArgs
import dbx.weltavan.v9.callcar.dialog.addfee.AddFeeDialogFragment
import dbx.weltavan.v9.callcar.dialog.searchnocar.SearchNoCarDialogFragment
import dbx.weltavan.v9.callcar.dialog.timeout.notip.NoTipTimeoutDialogArgs
import dbx.weltavan.v9.callcar.dialog.timeout.notip.NoTipTimeoutDialogFragment
import dbx.weltavan.v9.callcar.dialog.timeout.withtip.WithTipTimeoutDialogFragment
import dbx.weltavan.v9.callcar.manager.DebounceClickUtil
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.sentCallCarData
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * The fragment is a var so unregister can drop it. The alert builder is used only by the
 * retry-dispatch popup.
 */
class CallCarRouter(private var fragment: Fragment?, private val alertDialogBuilder: AlertDialogBuilder) : CallCarContract.Router {
    /**
     * Only the dialog from the last showCancelConfirmDialog call is kept. Showing another replaces
     * this reference, so at most one cancel dialog is closed by reference.
     */
    private var callCarCancelDialogFragment: CallCarCancelDialogFragment? = null
    /**
     * These are the sheets shown on the parent fragment manager. The match in dismissCurrentPopup
     * compares javaClass exactly, so a subclass of any of these would not be dismissed.
     */
    private val callCarDialogTypes: Set<Class<out WeltaVanV9BottomSheetDialog>> = setOf(
        WithTipTimeoutDialogFragment::class.java,
        NoTipTimeoutDialogFragment::class.java,
        AddFeeDialogFragment::class.java,
        SearchNoCarDialogFragment::class.java,
    )

    /**
     * Closes the tracked cancel dialog, then every DialogFragment in the child manager whatever
     * its type. In the parent manager it closes only the call-car sheets, so the host's other
     * dialogs stay open. dismissAllowingStateLoss avoids failing when state is already saved.
     */
    override fun dismissCurrentPopup() {
        dismissCancelDialog()
        callCarCancelDialogFragment = null

        fragment
            ?.childFragmentManager
            ?.fragments
            ?.forEach { (it as? DialogFragment)?.dismissAllowingStateLoss() }

        // The timeout, fee and no-car show methods all use parentFragmentManager, which is why
        // this second pass is needed.
        fragment?.parentFragmentManager
            ?.fragments
            ?.forEach { fragment ->
                if (fragment is DialogFragment && callCarDialogTypes.any { it == fragment.javaClass }) {
                    fragment.dismissAllowingStateLoss()
                }
            }
    }

    /**
     * Posts the home result code to the activity first, then pops the activity back stack.
     */
    override fun popBackToHome() {
        (fragment?.activity as MainPageActivity).onFragmentResult(
            ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR,
            ActivityConstants.ResultCode.ACTIVITY_START_CALL_CAR_HOME,
            Intent(),
        )
        popBackStack()
    }

    override fun finish() {
        // Acts only when the hosted fragment is a CallCarFragment; any other fragment makes this a
        // no-op.
        val callCarFragment = this.fragment as? CallCarFragment
        callCarFragment?.popBack()
    }

    override fun popBackStack() {
        // Pops the activity-level back stack, removing the call-car screen itself rather than
        // anything in its child stack.
        fragment?.activity?.supportFragmentManager?.popBackStack()
    }

    override fun showScheduleTripInfoDialog(
        vehicleObj: VehicleObj,
        driver: DriverInfoObj?,
        onBackToAirportEntranceClick: () -> Unit,
        onBackToHomeClick: () -> Unit,
        onBookingPickupClick: () -> Boolean,
        openSchedulePage: () -> Unit
    ) {
        // Closes an open cancel dialog first so the schedule dialog does not stack on top of it.
        dismissCancelDialog()

        val bundle = Bundle().apply {
            putSerializable("EXTRA_KEY_VEHICLE", vehicleObj)
            putSerializable("EXTRA_KEY_DRIVER", driver)
        }

        // Shown on the child manager, so the child pass in dismissCurrentPopup removes it. With
        // isCancelable false, only its action buttons close it.
        fragment?.childFragmentManager?.let { fm ->
            val dialogFragment = ScheduleTripInfoDialogFragment().apply {
                isCancelable = false
                arguments = bundle
                // Each button forwards to the matching lambda. The booking-pickup click returns
                // the lambda's Boolean to the dialog.
                setOnActionClickListener(object : ScheduleTripInfoDialogFragment.OnActionClickListener {
                    override fun onBackToAirportEntranceClick() {
                        onBackToAirportEntranceClick.invoke()
                    }

                    override fun onBackToHomeClick() {
                        onBackToHomeClick.invoke()
                    }

                    override fun onBookingPickupClick(): Boolean {
                        return onBookingPickupClick.invoke()
                    }

                    override fun onOpenSchedulePageClick() {
                        openSchedulePage.invoke()
                    }
                })
            }
            dialogFragment.show(fm, "ScheduleTripInfoDialogFragment")
        }

    }

    /**
     * After this, routes that use fragment?. chains quietly skip their work.
     */
    override fun unregister() {
        this.fragment = null
    }

    override fun gotoCarToBookingPage() {
        (fragment?.activity as MainPageActivity).onFragmentResult(
                ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR,
                ActivityConstants.ResultCode.ACTIVITY_START_SCHEDULE_PAGE,
                Intent(),
        )
        popBackStack()
    }

    override fun gotoGetCarStatusPage(
        vehicleObj: VehicleObj?,
        confirmRuleObj: ConfirmRuleObj?
    ) {
        dismissCancelDialog()
        // With a rule present, the bundle carries both car data and a copied rule. Otherwise it
        // carries car data only. Each branch records which path ran as a Crashlytics custom key.
        if (confirmRuleObj != null) {
            // Deep copy through a JSON round trip
            val obj = Gson().fromJson(Gson().toJson(confirmRuleObj), ConfirmRuleObj::class.java)
            val bundle = Bundle().apply {
                putSerializable("CAR_DATA", vehicleObj)
                putSerializable("TAXI_CHANGE_EX_CONFIRM_RULE", obj)
            }
            CrashlyticsUtil.setCustomKey("39219","set ACTIVITY_START_RIDE_CAR when confirmRuleObj is valid")
            routeToRideCarPage(bundle)
        } else {
            val bundle = Bundle().apply {
                putSerializable("CAR_DATA", vehicleObj)
            }
            CrashlyticsUtil.setCustomKey("39219","set ACTIVITY_START_RIDE_CAR when confirmRuleObj is null")
            routeToRideCarPage(bundle)
        }
    }

    /**
     * Notifies the match before routing. If a CallCarMapFragment is found by its class-name tag
     * and is added, the bundle goes straight to it and the back stack is left alone. Otherwise the
     * call-car screen is popped and the activity gets ACTIVITY_START_RIDE_CAR with the bundle as
     * extras.
     */
    private fun routeToRideCarPage(bundle: Bundle) {
        notifyCallCarMatched()

        val callCarMapFragment = fragment?.activity?.supportFragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name)
        if (callCarMapFragment is CallCarMapFragment && callCarMapFragment.isAdded) {
            fragment?.sentCallCarData(bundle)
        } else {
            popBackStack()
            (fragment?.activity as? MainPageActivity)?.onFragmentResult(
                ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR,
                ActivityConstants.ResultCode.ACTIVITY_START_RIDE_CAR,
                Intent().putExtras(bundle),
            )
        }
    }

    override fun goToMoreCarActivity(
        vehicleObjList: ArrayList<VehicleObj>?,
        vehicleObj: VehicleObj?
    ) {
        notifyCallCarMatched()
        // The whole list goes under CAR_DATA, the same key the single-car route uses for a
        // VehicleObj. The receiver tells them apart by the ACTIVITY_START_RIDE_MULTITASK result
        // code.
        val bundle = Bundle().apply {
            putSerializable("CAR_DATA", vehicleObjList)
        }
        popBackStack()
        (fragment?.activity as MainPageActivity).onFragmentResult(
                ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR,
                ActivityConstants.ResultCode.ACTIVITY_START_RIDE_MULTITASK, Intent().putExtras(bundle),
        )
    }

    /**
     * Sends an empty bundle under "request_call_car_matched" on the parent manager. A listener
     * registered there learns only that a match happened.
     */
    private fun notifyCallCarMatched() {
        fragment?.parentFragmentManager?.setFragmentResult(
            "request_call_car_matched",
            Bundle()
        )
    }

    override fun showCancelConfirmDialog(
        params: CallCarCancelDialogArgs,
        orderEx: Boolean,
        confirmCallback: (cancelJobReason: String) -> Unit,
        onClose: () -> Unit,
        onDismissed: () -> Unit,
    ): Boolean {
        // Returns false when no fragment is attached. Otherwise it closes the previous cancel
        // dialog before tracking the new one.
        val targetFragment = fragment ?: return false
        dismissCancelDialog()
        callCarCancelDialogFragment = CallCarCancelDialogFragment.showCancelWithCallCarType(
            targetFragment,
            params,
            confirmCallback,
            onClose,
            onDismissed
        )
        return true
    }

    override fun showSearchNoCarDialog(
        currentFee: Int?,
        isAddFeeEnable: Boolean?,
        jobSvcType: Int?,
        onSearchAgain: ((cancelJobReason: String) -> Unit)?,
        onCancelCallCar: () -> Unit
    ): Boolean {
        // The search-again tap runs through DebounceClickUtil.startDebounce before logging and
        // forwarding. If onSearchAgain is null, the event is still logged but nothing is
        // forwarded. Returns false when the parent manager is unavailable.
        fragment?.parentFragmentManager?.let { fm ->
            SearchNoCarDialogFragment.newInstance(
                currentFee = currentFee,
                isAddFeeEnable = isAddFeeEnable,
                jobSvcType = jobSvcType,
                onSearchAgain = {
                    DebounceClickUtil.startDebounce {
                        logGAEventForSearchCarNoFeeNoCar()
                        onSearchAgain?.invoke(it)
                    }
                },
                onCancelCallCar = {
                    logGAEventForSearchCarNoFeeCancelCar()
                    onCancelCallCar.invoke()
                },
            ).show(
                fm, SearchNoCarDialogFragment::class.java.name
            )
            return true
        }
        return false
    }

    override fun showRetryCoordinateAsyncDispatchDialog(
        content: String,
        title: String,
        againText: String,
        onCloseClick: () -> Unit,
        onButtonClick: () -> Unit
    ) {
        // Returns without showing anything if either the context or the child manager is missing.
        val context = fragment?.context ?: return
        val fragmentManager = fragment?.childFragmentManager ?: return
        // An empty title falls back to the driver-no-answer string. The retry button is debounced,
        // and both the close and dismiss callbacks call onCloseClick.
        alertDialogBuilder.showTwoButtonPopupDialog(
            context,
            fragmentManager,
            title.ifEmpty { context.getString(R.string.driver_no_answer_title) },
            content,
            false,
            againText,
            context.getString(R.string.common_title_cancelToSearch),
            { DebounceClickUtil.startDebounce { onButtonClick.invoke() } },
            { onCloseClick.invoke() },
            { onCloseClick.invoke() }
        )
    }

    override fun startPaymentResultPage(
        immediateReceiptObj: ImmediateReceiptObj?,
        paymentSuccessModel: PaymentSuccessModel?,
        paymentFailModel: PaymentFailModel
    ) {
        // Uses the activity as the launch context and does nothing when the fragment is detached.
        fragment?.activity?.let { context ->
            PaymentResultActivity.launch(
                context = context,
                immediateReceiptObj = immediateReceiptObj,
                paymentSuccessModel = paymentSuccessModel,
                paymentFailModel = paymentFailModel
            )
        }
    }

    override fun goToAirportPickupBooking(url: String) {
        // The web page opens first, and the call-car screen is then unwound to the airport
        // entrance. Both steps are skipped without a context.
        fragment?.context?.let { context ->
            WebViewComposeActivity.launch(
                context = context,
                url = url,
                mixpanelKey = WebViewEvent.AIRPORT.key,
            )
            popBackToAirportEntrance()
        }
    }

    override fun popBackToAirportEntrance() {
        // Pops first, then posts ACTIVITY_START_AIRPORT. The safe cast means a host that is not
        // MainPageActivity gets only the pop.
        popBackStack()
        (fragment?.activity as? MainPageActivity)?.onFragmentResult(
            ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR,
            ActivityConstants.ResultCode.ACTIVITY_START_AIRPORT,
            Intent(),
        )
    }

    override fun showSuggestAddFeeDialog(
        onAddFeeClicked: () -> Unit,
        onClose: () -> Unit,
    ): Boolean {
        // Shown on the parent manager under its class-name tag. Because the type is in
        // callCarDialogTypes, dismissCurrentPopup closes it.
        fragment?.parentFragmentManager?.let { activityFragmentManager ->
            WithTipTimeoutDialogFragment.newInstance(
                onAddedFeeClicked = onAddFeeClicked,
                onClose = onClose,
            ).show(
                activityFragmentManager, WithTipTimeoutDialogFragment::class.java.name
            )
            return true
        }
        return false
    }

    override fun showAddSuggestFeeDialog(
        params: NoTipTimeoutDialogArgs,
        onAddedFeeSuccess: (addedFee: Int) -> Unit,
        onClose: () -> Unit,
    ): Boolean {
        // onAddedFeeSuccess receives the added fee amount from the dialog. Returns false when the
        // parent manager is unavailable.
        fragment?.parentFragmentManager?.let { activityFragmentManager ->
            NoTipTimeoutDialogFragment.newInstance(params, onAddedFeeSuccess, onClose).show(
                activityFragmentManager,
                NoTipTimeoutDialogFragment::class.java.name
            )
            return true
        }
        return false
    }


    override fun showAddFeeDialog(
        params: AddFeeDialogArgs,
        onAddedFeeSuccess: (addedFee: Int) -> Unit,
        onClose: () -> Unit,
    ): Boolean {
        // Same pattern as the no-tip dialog: parent manager, class-name tag, and false when there
        // is no fragment to show it from.
        fragment?.parentFragmentManager?.let { activityFragmentManager ->
            AddFeeDialogFragment.newInstance(params, onAddedFeeSuccess, onClose).show(
                activityFragmentManager,
                AddFeeDialogFragment::class.java.name
            )
            return true
        }
        return false
    }

    private fun dismissCancelDialog() {
        // The isAdded check skips a dialog that was never attached or has already been removed.
        // The reference itself is kept, and only dismissCurrentPopup clears it.
        if (callCarCancelDialogFragment?.isAdded == true) {
            callCarCancelDialogFragment?.dismissAllowingStateLoss()
        }
    }
}
