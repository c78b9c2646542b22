/*
 * Hosts the business signing login flow by placing one of two fragments into a single container.
 * The fragment is chosen by where the launch came from, and the intent's extras become its
 * arguments. Leaving with back first sets a close result code for the caller.
 */
package dbx.weltavan.v9.payment.signing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityBusinessSigningLoginBinding
import dbx.weltavan.v9.mine.my.MyRouter
import dbx.weltavan.v9.payment.BasePaymentActivity
import dbx.weltavan.v9.payment.signing.login.BusinessSigningLoginFragment
import dbx.weltavan.v9.payment.signing.loginad.BusinessSigningLoginAdFragment

class BusinessSigningLoginActivity : BasePaymentActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBusinessSigningLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extras = intent.extras
        // Coming from the "My" page shows the advertising login page instead
        val intentFragment =
            if (intent.getStringExtra("INTENT_PAGE_FROM_KEY") == MyRouter::class.simpleName)
                BusinessSigningLoginAdFragment::class.java
            else
                BusinessSigningLoginFragment::class.java

        // With commitAllowingStateLoss the replace still runs after state has been saved, but it
        // can be lost if the activity is restored.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.businessLoginFragment,
                intentFragment,
                extras
            )
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Set before calling super so the code is already in place if the back press finishes the
        // activity.
        setResult(BUSINESS_LOGIN_CLOSE_RESULT_CODE)
        super.onBackPressed()
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    companion object {
        fun getLaunchIntent(context: Context) = Intent().apply {
            setClass(context, BusinessSigningLoginActivity::class.java)
            // These flags reuse an existing instance and clear activities above it instead of
            // stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }
}
