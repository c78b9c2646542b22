/*
 * Shows a bottom sheet in Compose, built from a ButtonPopupDialogUIModel stored in the fragment
 * arguments. showDialog first registers fragment result listeners on the calling fragment for the
 * confirm, close and link keys, then creates and shows the sheet. The sheet's buttons send empty
 * result bundles under those same keys, which runs the matching caller callbacks. Cancel only
 * dismisses the sheet and sends no result, so the caller never hears about it.
 */
package dbx.weltavan.v9.base.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.compose.components.ButtonPopupDialog
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel

class ButtonBottomSheetFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Read once, on first use in the composition. The result is null when the key is absent or the
     * stored value is not a ButtonPopupDialogUIModel. From TIRAMISU on, the typed getSerializable
     * overload is used; older versions use the untyped call with a safe cast.
     */
    private val bottomSheetUIModel by lazy {
        arguments?.takeIf { key ->
            key.containsKey(BOTTOM_SHEET_UI_MODEL)
        }?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(BOTTOM_SHEET_UI_MODEL, ButtonPopupDialogUIModel::class.java)
            } else {
                it.getSerializable(BOTTOM_SHEET_UI_MODEL) as? ButtonPopupDialogUIModel
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(context = requireContext()).apply {
            setContent {
                // With a null model, the ComposeView draws nothing.
                bottomSheetUIModel?.run {
                    ButtonPopupDialog(
                        title = title.orEmpty(),
                        content = content.orEmpty(),
                        linkText = messageLinkText,
                        showCloseButton = isShowCloseButton,
                        confirmText = primaryBtnTitle,
                        cancelText = secondBtnTitle,
                        onConfirm = {
                            setFragmentResult(CALL_BACK_ON_CONFIRM, bundleOf())
                            dismissAllowingStateLoss()
                        },
                        onCancel = {
                            dismissAllowingStateLoss()
                        },
                        onClose = {
                            if (isShowCloseButton) {
                                // Only runs when the model enables the close button, so the
                                // analytics event and the close result are tied to that flag.
                                setAnalyticsEventForCloseClicked()
                                setFragmentResult(CALL_BACK_ON_CLOSE, bundleOf())
                                dismissAllowingStateLoss()
                            }
                        },
                        onLinkClick = {
                            setFragmentResult(CALL_BACK_ON_MESSAGE_LINK_CLICK, bundleOf())
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks dismissal by back press or by a touch outside the sheet, so the sheet can only
        // leave through its own actions.
        isCancelable = false

    }

    companion object {
        /**
         * These keys are shared between the sheet, which sets the results, and the listeners in
         * showDialog, so both sides must use the same strings.
         */
        private const val BOTTOM_SHEET_UI_MODEL = "bottom_sheet_ui_model"
        private const val CALL_BACK_ON_CONFIRM = "call_back_on_confirm"
        private const val CALL_BACK_ON_CLOSE = "call_back_on_close"
        private const val CALL_BACK_ON_MESSAGE_LINK_CLICK = "call_back_on_message_link_click"

        /**
         * Private, so showDialog is the only way to build the sheet, and its listeners are always
         * registered first.
         */
        private fun newInstance(
            bottomSheetUIModel: ButtonPopupDialogUIModel
        ): ButtonBottomSheetFragment =
            ButtonBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BOTTOM_SHEET_UI_MODEL, bottomSheetUIModel)
                }
            }

        fun showDialog(
            fragment: Fragment,
            parentFragmentManager: FragmentManager,
            bottomSheetUIModel: ButtonPopupDialogUIModel,
            onConfirmCallBack: () -> Unit,
            callbacks: DialogCallbacks = DialogCallbacks()
        ) {
            // Registering a listener again for the same key replaces the earlier one, so repeated
            // calls keep only the newest callbacks.
            fragment.setFragmentResultListener(CALL_BACK_ON_CONFIRM) { requestKey, _ ->
                if (requestKey == CALL_BACK_ON_CONFIRM) {
                    onConfirmCallBack()
                }
            }
            fragment.setFragmentResultListener(CALL_BACK_ON_CLOSE) { requestKey, _ ->
                if (requestKey == CALL_BACK_ON_CLOSE) {
                    callbacks.onCloseCallBack()
                }
            }
            fragment.setFragmentResultListener(CALL_BACK_ON_MESSAGE_LINK_CLICK) { requestKey, _ ->
                if (requestKey == CALL_BACK_ON_MESSAGE_LINK_CLICK) {
                    callbacks.onMessageLinkCallBack()
                }
            }
            // Shown only after all three listeners exist, so any button press is delivered to a
            // waiting listener.
            newInstance(bottomSheetUIModel).run {
                show(parentFragmentManager, tag)
            }
        }
    }

    /**
     * Every callback defaults to a no-op, so callers pass only the ones they need.
     */
    data class DialogCallbacks(
        val onCloseCallBack: () -> Unit = {},
        val onMessageLinkCallBack: () -> Unit = {},
    )
}
