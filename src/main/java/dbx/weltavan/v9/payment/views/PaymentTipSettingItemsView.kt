/*
 * A payment settings panel that inflates its own layout and shows the bound credit card, an
 * optional car tip with plus and minus steppers, and a discount section. Tip state lives in
 * tipTotalMoney. The checkbox, its hint text and the steppers change that amount or its
 * visibility, and each reports the current amount through enableCarTipCallBack, sending 0 while
 * the tip is unchecked. Card and discount calls are forwarded to child views held in the binding.
 * The binding is created in onFinishInflate, so every public method must run after the view has
 * been inflated from XML, or reading binding throws.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dbx.weltavan.R
import dbx.weltavan.databinding.ViewPaymentTipItemsBinding
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.util.ScreenUtil

import java.util.ArrayList

class PaymentTipSettingItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // binding
    private lateinit var binding: ViewPaymentTipItemsBinding

    // Notified with the tip amount (0 when the tip is turned off)
    private var enableCarTipCallBack: ((tipTotalMoney: Int) -> Unit)? = null

    /**
     * Starting tip shown in tvMoney; it moves in steps of changeMoney and is kept from going below
     * 0.
     */
    private var tipTotalMoney = 25
    private val changeMoney = 5
    // Whether the car tip option is shown

    private val enableCarTipFeature = true

    /**
     * initLayout must run first because every later step reads binding; the tip group starts
     * hidden and appears only when the checkbox is checked.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initLayout(context)
        setCarTipCheckedListener()
        setCarTipGroup(false)
        setTipPlusMinusListener()
        setDefaultTipMoney()
        hideCarTipFeatureIfDisabled()
    }

    private fun hideCarTipFeatureIfDisabled() {
        // While enableCarTipFeature is true this returns at once, and the tip controls stay as set
        // up above.
        if (enableCarTipFeature) return
        setCarTipGroup(false)
        binding.cbEnterTip.visibility = View.GONE
        binding.tvTipHint.visibility = View.GONE
        binding.vLine.visibility = View.GONE
        binding.clPayTip.setPadding(ScreenUtil().dp2px(20F), 0, ScreenUtil().dp2px(20F), 0)
    }

    fun setEnableCarTipCallBackListener(enableCarTipCallBack: (tipTotalMoney: Int) -> Unit) {
        this.enableCarTipCallBack = enableCarTipCallBack
    }

    fun setEnableEnterAmountDiscountCallBackListener(enableEnterAmountDiscountCallBack: (isEnable: Boolean) -> Unit) {
        binding.availableDiscountView.checkboxCheckedListener = enableEnterAmountDiscountCallBack
    }

    private fun setDefaultTipMoney() {
        binding.tvMoney.text = "$tipTotalMoney"
    }

    private fun initLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = ViewPaymentTipItemsBinding.inflate(inflater, this, true)
    }

    fun setDefaultCardInfo(imgUrl: String, boundName: String, boundInfo: String?, isExpired: Boolean) {
        binding.paymentSettingItemCreditView.apply {
            this.setPayIcon(imgUrl, R.mipmap.icon_credit_card)
            this.setPaymentName(boundName)
            // An expired card takes precedence over boundInfo and shows the overdue text; a null
            // or empty boundInfo hides the info line.
            if (isExpired) {
                setPayInfoVisible(true)
                val contentInfo = this@PaymentTipSettingItemsView.context.getString(R.string.pay_type_overdue_desc)
                setPaymentLineInfo(contentInfo, isExpired)
            } else if (boundInfo == null || boundInfo.isEmpty()) setPayInfoVisible(false)
            else {
                setPayInfoVisible(true)
                setPaymentLineInfo(boundInfo, isExpired)
            }
        }
    }

    fun setCreditModifiedListener(modifiedCallBack: () -> Unit) {
        binding.paymentSettingItemCreditView.setModifiedListener {
            modifiedCallBack.invoke()
        }
    }

    private fun setTipPlusMinusListener() {
        binding.llMinus.setOnClickListener {
            tipTotalMoney -= changeMoney
            // The clamp keeps the tip non-negative; for example 25 reaches 0 after five taps, and
            // setMinusViewEnableStyle then disables the button.
            if (tipTotalMoney < 0) tipTotalMoney = 0
            binding.tvMoney.text = "$tipTotalMoney"
            setMinusViewEnableStyle()
            enableCarTipCallBack?.invoke(tipTotalMoney)
        }

        binding.llPlus.setOnClickListener {
            // There is no upper limit; each tap adds 5 and re-enables minus if it was disabled at
            // 0.
            tipTotalMoney += changeMoney
            binding.tvMoney.text = "$tipTotalMoney"
            enableCarTipCallBack?.invoke(tipTotalMoney)
            setMinusViewEnableStyle()
        }
    }

    private fun setMinusViewEnableStyle() {
        // Minus is disabled and dimmed to 40% opacity only when the tip is 0.
        binding.llMinus.isEnabled = (tipTotalMoney != 0)
        binding.llMinus.alpha = if (tipTotalMoney != 0) 1F else 0.4F
    }

    private fun setCarTipGroup(isShow: Boolean) {
        binding.carTipGroup.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setCarTipCheckedListener() {
        binding.cbEnterTip.setOnCheckedChangeListener { _, isChecked ->
            setCarTipGroup(isChecked)
            // Unchecking reports 0 but keeps tipTotalMoney, so checking again reports the previous
            // amount.
            enableCarTipCallBack?.invoke(if (isChecked) tipTotalMoney else 0)
        }

        binding.tvTipHint.setOnClickListener {
            // Toggling the checkbox here fires the listener above, so tapping the hint text acts
            // like tapping the checkbox.
            binding.cbEnterTip.isChecked = !binding.cbEnterTip.isChecked
        }
    }

    fun enableEnterAmountDiscount(isEnabled: Boolean) {
        // The call is posted to the child's message queue, so the status change runs later on the
        // UI thread rather than immediately.
        binding.availableDiscountView.post {
            binding.availableDiscountView.enterAmountToGetDiscountStatus(isEnabled)
        }
    }

    fun setAvailableDiscountViewListener(dialogCloseAfterCreditCardSettingCallBack: () -> Unit,
                                         discountItemFinishCallBack: (consumeList: ArrayList<TikUseInfoObj>?, refundList: ArrayList<Any>) -> Unit,
                                         pointSettingsLoadedCallBack: ((consumeList: ArrayList<TikUseInfoObj>?, refundList: ArrayList<Any>) -> Unit)?) {
        binding.availableDiscountView.apply {
            this.dialogCloseAfterCreditCardSettingCallBack = dialogCloseAfterCreditCardSettingCallBack
            this.discountItemFinishCallBack = discountItemFinishCallBack
            this.pointSettingsLoadedCallBack = pointSettingsLoadedCallBack
        }
    }

    fun updateDiscountItemView(inputCarNo: String?) = binding.availableDiscountView.resetView(inputCarNo)

    fun createAvailableDiscountView(arguments: Bundle?) = binding.availableDiscountView.createView(arguments)

    fun releaseAvailableDiscountView() = binding.availableDiscountView.destroyView()
}
