/*
 * A base for centred dialogs with no title. The style is set in onCreate, the window's background
 * is cleared once the dialog exists, and subclasses can size their frame against the screen.
 */
package dbx.weltavan.v9.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil

import kotlin.math.roundToInt

/**
 * A centred dialog without a title, on a clear window so the subclass's own card shows; the
 * subclass may size its frame as a share of the screen.
 */
abstract class WeltaVanV9DialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Custom)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, so the transparent background takes effect;
        // a fragment with no dialog skips this.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Sizes [frame] to [widthRatio] and [heightRatio] of the screen. */
    protected fun setDialogSize(frame: View, widthRatio: Float, heightRatio: Float) {
        val screenUtil = ScreenUtil()
        // Writing layoutParams back makes the view lay out again, so the frame must already have
        // layout params; e.g. a screen 1080 px wide with widthRatio 0.8 gives 864 px.
        frame.layoutParams = frame.layoutParams.apply {
            width = (screenUtil.getScreenWidth() * widthRatio).roundToInt()
            height = (screenUtil.getScreenHeight() * heightRatio).roundToInt()
        }
    }
}
