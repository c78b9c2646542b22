/*
 * Shows messages in two ways. showToast and showToastComplete build a WeltaVanV9ToastView and keep
 * the latest one so it can be queried or cancelled. showPersistToast inflates the offline layout
 * and shows it through a WeltaVanPopupViewBuilder, where it stays until cancelPersistToast. With a
 * null context, the two toast methods do nothing.
 */
package dbx.weltavan.v9.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil

class WeltaVanV9Toast {

    val popView = WeltaVanPopupViewBuilder()
    private var toast: WeltaVanV9ToastView? = null

    fun showToast(
        context: Context?,
        textString: String,
        duration: Int = Toast.LENGTH_LONG,
        gravity: Int = Gravity.TOP,
    ) {
        context?.let {
            // Each call replaces the stored toast reference, so checkToastIsShowing and
            // cancelToast act only on the most recent toast.
            toast = WeltaVanV9ToastView
                .makeText(
                    it,
                    textString,
                    duration,
                    gravity,
                )
            toast?.show()
        }
    }

    fun checkToastIsShowing(): Boolean {
        // False when no toast has been made or after cancelToast has cleared it.
        return if (toast !== null) toast!!.checkToastIsShowing() else false
    }

    fun showToastComplete(
        context: Context?,
        textString: String,
        duration: Int = Toast.LENGTH_LONG,
    ) {
        context?.let {
            toast = WeltaVanV9ToastView
                .makeText(
                    it,
                    textString,
                    duration,
                )
            toast?.showComplete()
        }
    }

    fun showPersistToast(
        context: Context?,
        textString: String,
    ) {
        popPersistToast(context, textString)
    }

    fun cancelToast() {
        toast?.cancelToast()
        toast = null
    }

    fun cancelPersistToast() = popView.dismiss()

    @SuppressLint("InflateParams")
    private fun buildToastView(textString: String, context: Context?): View {
        return View.inflate(context, R.layout.toast_offline, null).apply {
            findViewById<TextView>(R.id.tvOffline).text = textString
        }
    }

    private fun popPersistToast(
        context: Context?,
        textString: String,
    ): View {
        // The 64 dp offset is converted to pixels and becomes the popup's y position below the top
        // of the window.
        val yPosition = ScreenUtil().dp2px(TOAST_YOFFSET)
        val toastView = buildToastView(textString, context)
        popView.show(
            context,
            toastView,
            yPosition = yPosition,
        )
        return toastView
    }

    companion object {
        private const val TOAST_YOFFSET = 64f
    }
}
