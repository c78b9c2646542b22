/*
 * Modal privacy-terms dialog that shows a web page and returns the user's choice as a fragment
 * result. showDialog shows the dialog and then uses setActionCallBack to register a listener under
 * PRIVACY_REQUEST_KEY. The agree button first saves the agreement flag in preferences. Both
 * buttons then send a boolean under PRIVACY_ACTION_KEY and close the dialog, and only a true
 * result runs onConfirm.
 */
package dbx.weltavan.v9.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentPrivacyDialogBinding
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.base.dialog.WeltaVanV9DialogFragment
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey

class PrivacyDialogFragment : WeltaVanV9DialogFragment() {
    companion object {
        private const val PRIVACY_REQUEST_KEY = "privacy_request_key"
        private const val PRIVACY_ACTION_KEY = "privacy_action_key"

        fun showDialog(manager: FragmentManager, onConfirm: () -> Unit) {
            val fragment = PrivacyDialogFragment()
            fragment.show(manager, "PrivacyDialogFragment")
            fragment.setActionCallBack(onConfirm)
        }
    }

    private lateinit var _binding: FragmentPrivacyDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPrivacyDialogBinding.bind(
            inflater.inflate(R.layout.fragment_privacy_dialog, container, true)
        )
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        dialog?.setCancelable(false)
        setDialogSize(_binding.clLayout, widthRatio = 0.85f, heightRatio = 0.75f)
        val preFrag = HelperPagePrefs()
        val url = preFrag.getGetHelpPageObjURL(HelperPagePrefsKey.PRIVACY_KEY)
        _binding.baseWebLayout.loadUrl(url)

        _binding.buttonAgree.setOnClickListener {
            //儲存隱私權條款已被同意
            recordAgreePrivacy()
            //點我同意，回傳無論甚麼行為
            setFragmentResult(PRIVACY_REQUEST_KEY, bundleOf(PRIVACY_ACTION_KEY to true))
            dismissAllowingStateLoss()
        }

        _binding.buttonDisagree.setOnClickListener {
            //點我不同意，回傳無論甚麼行為
            setFragmentResult(PRIVACY_REQUEST_KEY, bundleOf(PRIVACY_ACTION_KEY to false))
            dismissAllowingStateLoss()
        }
    }

    /**
     * Stores true under the SECURE_SENSITIVE_DATA_AGREEMENT key; nothing in this dialog reads it
     * back.
     */
    private fun recordAgreePrivacy() {
        PreferencesManager.put(
            context,
            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT,
            true
        )
    }

    private fun setActionCallBack(onConfirm: () -> Unit) {
        // getBoolean returns false when the key is missing, so only an explicit true from the
        // agree button runs onConfirm. A disagree result (false) does nothing here.
        setFragmentResultListener(PRIVACY_REQUEST_KEY) { _, bundle ->
            val isAgree = bundle.getBoolean(PRIVACY_ACTION_KEY)
            if (isAgree) onConfirm()
        }
    }
}
