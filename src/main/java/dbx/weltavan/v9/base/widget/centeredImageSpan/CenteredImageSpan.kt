/*
 * Only draw is replaced; the line's height still comes from ImageSpan's sizing of the drawable's
 * bounds.
 */
package dbx.weltavan.v9.base.widget.centeredImageSpan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in a line of text, centred on the text's height rather than sitting on its baseline. */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        // The text's middle is y + (descent + ascent) / 2. With ascent -40, descent 10 and a 20 px
        // image, the image top lands at y - 15 - 10 = y - 25.
        val transY = y + (metrics.descent + metrics.ascent) / 2 - image.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
