/*
 * Gives every item of a horizontal RecyclerView one fixed width and sets its side gaps so the
 * first and last items can sit near the middle of the screen. Inner items get mSpace on both
 * sides, and the two end items get sideVisibleWidth on their outer side.
 */
package dbx.weltavan.v9.base.widget.switchRecyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.util.ScreenUtil

import kotlin.math.roundToInt

class SpaceItemDecoration(
    val context: Context
    , private var mSpace: Int
) : RecyclerView.ItemDecoration() {

    var sideVisibleWidth : Int = 0
    private val itemWidth: Int = ScreenUtil().convertDpToPixel(
        70f, context
    ).roundToInt()
    /**
     * This is the horizontal distance one item takes up with its gaps; nothing in this class reads
     * it.
     */
    var mItemConsumeX : Int = 0

    init {
        mItemConsumeX = mSpace * 2 + itemWidth
        val screenwidth: Int = context.resources.displayMetrics.widthPixels
        // Example: on a 1080 px screen, with itemWidth 210 and the 28 conversion giving 84, this
        // is (1080 - 210) / 2 - 84 = 351.
        sideVisibleWidth = (screenwidth - itemWidth) / 2 -
            ScreenUtil().convertDpToPixel(28f, context).roundToInt()
    }

    override fun getItemOffsets(
        outRect: Rect
        , view: View
        , parent: RecyclerView
        , state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0

        (view.layoutParams as RecyclerView.LayoutParams).apply {

            // The width is overwritten each time offsets are asked for, so the item layout's own
            // width is ignored.
            if (width != itemWidth) width = itemWidth
        }

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = sideVisibleWidth
            outRect.right = mSpace
        }
        // With a single item, position 0 passes both checks and this later block wins, so left is
        // mSpace and right is sideVisibleWidth.
        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.left = mSpace
            outRect.right = sideVisibleWidth
        }

        if (parent.getChildAdapterPosition(view) != itemCount - 1 &&
            parent.getChildAdapterPosition(view) != 0
        ) {
            outRect.left = mSpace
            outRect.right = mSpace
        }
    }
}
