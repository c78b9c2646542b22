/*
 * Inflates a button bar that holds a primary button, an optional right-hand secondary button and
 * an optional pair of sub buttons, and exposes setters for their text, enabled state, padding and
 * click handling. The XML constructors take the starting state from the BelowPrimaryButton
 * styleable attributes, while the text-only constructor sets just the primary label. Each
 * constructor must inflate the binding before calling init, because init and every setter reach
 * the child views through it.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ButtonPrimaryBelowLayoutBinding
import dbx.weltavan.v9.payment.views.clickWithDebounce

class BelowPrimaryButton : FrameLayout {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: ButtonPrimaryBelowLayoutBinding


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ButtonPrimaryBelowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ButtonPrimaryBelowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ButtonPrimaryBelowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * Constructor for use from code; the secondary and sub buttons keep whatever state the layout
     * file gives them.
     */
    constructor(context: Context, text: String): super(context) {
        binding = ButtonPrimaryBelowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        init(text)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Values are read by raw index, so each number must match its attribute's position in the
        // BelowPrimaryButton styleable array.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BelowPrimaryButton)
        val buttonText = a.getString(1)
        // When an attribute is missing, the primary button starts disabled and the secondary
        // button and the sub-button row start hidden.
        val buttonEnabled = a.getBoolean(0, false)
        val secondButtonVisible = a.getBoolean(4, false)
        val secondButtonString = a.getString(3)
        val secondButtonVisibleArrow = a.getBoolean(2, false)
        val subNegativeBtnVisible = a.getBoolean(5, false)
        val subLeftString = a.getString(6)
        val subRightString = a.getString(7)
        updateButtonStatus(buttonEnabled)
        // Set in code, so it overrides any background that the inflated layout gives the primary
        // button.
        binding.paymentButtonPrimary.setBackgroundResource(R.drawable.btn_super_app_primary)
        binding.paymentButtonPrimary.text = buttonText
        setSecondButtonVisible(secondButtonVisible)
        binding.btnNegativeRight.text = secondButtonString
        binding.btnNegativeRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The weight-based Typeface.create exists only from API 28; weight 500 asks for medium,
        // and older releases keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.btnNegativeRight.typeface = Typeface.create(null, 500, false)
        }
        // The arrow icon is set only when the attribute is true, but the black tint is applied
        // either way.
        val resource = if (secondButtonVisibleArrow) R.drawable.ic_super_app_right else null
        if (resource != null) binding.btnNegativeRight.setIconResource(resource)
        binding.btnNegativeRight.setIconTintResource(R.color.black)

        binding.llSubNegativeBtn.visibility = if (subNegativeBtnVisible) View.VISIBLE else View.GONE
        binding.btnSubNegativeLeft.text = subLeftString
        binding.btnSubNegativeRight.text = subRightString
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.btnSubNegativeLeft.typeface = Typeface.create(null, 500, false)
            binding.btnSubNegativeRight.typeface = Typeface.create(null, 500, false)
        }
        binding.btnSubNegativeLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.btnSubNegativeRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Recycled only after every value has been read; the TypedArray must not be used after
        // this.
        a.recycle()
    }

    fun setSecondButtonVisible(secondButtonVisible: Boolean) {
        binding.btnNegativeRight.visibility = if (secondButtonVisible) View.VISIBLE else View.GONE
    }

    private fun init(text: String) {
        setBelowText(text)
    }

    /**
     * Same effect as setButtonEnabled; both change only the primary button.
     */
    fun updateButtonStatus(isEnable: Boolean) {
        binding.paymentButtonPrimary.isEnabled = isEnable
    }

    /**
     * Changes only how the button looks; it stays clickable unless it is disabled separately.
     */
    fun setButtonAlpha(alpha: Float) {
        binding.paymentButtonPrimary.alpha = alpha
    }

    fun setBelowText(text: String) {
        binding.paymentButtonPrimary.text = text
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        binding.paymentButtonPrimary.isEnabled = isEnabled
    }

    /**
     * Replaces any click listener set earlier on the primary button through setOnClickListener.
     */
    fun setButtonClickListener(onClickCallBack: () -> Unit) {
        binding.paymentButtonPrimary.setOnClickListener { onClickCallBack() }
    }

    fun setSecondButtonClickListener(onClickCallBack: () -> Unit) {
        binding.btnNegativeRight.setOnClickListener { onClickCallBack() }
    }

    fun setSecondButtonText(secondButtonString: String) {
        binding.btnNegativeRight.text = secondButtonString
    }

    fun setSubLeftButtonOnClickListener(onClickCallBack: () -> Unit) {
        binding.btnSubNegativeLeft.setOnClickListener { onClickCallBack() }
    }

    fun setSubLeftButtonText(subLeftButton: String) {
        binding.btnSubNegativeLeft.text = subLeftButton
    }

    fun setSubRightButtonOnClickListener(onClickCallBack: () -> Unit) {
        binding.btnSubNegativeRight.setOnClickListener { onClickCallBack() }
    }

    fun setSubRightButtonText(subRightButton: String) {
        binding.btnSubNegativeRight.text = subRightButton
    }

    /**
     * Values are in pixels and apply equally on all four sides of the flButton container, not of
     * the button itself.
     */
    fun setBelowPrimaryButtonPadding(padding : Int){
        binding.flButton.setPadding(padding,padding,padding,padding)
    }

    /**
     * Passes a 1000 ms window to clickWithDebounce on the primary button.
     */
    fun setButtonClickWithDebounceListener(onClickCallBack: () -> Unit) {
        binding.paymentButtonPrimary.clickWithDebounce(1000L) {
            onClickCallBack()
        }
    }
}
