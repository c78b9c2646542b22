/*
 * Supplies a view's outline for shadow drawing. It copies the background bounds into one reused
 * Rect, scales that about its center, shifts it down by yShift, rounds it with the gap_1x radius
 * and applies alpha. Changes to the mutable fields take effect the next time the outline is
 * requested.
 */
package dbx.weltavan.v9.base.widget

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import dbx.weltavan.R

internal class ShadowOutlineProvider(
    private val rect: Rect = Rect(),
    var scaleX: Float = 1f,
    var scaleY: Float = 1f,
    var yShift: Int = 0,
    var alpha: Float = 1f,
) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) = with(outline) {
        view?.background?.copyBounds(rect)
        rect.scale(scaleX, scaleY)
        rect.offset(0, yShift)
        view?.resources?.getDimensionPixelSize(R.dimen.gap_1x)?.toFloat()?.let { radius ->
            this?.setRoundRect(rect, radius)
        }
        this?.alpha = alpha
    }
}

// Shrinks or grows the rect around its center by the given factors.
private fun Rect.scale(
    scaleX: Float,
    scaleY: Float,
) {
    val scaledWidth = width() * scaleX
    val scaledHeight = height() * scaleY
    // For a 100 px width and scaleX 0.9, scaledWidth is 90 and deltaWidth is 5, so left moves in
    // by 5 and right moves in by 5.
    val deltaWidth = (width() - scaledWidth) / 2
    val deltaHeight = (height() - scaledHeight) / 2
    set(
        (left + deltaWidth).toInt(),
        (top + deltaHeight).toInt(),
        (right - deltaWidth).toInt(),
        (bottom - deltaHeight).toInt(),
    )
}
