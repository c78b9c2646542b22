/*
 * Handles navigation and popups for PaymentMethodFragment: it closes the fragment, shows
 * confirmation dialogs through AlertDialogBuilder, and starts the Line Pay flow of
 * AddPaymentActivity. Each dialog method reads the fragment's activity first and returns without
 * showing anything if the fragment is not attached. All dialogs are built as non-cancelable, so
 * the user can leave them only through their buttons.
 */
package dbx.weltavan.v9.ride_settings.payment_method

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentBoundLinePayClick
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity

class PaymentMethodRouter(
    private val fragment: PaymentMethodFragment,
    private val alertDialogBuilder: AlertDialogBuilder
) : PaymentMethodContract.Router {

    /**
     * The body is empty, so calling this has no effect.
     */
    override fun confirm() {
    }

    override fun dismiss() {
        fragment.dismiss()
    }

    override fun showAddLinePayDialog() {
        val activity = fragment.activity ?: return
        // Confirming logs the Mixpanel bind-click event and then opens the add page. Cancelling
        // calls the fragment's onResume() directly, so its resume logic runs again without a
        // lifecycle change.
        alertDialogBuilder.showOneButtonPopupDialog(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            confirmString = activity.getString(R.string.call_car_order_detail_button_title_bind),
            title = activity.getString(R.string.call_car_order_detail_alert_title_bind_line_pay),
            content = activity.getString(R.string.call_car_order_detail_alert_content_bind_line_pay),
            isCancelable = false,
            confirmCallBack = {
                setMixpanelEventForPaymentBoundLinePayClick()
                openAddLinePayPage()
            },
            cancelCallBack = {
                fragment.onResume()
            })
    }

    override fun showSwitchToTaxiDialog(comfirmCallBack: () -> Unit, cancelCallBack: () -> Unit) {
        val activity = fragment.activity ?: return
        // The caller supplies both callbacks, and this dialog only passes them through.
        alertDialogBuilder.showTwoButtonPopupDialog(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            title = activity.getString(R.string.call_car_order_detail_alert_title_switch_to_taxi),
            content = activity.getString(R.string.call_car_order_detail_alert_content_switch_to_taxi),
            isCancelable = false,
            confirmCallBack = comfirmCallBack,
            cancelCallBack = cancelCallBack
        )
    }

    override fun showNCPMPaymentAssistHint(
        paymentName: String,
        customerName: String,
        confirmCallBack: () -> Unit,
        cancelCallBack: () -> Unit
    ) {
        val activity = fragment.activity ?: return
        // paymentName and customerName fill the content string's format arguments in that order.
        // The close button reuses cancelCallBack, so closing the popup behaves the same as
        // pressing cancel.
        alertDialogBuilder.showTwoButtonPopupDialog(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            title = activity.getString(R.string.call_car_order_detail_alert_title_not_your_trip),
            content = activity.getString(
                R.string.call_car_order_detail_alert_content_not_your_trip,
                paymentName,
                customerName
            ),
            isCancelable = false,
            confirmCallBack = confirmCallBack,
            cancelCallBack = cancelCallBack,
            closeCallBack = cancelCallBack
        )
    }

    override fun openAddLinePayPage() {
        // Uses fragment.context rather than the activity, and launches nothing if the fragment is
        // detached. It is also the confirm action of the Add Line Pay dialog.
        val context = fragment.context ?: return
        AddPaymentActivity.launchForLinePayFlow(context)
    }
}
