/*
 * A tappable reason row that shows a placeholder until a non-empty reason is set, then shows the
 * reason text with an edit label. The binding is inflated in a property initializer that runs
 * before the init block, so the click handler and the initial placeholder state can use it.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dbx.weltavan.databinding.ViewPaymentReasonItemBinding

class PaymentReasonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPaymentReasonItemBinding =
        ViewPaymentReasonItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var onReasonEditClickListener: (() -> Unit)? = null

    init {
        setupClickListener()
        showPlaceholder()
    }

    private fun setupClickListener() {
        // Taps on the content area do nothing until setOnReasonEditClickListener supplies a
        // listener; a later call replaces it.
        binding.clReasonContent.setOnClickListener {
            onReasonEditClickListener?.invoke()
        }
    }

    fun setReason(reason: String?) {
        // Null and empty both fall back to the placeholder, hiding any earlier reason.
        if (reason.isNullOrEmpty()) {
            showPlaceholder()
        } else {
            showReasonText(reason)
        }
    }

    private fun showPlaceholder() {
        binding.tvReasonPlaceholder.visibility = View.VISIBLE
        binding.tvReasonText.visibility = View.GONE
        binding.tvReasonEdit.visibility = View.GONE
    }

    private fun showReasonText(reason: String) {
        binding.tvReasonPlaceholder.visibility = View.GONE
        binding.tvReasonText.visibility = View.VISIBLE
        binding.tvReasonEdit.visibility = View.VISIBLE
        binding.tvReasonText.text = reason
    }

    fun setOnReasonEditClickListener(listener: () -> Unit) {
        onReasonEditClickListener = listener
    }
}
