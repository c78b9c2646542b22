/*
 * A vertical LinearLayoutManager whose scrolling can be switched off, and whose
 * smoothScrollToPosition runs at a custom speed.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollControlLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var isScrollable = true

    fun setScrollEnabled(isScrollable: Boolean) {
        this.isScrollable = isScrollable
    }

    override fun canScrollVertically(): Boolean {
        // When disabled this returns false even if the base manager could scroll.
        return isScrollable && super.canScrollVertically()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int,
    ) {
        // Only the speed changes; the point where the target position lands follows
        // LinearSmoothScroller's default.
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This gives milliseconds per pixel; at 400 dpi it is 100 / 400 = 0.25 ms, four times
            // slower than the library's default of 25 per inch.
            return SMOOTH_SPEED_PER_PIXEL / displayMetrics.densityDpi
        }

        companion object {
            private const val SMOOTH_SPEED_PER_PIXEL = 100f
        }
    }

}
