/*
 * Every call writes to the activity's window at once and keeps no state; the icon shade is set
 * through the window's insets controller.
 */
package dbx.weltavan.v9.base.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The status bar's colour and icons. A light bar colour gets dark icons, so they stay readable.
 */
object StatusBarUtil {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarStyle(activity: Activity, @ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(activity, colorRes)
        setStatusBarColor(activity, color)
        // A colour less than half opaque shows the content behind it, so it is treated as light.
        // Opaque pure red scores 255·299/1000 = 76, below 128, so it gets light icons.
        setStatusBarTextColor(activity, Color.alpha(color) < 0x80 || isLight(color))
    }

    @JvmStatic
    fun setStatusBarColorWhite(activity: Activity) {
        setStatusBarColor(activity, Color.WHITE)
        setStatusBarTextColor(activity, true)
    }

    /** Draws the content under a transparent status bar, with dark icons. */
    @JvmStatic
    fun makeStatusBarTransparent(activity: Activity) {
        // Stops the window fitting system bars, so the content extends under the bar; a view sized
        // by addStatusBarView can then take the bar's space.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        setStatusBarColor(activity, Color.TRANSPARENT)
        setStatusBarTextColor(activity, true)
    }

    /** [isLight]: the bar behind the icons is light, so the icons are drawn dark. */
    @JvmStatic
    fun setStatusBarTextColor(activity: Activity, isLight: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = isLight
    }

    @JvmStatic
    fun setDialogStatusbar(dialog: Dialog?) {
        // A null dialog, or a dialog without a window, is left alone.
        dialog?.window?.let {
            it.statusBarColor = Color.TRANSPARENT
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = true
        }
    }

    /** Makes [view] as tall as the status bar, so content below a transparent bar starts under it. */
    @JvmStatic
    fun addStatusBarView(activity: Activity, view: View) {
        // The view must already have layout params, for example after it is inflated into a
        // parent. Before the window is attached, the height falls back to the system dimension.
        view.layoutParams = view.layoutParams.apply { height = ScreenUtil().getStatusBarHeight(activity.window) }
    }

    @JvmStatic
    fun getStatusBarHeightPx(view: View): Int =
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
            ?: ScreenUtil().getStatusBarHeight(view.resources)

    /**
     * A weighted brightness out of 255 in which green counts most: white scores 255 and mid grey
     * 128, and both count as light.
     */
    private fun isLight(@ColorInt color: Int): Boolean =
        (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 128
}
