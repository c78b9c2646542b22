/*
 * A TextInputLayout that applies its own theme, a white box, gray hint and error colors, a clear
 * icon, and a background on its edit text that switches between normal and error drawables
 * whenever an error is set or cleared. It also owns one counter TextView, fed through
 * setWordCount. Three display methods can place the counter beside the field, over its widened
 * right padding or over its widened bottom padding. Each of them turns off the clear icon, and the
 * first one called wins, since each returns once the counter is already a child.
 */
package dbx.weltavan.v9.base.widget.textinput

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.allViews
import com.google.android.material.textfield.TextInputLayout
import dbx.weltavan.R

class BaseTextInputLayout : TextInputLayout {
    /**
     * A single counter view is shared by all display modes. Each mode adds it only once.
     */
    private val countWordsDisplay = TextView(context)

    constructor(context: Context) : super(context)

    /**
     * Both XML constructors wrap the context in SuperAppTextInputLayout and use
     * superTextInputStyle, so the third constructor's defStyleAttr argument has no effect; the
     * one-argument constructor applies neither.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        ContextThemeWrapper(
            context,
            R.style.SuperAppTextInputLayout
        ), attrs, R.attr.superTextInputStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ContextThemeWrapper(context, R.style.SuperAppTextInputLayout), attrs, R.attr.superTextInputStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 設置背景顏色
        setBoxBackgroundColor(Color.WHITE)
        setBoxStrokeErrorColor(ContextCompat.getColorStateList(context, R.color.gray_600))
        setHintTextColor(ContextCompat.getColorStateList(context, R.color.gray_600))
        // 設置 顯示 清除icon 模式
        endIconMode = END_ICON_CLEAR_TEXT
        // 设置错误图标
        errorIconDrawable = null  // 禁用错误图标
        // 設置輸入框背景
        applyEditTextBackground(false)
        // Set after endIconMode because setting the mode replaces the end icon drawable.
        endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_super_app_clear)
        // 設置錯誤提示顏色
        setErrorTextColor(ContextCompat.getColorStateList(context, R.color.gray_600))
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        // Keeps the edit text background in step when callers toggle the error state directly.
        setEditTextBackgroundResource(enabled)
    }

    override fun setError(errorText: CharSequence?) {
        // A null error clears the text, restores the normal background and disables the error
        // area; setErrorEnabled(false) applies the same background again through its override.
        if (errorText == null) {
            super.setError(null)
            setEditTextBackgroundResource(false)
            setErrorEnabled(false)
            return
        }
        // The span makes the whole message red, over the gray error text color set in
        // onFinishInflate.
        val errorString = SpannableString(errorText)
        // 設置錯誤文字顏色為紅色
        errorString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_red)),
            0, errorString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setError(errorString)
        // An empty message still goes to super but keeps the normal background.
        setEditTextBackgroundResource(errorText.isNotEmpty())
    }

    private fun setEditTextBackgroundResource(enabledError: Boolean) {
        // 設定editText底線狀態
        applyEditTextBackground(enabledError)
    }

    private fun applyEditTextBackground(enabledError: Boolean) {
        val backgroundRes =
            if (enabledError) R.drawable.super_app_text_field_background_error else R.drawable.super_app_text_field_background
        // mutate gives this view its own drawable state, so changes to it do not reach other users
        // of the same resource.
        val drawable = AppCompatResources.getDrawable(context, backgroundRes)?.mutate()

        val baseTextInputEditText = editText as? BaseTextInputEditText
        // BaseTextInputEditText ignores plain setBackground calls, so it has to go through
        // applyCustomBackground; any other edit text gets the drawable and a cleared tint
        // directly, and nothing happens before an edit text is attached.
        if (baseTextInputEditText != null) {
            baseTextInputEditText.applyCustomBackground(drawable)
        } else {
            editText?.let {
                ViewCompat.setBackground(it, drawable)
                it.backgroundTintList = null
            }
        }
    }

    /**
     * Only changes the text; nothing shows until a display method has added the counter.
     */
    fun setWordCount(wordCount: String) {
        // 設置textinputlayout countWord
        countWordsDisplay.text = wordCount
    }

