/*
 * Adds left and right offsets around each list item: the first item gets twice mSpace on its left,
 * and the others get mSpace on both sides.
 */
package dbx.weltavan.v9.base.widget.favoriteAddressView

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class QuickAddressSettingDecoration(
	val context: Context,
	mSpace: Int,
) : RecyclerView.ItemDecoration() {

    private var mSpace = 0

	init {
		this.mSpace = mSpace
	}

	override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0

        if (parent.getChildAdapterPosition(view) == 0) {
			outRect.left = mSpace*2
			outRect.right = mSpace
		}
		// Runs after the first-item rule, so a single-item list (count 1, position 0) ends with
		// left equal to mSpace, not double.
		if (parent.getChildAdapterPosition(view) == itemCount -1) {
			outRect.left = mSpace
			outRect.right = mSpace
		}

		if (parent.getChildAdapterPosition(view)!= itemCount -1 &&
				parent.getChildAdapterPosition(view)!= 0 ) {
			outRect.left = mSpace
			outRect.right = mSpace
		}
    }
}
