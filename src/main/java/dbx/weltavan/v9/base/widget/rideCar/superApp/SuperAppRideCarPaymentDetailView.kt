/*
 * Fills a ride payment summary panel in which each row is a title view paired with a value view.
 * setPaymentDetailInfo routes each field of one detail object to a private setter that sets that
 * row's visibility and then its text. String rows hide when null or empty, the rate row shows only
 * above 1.0, and the extra-fee row shows only above zero. The payment name comes through its own
 * public setter, and a caution flag swaps the whole detail block for a caution view.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppRideCarPaymentDatailBinding

class SuperAppRideCarPaymentDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemSuperAppRideCarPaymentDatailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The change-payment click listener is attached only when changePaymentVisibility is true, the
     * same flag that decides whether the trailing indicator icon is drawn.
     */
    fun setPaymentDetailInfo(paymentDetailInfo: PaymentDetailInfo, onChangePayment: () -> Unit) {
        setDiscountDetail(paymentDetailInfo.discountDetail)
        setPointDetail(paymentDetailInfo.pointDetail)
        setRate(paymentDetailInfo.rate)
        setExtraFee(paymentDetailInfo.extraFee)
        setEstimateFare(paymentDetailInfo.estimateFare)
        setTip(paymentDetailInfo.tip)
        setFare(paymentDetailInfo.fare)
        setPaymentNameIconVisibility(paymentDetailInfo.changePaymentVisibility)
        setPaymentCautionVisibility(paymentDetailInfo.paymentCautionVisibility)

        if (paymentDetailInfo.changePaymentVisibility) {
            setChangePaymentOnClickListener(onChangePayment)
        }
    }

    /**
     * This setter is separate from setPaymentDetailInfo, so a caller can update the name on its
     * own. A null or empty name hides both the title and the value.
     */
    fun setPaymentName(paymentName: String?) {
        setTextviewColumnVisibility(paymentName, binding.tvPaymentMethodTitle, binding.tvPaymentMethod)
        binding.tvPaymentMethod.text = paymentName
    }

    private fun setPaymentNameIconVisibility(isShow: Boolean) {
        // A resource id of 0 means no drawable for that side, so the indicator can only ever
        // appear at the end position, and the else branch clears it.
        if (isShow) binding.tvPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_super_app_indicator, 0)
        else binding.tvPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun setDiscountDetail(discountDetail: String?) {
        setTextviewColumnVisibility(discountDetail, binding.tvTicketTitle, binding.tvTicket)
        binding.tvTicket.text = discountDetail
    }

    private fun setPointDetail(pointDetail: String?) {
        setTextviewColumnVisibility(pointDetail, binding.tvPointTitle, binding.tvPoint)
        binding.tvPoint.text = pointDetail
    }

    /**
     * A null rate is treated as 0.0, so the row shows only for rates strictly above 1.0. For
     * example, 1.5 shows "x 1.5", while 1.0 or null hides the row.
     */
    private fun setRate(rate: Double?) {
        if ((rate ?: 0.0) > 1.0) {
            binding.tvRateTitle.visibility = VISIBLE
            binding.tvRate.visibility = VISIBLE
            // The text uses the Double's default formatting, so a rate of 2.0 reads "x 2.0".
            binding.tvRate.text = "x $rate"
        } else {
            binding.tvRateTitle.visibility = GONE
            binding.tvRate.visibility = GONE
        }
    }

    private fun setExtraFee(extraFee: Int?) {
        // A null fee counts as 0. For example, 300 shows "+ 300", while 0 or a negative fee hides
        // the row.
        if ((extraFee ?: 0) > 0) {
            binding.tvExtraFeeTitle.visibility = VISIBLE
            binding.tvExtraFee.visibility = VISIBLE
            binding.tvExtraFee.text = "+ $extraFee"
        } else {
            binding.tvExtraFeeTitle.visibility = GONE
            binding.tvExtraFee.visibility = GONE
        }
    }

    private fun setEstimateFare(estimateFare: String?) {
        setTextviewColumnVisibility(estimateFare, binding.tvEstimateFareTitle, binding.tvEstimateFare)
        binding.tvEstimateFare.text = estimateFare
    }

    private fun setTip(tip: String?) {
        setTextviewColumnVisibility(tip, binding.tvTipTitle, binding.tvTip)
        binding.tvTip.text = tip
    }

    private fun setFare(fare: String?) {
        setTextviewColumnVisibility(fare, binding.tvFareTitle, binding.tvFare)
        binding.tvFare.text = fare
    }

    /**
     * This is the shared rule for string rows: the title and value always get the same visibility,
     * and an empty string counts as absent. Callers still assign the text afterwards, even when
     * the row is hidden.
     */
    private fun setTextviewColumnVisibility(content: String?, tvTitle: TextView, tvContent: TextView) {
        val columnDisplay = if (content.isNullOrEmpty()) GONE else VISIBLE
        tvTitle.visibility = columnDisplay
        tvContent.visibility = columnDisplay
    }

    /**
     * The caution view and the detail block are mutually exclusive, so exactly one of them is
     * visible after each call.
     */
    private fun setPaymentCautionVisibility(isShow: Boolean) {
        binding.viewPaymentCaution.visibility = if (isShow) VISIBLE else GONE
        binding.clPaymentDetail.visibility = if (isShow) GONE else VISIBLE
    }

    private fun setChangePaymentOnClickListener(onClick: () -> Unit) {
        binding.tvPaymentMethod.setOnClickListener { onClick() }
    }

}
