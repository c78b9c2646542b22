/*
 * Entry screen for business signing with two buttons: one opens BusinessSigningBaseActivity for
 * records, the other opens BusinessSigningTransactionV9Activity with a scene transition. Closing
 * through the title bar or the back key sets BUSINESS_SIGNING_SIMPLE_CLOSE_RESULT_CODE before
 * finishing, so the caller can tell the page was closed.
 */
package dbx.weltavan.v9.payment.signing.transaction

import android.app.ActivityOptions
import android.content.Intent
import android.view.View

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.mine.signing.BusinessSigningBaseActivity
import dbx.weltavan.v9.notification.views.TitleBarSubView
import dbx.weltavan.v9.payment.signing.BUSINESS_SIGNING_SIMPLE_CLOSE_RESULT_CODE

class BusinessSigningSimpleV9Activity : BaseActivity() {

    override fun getContentViewLayout() = R.layout.activity_business_signing_simple_v9

    override fun initView() {
        init()
    }

    private fun init() {
        (findViewById<View>(R.id.titleBarSubView) as? TitleBarSubView)?.setCloseListener {
            popBackPage()
        }

        findViewById<View>(R.id.btn_signing_record).setOnClickListener {
            startRecord()
        }

        findViewById<View>(R.id.btn_signing_edit_transaction).setOnClickListener {
            startEditTransaction()
        }
    }

    private fun startRecord() {
        Intent().apply {
            setClass(this@BusinessSigningSimpleV9Activity, BusinessSigningBaseActivity::class.java)
            startActivity(this)
        }
    }

    private fun startEditTransaction() {
        Intent().apply {
            setClass(this@BusinessSigningSimpleV9Activity, BusinessSigningTransactionV9Activity::class.java)
            // Options from makeSceneTransitionAnimation let the next activity run its window
            // transition on entry.
            startActivity(this, ActivityOptions.makeSceneTransitionAnimation(this@BusinessSigningSimpleV9Activity).toBundle())
        }
    }

    private fun popBackPage() {
        // The result must be set before finish() for the caller to receive it.
        setResult(BUSINESS_SIGNING_SIMPLE_CLOSE_RESULT_CODE)
        finish()
    }

    /**
     * Back is routed through popBackPage so it yields the same result code as the close button.
     */
    override fun onBackPressed() {
        popBackPage()
    }
}
