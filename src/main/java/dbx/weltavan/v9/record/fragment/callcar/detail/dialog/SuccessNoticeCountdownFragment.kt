/*
 * Shows a modal success notice that fades in, counts down from three seconds, then fades out and
 * reports its closing to the caller through the Fragment Result API. Callers go through
 * showDialog, which registers a result listener on the given fragment before adding the dialog.
 * The dialog reads its serialized UI model from its arguments in onCreateView and passes the
 * provider name to a composable. Both the close button and the countdown only set an isClosing
 * flag; a second effect watches that flag, runs the fade-out, then calls dismissWithResult, which
 * posts the result and dismisses. A cancel, such as the back key, posts the same result through
 * onCancel.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportSuccessNoticeUIModel
import kotlinx.coroutines.delay

class SuccessNoticeCountdownFragment: DialogFragment() {

    /**
     * Stays null until onCreateView reads the arguments; missing arguments, or a value of another
     * type, leave the provider name as an empty string.
     */
    private var uiModel: ExpenseReportSuccessNoticeUIModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // With outside taps ignored, the dialog closes only through the close button, the
            // countdown, or a cancel such as the back key.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel skips the fade-out but still posts the same empty result, so the caller's
        // callback runs on every way out.
        setFragmentResult(CALL_BACK_ON_DISMISS, bundleOf())
    }

    override fun onStart() {
        super.onStart()
        // Margin on both sides in pixels, e.g. density 3.0 gives 3 * 32 * 2 = 192 px, so a 1080 px
        // wide screen yields a window 888 px wide.
        val horizontalMargin = (resources.displayMetrics.density * DIALOG_HORIZONTAL_MARGIN_DP * 2).toInt()
        val width = resources.displayMetrics.widthPixels - horizontalMargin
        dialog?.window?.apply {
            // A transparent window background lets the rounded corners of the Surface show instead
            // of a rectangular frame.
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(android.R.style.Animation_Toast)
            setDimAmount(DIM_AMOUNT)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        uiModel = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed overload; older versions use the deprecated
                // untyped call with a safe cast, so a wrong type becomes null.
                bundle.getSerializable(
                    SUCCESS_NOTICE_UI_MODEL,
                    ExpenseReportSuccessNoticeUIModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(SUCCESS_NOTICE_UI_MODEL) as? ExpenseReportSuccessNoticeUIModel
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                ComposeTheme {
                    SuccessNoticeCountdownDialog(
                        providerName = uiModel?.providerNameResId?.let { stringResource(it) } ?: "",
                        onDismiss = ::dismissWithResult
                    )
                }
            }
        }
    }

    private fun dismissWithResult() {
        // The result is set before dismissing so the listener registered in showDialog receives
        // it; dismissAllowingStateLoss does not throw if the host has already saved its state.
        setFragmentResult(CALL_BACK_ON_DISMISS, bundleOf())
        dismissAllowingStateLoss()
    }

    @Composable
    private fun SuccessNoticeCountdownDialog(
        providerName: String,
        onDismiss: () -> Unit = {}
    ) {
        // Starts at 0 so the content is invisible until the fade-in effect runs.
        val alpha = remember { Animatable(0f) }
        var countdown by remember { mutableStateOf(AUTO_DISMISS_SECONDS) }
        var isClosing by remember { mutableStateOf(false) }
        // Lets the long-running effect call the latest onDismiss without restarting when the
        // lambda changes.
        val currentOnDismiss = rememberUpdatedState(onDismiss)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha.value),
            contentAlignment = Alignment.Center
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                color = white,
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_image_success),
                            contentDescription = null,
                            modifier = Modifier.size(width = 200.dp, height = 112.dp)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.business_ride_alert_content_trip_uploaded_to_provider, providerName),
                            modifier = Modifier.fillMaxWidth(),
                            color = black,
                            textAlign = TextAlign.Center,
                            style = myTypography.h7.copy(fontWeight = FontWeight.Bold)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Shows the remaining seconds before the auto-close label, re-rendered
                        // each time countdown changes.
                        Text(
                            text = "$countdown ${stringResource(R.string.business_ride_alert_content_auto_close_after_seconds)}",
                            modifier = Modifier.fillMaxWidth(),
                            color = gray750,
                            textAlign = TextAlign.Center,
                            style = myTypography.body2
                        )
                    }
                    Divider(color = gray150)
                    TextButton(
                        onClick = {
                            if (!isClosing) isClosing = true
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(R.string.business_ride_alert_action_close),
                            color = black,
                            style = myTypography.h7
                        )
                    }
                }
            }
        }

        // Fade in, tick the countdown once per second, then start closing
        LaunchedEffect(Unit) {
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = FADE_DURATION_MILLIS)
            )

            // Trace with 3 seconds: after the 180 ms fade-in, one second later it shows 2, another
            // second later 1, and the loop ends, so each number stays on screen for about one
            // second.
            while (countdown > 1) {
                delay(1000)
                countdown--
            }
            // Gives the final "1" its own second before closing, about 3.18 s after the first
            // composition in total.
            delay(1000)
            // Skipped if the close button already started closing, so the fade-out is not
            // triggered twice.
            if (!isClosing) {
                isClosing = true
            }
        }

        // Fade out before notifying the dismiss callback
        LaunchedEffect(isClosing) {
            // Runs once at first composition with false and does nothing; it restarts when
            // isClosing turns true.
            if (isClosing) {
                alpha.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(durationMillis = FADE_DURATION_MILLIS)
                )
                // Called only after the fade-out has finished, so the dismissal happens on an
                // invisible dialog.
                currentOnDismiss.value.invoke()
            }
        }
    }

    /**
     * Uses the default no-op onDismiss, so the countdown runs in the preview but closing does
     * nothing.
     */
    @Preview
    @Composable
    private fun SuccessNoticeCountdownDialogPreview() {
        ComposeTheme {
            SuccessNoticeCountdownDialog(
                providerName = "範例企業"
            )
        }
    }

    companion object {

        /**
         * The starting value shown by the countdown and the number of one-second waits before
         * closing.
         */
        private const val AUTO_DISMISS_SECONDS = 3
        /**
         * Used for both the fade-in and the fade-out.
         */
        private const val FADE_DURATION_MILLIS = 180
        private const val DIM_AMOUNT = .38f
        private const val DIALOG_HORIZONTAL_MARGIN_DP = 32
        private const val SUCCESS_NOTICE_UI_MODEL = "success_notice_ui_model"
        /**
         * The request key shared by setFragmentResult in the dialog and the listener in
         * showDialog; the result bundle is always empty.
         */
        private const val CALL_BACK_ON_DISMISS = "call_back_on_dismiss"

        /**
         * Private so that callers go through showDialog, which also registers the dismiss
         * listener.
         */
        private fun newInstance(
            uiModel: ExpenseReportSuccessNoticeUIModel
        ): SuccessNoticeCountdownFragment {
            return SuccessNoticeCountdownFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SUCCESS_NOTICE_UI_MODEL, uiModel)
                }
            }
        }

        fun showDialog(
            fragment: Fragment,
            parentFragmentManager: FragmentManager,
            uiModel: ExpenseReportSuccessNoticeUIModel,
            onDismissCallBack: () -> Unit
        ) {
            // The listener is registered on the given fragment's parent FragmentManager, so the
            // result arrives only if parentFragmentManager is that same manager; a later call with
            // the same key replaces this listener.
            fragment.setFragmentResultListener(CALL_BACK_ON_DISMISS) { requestKey, _ ->
                if (requestKey == CALL_BACK_ON_DISMISS) {
                    onDismissCallBack.invoke()
                }
            }
            // The class name serves as the fragment tag in the manager.
            newInstance(uiModel).show(parentFragmentManager, SuccessNoticeCountdownFragment::class.java.name)
        }

    }
}
