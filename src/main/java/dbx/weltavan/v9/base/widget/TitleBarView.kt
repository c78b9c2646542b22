/*
 * A title bar that inflates its own layout binding and, when built from XML, styles the title text
 * and close icon from three styleable values. The XML constructors inflate before calling
 * initLayout, because initLayout reads and edits the binding's views. The code-only constructor
 * inflates but applies no styling. After construction, callers change the title, icon and close
 * handler through the public setters, which act on the same binding.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewTitleBarBinding
import dbx.weltavan.v9.base.extension.dpToPx

class TitleBarView: FrameLayout {

    /**
     * Every constructor assigns this before any other member uses it.
     */
    private var binding: ViewTitleBarBinding

    constructor(context: Context):super(context) {
        val inflater = LayoutInflater.from(this.context)
        binding = ViewTitleBarBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(this.context)
        binding = ViewTitleBarBinding.inflate(inflater, this, true)
        initLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(this.context)
        binding = ViewTitleBarBinding.inflate(inflater, this, true)
        initLayout(context, attrs)
    }

    private fun initLayout(context: Context, attrs: AttributeSet?){
        // Index 1 is read as the center-title flag (default false), index 0 as the cancel-mode
        // flag (default true), and index 2 as the title, which is null when unset.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
        val isTitleCenterGravity = typedArray.getBoolean(1, false)
        val isTitleBarModeCancel = typedArray.getBoolean(0, true)
        val titleString = typedArray.getString(2)

        // All values are copied out first because the array must not be read after recycle.
        typedArray.recycle()

        // Title View Type
        if(!isTitleCenterGravity && binding.tvTitle.layoutParams is ConstraintLayout.LayoutParams) {
            (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Only a left-aligned title gets the 20dp start inset; a centered title keeps the
                // layout's own margin.
                marginStart = 20.dpToPx()
                binding.tvTitle.layoutParams = this
            }
        }
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        binding.tvTitle.gravity = if(isTitleCenterGravity) Gravity.CENTER else Gravity.START
        binding.tvTitle.text = titleString
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))

        // Title Mode
        binding.ivClose.setImageDrawable(ContextCompat.getDrawable(context, if (!isTitleBarModeCancel) R.drawable.ic_super_fullpage_close else R.drawable.ic_cancel_black))

        if(binding.tvTitle.layoutParams is ConstraintLayout.LayoutParams) {
            (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Keeps the current horizontal margins and sets 16dp above and below, editing the
                // params object in place.
                setMargins(leftMargin,
                    16.dpToPx(), rightMargin, 16.dpToPx())
            }
        }

        if(binding.ivClose.layoutParams is ConstraintLayout.LayoutParams) {
            (binding.ivClose.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = 12.dpToPx()
                topMargin = 0.dpToPx()
                bottomMargin = 0.dpToPx()
                binding.ivClose.layoutParams = this

                // Padding enlarges the clickable bounds around the icon: 8dp per side in cancel
                // mode, 12dp otherwise.
                if(isTitleBarModeCancel) {
                    binding.ivClose.setPadding(8.dpToPx(), 8.dpToPx(), 8.dpToPx(), 8.dpToPx())
                } else {
                    binding.ivClose.setPadding(12.dpToPx(), 12.dpToPx(), 12.dpToPx(), 12.dpToPx())
                }
            }
        }
    }

    fun setTitleText(titleString: String) {
        binding.tvTitle.text = titleString
    }

    /**
     * 設定關閉監聽
     */
    fun setCloseListener(closeCallBack: () -> Unit) {
        // Each call replaces the previous click listener, so only the latest callback runs.
        binding.ivClose.setOnClickListener {
            closeCallBack()
        }
    }

    fun setCloseIcon(@DrawableRes drawable: Int) {
        binding.ivClose.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }

    fun getIvClose(): ImageView {
        return binding.ivClose
    }
}
