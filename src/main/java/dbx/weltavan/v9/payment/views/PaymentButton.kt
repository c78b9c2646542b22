/*
 * A payment button whose label and background come either from a plain text argument or from the
 * PaymentButton XML attributes. The layout is inflated inside each constructor, so setPaymentText
 * and setOnClickListener can be used right after construction.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.ButtonPaymentLayoutBinding

class PaymentButton : LinearLayout {
    private lateinit var binding: ButtonPaymentLayoutBinding

    constructor(context: Context, text: String) : super(context) {
        init(context, text)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Reads styleable index 1 as the label and index 0 as the background drawable, falling back to
     * btn_secondary; a missing label sets a null text. The TypedArray is recycled only after both
     * values are applied.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PaymentButton)
        val paymentText = typeArray.getString(1)
        val themeStyle = typeArray.getResourceId(0, R.drawable.btn_secondary)
        initLayout(context)
        binding.tvPayment.text = paymentText
        binding.llCreateBindingPayment.background = ContextCompat.getDrawable(getContext(), themeStyle)
        typeArray.recycle()
    }

    private fun initLayout(context: Context) {
        binding = ButtonPaymentLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Text-only construction keeps the background defined by the layout itself.
     */
    private fun init(context: Context, text: String) {
        initLayout(context)
        binding.tvPayment.text = text
    }

    fun setPaymentText(text: String) {
        binding.tvPayment.text = text
    }

    /**
     * Click listeners go to the inner llCreateBindingPayment container rather than to this
     * LinearLayout, so the listener fires for taps on that container.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.llCreateBindingPayment.setOnClickListener(listener)
    }
}
