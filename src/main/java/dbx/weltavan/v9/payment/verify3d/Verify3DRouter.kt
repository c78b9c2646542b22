/*
 * Carries out navigation for the 3-D verification screen through a nullable fragment reference. It
 * launches the payment result activity, shows a leave-confirmation dialog, and pops the fragment.
 * Each action does nothing once unregister has cleared the fragment, or when the fragment has no
 * activity or context.
 */
package dbx.weltavan.v9.payment.verify3d

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

class Verify3DRouter (
    private var fragment: Verify3DFragment?,
    private val alertDialogBuilder: AlertDialogBuilder,

): Verify3DContract.Router {


    override fun startPaymentResultPage(immediateReceiptObj: ImmediateReceiptObj?,paymentSuccessModel: PaymentSuccessModel?,paymentFailModel: PaymentFailModel,) {

        // With no activity, neither the launch nor the pop happens. Otherwise the verification
        // page is popped right after the result activity starts.
        fragment?.activity?.let {
            PaymentResultActivity.launch(it,immediateReceiptObj,paymentSuccessModel = paymentSuccessModel,paymentFailModel = paymentFailModel)
            finishPage()
        }

    }

    override fun showPopUpAskUserLeavePayment() {

        fragment?.apply {
            context?.apply {
                // Only the confirm button gets a callback, and it pops the page; cancel just
                // dismisses.
                alertDialogBuilder.showTwoButtonPopupDialog(
                    this,
                    parentFragmentManager,
                    getString(R.string.pay_webview_leave_alert_title),
                    getString(R.string.pay_webview_leave_alert_context),
                    false,
                    getString(R.string.alert_button_confirm),
                    getString(R.string.alert_button_cancel),
                    {
                        finishPage()
                    },
                    null,
                    null
                )

            }
        }

    }

    override fun unregister() {
        // Called from the presenter's onDestroyView, so later router calls leave the destroyed
        // fragment untouched.
        fragment = null
    }

    override fun finishPage() {
        fragment?.popBack()
    }
}
