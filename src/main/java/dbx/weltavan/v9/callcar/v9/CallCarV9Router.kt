/*
 * Routes the call-car screen's navigation. Most exits set a result code on the hosting activity,
 * sometimes with vehicle data in the intent extras, and then finish it, so the caller decides what
 * opens next. The other methods show dialogs through the fragment's child or parent fragment
 * manager, or start the payment-result or web view activities. The fragment reference can be null,
 * and unregister clears it. After that, every call that reaches the host through fragment?. does
 * nothing. The cancel dialog that was last shown is kept, so a later cancel or schedule dialog can
 * dismiss it first.
 */
package dbx.weltavan.v9.callcar.v9

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForSearchCarNoFeeCancelCar
import dbx.weltavan.v9.analytics.logGAEventForSearchCarNoFeeNoCar
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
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
import dbx.weltavan.v9.callcar.dialog.searchnocar.SearchNoCarDialogFragment
import dbx.weltavan.v9.callcar.manager.DebounceClickUtil
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * The fragment is a nullable var so unregister can drop it. Every method reaches the activity,
 * context or fragment managers through it with null-safe calls.
 */
class CallCarV9Router(
    private var fragment: Fragment?,
    private val alertDialogBuilder: AlertDialogBuilder
) : CallCarV9Contract.Router {

    /**
     * This is the dialog returned by showCancelConfirmDialog. It is dismissed before the next
     * cancel dialog or the schedule trip info dialog is shown.
     */
    private var callCarCancelDialogFragment: CallCarCancelDialogFragment? = null

    override fun popBackToHome() {
        // The result is set before finish so the caller receives this code when the activity
        // closes.
        fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_CALL_CAR_HOME)
        finish()
    }

    override fun finish() {
        fragment?.activity?.finish()
    }


    override fun showScheduleTripInfoDialog(
        vehicleObj: VehicleObj?,
        driver: DriverInfoObj?,
        onBackToAirportEntranceClick: () -> Unit,
        onBackToHomeClick: () -> Unit,
        onBookingPickupClick: () -> Boolean,
        openSchedulePage: () -> Unit
    ) {
        // This runs before the fragment null check, so the old cancel dialog is dismissed even
        // when no new dialog can be shown. The allowing-state-loss variant still works after the
        // host has saved its state.
        callCarCancelDialogFragment?.dismissAllowingStateLoss()
        val bundle = Bundle().apply {
            putSerializable("EXTRA_KEY_VEHICLE", vehicleObj)
            putSerializable("EXTRA_KEY_DRIVER", driver)
        }

        fragment?.childFragmentManager?.let {

            ScheduleTripInfoDialogFragment()
                .apply {
                    // Back presses and outside taps do not close this dialog, so the user must
                    // pick one of its actions.
                    isCancelable = false
                    arguments = bundle
                    // Each click is forwarded to the matching lambda. onBookingPickupClick passes
                    // the lambda's Boolean back to the dialog.
                    setOnActionClickListener(object : ScheduleTripInfoDialogFragment.OnActionClickListener {
                        override fun onBackToHomeClick() {
                            onBackToHomeClick.invoke()
                        }

                        override fun onBookingPickupClick(): Boolean {
                            return onBookingPickupClick.invoke()
                        }

                        override fun onOpenSchedulePageClick() {
                            openSchedulePage.invoke()
                        }

                        override fun onBackToAirportEntranceClick() {
                            onBackToAirportEntranceClick.invoke()
                        }
                    })
                }.show(it, "ScheduleTripInfoDialogFragment")
        }
    }

    override fun unregister() {
        // After this, calls that go through fragment?. no longer touch the host, and the router
        // stops holding the fragment.
        fragment = null
    }

    override fun gotoCarToBookingPage() {
        fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_SCHEDULE_PAGE)
        finish()
    }

    override fun gotoGetCarStatusPage(vehicleObj: VehicleObj?, confirmRuleObj: ConfirmRuleObj?) {
        // The two branches differ only in whether TAXI_CHANGE_EX_CONFIRM_RULE is added and in the
        // Crashlytics message. Both put the vehicle under CAR_DATA and use the
        // ACTIVITY_START_RIDE_CAR code.
        if (confirmRuleObj != null) {
            // Deep copy through a JSON round trip
            val ruleObj =
                Gson().fromJson(Gson().toJson(confirmRuleObj), ConfirmRuleObj::class.java)
            val bundle = Bundle().apply {
                putSerializable(
                    "CAR_DATA",
                    vehicleObj
                )
                // The JSON copy is stored here, not the caller's instance.
                putSerializable("TAXI_CHANGE_EX_CONFIRM_RULE", ruleObj)
            }
            // Records which branch set the result, so crash reports show whether a confirm rule
            // was passed.
            CrashlyticsUtil.setCustomKey(
                "39219",
                "set ACTIVITY_START_RIDE_CAR when confirmRuleObj is valid"
            )
            fragment?.activity?.setResult(
                ActivityConstants.ResultCode.ACTIVITY_START_RIDE_CAR,
                Intent().putExtras(bundle)
            )

        } else {
            val bundle = Bundle().apply {
                putSerializable(
                    "CAR_DATA",
                    vehicleObj
                )
            }
            CrashlyticsUtil.setCustomKey(
                "39219",
                "set ACTIVITY_START_RIDE_CAR when confirmRuleObj is null"
            )
            fragment?.activity?.setResult(
                ActivityConstants.ResultCode.ACTIVITY_START_RIDE_CAR,
                Intent().putExtras(bundle)
            )
        }
        // Runs after either branch, once the result is set.
        finish()
    }

    override fun goToMoreCarActivity(
        vehicleObjList: ArrayList<VehicleObj>,
        vehicleObj: VehicleObj?
    ) {
        // Only the list goes into the bundle, under the same CAR_DATA key that
        // gotoGetCarStatusPage uses for a single vehicle.
        val bundle = Bundle().apply {
            putSerializable("CAR_DATA", vehicleObjList)
        }
        fragment?.activity?.setResult(
            ActivityConstants.ResultCode.ACTIVITY_START_RIDE_MULTITASK,
            Intent().putExtras(bundle)
        )
        finish()
    }

    override fun showCancelConfirmDialog(
        params: CallCarCancelDialogArgs,
        orderEx: Boolean,
        confirmCallback: (reason: String) -> Unit
    ) {
        // A local copy of the property gives a non-null value for the call below. An unregistered
        // router returns here and leaves any existing cancel dialog open.
        val fragment = fragment ?: return
        callCarCancelDialogFragment?.dismissAllowingStateLoss()

        // The returned dialog is stored so the next cancel or schedule dialog can dismiss it.
        callCarCancelDialogFragment = CallCarCancelDialogFragment.showCancelWithCallCarType(
                fragment = fragment,
                params = params,
                onConfirmClicked = confirmCallback
            )
    }

    override fun showRetryCoordinateAsyncDispatchDialog(
        content: String,
        title: String,
        againText: String,
        onCloseClick: () -> Unit,
        onButtonClick: () -> Unit
    ) {
        // Both the context and the child fragment manager are required. Without either, the method
        // returns without showing anything.
        val context = fragment?.context ?: return
        val fragmentManager = fragment?.childFragmentManager ?: return

        alertDialogBuilder.showTwoButtonPopupDialog(
            context,
            fragmentManager,
            title.ifEmpty {
                // A blank title from the caller falls back to this string resource.
                context.getString(R.string.driver_no_answer_title)
            },
            content,
            false,
            confirmString = againText,
            cancelString = context.getString(R.string.common_title_cancelToSearch),
            confirmCallBack = {
                DebounceClickUtil.startDebounce {
                    // Only the retry button goes through DebounceClickUtil. The cancel button and
                    // the close action both call onCloseClick directly.
                    onButtonClick.invoke()
                }
            },
            cancelCallBack = {
                onCloseClick.invoke()
            },
            closeCallBack = {
                onCloseClick.invoke()
            }
        )
    }

    override fun startPaymentResultPage(
        immediateReceiptObj: ImmediateReceiptObj?,
        paymentSuccessModel: PaymentSuccessModel?,
        paymentFailModel: PaymentFailModel?
    ) {
        // The payment result page is started from the activity, and this router neither sets a
        // result nor finishes.
        fragment?.activity?.let {
            PaymentResultActivity.launch(
                context = it,
                immediateReceiptObj = immediateReceiptObj,
                paymentSuccessModel = paymentSuccessModel,
                paymentFailModel = paymentFailModel
            )
        }
    }

    override fun goToAirportPickupBooking(url: String?) {
        // This sets ACTIVITY_START_AIRPORT and asks the activity to finish before the web view is
        // launched. The context is still reachable here because finish does not clear the
        // fragment.
        popBackToAirportEntrance()
        fragment?.context?.let {
            // A null url leaves the lambda through return@let, so no web view opens, but the
            // airport result and finish have already happened.
            WebViewComposeActivity.launch(
                context = it,
                url = url ?: return@let,
                mixpanelKey = WebViewEvent.AIRPORT.key
            )
        }
    }

    override fun popBackToAirportEntrance() {
        fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_AIRPORT)
        finish()
    }

    override fun showSearchNoCarDialog(
        currentFee: Int?,
        isAddFeeEnable: Boolean?,
        jobSvcType: Int?,
        onSearchAgain: (String) -> Unit,
        onCancelCallCar: () -> Unit)
    {
        // Unlike the schedule dialog, this one is shown through the parent fragment manager.
        fragment?.parentFragmentManager?.let { manager ->
            val dialogFragment = SearchNoCarDialogFragment.newInstance(
                currentFee = currentFee,
                isAddFeeEnable = isAddFeeEnable,
                jobSvcType = jobSvcType,
                onSearchAgain = { jobNo ->
                    DebounceClickUtil.startDebounce {
                        // The analytics event is logged first, and then the job number from the
                        // dialog is passed to onSearchAgain.
                        logGAEventForSearchCarNoFeeNoCar()
                        onSearchAgain?.invoke(jobNo)
                    }
                },
                onCancelCallCar = {
                    logGAEventForSearchCarNoFeeCancelCar()
                    onCancelCallCar.invoke()
                }
            )
            // The class name is the tag, so the dialog can be looked up by that name.
            dialogFragment.show(manager, SearchNoCarDialogFragment::class.java.name)
        }

    }
}
