/*
 * Holds no state, so a caller may make a new instance for each call. The methods that use
 * Resources.getSystem() read the system's metrics; the others read those of the given context or
 * window.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.Window

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Sizes of the screen and its bars, and dp/px conversions.
 */
class ScreenUtil {

    /**
     * Uses the context's density, the same density that applies to XML dimensions; at density 3,
     * 16 dp gives 48.0 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun convertPixelToDp(px: Float, context: Context): Float =
        px / context.resources.displayMetrics.density

    /**
     * Uses the system density and rounds half up: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** True on a large or extra-large screen (a tablet). */
    fun isLarge(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** The status bar's height from the system dimension; 0 when the system names none. */
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The status bar's height as the window's insets give it, else the system dimension. */
    fun getStatusBarHeight(window: Window): Int =
        ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
            ?: getStatusBarHeight(window.context.resources)

    /**
     * Returns 0 when the view is not attached, because it then has no root insets, and also when
     * there is no navigation bar.
     */
    fun getNavigationBarHeight(view: View): Int =
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
}
