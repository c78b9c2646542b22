/*
 * Shows a non-cancelable bottom sheet whose Compose content reports a confirm or close choice to
 * callbacks given to newInstance. The callbacks are kept in nullable fields, and onCreateView
 * passes them to the composable. Each button runs its callback and then dismisses the sheet.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.withtip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog

class WithTipTimeoutDialogFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Set after construction, so it is nullable; the safe call skips it when unset.
     */
    private var onAddedFeeClicked: (() -> Unit)? = null

    private var onClose: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the inflater's context when the fragment has no context.
        return ComposeView(context ?: inflater.context).apply {
            setContent {
                WithTipTimeoutDialog(
                    onConfirm = {
                        this@WithTipTimeoutDialogFragment.onAddedFeeClicked?.invoke()
                        dismiss()
                    },
                    onClose = {
                        onClose?.invoke()
                        dismiss()
                    }
                )
            }
        }
    }

    private fun setOnAddedFeeClickedListener(listener: () -> Unit) {
        this.onAddedFeeClicked = listener
    }

    private fun setOnCloseListener(listener: () -> Unit) {
        this.onClose = listener
    }

    companion object {
        fun newInstance(
            onAddedFeeClicked: () -> Unit,
            onClose: () -> Unit
        ): WithTipTimeoutDialogFragment {
            return WithTipTimeoutDialogFragment().apply {
                setOnAddedFeeClickedListener(onAddedFeeClicked)
                setOnCloseListener(onClose)
                // Blocks back-press and outside-tap dismissal, so only the two buttons close the
                // sheet.
                isCancelable = false
            }
        }
    }
}
