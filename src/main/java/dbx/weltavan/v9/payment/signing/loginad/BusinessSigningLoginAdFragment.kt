/*
 * Shows a Compose landing screen inside a fragment and wires its three callbacks to analytics
 * events and navigation. Closing finishes the host activity. Login swaps in
 * BusinessSigningLoginFragment at R.id.businessLoginFragment through replaceCommitPageWithSliding.
 * More-info opens a web view, but only when the screen passes a non-null URL. A page-viewed event
 * is logged separately once the view exists.
 */
package dbx.weltavan.v9.payment.signing.loginad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForEnterpriseContactClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForEnterpriseLoginClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForEnterpriseLandingPageViewed
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.signing.login.BusinessSigningLoginFragment
import kotlin.jvm.JvmStatic

/**
 * 企業會員簽約登入廣告頁 Fragment.
 */
class BusinessSigningLoginAdFragment : BaseV9Fragment() {

    /**
     * The UI is a ComposeView built in code rather than an inflated layout, and requireContext is
     * valid because onCreateView only runs while the fragment is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Surface {
                    // The status bar is made transparent and the navigation bar black for this
                    // screen only.
                    ComposeTheme(statusBarColor = transparent, navigationBarColor = black) {
                        // Each callback logs its analytics event first and then navigates, so the
                        // event is sent even when activity is null and nothing else happens.
                        BusinessSigningLoginAdScreen(
                            onNavigateUp = {
                                setAnalyticsEventForCloseClicked()
                                activity?.finish()
                            },
                            onClickLogin = {
                                setAnalyticsEventForEnterpriseLoginClicked()
                                this@BusinessSigningLoginAdFragment.replaceCommitPageWithSliding(
                                    R.id.businessLoginFragment,
                                    BusinessSigningLoginFragment.newInstance()
                                )
                            },
                            onClickMoreInfo = { url ->
                                setAnalyticsEventForEnterpriseContactClicked()
                                url?.let { launchWebViewActivity(it) }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Logging here means the viewed event fires every time the view is recreated, such as after
     * returning from the back stack, not once per fragment instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMixpanelEventForEnterpriseLandingPageViewed()
    }

    /**
     * If the fragment is detached and activity is null, the click is silently ignored.
     */
    private fun launchWebViewActivity(url: String) {
        activity?.let { WebViewV9Activity.launch(it, url) }
    }

    companion object {
        @JvmStatic
        fun newInstance() = BusinessSigningLoginAdFragment()
    }
}
