/*
 * Gives each row except the first a top offset; nothing is drawn in the gap.
 */
package dbx.weltavan.v9.base.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels between the rows of a list (none above the first). */
class SpaceDividerItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) both get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            // The value is truncated: 8.7 gives 8 px.
            outRect.top = space.toInt()
        }
    }
}
