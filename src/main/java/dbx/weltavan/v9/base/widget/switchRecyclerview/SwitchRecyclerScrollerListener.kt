/*
 * Follows horizontal scrolling to work out which item is centred and restyles the item titles
 * around it. onScrolled adds each dx to scrolledWidth. When scrolling goes idle, that sum becomes
 * a whole number of items and mPosition moves by that many. setItemAnim then recolours the titles
 * and calls the changeView hook. mPosition is shared by the scroll callbacks,
 * updateCurrentPosition and setItemAnim.
 */
package dbx.weltavan.v9.base.widget.switchRecyclerview

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.logtool.LogTool

import kotlin.math.roundToInt

open class SwitchRecyclerScrollerListener(
    private var mPosition: Int,
    private val itemWith: Int
) : RecyclerView.OnScrollListener() {

    /**
     * Holds the pixels scrolled and not yet counted as whole items; it is negative when the scroll
     * goes the other way.
     */
    private var scrolledWidth: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        super.onScrolled(recyclerView, dx, dy)

        setScrollInfo(dx)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // This runs on every state change with the position from before the scroll is counted.
        defaultItemColor(recyclerView, mPosition)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with itemWith 250 and scrolledWidth 760, 760 / 249 ≈ 3.05, which rounds to
            // 3; a value of -260 rounds to -1.
            val offset: Float = scrolledWidth / (itemWith - 1F)
            val offsetInt = offset.roundToInt()

            LogTool.e("scrolledWidth.toFloat() : " + scrolledWidth.toFloat())
            LogTool.e("itemWith.toFloat() : " + itemWith.toFloat())
            LogTool.e("offset : $offset")

            if (offsetInt != 0) {
                mPosition += offsetInt
                val absoluteInt = mPosition

                // 回歸初值
                scrolledWidth -= itemWith * offsetInt

                setItemAnim(recyclerView, absoluteInt)
            }
        }
    }

    /**
     * This sets only the position; scrolledWidth and the title styles are left unchanged.
     */
    fun updateCurrentPosition(position: Int) {
        mPosition = position
    }

    private fun setScrollInfo(dx: Int) {
        scrolledWidth += dx
    }

    private fun setTextViewStyles(
        textView: TextView
        , colors: IntArray?
        , position: FloatArray?
        , isBold: Boolean
    ) {
        if (colors != null && position != null) {
            // Both colours are the same, so the text is drawn in one solid colour, clamped past an
            // estimated width of textSize times the character count.
            val gradient = LinearGradient(
                0f
                , 0f
                , textView.paint.textSize * textView.text.length
                , 0F
                , colors
                , position
                , Shader.TileMode.CLAMP
            )

            textView.paint.shader = gradient
            textView.invalidate()

            if (isBold) {
                // Bold keeps the current typeface, while the normal case switches to the default
                // typeface.
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            } else {
                textView.setTypeface(null, Typeface.NORMAL)
            }

        }
    }

    private fun defaultItemColor(recyclerView: RecyclerView, position: Int) {
        // Positions that are not laid out give null and are skipped, so only neighbours within
        // three of the centre turn grey; the !! throws if no layout manager is set.
        val centerView: View? = recyclerView.layoutManager!!.findViewByPosition(position)
        val rView: View? = recyclerView.layoutManager!!.findViewByPosition(position + 1)
        val lView: View? = recyclerView.layoutManager!!.findViewByPosition(position - 1)
        val rrView: View? = recyclerView.layoutManager!!.findViewByPosition(position + 2)
        val llView: View? = recyclerView.layoutManager!!.findViewByPosition(position - 2)
        val rrrView: View? = recyclerView.layoutManager!!.findViewByPosition(position + 3)
        val lllView: View? = recyclerView.layoutManager!!.findViewByPosition(position - 3)

        rView?.let{
            setTextViewColorStyle(it, "#ababab")
        }
        lView?.let{
            setTextViewColorStyle(it, "#ababab")
        }
        rrView?.let{
            setTextViewColorStyle(it, "#ababab")
        }
        llView?.let{
            setTextViewColorStyle(it, "#ababab")
        }
        rrrView?.let{
            setTextViewColorStyle(it, "#ababab")
        }
        lllView?.let{
            setTextViewColorStyle(it, "#ababab")
        }
        centerView?.let{
            setTextViewColorStyle(it, "#000000", true)
        }
    }

    private fun setTextViewColorStyle(centerView: View, colorString: String, isBold: Boolean = false) {
        // Every item view must contain a text_title TextView.
        val textView: TextView = centerView.findViewById(R.id.text_title)
        val colors = intArrayOf(Color.parseColor(colorString), Color.parseColor(colorString))
        val position = floatArrayOf(0.5f, 1.0f)

        setTextViewStyles(textView, colors, position, isBold)
    }

    fun setItemAnim(recyclerView: RecyclerView, position: Int) {
        mPosition = position

        // 變更顯示內容
        defaultItemColor(recyclerView, position)
        // 其他效果
        changeView(position)
    }

    /**
     * Called after each restyle with the new position; it does nothing here.
     */
    open fun changeView(position: Int) {}
}
