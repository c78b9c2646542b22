/*
 * A DialogFragment whose view is just a centred ProgressBar. The companion's show and hide find it
 * by a fixed tag, and that tag is what keeps a second copy from being added.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A spinner over the whole screen, dimmed, that the user cannot dismiss; shown and hidden by its
 * owner, at most one per fragment manager.
 */
class FullScreenLoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back presses and outside taps from closing it, so only hide removes it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, to stretch the window over the screen
        // and tint its backdrop.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        }
    }

    companion object {
        private const val TAG = "FullScreenLoadingDialogFragment"

        fun show(manager: FragmentManager) {
            // Skips a duplicate. It also skips when state is already saved or the manager is
            // destroyed, where showNow's synchronous commit would throw.
            if (manager.findFragmentByTag(TAG) != null || manager.isStateSaved || manager.isDestroyed) return
            // showNow commits at once, so a second show right after this one finds the tag.
            FullScreenLoadingDialogFragment().showNow(manager, TAG)
        }

        fun hide(manager: FragmentManager) {
            (manager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
