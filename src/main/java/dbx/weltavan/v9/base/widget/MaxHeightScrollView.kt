/*
 * Limits a NestedScrollView to a fraction of the screen height, which is read again on every
 * measure pass.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

import dbx.weltavan.v9.base.util.ScreenUtil

import kotlin.math.roundToInt

/**
 * 特別使用於NestedScrollView,用至多的高度(螢幕的比例,0~1)
 */
class MaxHeightScrollView : NestedScrollView {

    private lateinit var mContext: Context

    /**
     * The default of 1 caps the height at the full screen height.
     */
    private var maxHeightScale: Float = 1F

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?)
            : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
            : super(context, attributeSet, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        this.mContext = context
    }

    fun setMaxHeightWithScreenHeight(maxHeightScale:Float){
        this.maxHeightScale = maxHeightScale
        invalidate()
    }

    /**
     * The cap replaces the parent's height spec entirely with AT_MOST, so the parent's EXACTLY
     * size is dropped; for example, 1920 px × 0.6 gives AT_MOST 1152.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var height = heightMeasureSpec

        try {
            val maxHeight = (ScreenUtil().getScreenHeight() * maxHeightScale).roundToInt()

            // A scale of 0 gives 0, which keeps the parent's spec unchanged. The same happens if
            // ScreenUtil throws.
            if (maxHeight != 0) {
                height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onMeasure(widthMeasureSpec, height)
    }
}
