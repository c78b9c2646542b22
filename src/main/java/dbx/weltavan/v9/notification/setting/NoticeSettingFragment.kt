/*
 * Renders the settings screen as a Compose view, where SettingScreen gets a back callback that
 * finishes the host activity and a hint callback forwarded to showHintDialog.
 */
package dbx.weltavan.v9.notification.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import dbx.weltavan.v9.payment.base.BaseV9Fragment

class NoticeSettingFragment : BaseV9Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            SettingScreen(
                onBackClick = { onBackClick() },
                showHintDialog = { message -> showHintDialog(message) }
            )
        }
    }


    companion object {
        @JvmStatic
        fun newInstance() = NoticeSettingFragment()
    }

    private fun onBackClick() {
        // activity is null once the fragment is detached, so the back action then does nothing.
        activity?.finish()
    }
}
