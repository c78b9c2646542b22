/*
 * Binds one row of the record list, where a single layout serves both ride records and payment
 * records. bind picks the row kind and turns the matching view group on and the other off. It then
 * fills the shared car, amount, date and time fields through setBaseModelData and sets the text
 * for that kind. Last, it sets a click listener that passes the row's server object to the
 * caller's callback. Because holders are recycled, each visibility and colour is set on every bind
 * rather than left to layout defaults.
 */
package dbx.weltavan.v9.record.viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemCallCarRecordBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTripViewed
import dbx.weltavan.v9.base.model.api_object.PayRecordObj
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.record.model.RecordItemUIModel
import dbx.weltavan.v9.record.model.RecordListUIModel

class RecordListViewHolder(private val binding: ItemCallCarRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both callbacks may be null, and then a tap only sends the ride branch's analytics event;
     * title and footer models change nothing here.
     */
    fun bind(
        item: RecordListUIModel,
        rideCallBack: ((RideRecordObj?) -> Unit)?,
        payClick: ((PayRecordObj?) -> Unit)?
    ) {
        when (item) {
            is RecordListUIModel.CallCarItem -> {
                // The call-car group is shown first so that the end-address check below can hide
                // part of it again.
                setCallCarGroupVisibility(true)
                setPaymentGroupVisibility(false)

                setBaseModelData(item.baseModel)

                with(binding) {
                    tvStartAddress.text = item.startAddress

                    // For example, an endAddress of null or "" hides the end text, end marker and
                    // path line, leaving only the start address and its marker.
                    val isHide = item.endAddress.isNullOrEmpty()

                    tvEndAddress.visibility = if (isHide) View.GONE else View.VISIBLE
                    ivEndPoint.visibility = if (isHide) View.GONE else View.VISIBLE
                    viewPath.visibility = if (isHide) View.GONE else View.VISIBLE
                    tvEndAddress.text = item.endAddress

                    dividerView.isEnabled = item.baseModel.isSuccess

                    // The listener is replaced on every bind, so it captures the item now shown;
                    // the trip-viewed event fires before the callback, even when rideCallBack is
                    // null.
                    clLayout.setOnClickListener {
                        setMixpanelEventForTripViewed(item.serverObj?.orderInfoSvcType)

                        rideCallBack?.invoke(item.serverObj)
                    }
                }
            }

            is RecordListUIModel.PaymentItem -> {
                setCallCarGroupVisibility(false)
                setPaymentGroupVisibility(true)
                setBaseModelData(item.baseModel)

                with(binding) {
                    tvPaymentBinding.text = item.paymentBinding
                    // Status text and enabled state both follow isSuccess: true gives
                    // cpr_pay_success, false gives cpr_pay_fail.
                    tvPaymentStatus.isEnabled = item.baseModel.isSuccess
                    tvPaymentStatus.text =
                        root.context.getString(if (item.baseModel.isSuccess) R.string.cpr_pay_success else R.string.cpr_pay_fail)
                    dividerView.isEnabled = item.baseModel.isSuccess

                    clLayout.setOnClickListener { payClick?.invoke(item.serverObj) }
                }
            }
            // Titles and footers have their own view holders.
            else -> {}
        }

        // This runs after every branch, the empty else included, so bound values appear at once.
        binding.executePendingBindings()
    }

    /**
     * tvOriginAmount always receives the undiscounted amount, but it is only visible when
     * isDiscount is true.
     */
    private fun setBaseModelData(
        baseModel: RecordItemUIModel
    ) {
        with(binding) {
            tvCar.text = baseModel.car
            tvAmount.text = baseModel.paidAmount
            tvDate.text = baseModel.date
            tvTime.text = baseModel.time
            tvOriginAmount.text = baseModel.amount

            setDiscountGroupVisibility(baseModel.isDiscount)
        }
    }

    private fun setCallCarGroupVisibility(isShow: Boolean) {
        with(binding) {
            ivEndPoint.visibility = if (isShow) View.VISIBLE else View.GONE
            ivStartPoint.visibility = if (isShow) View.VISIBLE else View.GONE
            tvStartAddress.visibility = if (isShow) View.VISIBLE else View.GONE
            tvEndAddress.visibility = if (isShow) View.VISIBLE else View.GONE
            viewPath.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    private fun setPaymentGroupVisibility(isShow: Boolean) {
        with(binding) {
            tvPaymentStatus.visibility = if (isShow) View.VISIBLE else View.GONE
            tvPaymentBinding.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    private fun setDiscountGroupVisibility(isShow: Boolean) {
        with(binding) {
            ivDiscountTag.visibility = if (isShow) View.VISIBLE else View.GONE
            tvOriginAmount.visibility = if (isShow) View.VISIBLE else View.GONE

            // OR-ing the strike-through flag leaves it unchanged when it is already set, so
            // repeated binds keep one flag; it is also set while the view is hidden.
            tvOriginAmount.run {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // Both branches set a colour, so a recycled row never keeps the orange from an earlier
            // discounted item.
            if (isShow) {
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.secondary_orange
                    )
                )
            } else {
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.grayscale
                    )
                )
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecordListViewHolder {
            val binding: ItemCallCarRecordBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_call_car_record,
                    parent, false
                )

            return RecordListViewHolder(binding)
        }
    }
}
