/*
 * Turns presenter navigation into fragment and activity operations. Login opens as an activity
 * whose result may restart this fragment, and the detail page slides in as a fragment carrying the
 * company id. Closing pops the back stack. Every call goes through a nullable fragment reference
 * that unregister clears, after which nothing runs.
 */
package dbx.weltavan.v9.mine.signing.choose

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

import dbx.weltavan.R
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailFragment
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginActivity

/**
 * The result launcher is registered while the router is constructed, so the router must be built
 * before the fragment reaches STARTED. A null fragment here leaves the launcher null and makes
 * launchLoginPage inert.
 */
class ChooseCompanyRouter(var fragment: ChooseCompanyFragment?) :
    ChooseCompanyContract.Router {

    // Reloads the page when the launched screen returns result code 1 or 3
    private val startForResult: ActivityResultLauncher<Intent>? =
        fragment?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2 || result.resultCode == BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3) {
                // The field is read when the result arrives, so a result that comes after
                // unregister restarts nothing.
                this.fragment?.restartFragment()
            }
        }


    override fun launchLoginPage() {
        // Nothing is launched unless the fragment has both a context and an activity.
        fragment?.context?.let { context ->
            fragment?.activity?.let { activity ->
                val intent = BusinessSigningLoginActivity.getLaunchIntent(context)
                startForResult?.launch(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                )
            }
        }
    }

    override fun launchDetailPage(companyId: String) {
        val newFragment = BusinessSigningDetailFragment.newInstance().apply {
            val bundle = Bundle().apply {
                putSerializable("COMPANY_ID", companyId)
            }
            arguments = bundle
        }
        fragment?.commitPageWithSliding(
            R.id.businessDetailFragment, newFragment,
            BusinessSigningDetailFragment::class.java.name
        )
    }

    override fun closePage() {
        fragment?.popBack()
    }

    override fun unregister() {
        fragment = null
    }
}
