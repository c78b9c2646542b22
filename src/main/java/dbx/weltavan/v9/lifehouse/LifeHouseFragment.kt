/*
 * Fragment that hosts the life-house screen in Compose. It takes its URL from a deeplink query
 * parameter, or else from the common bean's web URL, and passes it to the view model. The UI is a
 * white spacer of status-bar height above the screen, and an error dialog appears whenever the
 * view model's state holds a message. When the fragment is shown again after a deeplink was used,
 * it switches back to the common bean URL.
 */
package dbx.weltavan.v9.lifehouse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.lifehouse.mvvm.LifeHouseViewModel
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class LifeHouseFragment : BaseV9Fragment() {

    /**
     * Read from the launching activity's intent each time the view is created, and cleared once
     * the fragment is shown again.
     */
    private var urlFromDeeplink: String? = null
    private var urlFromCommonBean: String? = null
    private val viewModel by viewModel<LifeHouseViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        urlFromDeeplink = requireActivity().intent.data?.getQueryParameter(DeeplinkArgumentKey.DEEPLINK_URL.value)
        urlFromCommonBean = baseCommonBean.inAppWebUrls?.lifeWebUrl
        // The deeplink URL wins; without intent data or that parameter the common bean URL is
        // used, and null is passed when both are absent.
        viewModel.updateUrl(urlFromDeeplink ?: urlFromCommonBean)

        return ComposeView(requireContext()).apply {
            setContent {
                //setup status bar
                val statusBarDp: Dp = with(LocalDensity.current) {
                    // The status bar height from ScreenUtil is converted to dp with the current
                    // density, so the spacer matches the bar.
                    ScreenUtil().getStatusBarHeight(this@apply.resources).toDp()
                }
                val state by viewModel.uiState.collectAsState()

                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(statusBarDp)
                            .background(Color.White)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        LifeHouseScreen(model = viewModel)
                        // Both dialog callbacks clear the message, so the next recomposition skips
                        // this branch and the dialog does not reappear.
                        state.errorMsg?.let {
                            showHintDialog(msg = it, confirmCallBack = {
                                viewModel.updateErrorMsg(null)
                            }, cancelCallBack = {
                                viewModel.updateErrorMsg(null)
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a non-null deeplink URL triggers the switch; nulling it afterwards limits this to
        // once per view creation.
        if(!hidden) {
            urlFromDeeplink?.let {
                viewModel.updateUrl(urlFromCommonBean)
                urlFromDeeplink = null
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): LifeHouseFragment = LifeHouseFragment()

    }
}
