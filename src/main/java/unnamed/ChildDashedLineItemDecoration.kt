/*
 * Draws one dashed line under a chosen view in the first visible row of a RecyclerView, and only
 * when exactly two rows are visible.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ChildDashedLineItemDecoration(
    private val childViewId: Int,
    private val dashedLine: Drawable
) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val visibleChildren = (0 until parent.childCount).map { parent.getChildAt(it) }.filter {
            it.visibility == View.VISIBLE
        }
        // Any other count of visible children, including zero, one or three, draws nothing.
        if (visibleChildren.size != 2) return
        val firstChild = visibleChildren[0]
        val childView = firstChild.findViewById<View>(childViewId) ?: return
        // For example, with a first row 100px tall and a view at top 20, bottom 60, the line runs
        // from y=60 down to 100+20+20=140.
        val originTop = firstChild.height + childView.top
        // The line is centred horizontally on the view; its width is the drawable's intrinsic
        // width.
        val originLeft = childView.left + childView.width / 2f
        dashedLine.setBounds(
            (originLeft - (dashedLine.intrinsicWidth / 2)).toInt(),
            childView.bottom,
            (originLeft + (dashedLine.intrinsicWidth / 2)).toInt(),
            originTop + ((childView.bottom - childView.top) / 2)
        )
        dashedLine.draw(c)
    }
}
