/*
 * Draws in onDraw, before the rows, and reserves no space, so each line lies at the top of the
 * next row's area. The insets are converted from dp on every draw.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil

/**
 * Draws [divider] under each row but the last, inset by [startDp] and [endDp] from the list's
 * sides.
 */
class LineDividerItemDecoration(
    private val divider: Drawable,
    private val startDp: Float = 0f,
    private val endDp: Float = 0f
) : RecyclerView.ItemDecoration() {

    /** The app's light grey line, full width. */
    constructor(context: Context) : this(ContextCompat.getDrawable(context, R.drawable.divider_gray_150)!!)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val screenUtil = ScreenUtil()
        val left = parent.paddingLeft + screenUtil.convertDpToPixel(startDp, parent.context).toInt()
        val right = parent.width - parent.paddingRight - screenUtil.convertDpToPixel(endDp, parent.context).toInt()
        // Skips the last attached child, not the last adapter item: with 5 children on screen,
        // children 0 to 3 get a line.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            // A drawable with no intrinsic height reports -1 and still gets a 1 px line.
            divider.setBounds(left, top, right, top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(canvas)
        }
    }
}
