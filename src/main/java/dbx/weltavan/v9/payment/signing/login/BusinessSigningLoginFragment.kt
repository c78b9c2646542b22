/*
 * Hosts a Compose login screen and reports its outcome to the host activity through result codes.
 * Each screen callback maps to a private method. The factor-two and factor-three callbacks set
 * results 1 and 3 and finish the activity. The close callback sets result 2 and pops this
 * fragment. The more-info callback opens a web view. Every path does nothing while the fragment
 * has no activity.
 */
package dbx.weltavan.v9.payment.signing.login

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
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import kotlin.jvm.JvmStatic

const val BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2: Int = 1 // 因數二驗證成功進入因數3
/**
 * Set when the user closes the page. Unlike the other codes, it pops the fragment instead of
 * finishing the activity.
 */
const val BUSINESS_LOGIN_CLOSE_RESULT_CODE: Int = 2
const val BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3: Int = 3 // 因數三驗證成功進入因數4
const val BUSINESS_SIGNING_SIMPLE_CLOSE_RESULT_CODE: Int = 4 // 簡式頁面 關閉頁面

class BusinessSigningLoginFragment : BaseV9Fragment() {
    companion object {
        const val INTENT_PAGE_FROM_KEY: String = "INTENT_PAGE_FROM_KEY"
        @JvmStatic
        fun newInstance(): BusinessSigningLoginFragment {
            return BusinessSigningLoginFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Surface {
                    ComposeTheme(
                        statusBarColor = transparent,
                        navigationBarColor = black,
                        lightStatusBars = false
                    ) {
                        // The screen decides when each callback fires, and this fragment only
                        // turns them into activity results or navigation.
                        BusinessSigningLoginScreen(
                            onNavigateUp = ::finishPage,
                            onClickMoreInfo = { type ->
                                if (type != null) {
                                    // A null type opens nothing.
                                    launchWebViewActivity(action = type)
                                }
                            },
                            goToFactor2 = { startScanPage() },
                            goToFactor3 = { startTransactionPage() },
                        )
                    }
                }
            }
        }
    }

    private fun launchWebViewActivity(action: String) {
        activity?.let {
            // The action string is passed unchanged as the link to load.
            WebViewV9Activity.launch(
                context = it,
                linkUrl = action
            )
        }
    }

    private fun startScanPage() {
        activity?.run {
            setResult(BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2) // 回傳1，代表可進入因素二

            finish()
        }
    }

    private fun startTransactionPage() {
        activity?.run {
            setResult(BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3) // 回傳3，代表可進入因素四

            finish()
        }
    }

    private fun finishPage() {
        activity?.run {
            setResult(BUSINESS_LOGIN_CLOSE_RESULT_CODE) // 回傳2，代表點按關閉主動離開

            // This must be the qualified this, because inside run the receiver is the activity and
            // not the fragment.
            this@BusinessSigningLoginFragment.popBack()
        }
    }
}
