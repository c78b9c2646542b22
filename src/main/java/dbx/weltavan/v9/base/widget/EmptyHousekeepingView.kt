/*
 * An empty-state panel that inflates its layout in either constructor and fills the title,
 * subtitle and image from styleable attributes. The title and subtitle views are exposed as
 * internal fields so callers in the module can change them later.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewEmptyHousekeepingBinding

/**
 * 管家服務的空狀態畫面
 */
class EmptyHousekeepingView : ConstraintLayout {

    internal lateinit var title: TextView
    internal lateinit var subTitle: TextView
    private lateinit var binding: ViewEmptyHousekeepingBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewEmptyHousekeepingBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewEmptyHousekeepingBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * The locals title and subTitle shadow the fields, so the fields are reached through this.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.EmptyHousekeepingView)

        // 依 styleable 索引讀取標題、副標題與圖片
        val title = attributeArray.getString(2)
        val subTitle = attributeArray.getString(1)
        // -1 marks a missing image attribute; the layout's own image then stays.
        val image = attributeArray.getResourceId(0, -1)

        this.title = binding.title
        this.subTitle = binding.subTitle
        // A null string from a missing attribute leaves the view empty.
        this.subTitle.text = subTitle
        this.title.text = title
        if (image != -1) {
            binding.emptyImage.setImageResource(image)
        }

        attributeArray.recycle()
    }

}
