/*
 * Performs navigation for the detail screen through a fragment reference that can be cleared. At
 * construction it registers an activity-result launcher. Launching the login page goes through
 * that launcher with a scene transition, and result codes CASE_2 or CASE_3 restart the fragment.
 * After unregister sets the fragment to null, every method and the result callback do nothing.
 */
package dbx.weltavan.v9.mine.signing.detail

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.mine.signing.content.BusinessSigningContentFragment
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginActivity

class BusinessSigningDetailRouter(fragment: BusinessSigningDetailFragment?) :
    BusinessSigningDetailContract.Router {

    /**
     * This is mutable so that unregister can release it. The result callback reads this property,
     * not the constructor argument, so it stops acting once the fragment is cleared.
     */
    var fragment: BusinessSigningDetailFragment? = fragment

    /**
     * Registration happens while the router is built, so this must occur early in the fragment's
     * lifecycle. A null fragment leaves the launcher null, and launchLoginPage then silently does
     * nothing.
     */
    private val startForResult: ActivityResultLauncher<Intent>? = fragment?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { // Handle the Intent
        // Result codes returned by the signing login page
        when {
            // Both codes restart the fragment; any other code, including a cancelled result, is
            // ignored.
            it.resultCode == BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2 -> {
                this.fragment?.restartFragment()
            }
            it.resultCode == BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3 -> {
                this.fragment?.restartFragment()
            }
        }
    }

    override fun closePage() {
        fragment?.let {
            it.popBack()
        }
    }

    override fun unregister() {
        fragment = null
    }


    override fun launchBusinessSigningRecordDetailActivity(
        orderList: OrderList,
        companyId: String?
    ) {
        // The content fragment is created before the null check and committed into
        // businessDetailFragment, tagged with its class name.
        val fragment = BusinessSigningContentFragment.newInstance(orderList,companyId)
        this.fragment?.let {
            it.commitPageWithSliding(
                R.id.businessDetailFragment,
                fragment,
                BusinessSigningContentFragment::class.java.name
            )
        }

    }

    override fun launchLoginPage() {
        // Both the context and the activity are required; a detached fragment returns here without
        // launching anything.
        val activityContext = fragment?.context ?: return
        val activity = fragment?.activity ?: return
        val intent = BusinessSigningLoginActivity.getLaunchIntent(activityContext)
        startForResult?.launch(
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity
            )
        )
    }

}
