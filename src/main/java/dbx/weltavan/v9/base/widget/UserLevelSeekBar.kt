/*
 * Draws a read-only level bar: over the standard seek bar it draws a row of tick marks, with a
 * text label above each one. Ticks at or below the current progress use one drawable and ticks
 * after it use another. The label at exactly the current progress gets the selected colour. onDraw
 * runs the superclass drawing, then drawTickMarksSetting, which loads the drawables and sets
 * mTickMark, then drawValues, which draws nothing until mTickMark is set, so that call order
 * matters. Touches are ignored, so progress changes only from code.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil

/**
 * 此Class用以處理我的頁面等級內繪製的UI
 */

class UserLevelSeekBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {
    /**
     * Raw pixel amount by which the label row sits above the vertical centre; it is not converted
     * from dp.
     */
    private val DY = 12
    private var mTickMark: Drawable? = null
    private val levelWordsSize = ScreenUtil().convertDpToPixel(12f, context)
    private val textSpace = ScreenUtil().convertDpToPixel(5f, context)
    private val tickMarkSelectTextColorId = R.color.primary_yellow
    private val tickMarkUnSelectTextColorId = R.color.gray_400
    /**
     * Label resource ids indexed by tick position; a tick whose index has no entry shows its
     * number instead, so with max 6 the last tick reads "5" and "6".
     */
    private val levelWords = mutableListOf(R.string.my_view_label_level_small,
            R.string.my_view_label_level_black, R.string.my_view_label_level_silver, R.string.my_view_label_level_gold, R.string
                    .my_view_label_level_diamond)

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTickMarksSetting(canvas)
        drawValues(canvas)
    }

    private fun drawTickMarksSetting(canvas: Canvas) {
        val tickMark = ResourcesCompat.getDrawable(context.resources, R.drawable.mine_tickmark, null)
        val jobTickMark = ResourcesCompat.getDrawable(context.resources, R.drawable.mine_end_tickmark, null)

        mTickMark = tickMark

        if (mTickMark != null) {
            val count = max
            if (count > 1) {
                val w = tickMark!!.intrinsicWidth
                val h = tickMark.intrinsicHeight
                // A drawable without an intrinsic size reports -1, and this falls back to a
                // 2-pixel box; the bounds are centred on the origin, so each draw lands on the
                // translated tick point.
                val half_w = if (w >= 0) w / 2 else 1
                val half_h = if (h >= 0) h / 2 else 1
                tickMark.setBounds(-half_w, -half_h, half_w, half_h)
                jobTickMark?.setBounds(-half_w, -half_h, half_w, half_h)
                // Usable track width divided by count, so count + 1 ticks span it end to end; for
                // example width 400, paddings 20 each, thumbOffset 10 and thumb 30 give (400 - 40
                // + 20 - 30) / 5 = 70 pixels per tick.
                val spacing = (this.width - this.paddingLeft - this.paddingRight + this.thumbOffset * 2 - thumb.intrinsicWidth / 2 * 2).toFloat() / count

                // Saves the current matrix and clip onto a stack
                val cnt = canvas.save()

                // Moves the origin to the centre of the first tick: the left padding, less the
                // thumb offset, plus half the thumb, at half the view height.
                canvas.translate((this.paddingLeft - this.thumbOffset + thumb.intrinsicWidth / 2).toFloat(), (this.height / 2).toFloat())
                if (count >= 0) {
                    (0..count).forEach { i ->
                        if (i > this.progress) {
                            jobTickMark?.draw(canvas)
                        } else {
                            tickMark.draw(canvas)
                        }
                        canvas.translate(spacing, 0f)
                    }
                }
                // Removes any changes to the matrix and clip since canvas.save()
                canvas.restoreToCount(cnt)
            }
        }

    }

    private fun drawValues(canvas: Canvas) {
        if (mTickMark != null) {
            var count = max
            // getMin only exists from API 26; on older devices the range is treated as starting at
            // zero.
            if (Build.VERSION.SDK_INT >= 26) {
                count = max - min
            }
            val w = thumb.intrinsicWidth
            val half_w = w / 2

            if (count > 1) {
                val spacing = (this.width - this.paddingLeft - this.paddingRight + this.thumbOffset * 2 - half_w * 2).toFloat() / count
                // Saves the current matrix and clip onto a stack
                val cnt = canvas.save()
                // Same horizontal start as the tick row, but DY pixels above the centre; drawValue
                // then lifts the text a further textSpace.
                canvas.translate(this.paddingLeft.toFloat() - this.thumbOffset.toFloat() + half_w.toFloat(), (this.height / 2 - DY).toFloat())
                (0..count).forEach { i ->
                    var text = i.toString()
                    if (levelWords.isNotEmpty() && i >= 0 && i < levelWords.size) {
                        text = context.getString(levelWords[i])
                    }
                    // Only the exact current level is highlighted; earlier levels keep the
                    // unselected colour.
                    drawValue(canvas, text, if (i == this.progress) tickMarkSelectTextColorId else tickMarkUnSelectTextColorId)
                    canvas.translate(spacing, 0f)
                }

                // Removes any changes to the matrix and clip since canvas.save()
                canvas.restoreToCount(cnt)
            }
        }
    }

    /**
     * The colour argument is a colour resource id, resolved here on each call; a new Paint is
     * built for every label on every frame.
     */
    private fun drawValue(canvas: Canvas, text: String, color: Int = R.color.primary) {
        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.color = ContextCompat.getColor(context, color)
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = levelWordsSize
        textPaint.textAlign = Paint.Align.CENTER
        // Centre alignment places the text horizontally on the current origin, with its baseline
        // textSpace above it.
        canvas.drawText(text, 0f, -textSpace, textPaint)
    }

    /**
     * Returning false consumes no touch events, so the user cannot drag the bar.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
