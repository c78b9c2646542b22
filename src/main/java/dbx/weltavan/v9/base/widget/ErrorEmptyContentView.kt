/*
 * Shows an optional title and info text from the inflated layout, each hidden when it has no
 * value. The init block inflates the binding before the private init runs, because init writes to
 * the binding's views. Attribute values set the first state, and setEmptyText can change it later.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewErrorEmptyContentBinding

/**
 * 顯示錯誤或訊息
 */
class ErrorEmptyContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding:ViewErrorEmptyContentBinding

    init {
        // Attaching to this (true) puts the inflated layout directly inside the FrameLayout, so
        // nothing else has to add binding.root.
        binding = ViewErrorEmptyContentBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * A null or empty argument leaves that view as it is, including hidden, so this only fills in
     * and shows; it never hides a view.
     */
    fun setEmptyText(text: String? = null,title:String? = null){
        if (!text.isNullOrEmpty()){
            binding.tvEmptyContentInfo.text = text
            binding.tvEmptyContentInfo.visibility = View.VISIBLE
        }

        with(title){
            if (!isNullOrEmpty()){
                binding.tvEmptyContentTitle.text = this
                binding.tvEmptyContentTitle.visibility = View.VISIBLE
            }
        }
    }

    private fun init(
        context: Context,attrs: AttributeSet?
    ) {
        // Index 0 holds the info text and index 1 the title, in the order of the
        // ErrorEmptyContentView styleable array.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorEmptyContentView)
        val info = typedArray.getString(0)
        val title = typedArray.getString(1)
        if (info.isNullOrEmpty()) {
            binding.tvEmptyContentInfo.visibility = View.GONE
        } else {
            binding.tvEmptyContentInfo.text = info
            binding.tvEmptyContentInfo.visibility = View.VISIBLE
        }

        with(title) {
            if (isNullOrEmpty()) {
                binding.tvEmptyContentTitle.visibility = View.GONE
            } else {
                binding.tvEmptyContentTitle.text = this
                binding.tvEmptyContentTitle.visibility = View.VISIBLE
            }
        }

        // The TypedArray must not be read after recycle.
        typedArray.recycle()
    }
}
