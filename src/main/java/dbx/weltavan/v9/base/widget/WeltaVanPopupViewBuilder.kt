/*
 * Holds at most one PopupWindow and shows a given view at the top of an activity window. show
 * builds a transparent, non-focusable, unclipped popup and replaces any popup that is already
 * showing. For a FragmentActivity context, show posts the display to the decor view and registers
 * a destroy observer that dismisses the popup. dismiss clears the stored window, so later dismiss
 * calls and isShowing find nothing.
 */
package dbx.weltavan.v9.base.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class WeltaVanPopupViewBuilder {

    private var popWindow: PopupWindow? = null

    fun show(
        context: Context?,
        view: View,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        xPosition: Int = 0,
        yPosition: Int = 0,
    ) {
        // A finishing activity gets no popup at all.
        if (context is Activity && context.isFinishing) {
            return
        }
        if (popWindow?.isShowing == true) {
            dismiss()
        }
        // The focusable flag passed to the constructor is overridden right away, so the popup does
        // not take focus from the activity.
        popWindow = PopupWindow(view, width, height, true).apply {
            isFocusable = false
        }
        popWindow?.isOutsideTouchable = false
        popWindow?.isClippingEnabled = false
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Other contexts get a popup that is built but neither shown nor tied to a lifecycle.
        if (context is FragmentActivity) {
            setOnResumeShowing(context, xPosition, yPosition)
            setOnDestroyDismiss(context)
        }
    }

    private fun setOnResumeShowing(
        activity: FragmentActivity,
        xPosition: Int,
        yPosition: Int,
    ) {
        if (!activity.isFinishing) {
            // Wait until the decor view is attached before showing the popup.
            activity.window.decorView.post {
                popWindow?.showAtLocation(
                    activity.window.decorView,
                    Gravity.TOP,
                    xPosition,
                    yPosition,
                )
            }
        }
    }

    private fun setOnDestroyDismiss(activity: FragmentActivity) {
        val observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                dismiss()
                // The observer removes itself, so the lifecycle keeps no reference to it after
                // destroy.
                activity.lifecycle.removeObserver(this)
            }
        }
        activity.lifecycle.addObserver(observer)
    }

    fun dismiss() {
        popWindow?.dismiss()
        popWindow = null
    }

    /**
     * Null when no popup is held, for example after dismiss.
     */
    val isShowing get() = popWindow?.isShowing
}
