/*
 * Hosts the company list fragment and turns its confirm action into an activity result for the
 * caller. The list is always shown with signing-company selection disabled.
 */
package dbx.weltavan.v9.payment.signing.choosecompany

import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityBusinessSigningChooseCompanyBinding
import dbx.weltavan.v9.payment.BasePaymentActivity

class BusinessSigningChooseCompanyActivity : BasePaymentActivity() {

    companion object {
        private const val CHOOSE_COMPANY_RESULT = 5
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBusinessSigningChooseCompanyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The fragment runs this callback just before it pops back, so the result code is set
        // before the screen goes away.
        val fragment = BusinessSigningChooseCompanyFragment.newInstance(
            isDisableSigningCompany = true
        ) {
            setResult(CHOOSE_COMPANY_RESULT)
        }

        supportFragmentManager.beginTransaction().replace(
            R.id.fc_business_signing_choose_company,
            fragment
        ).commitAllowingStateLoss()
    }
}
