/*
 * An empty-state panel that inflates an info line and a title. init shows each of them only when
 * its styleable text is set and non-empty, and hides it otherwise. setEmptyText can later fill in
 * and reveal either one.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewEmptyContentBinding

class EmptyContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block, so the binding exists when init runs.
     */
    private val binding: ViewEmptyContentBinding =
        ViewEmptyContentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context, attrs)
    }

    /**
     * This only ever shows views: a null or empty argument leaves that view as it was, so
     * setEmptyText(title = "x") does not touch the info line.
     */
    fun setEmptyText(content: String? = null, title: String? = null) {
        if (!content.isNullOrEmpty()) {
            binding.tvEmptyContentInfo.text = content
            binding.tvEmptyContentInfo.visibility = VISIBLE
        }
        if (!title.isNullOrEmpty()) {
            binding.tvEmptyContentTitle.text = title
            binding.tvEmptyContentTitle.visibility = VISIBLE
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.EmptyContentView)

        // 依 styleable 索引讀取內容與標題
        val content = attributeArray.getString(0)
        // Index 0 is the content and index 1 the title.
        val title = attributeArray.getString(1)

        // GONE rather than INVISIBLE, so a missing text takes no space.
        if (!content.isNullOrEmpty()) {
            binding.tvEmptyContentInfo.text = content
            binding.tvEmptyContentInfo.visibility = VISIBLE
        } else {
            binding.tvEmptyContentInfo.visibility = GONE
        }
        if (!title.isNullOrEmpty()) {
            binding.tvEmptyContentTitle.text = title
            binding.tvEmptyContentTitle.visibility = VISIBLE
        } else {
            binding.tvEmptyContentTitle.visibility = GONE
        }

        attributeArray.recycle()
    }
}
