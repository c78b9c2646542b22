/*
 * A TextView that tracks the smallest text size it has drawn at and pushes that size onto linked
 * SizeAwareTextViews so they shrink together. The ids of the linked views come from a resource
 * array named by the viewRefs attribute, loaded in init. On the first shrink, onDraw climbs the
 * parents, collects views with those ids from the rows of any RecyclerView beside an ancestor and
 * from the topmost View ancestor, then gives each larger view a single preset size. If this view
 * later grows, it is set back to the recorded minimum.
 */
package dbx.weltavan.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R

class SizeAwareTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    /**
     * Lowest text size seen so far, starting from the size set during construction; onDraw only
     * ever lowers it.
     */
    private var minTextSize: Float = this.textSize
    private var viewRefs: TypedArray? = null

    init {
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.SizeAwareTextView
        ).apply {
            try {
                // 設定要被等比例縮放的view的id
                getResourceId(R.styleable.SizeAwareTextView_viewRefs, 0).takeIf { it > 0 }
                    ?.let {
                        viewRefs = this@SizeAwareTextView.resources.obtainTypedArray(it)
                    }
            } finally {
                // Only the styled attributes are recycled here; the separate viewRefs array stays
                // open until getSizeAwareViewList recycles it.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (minTextSize != textSize) {
            //有變化
            val list: Set<SizeAwareTextView>
            // A shrink lowers the shared minimum and gathers the linked views. Growth only pulls
            // this view back, e.g. with min 30px and size now 36px, this view gets a 30px preset.
            if (minTextSize > textSize) {
                minTextSize = textSize
                //size變小可能有文字數變化，所以也要更新被等比例縮放的view
                list = getSizeAwareViewList()
            } else {
                list = mutableSetOf(this)
            }
            resizeSizeAwareTextViews(list)
        }
    }

    private fun getSizeAwareViewList():Set<SizeAwareTextView> {
        val list = mutableSetOf<SizeAwareTextView>()
        //設定在此的id會被比齊
        viewRefs?.let { tags ->
            //先取得外層ViewGroup，再去找要被比齊的view
            val rootView = getRootView(tags, list)
            setSizeAwareViewsFromRootView(tags, rootView as View, list)
            // The array is recycled and cleared after one lookup, so later calls return an empty
            // set and only the first shrink reaches the linked views.
            tags.recycle()
            viewRefs = null
        }
        return list
    }

    private fun getRootView(typedArray: TypedArray, sizeAwareTextViewList: MutableSet<SizeAwareTextView>): ViewParent {
        //parent可能是FrameLayout、ConstraintLayout、LinearLayout，都是ViewGroup
        var rootView = parent
        // Climbs while the parent is a View, scanning each ancestor's direct children for
        // RecyclerViews. It returns the highest View ancestor, which is then searched by id.
        while (rootView is View) {
            // Each View ancestor is treated as a ViewGroup, since it holds a child.
            rootView as ViewGroup
            //parent是ViewGroup
            //尋找parent內一堆子view有無recyclerView
            verifyRootViewIsRecyclerView(typedArray, rootView, sizeAwareTextViewList)
            if (rootView.parent is View) rootView = rootView.parent
            else break
        }
        return rootView
    }

    private fun verifyRootViewIsRecyclerView(typedArray: TypedArray, rootView: ViewGroup, sizeAwareTextViewList: MutableSet<SizeAwareTextView>) {
        rootView.children.forEach { childView ->
            if (childView !is RecyclerView) return@forEach
            //是recyclerView
            findSizeAwareViewsInRecyclerView(typedArray, childView, sizeAwareTextViewList)
        }
    }

    private fun findSizeAwareViewsInRecyclerView(
        typedArray: TypedArray,
        rootView: RecyclerView,
        sizeAwareTextViewList: MutableSet<SizeAwareTextView>
    ) {
        // Searches each item view currently attached to the RecyclerView, so matching ids in every
        // attached row are collected.
        rootView.children.forEach {
            setSizeAwareViewsFromRootView(typedArray, it, sizeAwareTextViewList)
        }
    }

    private fun setSizeAwareViewsFromRootView(typedArray: TypedArray, rootView: View, sizeAwareTextViewList: MutableSet<SizeAwareTextView>) {
        val length = typedArray.length()
        for (i in 0 until length) {
            val id = typedArray.getResourceId(i, 0)
            val childView = rootView.findViewById<SizeAwareTextView>(id)
            // 排除自己
            sizeAwareTextViewList.add(childView.takeUnless { this == it } ?: continue)
        }
    }

    private fun resizeSizeAwareTextViews(sizeAwareTextViewList: Set<SizeAwareTextView>) {
        sizeAwareTextViewList.forEach {
            // Only views larger than the minimum get a one-size preset in pixels, truncated to a
            // whole pixel, e.g. 27.6px becomes a 27px preset.
            if (minTextSize < it.textSize) {
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    it, intArrayOf(minTextSize.toInt()), TypedValue.COMPLEX_UNIT_PX
                )
            }
            invalidate()
            requestLayout()
        }
    }
}
