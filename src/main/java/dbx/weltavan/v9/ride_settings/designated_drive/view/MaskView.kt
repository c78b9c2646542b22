/*
 * Fills its whole area with maskPaint, leaving a circular hole at a chosen centre and radius.
 * Callers set the hole with either setMaskView overload. onDraw then rebuilds a single path on
 * every draw.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint().apply {
        color = Color.parseColor("#B3000000")
    }
    private var confirmX = 0f
    private var confirmY = 0f
    private var confirmR = 0f
    private val path: Path = Path()

    fun setMaskView(confirmX: Float, confirmY: Float, radius: Float) {
        this.confirmX = confirmX
        this.confirmY = confirmY
        confirmR = radius
        invalidate()
    }

    /**
     * Centres the hole on the view's position plus half its size. Width and height are Ints, so
     * halving truncates: a width of 101 adds 50.
     */
    fun setMaskView(view: View, radius: Float) {
        confirmX = view.x + view.width / 2
        confirmY = view.y + view.height / 2
        confirmR = radius
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A centre of (0, 0) means no hole has been set, so nothing is drawn.
        if (confirmX == 0F && confirmY == 0F) return
        path.reset()
        path.addRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), Path.Direction.CW)
        // The circle runs opposite to the rectangle. Under the path's default winding fill, the
        // circle stays unfilled and forms the hole.
        path.addCircle(confirmX, confirmY, confirmR, Path.Direction.CCW)
        canvas.drawPath(path, maskPaint)
    }
}