    fun displayCountWord(textInputLayoutWidth: Int, textInputEditText: BaseTextInputEditText) {
        // Once any display method has added the counter, every later call to any of them returns
        // here.
        if (this.allViews.contains(countWordsDisplay)) {
            return
        }
        // 設置 顯示 清除icon 模式
        endIconMode = END_ICON_NONE
        // 設置countWord顯示大小
        countWordsDisplay.setTextSize(16F)
        // 設置countWord顯示顏色
        countWordsDisplay.setTextColor(ContextCompat.getColorStateList(context, R.color.gray_600))
        // 設置格式
        orientation = HORIZONTAL   // 让内容横向排列
        //params的設置 右側
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Pulls the counter left by a sixth of the given width, e.g. 300 gives -50, so it overlaps
        // the end of the field.
        params.leftMargin = -(textInputLayoutWidth / 6) // 設定負外間距
        params.gravity = Gravity.CENTER // 設置垂直置中
        addView(countWordsDisplay, params)

        // 添加焦點變化
        textInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setEndIconVisible(false)
            }
        }

    }

    // 設置橫向padding顯示方式
    fun displayCenterCountWordPadding(textInputLayoutWidth: Int, textInputEditText: BaseTextInputEditText) {
        if (this.allViews.contains(countWordsDisplay)) {
            return
        }
        // 設置 顯示 清除icon 模式
        endIconMode = END_ICON_NONE
        // 設置countWord顯示大小
        countWordsDisplay.setTextSize(16F)
        // 設置countWord顯示顏色
        countWordsDisplay.setTextColor(ContextCompat.getColorStateList(context, R.color.gray_600))
        // 設置格式
        orientation = HORIZONTAL   // 让内容横向排列
        // 設置 重新設計預設edittext padding
        textInputEditText.setPadding(
            textInputEditText.paddingLeft,
            textInputEditText.paddingTop,
            textInputEditText.paddingRight + textInputLayoutWidth,
            textInputEditText.paddingBottom
        )
        //params的設置
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The edit text's right padding was widened by this same width, and this negative margin
        // moves the counter back into that strip; e.g. a width of 60 adds 60 px of padding and
        // sets -60 here.
        params.leftMargin = -(textInputLayoutWidth)
        params.gravity = Gravity.CENTER // 設置垂直置中
        addView(countWordsDisplay, params)
    }

    // 設置直向padding顯示方式
    fun displayBottomCountWordPadding(textInputLayoutHigh: Int, textInputEditText: BaseTextInputEditText) {
        if (this.allViews.contains(countWordsDisplay)) {
            return
        }
        // 設置 顯示 清除icon 模式
        endIconMode = END_ICON_NONE
        // 設置countWord顯示大小
        countWordsDisplay.setTextSize(16F)
        // 設置countWord顯示顏色
        countWordsDisplay.setTextColor(ContextCompat.getColorStateList(context, R.color.gray_600))
        // 設置格式
        orientation = VERTICAL   // 让内容直向排列
        // 設置 重新設計預設edittext padding
        textInputEditText.setPadding(
            textInputEditText.paddingLeft,
            textInputEditText.paddingTop,
            textInputEditText.paddingRight,
            textInputEditText.paddingBottom + textInputLayoutHigh
        )
        //params的設置
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Pulls the counter up by the height that was added to the bottom padding, so it sits
        // inside that strip, right-aligned 40 px from the edge; BaseInputTxtView passes the text
        // height plus 40.
        params.topMargin = -(textInputLayoutHigh)
        params.rightMargin = 40
        params.gravity = Gravity.RIGHT // 設置向右置齊
        addView(countWordsDisplay, params)
    }


}
