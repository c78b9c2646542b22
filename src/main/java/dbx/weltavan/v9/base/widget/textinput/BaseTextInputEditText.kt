/*
 * An edit text with a fixed look. After inflation it sets the text and hint colors, the cursor and
 * a 16sp size, it forces the tint to none, and its background can only change through
 * applyCustomBackground. originTxt and currentTxt hold an initial value and the latest accepted
 * text for BaseInputTxtView's watcher and counter.
 */
package dbx.weltavan.v9.base.widget.textinput

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import dbx.weltavan.R

class BaseTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {
    /**
     * False outside applyCustomBackground, so setBackground calls from anywhere else are dropped;
     * during the super constructor the field still holds its JVM default of false.
     */
    private var allowBackgroundChange = false
    var originTxt  = ""
    var currentTxt  = ""

    fun applyCustomBackground(drawable: Drawable?) {
        allowBackgroundChange = true
        background = drawable
        super.setBackgroundTintList(null)
        allowBackgroundChange = false
    }

    override fun setBackground(background: Drawable?) {
        if (allowBackgroundChange) {
            super.setBackground(background)
        }
    }

    /**
     * Any tint passed here is replaced by null, so the drawable's own colors show.
     */
    override fun setBackgroundTintList(tint: ColorStateList?) {
        super.setBackgroundTintList(null)
    }

    /**
     * Runs only when the view is inflated from XML; views created in code keep the theme defaults.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 設置輸入文字顏色
        setTextColor(ContextCompat.getColor(context, R.color.black))
        // 設置提示文字顏色
        setHintTextColor(ContextCompat.getColor(context, R.color.black))

        // 設置游標樣式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = ContextCompat.getDrawable(context, R.drawable.super_app_text_input_cursor)
        }
        // 設置輸入目前文字大小
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    }

    /**
     * Sets both values, so an unfocused text change reports this value and setIniTxt counts it.
     */
    fun setInitTxt(txt: String) {
        originTxt = txt
        currentTxt = txt
    }
}
