/*
 * Turns presenter navigation requests into actions on the fragment's host activity, setting a
 * result code from the shared constants before closing it or opening a web view.
 */
package dbx.weltavan.v9.payment.signing

import androidx.fragment.app.Fragment

import dbx.weltavan.v9.base.webview.WebViewV9Activity

class BusinessSigningLoginRouter(
    var fragment: Fragment?
) : BusinessSigningLoginContract.Router {

    /**
     * Sets the close code 2, then goes back rather than calling finish.
     */
    override fun finish() {
        fragment?.activity?.run {
            setResult(BUSINESS_LOGIN_CLOSE_RESULT_CODE)
            onBackPressed()
        }
    }

    override fun startScanPage() {
        fragment?.activity?.run {
            setResult(BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2)
            finish()
        }
    }

    override fun startTransactionPage() {
        fragment?.activity?.run {
            setResult(BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3)
            finish()
        }
    }

    override fun launchWebViewPage(url: String) {
        fragment?.activity?.run {
            WebViewV9Activity.launch(this, url)
        }
    }

    /**
     * After this every method does nothing, since each starts from the now-null fragment.
     */
    override fun unregister() {
        fragment = null
    }
}
