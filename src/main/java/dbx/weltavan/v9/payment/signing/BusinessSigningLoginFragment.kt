/*
 * Shows the business signing login screen as Compose content and turns its outcomes into results
 * on the host activity. Each screen callback either opens a web page or sets a result code and
 * finishes the activity. The caller can then tell the second-factor path, the third-factor path
 * and a plain close apart. Every callback returns without effect when the fragment has no
 * activity.
 */
package dbx.weltavan.v9.payment.signing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.signing.login.BusinessSigningLoginScreen

/**
 * 企業簽帳介面 (登入)
 */
class BusinessSigningLoginFragment : BaseV9Fragment() {

    lateinit var presenter: BusinessSigningLoginPresenter

    companion object {

        /**
         * intent 參數列表
         */
        const val INTENT_PAGE_FROM_KEY = "INTENT_PAGE_FROM_KEY"

        @JvmStatic
        fun newInstance(): BusinessSigningLoginFragment = BusinessSigningLoginFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext throws if the fragment is not attached, so this view can only be built
        // while attached.
        return ComposeView(requireContext()).apply {
            setContent {
                Surface {
                    ComposeTheme(
                        transparent,
                        black,
                        lightStatusBars = false,
                        lightNavigationBars = false
                    ) {
                        // The four callbacks map one-to-one onto the private methods below; only
                        // onClickMoreInfo keeps this activity open.
                        BusinessSigningLoginScreen(
                            onNavigateUp = { finishPage() },
                            onClickMoreInfo = { url -> launchWebViewActivity(url) },
                            goToFactor2 = { startScanPage() },
                            goToFactor3 = { startTransactionPage() }
                        )
                    }
                }
            }
        }
    }

    /**
     * 開啟 WebView 頁面
     */
    private fun launchWebViewActivity(url: String) {
        val context = activity ?: return
        WebViewV9Activity.launch(context, url)
    }

    private fun startScanPage() {
        val context = activity ?: return
        // The result is set before finish so the caller receives this code rather than a default
        // one.
        context.setResult(BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2)
        context.finish()
    }

    private fun startTransactionPage() {
        val context = activity ?: return
        context.setResult(BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3)
        context.finish()
    }

    /**
     * 關閉當前頁面
     */
    private fun finishPage() {
        val context = activity ?: return
        // This code separates a user exit from the two success codes that the other finishing
        // methods set.
        context.setResult(BUSINESS_LOGIN_CLOSE_RESULT_CODE)
        context.finish()
    }
}
