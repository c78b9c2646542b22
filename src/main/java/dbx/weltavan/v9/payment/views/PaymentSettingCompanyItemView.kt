/*
 * Inflates a payment-settings row for a company payment method, with a header title read from XML
 * attributes and setters for the payment name, the company and employee ids, their visibility, an
 * icon and a click action on the modify area.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewPaymentCompanySettingItemLayoutBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil

class PaymentSettingCompanyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Assigned only inside initLayout, which init calls, so it is set before any public setter can
     * run; reading it earlier would throw.
     */
    private lateinit var binding: ViewPaymentCompanySettingItemLayoutBinding

    init {
        // Index 0 of the styleable array supplies the header title, and a missing attribute gives
        // null, which leaves the title empty; the array is recycled straight after this read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaymentSettingCompanyItemView)
        initLayout(context, typedArray.getString(0))
        typedArray.recycle()
    }

    private fun initLayout(context: Context, payTitle: String?) {
        val inflater = LayoutInflater.from(context)
        binding = ViewPaymentCompanySettingItemLayoutBinding.inflate(inflater, this, true)
        binding.tvPayTitle.text = payTitle
    }

    fun setPaymentName(text: String) {
        binding.companyInfo.tvTitle.text = text
    }

    /**
     * Shows or hides both ids together with their two labels in one call; GONE also removes the
     * space they take in the layout.
     */
    fun setPayInfoVisiable(isVisiable: Boolean) {
        binding.companyInfo.tvCompanyId.visibility = if (isVisiable) View.VISIBLE else View.GONE
        binding.companyInfo.tvEmployeeId.visibility = if (isVisiable) View.VISIBLE else View.GONE
        binding.companyInfo.tvCompany.visibility = if (isVisiable) View.VISIBLE else View.GONE
        binding.companyInfo.tvEmployee.visibility = if (isVisiable) View.VISIBLE else View.GONE
    }

    fun setPaymentLineInfo(companyId: String, employId: String) {
        binding.companyInfo.tvCompanyId.text = companyId
        binding.companyInfo.tvEmployeeId.text = employId
        // Each call gets whether its id is empty, plus that id's label and value views, so the
        // company pair and the employee pair are handled separately.
        setTwoTextViewVisiable(companyId.isEmpty(), binding.companyInfo.tvCompany, binding.companyInfo.tvCompanyId)
        setTwoTextViewVisiable(employId.isEmpty(), binding.companyInfo.tvEmployee, binding.companyInfo.tvEmployeeId)
    }

    /**
     *  設置修改事件
     */
    fun setModifiedListener(onClick: () -> Unit) {
        binding.clCompanyModified.setOnClickListener { onClick() }
    }

    fun setPayIcon(imgURL: String, placeId: Int) {
        ImageLoadUtil.loadWithDiskCache(context, binding.companyInfo.ivIcon, imgURL, placeId)
    }

}
