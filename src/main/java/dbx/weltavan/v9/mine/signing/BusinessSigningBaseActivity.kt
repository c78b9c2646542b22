/*
 * Activity that picks its first page from the launch intent. EXTRA_PAGE set to PAGE_CHOOSE_COMPANY
 * shows ChooseCompanyFragment. Anything else shows BusinessSigningDetailFragment, with the
 * intent's extras as its arguments, so the company id reaches it unchanged.
 */
package dbx.weltavan.v9.mine.signing

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailFragment

/**
 * Hosts the business-signing account pages in R.id.businessDetailFragment: the company chooser or
 * one company's signing records, from which the remark and content pages are added on top.
 */
class BusinessSigningBaseActivity : BaseActivity() {

    companion object {
        /**
         * Extra key and its one recognised value; no other value is checked.
         */
        private const val EXTRA_PAGE = "EXTRA_PAGE"
        private const val PAGE_CHOOSE_COMPANY = "PAGE_CHOOSE_COMPANY"

        fun launchChooseCompanyPage(context: Context) {
            context.startActivity(
                Intent(context, BusinessSigningBaseActivity::class.java)
                    .putExtra(EXTRA_PAGE, PAGE_CHOOSE_COMPANY)
            )
        }

        /**
         * A null or empty companyId shows the default company's records.
         */
        fun launchCompanyDetailPage(context: Context, companyId: String?) {
            // Only the company-id extra is set, so initView takes the detail branch.
            context.startActivity(
                Intent(context, BusinessSigningBaseActivity::class.java)
                    .putExtra(BusinessSigningDetailFragment.ARG_COMPANY_ID, companyId)
            )
        }
    }

    /**
     * Built in code with the container id, so the replace in initView and the pages added later
     * have a target.
     */
    override fun getContentViewBinding(): View =
        FrameLayout(this).apply { id = R.id.businessDetailFragment }

    override fun initView() {
        // A recreated activity gets its fragments back from the fragment manager.
        if (supportFragmentManager.findFragmentById(R.id.businessDetailFragment) != null) return
        // Example: launchChooseCompanyPage sets "PAGE_CHOOSE_COMPANY" and gets the chooser;
        // launchCompanyDetailPage leaves the page extra null and gets the records page.
        val fragment = if (intent.getStringExtra(EXTRA_PAGE) == PAGE_CHOOSE_COMPANY) {
            ChooseCompanyFragment.newInstance()
        } else {
            // Opened without extras, the default company's records are shown.
            BusinessSigningDetailFragment.newInstance().apply { arguments = intent.extras }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.businessDetailFragment, fragment)
            .commit()
    }
}
