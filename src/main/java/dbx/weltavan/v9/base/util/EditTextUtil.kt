/*
 * Shortens text to fit an edit field's inner width, ending it with "...". One way estimates an
 * average character width; the other sums each character's measured width. Widths are read from
 * the view minus padding, so results depend on the field already being laid out.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText

fun setEllipsizedText(editText: TextInputEditText, text: String) {
    val myPaint = editText.paint
    val viewWidth =
        editText.width - editText.paddingStart - editText.paddingEnd
    // Every character is treated as average width. A 300 px field with text measuring 400 px over
    // 40 characters gives 10 px each and a limit of 30, so the result is 27 characters plus "...".
    val oneCharWidth = myPaint.measureText(text) / text.length
    val limit: Int = (viewWidth / oneCharWidth).toInt()
    if (text.length > limit) {
        var end = limit - 3
        if (end <= 0) end = 0
        editText.setText(text.substring(0, end) + "...")
    } else {
        editText.setText(text)
    }
}

fun setRealEllipsizedText(
    context: Context,
    editText: BaseTextInputEditText,
    isShowEllipsis: Boolean
) {
    // The full text is saved to originTxt before any shortening, even when no ellipsis is shown.
    editText.originTxt = editText.text.toString()

    if (!isShowEllipsis) return
    setRealEllipsizedText(
        context,
        editText,
        editText.text.toString(),
        16f
    )
}

fun setRealEllipsizedText(
    context: Context,
    editText: TextInputEditText,
    text: String,
    size: Float
) {
    val viewWidth =
        editText.width - editText.paddingStart - editText.paddingEnd
    val source = text.toCharArray()
    val stringBuilder = StringBuilder()
    // Room for "..." is reserved first. When adding a character reaches the width, the previously
    // kept character is also removed before "..." is appended.
    var totalPrintLength = getTxtWidth(context, "...", size).toInt()
    var lastIndex = -1
    for ((index, c) in source.withIndex()) {
        totalPrintLength += getTxtWidth(
            context,
            c.toString(),
            size
        ).toInt()

        if (totalPrintLength >= viewWidth && index != 0) {
            stringBuilder.deleteCharAt(lastIndex).append("...")
            break
        }
        stringBuilder.append(c)
        lastIndex = index
    }

    editText.setText(stringBuilder.toString())
}

fun getTxtWidth(
    context: Context,
    text: String,
    size: Float
): Float {
    val txtView = TextView(context)
    // setTextSize(float) takes sp, so the measured width scales with the display's font density.
    txtView.textSize = size
    txtView.text = text
    val textPaint = txtView.paint
    return Layout.getDesiredWidth(
        txtView.text.toString(),
        0,
        txtView.text.length,
        textPaint
    )
}

fun getTxtHeight(
    context: Context,
    size: Float
): Int {
    val paint = Paint()
    paint.textSize = size
    val fm = paint.fontMetrics
    // The font-metric span is passed to ScreenUtil().convertDpToPixel and truncated to Int.
    return ScreenUtil().convertDpToPixel(fm.bottom - fm.top, context).toInt()
}
