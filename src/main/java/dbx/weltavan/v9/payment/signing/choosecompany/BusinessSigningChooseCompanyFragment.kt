/*
 * Shows the company list as Compose content inside a fragment. Its settings come in through
 * newInstance as plain fields, not as fragment arguments. The screen's navigate-up action first
 * runs the confirm callback and then pops this fragment. A screen view is logged on each resume.
 */
package dbx.weltavan.v9.payment.signing.choosecompany

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment

// 商務簽單開關設定-公司列表
class BusinessSigningChooseCompanyFragment : BaseV9Fragment() {

    companion object {
        /**
         * Writes both values straight onto the new instance with also, so they exist only on this
         * object.
         */
        fun newInstance(
            isDisableSigningCompany: Boolean,
            onConfirm: () -> Unit
        ): BusinessSigningChooseCompanyFragment {
            return BusinessSigningChooseCompanyFragment().also {
                it.isDisableSigningCompany = isDisableSigningCompany
                it.onConfirm = onConfirm
            }
        }
    }

    private var isDisableSigningCompany: Boolean = false
    /**
     * Stays null if the fragment is created any other way than newInstance. Then the safe call
     * skips it and only popBack runs.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Surface {
                    ComposeTheme(navigationBarColor = black, lightNavigationBars = false) {
                        // Reads the field while composing, so the screen gets whatever value the
                        // fragment holds at that moment.
                        val isDisableSigningCompanyValue = this@BusinessSigningChooseCompanyFragment.isDisableSigningCompany
                        // Keyed on the fragment, so recompositions reuse one lambda instance. The
                        // order is confirm first, then pop.
                        val popBackAndConfirm = remember(this@BusinessSigningChooseCompanyFragment) {
                            {
                                this@BusinessSigningChooseCompanyFragment.onConfirm?.invoke()
                                this@BusinessSigningChooseCompanyFragment.popBack()
                            }
                        }
                        BusinessSigningChooseCompanyScreen(
                            isDisableSigningCompany = isDisableSigningCompanyValue,
                            onNavigateUp = popBackAndConfirm
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this fragment logs the screen again.
        logGAScreenView("screen_select_default_pay", BusinessSigningChooseCompanyFragment::class.java.simpleName)
    }

}
