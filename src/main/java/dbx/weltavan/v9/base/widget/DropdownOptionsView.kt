/*
 * A dropdown-style field that inflates a layout with hint, selection and arrow views. Each
 * constructor inflates the binding first, and init then fills the two texts from styleable
 * attributes. setSelectViewVisibility shows or hides the selection text and resizes the hint to
 * match.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewDropdownOptionsBinding

class DropdownOptionsView : ConstraintLayout {
    internal lateinit var hintView: TextView
    internal lateinit var selectionView: TextView
    internal lateinit var arrowView: ImageView
    private lateinit var binding: ViewDropdownOptionsBinding

    /**
     * There is no one-argument constructor, so code that builds this view must pass an
     * AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewDropdownOptionsBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewDropdownOptionsBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * The binding must already be inflated, since the exposed views come from it.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.DropdownOptionsView)

        // 依 styleable 索引讀取提示文字與選取文字
        val hintText = attributeArray.getString(1)
        // Index 0 is the selection text and index 1 the hint; a missing attribute yields null,
        // which leaves that TextView empty.
        val selectionText = attributeArray.getString(0)

        hintView = binding.hint
        selectionView = binding.selection
        arrowView = binding.arrow

        hintView.text = hintText
        selectionView.text = selectionText

        attributeArray.recycle()
    }

    fun setSelectViewVisibility(isShow: Boolean) {
        binding.selection.visibility = if (isShow) View.VISIBLE else View.GONE
        // textSize here is in sp: 12 while a selection is shown and 16 when the hint stands alone.
        binding.hint.textSize = if (isShow) 12f else 16f
    }

}
