/*
 * Snaps to the view chosen by LinearSnapHelper, but when that view does not cross the horizontal
 * center it prefers the last item, and then the first, if either one does. This lets the end items
 * be selected when they cannot reach the closest-to-center slot.
 */
package dbx.weltavan.v9.base.widget

import android.view.View

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PagerSelectSnapHelper : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {

        val snapView = super.findSnapView(layoutManager)

        // Only the layout manager's width is checked, so this judges horizontal centering only.
        if (isViewInCenterOfParent(snapView, layoutManager.width)) {
            return snapView

        } else {
            // 吸附的 view 不在中心時，改看最後一個或第一個 item 是否在中心
            val lastPosition = layoutManager.itemCount - 1
            // findViewByPosition returns null for views that are not laid out, and a null view is
            // never treated as centered.
            val lastView = layoutManager.findViewByPosition(lastPosition)
            val firstView = layoutManager.findViewByPosition(0)
            if (isViewInCenterOfParent(lastView, layoutManager.width)) {
                return lastView
            }
            if (isViewInCenterOfParent(firstView, layoutManager.width)) {
                return firstView
            }
        }
        return snapView
    }

    private fun isViewInCenterOfParent(view: View?, parentWidth: Int): Boolean {
        if (view == null || view.width == 0) {
            return false
        }
        val center = parentWidth / 2
        // The check is strict: with a width of 1080 the center is 540, so a view spanning 400 to
        // 700 counts, but one starting at 540 does not.
        return view.left < center && center < view.right
    }
}
