/*
 * Shows a custom Toast whose content is a separately inflated layout carrying the stored text, not
 * this view itself. makeText or the secondary constructor stores the text, duration and gravity.
 * show or showComplete then inflates one of two layouts and builds a new Toast placed 64dp from
 * the gravity edge. The Toast is kept so that cancelToast and checkToastIsShowing can reach it.
 */
package dbx.weltavan.v9.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil

/**
 * Toast
 */
class WeltaVanV9ToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    
    companion object {

        fun makeText(
            context: Context,
            text: String?,
            duration: Int = Toast.LENGTH_LONG,
            gravity: Int = Gravity.TOP // 目標方向
        ): WeltaVanV9ToastView {
            return WeltaVanV9ToastView(context, text, duration, gravity)
        }
    }

    //點的位置
    private val TOAST_YOFFSET = 64f
    private var TOAST_XOFFSET = 0

    private var rootLayout: RelativeLayout? = null
    private var toast: Toast? = null
    private var duration = Toast.LENGTH_LONG
    private var gravity: Int = Gravity.TOP
    private var text: String? = null

    /**
     * Delegates to the primary constructor first, then overwrites the defaults, so the values
     * passed here take effect.
     */
    constructor(context: Context, text: String?, duration: Int = Toast.LENGTH_LONG, gravity: Int = Gravity.TOP) : this(context) {
        this.duration = duration
        this.text = text
        this.gravity = gravity
    }

    @SuppressLint("InflateParams")
    private fun inflateToastLayout() {

        // The layout is inflated with no parent, so the view's rootView is itself. The cast
        // therefore needs the layout's top element to be a RelativeLayout.
        val toastView = inflate(context, R.layout.toast_offline, null)
        toastView.findViewById<TextView>(R.id.tvOffline).text = text

        //此view以下的view幾何
        rootLayout = toastView.rootView as RelativeLayout

    }

    @SuppressLint("InflateParams")
    private fun inflateToastLayoutComplete() {

        val toastView = inflate(context, R.layout.toast_offline_complete, null)
        toastView.findViewById<TextView>(R.id.tvOffline).text = text

        //此view以下的view幾何
        rootLayout = toastView.rootView as RelativeLayout

    }

    private fun createAndShowToast(duration: Int = Toast.LENGTH_LONG) {

        inflateToastLayout()

        // A new Toast is built on every call. The earlier reference is replaced without being
        // cancelled, so cancelToast reaches only the most recent one.
        toast = Toast(context)

        // ----------------------
        //up and down
        val yOffset = ScreenUtil().dp2px(TOAST_YOFFSET)
        // ----------------------

        toast?.setGravity(gravity, TOAST_XOFFSET, yOffset)
        toast?.duration = duration
        toast?.view = rootLayout
        toast?.show()
    }

    private fun createAndShowToastComplete(duration: Int = Toast.LENGTH_LONG) {

        inflateToastLayoutComplete()

        toast = Toast(context)

        // ----------------------
        //up and down
        val yOffset = ScreenUtil().dp2px(TOAST_YOFFSET)
        // ----------------------

        toast?.setGravity(gravity, TOAST_XOFFSET, yOffset)
        toast?.duration = duration
        toast?.view = rootLayout
        toast?.show()
    }

    fun show() {
        createAndShowToast(duration)
    }

    fun showComplete() {
        createAndShowToastComplete(duration)
    }

    fun cancelToast() {
        // After this, checkToastIsShowing returns false until show or showComplete is called
        // again.
        toast?.cancel()
        toast = null
        rootLayout = null
    }

    fun checkToastIsShowing(): Boolean {
        // Returns false when no toast exists, or when its view is not attached and visible on
        // screen.
        return toast?.view?.isShown ?: false
    }
}
