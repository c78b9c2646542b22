/*
 * Helpers for views, lists, fragments and bitmaps: unit conversion, inset padding, list scrolling
 * and position reports, control of the main page's tabs, and vector drawables rendered to bitmaps
 * for map markers.
 */
package dbx.weltavan.v9.base.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import dbx.weltavan.v9.mainpage.MainPageActivity

/**
 * Adds 0.5 before truncating, so positive values round to the nearest pixel; e.g. 10 dp at density
 * 2.625 is 26.25 and gives 26. It uses the system density, not a context's.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/** Pads the view by the system bars, so content drawn edge to edge stays clear of them. */
fun View.setSystemBarsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Each dispatch replaces the whole padding, so padding set in the layout is lost; the
        // insets are returned unconsumed, so children still receive them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
    // Asks for a new dispatch so the padding is applied even if the insets were already handed
    // out.
    ViewCompat.requestApplyInsets(this)
}

fun RecyclerView.scrollToBottom() {
    // Does nothing without an adapter or with no items; otherwise it scrolls to the item at count
    // minus one.
    adapter?.itemCount?.takeIf { it > 0 }?.let { scrollToPosition(it - 1) }
}

/** Calls [onPosition] with the first fully shown item each time a scroll comes to rest. */
fun RecyclerView.registerCurrentScrollPosition(onPosition: (Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Reports only when scrolling stops and only for a linear layout manager; when no item
            // is fully shown, such as a single item taller than the list, nothing is reported.
            val position = manager.findFirstCompletelyVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION) onPosition(position)
        }
    })
}

/** Shows or hides the main page's bottom tabs, when this fragment sits on the main page. */
fun Fragment.setBottomNavigationVisibility(visibility: Int) {
    (activity as? MainPageActivity)?.setBottomNavigationVisibility(visibility)
}

fun Fragment.backToHomePage() {
    (activity as? MainPageActivity)?.backToHomeServicePage()
}

fun Context.getBitmapFromVectorDrawable(@DrawableRes drawableId: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(this, drawableId) ?: return null
    // Both sizes are at least 1 because createBitmap throws on zero or negative sizes; a drawable
    // with no intrinsic size (-1) is drawn at 1 by 1.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1),
        drawable.intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/** A map marker icon drawn from a vector drawable. */
fun Context.bitMapFromVector(@DrawableRes drawableId: Int): BitmapDescriptor? =
    getBitmapFromVectorDrawable(drawableId)?.let { BitmapDescriptorFactory.fromBitmap(it) }

@JvmName("bitMapFromVectorOf")
fun bitMapFromVector(context: Context, @DrawableRes drawableId: Int): BitmapDescriptor? =
    context.bitMapFromVector(drawableId)
