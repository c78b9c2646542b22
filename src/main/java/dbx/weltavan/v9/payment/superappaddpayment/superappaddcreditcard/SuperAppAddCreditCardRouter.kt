/*
 * Turns the add-credit-card screen's navigation requests into actions on its host fragment: a
 * leave-confirmation popup, popping back, opening the success or fail activity, and passing an
 * error message back as a fragment result. Each action starts from the nullable fragment
 * reference, so once unregister clears it every call does nothing. The success path only launches
 * the given launcher and does not pop this page, while the fail and error paths also pop it.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.BindCardDataObj
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity
import java.io.Serializable

class SuperAppAddCreditCardRouter(
    private var fragment: SuperAppAddCreditCardFragment?,
    private val alertDialogBuilder: AlertDialogBuilder,
) : SuperAppAddCreditCardContract.Router {
    /**
     * Clearing the reference turns every later router call into a no-op, since each one starts
     * from fragment?.
     */
    override fun unregister() {
        fragment = null
    }

    /**
     * Nothing is shown if the fragment is unregistered or has no context; only the confirm button
     * leaves the page, through finishBindCardPage.
     */
    override fun showPopUpAskUserLeavePayment() {
        fragment?.let { fragment ->
            fragment.context?.let { context: Context ->
                alertDialogBuilder.showTwoButtonPopupDialog(
                    context,
                    fragment.parentFragmentManager,
                    content = context.getString(R.string.bound_credit_card_leave_dialog_content),
                    confirmCallBack = {
                        finishBindCardPage()
                    },
                )
            }
        }
    }

    override fun finishBindCardPage() {
        fragment?.let { fragment ->
            fragment.popBack()
        }
    }

    override fun showBindCardSuccessPage(
        bindCardData: BindCardDataObj,
        startForResult: ActivityResultLauncher<Intent>?,
    ) {
        fragment?.context?.let { context ->
            val intent = Intent(context, SuperAppPaymentSuccessActivity::class.java)
            // The card data goes in as a Serializable extra under this key, so the success
            // activity has to read it back with the same key.
            intent.putExtra("EXTRA_KEY_BIND_CARD_DATA", bindCardData as Serializable)
            // With a null launcher the intent is built but never started.
            startForResult?.launch(intent)
        }
    }

    override fun showBindCardFailPage(errorMsg: String) {
        fragment?.context?.let { context ->
            SuperAppPaymentFailActivity.launch(context, errorMsg)
            // The fail activity is started first, while the fragment context is still in hand, and
            // then this page is popped.
            finishBindCardPage()
        }
    }

    override fun showErrorMsg(errorMsg: String) {
        // The error text is posted under this request key for whatever listener registered the
        // same key, and the page is popped afterwards.
        fragment?.setFragmentResult(
            "SUPER_APP_ADD_PAYMENT_ERROR_MSG_REQUEST",
            bundleOf("SUPER_APP_ADD_PAYMENT_ERROR_MSG" to errorMsg),
        )
        finishBindCardPage()
    }
}
