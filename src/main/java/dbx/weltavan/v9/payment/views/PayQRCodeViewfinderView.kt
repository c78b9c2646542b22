/*
 * Replaces the scanner overlay's drawing with corner brackets around the framing rectangle and a
 * dimmed mask outside it. Inside the frame it draws either the captured result bitmap or a pulsing
 * laser line with candidate points. onDraw relies on state inherited from ViewfinderView
 * (framingRect, previewSize, paint, the colors and the two point lists). While no result bitmap is
 * set, it schedules its own redraw every 80 ms. The bracket color starts white and can be changed
 * through setLineColor.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.ViewfinderView

class PayQRCodeViewfinderView(context: Context, attr: AttributeSet?) :
    ViewfinderView(context, attr) {
    private val mLineRate: Float
    private val mLineDepth: Float
    private var mLineColor: Int

    init {
        //控制线的长度 = mLineRate * 实际扫描屏幕的长度 = 0.1
        mLineRate = 0.1.toFloat()
        // Bracket thickness is 3dp converted to pixels, e.g. 9 px at a display density of 3.
        mLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
        mLineColor = Color.parseColor("#ffffff")
    }

    /**
     * Takes a color resource id, not a color int; invalidate makes the next draw use it.
     */
    fun setLineColor(color: Int) {
        mLineColor = ContextCompat.getColor(context, color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // refreshSizes recomputes framingRect and previewSize; until the camera preview size is
        // known, both are null and nothing is drawn.
        refreshSizes()
        val frame = framingRect
        val previewFrame = previewSize
        if (frame == null || previewFrame == null) {
            return
        }
        val width = canvas.width
        val height = canvas.height
        // Each corner is an L of two bars, one along the horizontal edge and one along the
        // vertical edge, each mLineRate of that edge's length and mLineDepth thick; with a 600 by
        // 400 px frame the bars are 60 and 40 px long.
        paint.color = mLineColor
        //  左上角 ==============================================
        //↖方向
        canvas.drawRect(
            (frame.left).toFloat(), (frame.top).toFloat(),
            frame.left + frame.width() * mLineRate, frame.top + mLineDepth, paint
        )
        //↖下方向
        canvas.drawRect(
            (frame.left).toFloat(), (frame.top).toFloat(),
            frame.left + mLineDepth, frame.top + frame.height() * mLineRate, paint
        )
        //  右上角 ==============================================
        canvas.drawRect(
            frame.right - frame.width() * mLineRate,
            (frame.top).toFloat(), (frame.right).toFloat(), frame.top + mLineDepth, paint
        )
        canvas.drawRect(
            frame.right - mLineDepth,
            (frame.top).toFloat(), (frame.right).toFloat(),
            frame.top + frame.height() * mLineRate, paint
        )
        //  左下角 ↙ ===========================================
        canvas.drawRect(
            (frame.left).toFloat(), frame.bottom - mLineDepth,
            frame.left + frame.width() * mLineRate, frame.bottom.toFloat(), paint
        )
        canvas.drawRect(
            (frame.left).toFloat(),
            frame.bottom - frame.height() * mLineRate, frame.left + mLineDepth, frame.bottom.toFloat(), paint
        )
        //  右下角 ↘  ===========================================
        canvas.drawRect(
            frame.right - frame.width() * mLineRate,
            frame.bottom - mLineDepth, (frame.right).toFloat(), (frame.bottom).toFloat(), paint
        )
        canvas.drawRect(
            frame.right - mLineDepth, frame.bottom - frame.height() * mLineRate,
            (frame.right).toFloat(), frame.bottom.toFloat(), paint
        )
        // The mask is four bands, above, left of, right of and below the frame, so the brackets
        // inside the frame stay uncovered; it uses resultColor once a result bitmap exists.
        paint.color = if (resultBitmap != null) resultColor else maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom + 1.toFloat(), paint)
        canvas.drawRect(
            frame.right + 1.toFloat(), frame.top.toFloat(),
            width.toFloat(), frame.bottom + 1.toFloat(), paint
        )
        canvas.drawRect(0f, frame.bottom + 1.toFloat(), width.toFloat(), height.toFloat(), paint)
        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.alpha = 160
            canvas.drawBitmap(resultBitmap, null, frame, paint)
        } else {
            paint.color = laserColor
            // The laser alpha steps through SCANNER_ALPHA one entry per draw, wrapping through the
            // modulo, which makes the line pulse.
            paint.alpha = SCANNER_ALPHA[scannerAlpha]
            scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.size
            val middle = frame.height() / 2 + frame.top
            canvas.drawRect(
                frame.left + 2.toFloat(), middle - 1.toFloat(),
                frame.right - 1.toFloat(), middle + 2.toFloat(), paint
            )
            // Candidate points are in camera preview coordinates and are scaled into the frame:
            // with a 600 px wide frame and a 1200 px wide preview, scaleX is 0.5, so a point at x
            // = 400 is drawn 200 px right of frame.left.
            val scaleX = frame.width() / previewFrame.width.toFloat()
            val scaleY = frame.height() / previewFrame.height.toFloat()
            val frameLeft = frame.left
            val frameTop = frame.top
            if (lastPossibleResultPoints != null && !lastPossibleResultPoints.isEmpty()) {
                // Points kept from the previous draw are drawn once more as radius 3 px dots and
                // then cleared.
                paint.alpha = 80
                paint.color = resultPointColor
                for (point in lastPossibleResultPoints) {
                    canvas.drawCircle(
                        frameLeft + point.x * scaleX, frameTop + point.y * scaleY,
                        3f, paint
                    )
                }
                lastPossibleResultPoints.clear()
            }
            if (!possibleResultPoints.isEmpty()) {
                paint.alpha = 160
                paint.color = resultPointColor
                for (point in possibleResultPoints) {
                    canvas.drawCircle(
                        frameLeft + point.x * scaleX,
                        frameTop + point.y * scaleY, 6f, paint
                    )
                }
                // Swapping the lists turns this draw's points into the previous-draw set, shown
                // small on the next draw, and leaves an empty list to collect new points.
                val temp = possibleResultPoints
                if (lastPossibleResultPoints != null) {
                    possibleResultPoints = lastPossibleResultPoints
                }
                lastPossibleResultPoints = temp
                possibleResultPoints.clear()
            }
            // Only the frame plus a 6 px margin is redrawn after 80 ms, which keeps the laser and
            // points animating; once a result bitmap is shown, no redraw is scheduled here.
            postInvalidateDelayed(
                80L, frame.left - 6,
                frame.top - 6, frame.right + 6, frame.bottom + 6
            )
        }
    }
}
