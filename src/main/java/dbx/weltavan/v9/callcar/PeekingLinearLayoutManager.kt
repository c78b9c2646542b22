/*
 * Makes a LinearLayoutManager that sizes each item to 97% of the RecyclerView's padded width
 * (horizontal) or height (vertical). All three layout-params factories take the superclass result
 * and pass it through one shared scaling step, which also sets an 8 dp end margin. Sizes come from
 * the manager's dimensions at the moment the params are generated.
 */
package dbx.weltavan.v9.callcar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.util.ScreenUtil

class PeekingLinearLayoutManager : LinearLayoutManager {
    private val ratio = 0.97f

    constructor(context: Context?) : this(context, VERTICAL, false)
    constructor(context: Context?, orientation: Int) : this(context, orientation, false)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val defaultLayoutParams = super.generateDefaultLayoutParams()
        return scaledLayoutParams(defaultLayoutParams)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val originalParams = super.generateLayoutParams(lp)
        return scaledLayoutParams(originalParams)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val originalParams = super.generateLayoutParams(c, attrs)
        return scaledLayoutParams(originalParams)
    }

    // Sizes each item to a fraction of the available space so the next item peeks in.
    private fun scaledLayoutParams(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Only the main-axis size is changed, and the cross-axis size from the superclass is kept.
        when (orientation) {
            HORIZONTAL -> {
                layoutParams.width = (horizontalSpace * ratio).toInt()
            }
            VERTICAL -> {
                layoutParams.height = (verticalSpace * ratio).toInt()
            }
        }
        // The margin is applied in either orientation, and a new ScreenUtil is created on each
        // call.
        layoutParams.marginEnd= ScreenUtil().dp2px(8f)
        return layoutParams
    }

    /**
     * For example, a width of 1080 with 16 px start and end padding gives 1048 here, and items
     * become 1016 px wide.
     */
    private val horizontalSpace: Int
        get() = width - paddingStart - paddingEnd

    private val verticalSpace: Int
        get() = height - paddingTop - paddingBottom
}
