/*
 * Hosts the business signing fragment. getLaunchIntent builds an intent that targets this
 * activity. onCreate inflates the layout through the lazy binding, then puts the fragment into the
 * container and passes it the intent's extras unchanged as its arguments.
 */
package dbx.weltavan.v9.payment.signing.transaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityBusinessSigningTransactionV9Binding
import dbx.weltavan.v9.payment.BasePaymentActivity

class BusinessSigningTransactionV9Activity :
    BasePaymentActivity() {

    companion object {
        fun getLaunchIntent(context: Context): Intent = Intent().apply {
            setClass(context, BusinessSigningTransactionV9Activity::class.java)
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBusinessSigningTransactionV9Binding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val arguments = intent.extras

        // Replace keeps a single fragment in the container even when onCreate runs again after the
        // activity is recreated.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.businessTransactionFragment,
                BusinessSigningTransactionV9Fragment::class.java,
                arguments
            )
            .commitAllowingStateLoss()

    }
}
