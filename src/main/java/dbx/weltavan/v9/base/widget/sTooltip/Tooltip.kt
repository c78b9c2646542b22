/*
 * The builder methods change one popup's content view and background and return the same Tooltip.
 * show() measures the bubble, places it on screen beside the anchor and remembers that spot, which
 * moveTooltip shifts during scrolling. buildSuperAppToolTip styles and shows the bubble in one
 * call and can post a timed close to the main thread.
 */
package dbx.weltavan.v9.base.widget.sTooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import dbx.weltavan.R

/**
 * A hint bubble beside a view ([Position]), built step by step and then shown in a popup over the
 * screen; it closes when tapped (unless told not to), after its duration, or on close().
 */
class Tooltip private constructor(
    private val anchor: View,
    styleType: TooltipStyleType,
    wrapOrFillMaxWidth: Boolean
) {

    /** NORMAL: the icon before the text; SUPER_APP: the text, then a close icon. */
    enum class TooltipStyleType { NORMAL, SUPER_APP }

    private val context: Context = anchor.context
    private val childView = ChildView(context, null, 0, styleType, wrapOrFillMaxWidth)
    /**
     * The bubble's background, dark grey until color is called; color and corner both change this
     * one drawable.
     */
    private val background = GradientDrawable().apply { setColor(Color.DKGRAY) }
    private var position = Position.BOTTOM
    private var distance = 0
    private var clickToHide = true
    private var onCloseClick: (() -> Unit)? = null
    /**
     * The last screen position passed to the popup, which moveTooltip uses as its base.
     */
    private var shownAt = 0 to 0
    private val popup = PopupWindow(childView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        val padding = (context.resources.displayMetrics.density * 12).toInt()
        childView.setPadding(padding, padding, padding, padding)
        childView.background = background
    }

    fun color(color: Int) = apply { background.setColor(color) }

    fun corner(radius: Int) = apply { background.cornerRadius = radius.toFloat() }

    fun text(text: String) = apply { childView.textView.text = text }

    fun textSize(size: Float) = apply { childView.textView.textSize = size }

    fun textGravity(gravity: Int) = apply { childView.textView.gravity = gravity }

    fun textColor(color: Int) = apply { childView.textView.setTextColor(color) }

    fun distanceWithView(distance: Int) = apply { this.distance = distance }

    fun position(position: Position) = apply { this.position = position }

    fun shadow(radius: Float, color: Int) = apply { childView.elevation = radius }

    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }

    /** Shows the bubble by [anchor]; a tap closes it when clickToHide is on. */
    fun show(): Tooltip {
        // Set on every show; a tap runs onCloseClick even when clickToHide is off.
        childView.setOnClickListener {
            if (clickToHide) close()
            onCloseClick?.invoke()
        }
        // If the anchor is not attached to a window, nothing is shown; the tap listener is already
        // set, and show() can be called again once the anchor is attached.
        if (!anchor.isAttachedToWindow) return this
        // Unspecified specs let the bubble take its natural size, with no limit from the screen's
        // width.
        childView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val width = childView.measuredWidth
        val height = childView.measuredHeight
        // With the anchor at (100, 500) and sized 200×50, a 120×60 bubble and distance 10: BOTTOM
        // gives (140, 560) and TOP gives (140, 430).
        val (x, y) = when (position) {
            Position.TOP -> location[0] + (anchor.width - width) / 2 to location[1] - height - distance
            Position.BOTTOM -> location[0] + (anchor.width - width) / 2 to location[1] + anchor.height + distance
            Position.LEFT -> location[0] - width - distance to location[1] + (anchor.height - height) / 2
            Position.RIGHT -> location[0] + anchor.width + distance to location[1] + (anchor.height - height) / 2
        }
        // Negative coordinates are pulled to 0, so the bubble starts at the screen's left or top
        // edge.
        shownAt = x.coerceAtLeast(0) to y.coerceAtLeast(0)
        // With NO_GRAVITY, x and y are screen coordinates; the anchor only supplies the window
        // token.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, shownAt.first, shownAt.second)
        return this
    }

    /** Content scrolled by (dx, dy) carries a shown bubble along with its anchor, the other way. */
    fun moveTooltip(dx: Int, dy: Int) {
        if (!popup.isShowing) return
        // A scroll of dy = 30 moves the bubble 30 px up, along with the content.
        shownAt = shownAt.first - dx to shownAt.second - dy
        popup.update(shownAt.first, shownAt.second, -1, -1)
    }

    fun close() {
        // Dismisses only a popup that is showing, so a second close, or a timed close after a tap,
        // does nothing.
        if (popup.isShowing) popup.dismiss()
    }

    /**
     * The app's hint bubble: dark, rounded, white text, a close icon; it closes by itself after
     * [autoCloseDuration] ms, and [onCloseActionClick] runs when it is tapped.
     */
    fun buildSuperAppToolTip(
        context: Context,
        text: String,
        defaultPosition: Position = Position.BOTTOM,
        autoCloseDuration: Long = 0,
        onCloseActionClick: (() -> Unit)? = null,
        frame: Int = 0,
        textGravity: Int = Gravity.START
    ): Tooltip {
        onCloseClick = onCloseActionClick
        childView.imageView.setImageResource(R.drawable.ic_close)
        childView.imageView.visibility = View.VISIBLE
        // Resources come from the passed context, not from the anchor's.
        color(ContextCompat.getColor(context, R.color.grayscale_2))
        corner((context.resources.displayMetrics.density * 8).toInt())
        text(text)
        textColor(Color.WHITE)
        textGravity(textGravity)
        position(defaultPosition)
        // A 4 dp gap to the anchor, which is 12 px at density 3.
        distanceWithView((context.resources.displayMetrics.density * 4).toInt())
        // Shows the bubble before the timer is posted; if show() placed nothing, the later close
        // does nothing.
        show()
        // A duration of 0 or less posts no timer, so the bubble stays until it is tapped or
        // closed.
        if (autoCloseDuration > 0) {
            Handler(Looper.getMainLooper()).postDelayed({ close() }, autoCloseDuration)
        }
        return this
    }

    companion object {
        fun on(view: View) = Tooltip(view, TooltipStyleType.NORMAL, false)

        fun onSuperAppTooltip(view: View, wrapOrFillMaxWidth: Boolean = false) =
            Tooltip(view, TooltipStyleType.SUPER_APP, wrapOrFillMaxWidth)
    }
}
