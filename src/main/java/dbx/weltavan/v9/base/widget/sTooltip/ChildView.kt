/*
 * Lays out a horizontal tooltip row holding an icon and a text view, with their order, margins and
 * minimum width set by the style type. Both constructors run init, which creates both children,
 * hides the icon and adds them in style order. Callers then reach the children through textView
 * and imageView.
 */
package dbx.weltavan.v9.base.widget.sTooltip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil

class ChildView : LinearLayout {

    lateinit var textView: TextView
        private set
    private lateinit var icon: ImageView

    val imageView: ImageView
        get() = icon

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null,
                defStyleAttr: Int = 0, styleType: Tooltip.TooltipStyleType, wrapOrFillMaxWidth: Boolean = false) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, styleType, wrapOrFillMaxWidth)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, styleType: Tooltip.TooltipStyleType = Tooltip.TooltipStyleType.NORMAL, wrapOrFillMaxWidth: Boolean = false) {
        textView = TextView(context, attrs, defStyleAttr)
        icon = ImageView(context, attrs, defStyleAttr)
        val iconParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Zero width with weight 1 lets the text fill whatever space the icon leaves, so long text
        // wraps instead of pushing the icon out.
        val textParams = LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        textParams.gravity = Gravity.CENTER
        iconParams.gravity = Gravity.CENTER
        // The icon starts hidden, so a caller must make it visible through imageView.
        icon.visibility = View.GONE
        if (styleType == Tooltip.TooltipStyleType.NORMAL) {
            // In NORMAL style the icon comes before the text, with an end gap taken from
            // iconRightMargin.
            iconParams.marginEnd = context.getResources().getDimensionPixelSize(R.dimen.iconRightMargin)
            addView(icon, iconParams)
            addView(textView, textParams)
        } else {
            val normalPadding = context.getResources().getDimensionPixelSize(R.dimen.super_app_padding)
            if (wrapOrFillMaxWidth) {
                setSuperAppTooltipWidth(Int.MAX_VALUE)
            } else {
                setSuperAppTooltipWidth(normalPadding)
            }
            // Other styles put the text first and the icon after it, spaced by the same padding
            // value.
            iconParams.marginStart = normalPadding
            addView(textView, textParams)
            addView(icon, iconParams)
        }
    }

    private fun setSuperAppTooltipWidth(marginDp: Int) {
        // The minimum width is the screen width minus the margin converted to pixels; for example,
        // a 1080 px screen with a 48 px margin gives 1032.
        minimumWidth = (ScreenUtil().getScreenWidth() - ScreenUtil().convertDpToPixel(marginDp.toFloat(),
                context)).toInt()
    }
}
