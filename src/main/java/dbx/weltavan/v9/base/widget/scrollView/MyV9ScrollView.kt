/*
 * A ScrollView that forwards its vertical scroll position and vertical overscroll clamping to a
 * single optional listener.
 */
package dbx.weltavan.v9.base.widget.scrollView

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MyV9ScrollView : ScrollView {

    private var mOnScrollChangedListener: OnScrollChangedListener? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnScrollListener(listenerOn: OnScrollChangedListener) {
        this.mOnScrollChangedListener = listenerOn
    }

    interface OnScrollChangedListener {
        fun onScrollChanged(scrollY: Int)
        fun onOverScrolled(clampedY: Boolean)
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        // Reports the view's scrollY property; x, oldx and oldy are not passed on.
        mOnScrollChangedListener?.onScrollChanged(scrollY)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Only clampedY is forwarded, so the listener learns whether a vertical overscroll hit a
        // bound, not the positions.
        mOnScrollChangedListener?.onOverScrolled(clampedY)
    }

}
