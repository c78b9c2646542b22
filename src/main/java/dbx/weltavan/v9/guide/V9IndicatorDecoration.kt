/*
 * Draws a row of page dots over a RecyclerView and repaints the dot of the item the SnapHelper
 * snaps to in a highlight color. Each frame, onDrawOver centers the row using the item count and
 * the dp-converted dot length and spacing. It draws every dot in the base color, then draws the
 * snapped one, swapping the color of one shared Paint between the passes.
 */
package dbx.weltavan.v9.guide

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.SnapHelper
import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil

class V9IndicatorDecoration(
    private val mCtx: Context,
    private val snapHelper: SnapHelper,
    private val indicatorPosYValue: Float = 0f,
    private val itemLength: Float = 6f,
    private val indicatorItemPadding: Float = 10f,
    private val pointColor: Int = R.color.white,
    private val highlightPointColor: Int = R.color.grayscale
) : RecyclerView.ItemDecoration() {
    /**
     * System density, which is the pixel size of one dp, used as the paint's stroke width.
     */
    private val mIndicatorStrokeWidth = DP
    /**
     * dp2px gives Ints, so the layout sums below are whole pixels; for example, 6dp length and
     * 10dp spacing at density 2 give 12 and 20.
     */
    private val mIndicatorItemLength = ScreenUtil().dp2px(itemLength)
    private val mIndicatorItemPadding = ScreenUtil().dp2px(indicatorItemPadding)
    private val mInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val mPaint: Paint = Paint()

    companion object {
        private val DP = Resources.getSystem().displayMetrics.density
    }

    init {
        mPaint.run {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mIndicatorStrokeWidth
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val currentPos = snapHelper.findSnapView(layoutManager)?.let {
            parent.getChildAdapterPosition(it)
        } ?: NO_POSITION

        // Nothing is drawn when the SnapHelper finds no view or that view has no adapter position.
        if (currentPos == NO_POSITION) return

        parent.adapter?.apply {

            val itemCount = parent.adapter?.itemCount ?: 1
            // center horizontally, calculate width and subtract half from center
            val totalLength = mIndicatorItemLength * itemCount
            val paddingBetweenItems: Int = maxOf(0, itemCount - 1) * mIndicatorItemPadding
            val indicatorTotalWidth: Int = totalLength + paddingBetweenItems
            // Example: 3 items at 12px length and 20px spacing give 36 + 40 = 76px, so in a
            // 1080px-wide list the row starts at 502.
            val indicatorStartX: Float = (parent.width - indicatorTotalWidth) / 2F

            // indicatorPosYValue is subtracted as raw pixels, not dp; the default 0 puts the dot
            // centers on the list's bottom edge.
            val indicatorPosY = parent.height - indicatorPosYValue

            // draw inactive dots
            drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

            // draw active dot
            var itemWidth: Int = 0
            var startX: Int = 0
            (layoutManager?.findViewByPosition(currentPos)).also { currentItem ->
                itemWidth = currentItem?.width ?: 0
                startX = currentItem?.left ?: 0
            }

            // Runs after the inactive pass, so the highlighted dot paints over the base dot at the
            // same spot.
            drawHighlights(
                c, indicatorStartX, indicatorPosY,
                currentPos, mInterpolator.getInterpolation((startX * -1).toFloat() / itemWidth),
                itemCount
            )
        }
    }

    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        var indicatorStartX1 = indicatorStartX
        mPaint.color = ContextCompat.getColor(mCtx, pointColor)

        // width of item indicator including padding
        val itemWidth: Int = mIndicatorItemLength + mIndicatorItemPadding
        for (i in 0 until itemCount) {
            // draw the dot for every item
            c.drawCircle(indicatorStartX1 + mIndicatorItemLength, indicatorPosY, itemWidth / 5F, mPaint)
            indicatorStartX1 += itemWidth
        }
    }

    private fun drawHighlights(
        c: Canvas, indicatorStartX: Float, indicatorPosY: Float,
        highlightPosition: Int, progress: Float, itemCount: Int
    ) {
        mPaint.color = ContextCompat.getColor(mCtx, highlightPointColor)

        val itemWidth: Int = mIndicatorItemLength + mIndicatorItemPadding
        val highlightEnd = itemWidth
        // Uses the same center and radius formula as the inactive pass, so position 1 in the
        // example lands at 502 + 32 + 12 = 546.
        c.drawCircle(indicatorStartX + (highlightEnd * highlightPosition) + mIndicatorItemLength, indicatorPosY, itemWidth / 5F, mPaint)
    }
}
