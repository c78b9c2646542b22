/*
 * Leaves the failure screen by starting AddPaymentActivity and then finishing the failure
 * activity, so the failure screen does not stay on the back stack.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.fail

import android.content.Intent

import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity

class SuperAppPaymentFailRouter(private var activity: SuperAppPaymentFailActivity) :
    SuperAppPaymentFailContract.Router {

    override fun startSuperAppAddPaymentPage() {
        val intent = Intent().apply {
            setClass(activity, AddPaymentActivity::class.java)
            // CLEAR_TOP removes the activities above an existing AddPaymentActivity in the task
            // instead of stacking a new one on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        activity.startActivity(intent)
        activity.finish()
    }

}
