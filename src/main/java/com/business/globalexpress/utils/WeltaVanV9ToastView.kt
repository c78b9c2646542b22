/*
 * Shows a text message as a Toast with a custom view at the top of the screen. The text and
 * duration are stored at construction, usually through makeText. show() inflates the
 * globalexpress_toast_v9_offline layout, puts the text into tvV9Offline and gives that view to a
 * new Toast. cancelToast() cancels it and clears the references.
 */
package com.business.globalexpress.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.business.globalexpress.R

class WeltaVanV9ToastView : RelativeLayout {

  private var duration = Toast.LENGTH_LONG

  private var TOAST_XOFFSET = 0

  private val TOAST_YOFFSET = 64f

  private var text: String? = null

  private var toast: Toast? = null

  private var rootLayout: RelativeLayout? = null

  constructor(context: Context) : this(context, null as AttributeSet?)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, text: String?, duration: Int = Toast.LENGTH_LONG) : this(context) {
    this.duration = duration
    this.text = text
  }

  private fun inflateToastLayout() {
    val view =
      RelativeLayout.inflate(
        context,
        R.layout.globalexpress_toast_v9_offline,
        null,
      )
    val txtContent = view.findViewById<TextView>(R.id.tvV9Offline)
    txtContent.text = text
    rootLayout = view.rootView as RelativeLayout
  }

  private fun createAndShowToast(duration: Int = Toast.LENGTH_LONG) {
    inflateToastLayout()

    // Each call builds a new Toast and replaces the reference without cancelling the earlier one.
    toast =
      Toast(context).apply {
        // The 64dp top offset goes through dp2px: at density 2 it becomes 128.5, which is
        // truncated to 128 pixels.
        setGravity(Gravity.TOP, TOAST_XOFFSET, dp2px(context, TOAST_YOFFSET).toInt())
        setDuration(duration)
        setView(rootLayout)
      }
    toast?.show()
  }

  fun show() {
    createAndShowToast(duration)
  }

  fun cancelToast() {
    toast?.cancel()
    toast = null
    rootLayout = null
  }

  fun checkToastIsShowing(): Boolean {
    return toast?.view?.isShown ?: false
  }

  companion object {
    fun makeText(context: Context, text: String?, duration: Int = Toast.LENGTH_LONG): WeltaVanV9ToastView {
      return WeltaVanV9ToastView(context, text, duration)
    }
  }
}
