/*
 * Draws a white 2dp outline with 12dp rounded corners that fills the view.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * The rounded frame drawn over the in-car QR code scanner (internal payment); the scan fragment
 * hides it for an external payment.
 */
class RoundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Converted from dp to pixels once, at construction.
     */
    private val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke width keeps the line inside the bounds: a 2dp stroke at density 3 is 6px
        // wide, so it is inset by 3px and nothing is clipped.
        val inset = paint.strokeWidth / 2
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, radius, radius, paint)
    }
}
