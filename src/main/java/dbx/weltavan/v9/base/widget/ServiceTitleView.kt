/*
 * Custom title row that inflates its view binding into itself and then reads the title text and an
 * optional leading colour from the ServiceTitleView styleable attributes. Each constructor
 * inflates the binding before calling init, because init writes into it. leadingColorView exposes
 * the leading colour strip to other code in the same module.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewServiceTitleBinding

class ServiceTitleView : ConstraintLayout {
    private lateinit var binding: ViewServiceTitleBinding
    internal lateinit var leadingColorView: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            ViewServiceTitleBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        binding =
            ViewServiceTitleBinding.inflate(LayoutInflater.from(getContext()), this, true)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ServiceTitleView)
        val title = a.getString(R.styleable.ServiceTitleView_tfs_titleView_text)
        val leadingColorId =
            a.getResourceId(R.styleable.ServiceTitleView_tfs_titleView_leading_color, -1)
        binding.tvTitle.text = title
        leadingColorView = binding.leadingColor

        // getResourceId returns -1 when the attribute is absent, so the strip keeps its layout
        // background unless a colour resource was given.
        if (leadingColorId > -1) {
            binding.leadingColor.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    leadingColorId,
                ),
            )
        }
        a.recycle()
    }
}
