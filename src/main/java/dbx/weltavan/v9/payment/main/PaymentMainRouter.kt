/*
 * Starts the business login and transaction number activities through the fragment's result
 * launcher, so their results come back to the fragment. It keeps the fragment until unregister
 * clears it. After that, each navigation call returns at its first line without launching
 * anything.
 */
package dbx.weltavan.v9.payment.main

import android.content.Intent
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginActivity
import dbx.weltavan.v9.payment.signing.SigningDataEntranceType
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Activity

class PaymentMainRouter(var fragment: PaymentMainFragment?) : PaymentMainContract.Router {

    override fun unregister() {
        fragment = null
    }

    override fun goToBusinessLoginPage() {
        val intent = Intent(fragment?.context ?: return, BusinessSigningLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The launch and the slide animation both happen only while the fragment is attached to an
        // activity.
        fragment?.activity?.let {
            fragment?.resultLauncher?.launch(intent)
            it.overridePendingTransition(
                R.anim.push_right_in,
                R.anim.push_right_out
            )
        }
    }

    override fun goToBusinessTransactionNoPage() {
        val intent = BusinessSigningTransactionV9Activity.getLaunchIntent(fragment?.context ?: return)
        val bundle = Bundle()
        // The launched activity receives INPUT_TRANSACTION_NUMBER as its entrance type in the
        // extras.
        bundle.putSerializable("SIGNING_DATA_ARG_ENTRANCE_TYPE", SigningDataEntranceType.INPUT_TRANSACTION_NUMBER)
        intent.putExtras(bundle)

        fragment?.resultLauncher?.launch(intent)
    }
}
