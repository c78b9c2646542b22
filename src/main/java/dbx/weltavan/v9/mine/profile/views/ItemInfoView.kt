/*
 * A profile row view that inflates its section layout into itself and reads a title and a
 * hide-bottom-line flag from XML attributes once, at construction. After that, callers can only
 * set the content text and a click callback on the inner item.
 */
package dbx.weltavan.v9.mine.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewProfileSectionBinding

class ItemInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the section layout becomes this FrameLayout's child. It
     * is declared before init because property initializers run in order and init uses the
     * binding.
     */
    private val _binding = ViewProfileSectionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemInfoView)

        val title = typedArray.getString(R.styleable.ItemInfoView_TitleText)
        val hideBottomLine = typedArray.getBoolean(R.styleable.ItemInfoView_HideBottomLine, false)

        // isInvisible keeps the line's space in the layout, so rows keep the same height whether
        // or not the line shows.
        _binding.line.isInvisible = hideBottomLine
        _binding.tvTitle.text = title

        typedArray.recycle()
    }

    fun setContentText(contentText: String) {
        _binding.tvContent.text = contentText
    }

    fun setItemClickListener(callback: () -> Unit) {
        _binding.clItem.setOnClickListener {
            callback()
        }
    }
}
