/*
 * Caps the RecyclerView's measured height. The cap comes either from android:maxHeight in XML or
 * from a fraction of the screen height set at runtime. onMeasure rewrites the parent's height spec
 * before normal measuring.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.util.ScreenUtil

import kotlin.math.roundToInt

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        RecyclerView(context, attrs, defStyleAttr) {


    /** Maximum height in pixels */
    private var maxHeight = -1

    init {
        if (null != attrs) {
            val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
            maxHeight = typedArray.getDimensionPixelSize(0, -1)
            typedArray.recycle()
        }
    }

    fun setMaxHeightWithScreenHeight(maxHeightScale:Float){
        // For example, a 2000 px screen with a scale of 0.4 gives a cap of 800 px.
        maxHeight = (ScreenUtil().getScreenHeight() * maxHeightScale).roundToInt()
        invalidate()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {

        val height = MeasureSpec.getSize(heightSpec)
        var maxHeightSpec = heightSpec

        // A cap of 0 still applies here and forces a height of at most 0.
        if (0 <= maxHeight) {
            when (MeasureSpec.getMode(heightSpec)) {
                // Each mode keeps its meaning but is limited by the cap: with a cap of 800,
                // EXACTLY 1200 becomes EXACTLY 800 and AT_MOST 500 stays AT_MOST 500.
                MeasureSpec.UNSPECIFIED -> maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                MeasureSpec.AT_MOST -> maxHeightSpec =
                    MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.AT_MOST)
                MeasureSpec.EXACTLY -> maxHeightSpec =
                    MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.EXACTLY)
            }
        }

        super.onMeasure(widthSpec, maxHeightSpec)
    }
}
