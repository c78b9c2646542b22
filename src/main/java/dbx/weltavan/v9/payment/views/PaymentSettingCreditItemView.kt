/*
 * Inflates a payment-settings row for a credit card, with a header title read from XML attributes
 * and setters for the card name, a status line, an icon and a modify click action.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewPaymentSettingItemLayoutBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil

class PaymentSettingCreditItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Property initializers run in declaration order before the init block, so initLayout can
     * already write into this binding.
     */
    private val binding = ViewPaymentSettingItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaymentSettingCreditItemView)
        initLayout(context, typedArray.getString(0))
        typedArray.recycle()
    }

    private fun initLayout(context: Context, payTitle: String?) {
        binding.tvPayTitle.text = payTitle
    }

    fun setPaymentName(text: String) {
        binding.creditCarInfo.tvPaymentName.text = text
    }

    /**
     * Toggles only the status line; the name and the icon keep their current visibility.
     */
    fun setPayInfoVisible(isVisible: Boolean) {
        binding.creditCarInfo.tvPaymentInfo.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The same line turns red when isExpired is true and orange otherwise, so callers must pass
     * the text and its expiry state together.
     */
    fun setPaymentLineInfo(text: String, isExpired: Boolean) {
        binding.creditCarInfo.tvPaymentInfo.text = text
        binding.creditCarInfo.tvPaymentInfo.setTextColor(
            ContextCompat.getColor(
                context,
                if (isExpired) R.color.secondary_red else R.color.secondary_orange
            )
        )
    }

    fun setModifiedListener(onClick: () -> Unit) {
        binding.tvModified.setOnClickListener { onClick() }
    }

    fun setPayIcon(imgURL: String, placeId: Int) {
        ImageLoadUtil.loadWithDiskCacheErrorIcon(context, binding.creditCarInfo.ivPayIcon, imgURL, placeId)
    }

}
