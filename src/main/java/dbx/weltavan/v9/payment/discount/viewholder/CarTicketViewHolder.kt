/*
 * Renders one car ticket row in a RecyclerView and reports taps back through callbacks. bind hides
 * the row for a null model. Otherwise it derives one effective enabled flag, taken from the
 * ticket's ticketEnable or, when that is null, the model's isTicketUsable. That flag drives the
 * background, colors, alpha, radio tint and expiring badge, while the status and remaining-count
 * labels come from the ticket object. Click wiring is separate from bind, and the two container
 * click setters overwrite each other, so whichever is called last wins.
 */
package dbx.weltavan.v9.payment.discount.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemUseCarTicketBinding
import dbx.weltavan.v9.base.model.api_object.TicketStatusType
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.views.setCheckBoxButtonTint
import dbx.weltavan.v9.payment.views.setCheckedAndEnableBackground

class CarTicketViewHolder(private val binding: ItemUseCarTicketBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToParent false because the RecyclerView attaches item views itself.
         * The parent is still passed so the root's layout params are resolved.
         */
        fun create(parent: ViewGroup): CarTicketViewHolder {
            return CarTicketViewHolder(
                ItemUseCarTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }


    fun bind(info: CarTicketUIModel?) {
        // Hiding the root, rather than only returning, keeps a recycled holder from showing the
        // previous ticket when the model is null.
        binding.root.isVisible = info != null
        if (info == null) return

        setRadioButtonVisible(info.isSelectable)
        setInfoButtonVisible(info.isShowInfo)
        val carTicket = info.ticketObj
        // 車票名稱
        binding.tvTitle.text = carTicket.aname
        //  icon
        ImageLoadUtil.loadWithDiskCache(
            itemView.context,
            binding.ivIcon,
            carTicket.iconUrl ?: "",
            R.drawable.icon_coin
        )
        //  車票點數
        binding.tvCarTicketPrice.text = carTicket.ticketValue



        // Falls back to the model's usable flag when the API gives no ticketEnable
        val ticketStatusEnable: Boolean = carTicket.ticketEnable ?: info.isTicketUsable
        // Only an explicit true shows the expiring badge; false or null hides it.
        binding.tvExpiring.isVisible = carTicket.isExpiry == true

        //  選取
        binding.radioButton.isChecked = info.isChecked
        // All four style calls share the effective enabled flag. So a ticket whose API sends
        // ticketEnable false is dimmed even when the model marks it usable.
        setItemBackground(info.isChecked, ticketStatusEnable)
        setViewEnableStyle(ticketStatusEnable, info.isTicketClickable)
        setRadioButtonStyle(info.isChecked, ticketStatusEnable)
        setExpiringTextBackground(ticketStatusEnable)
        // 車票狀態
        if (carTicket.status != null) setStatusTextStyle(carTicket.status!!)
        else {
            // A null status hides the label and skips setStatusTextStyle entirely.
            binding.tvStatus.isVisible = false
        }
        //  車票組合數
        setTikGroupCount(info = info, status = carTicket.status, ticketEnable = ticketStatusEnable)
    }

    /**
     * Reads adapterPosition at click time, not at setup, so the reported position follows item
     * moves. It is RecyclerView.NO_POSITION if the holder is no longer bound.
     */
    fun setCarTicketInfoClickListener(clickCallBack: (Int) -> Unit) {
        binding.tikInfoButton.setOnClickListener {
            clickCallBack(adapterPosition)
        }
    }

    /**
     * isChecked is captured when the listener is set, and each tap reports its negation. This must
     * be called again after the checked state changes to keep the reported value current. Radio
     * button taps are forwarded to the container, so both share one handler.
     */
    fun setCarTicketClickListener(isChecked: Boolean, carTicketCallBack: (Boolean) -> Unit) {
        binding.radioButton.setOnClickListener {
            binding.clCarTicketDiscount.performClick()
        }
        binding.clCarTicketDiscount.setOnClickListener { carTicketCallBack(!isChecked)}
    }

    /**
     * Sets the same container's listener as setCarTicketClickListener and replaces it, because a
     * view keeps only one OnClickListener.
     */
    fun setTicketClickListener(clickCallBack: (Int) -> Unit) {
        binding.clCarTicketDiscount.setOnClickListener {
            clickCallBack(adapterPosition)
        }
    }


    private fun setExpiringTextBackground(ticketEnable: Boolean) {
        binding.tvExpiring.background = ContextCompat.getDrawable(
            itemView.context, if (ticketEnable) R.drawable.radius_car_ticket_red else R.drawable.radius_carticket_gray
        )
    }

    /**
     * An isClickable of true keeps the container enabled even for a disabled ticket; null or false
     * falls back to isEnable. Colors and alpha follow isEnable alone. For example, isEnable false
     * with isClickable true gives a tappable row at 0.4 alpha with a grayscale price.
     */
    private fun setViewEnableStyle(isEnable: Boolean, isClickable: Boolean?) {
        if (isClickable != null && isClickable) binding.clCarTicketDiscount.isEnabled = true
        else binding.clCarTicketDiscount.isEnabled = isEnable

        binding.tvCarTicketPrice.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (isEnable) R.color.secondary_orange else R.color.grayscale
            )
        )
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(itemView.context, R.color.grayscale_1)
        )
        binding.clLiftLayout.alpha = if (isEnable) 1.0f else 0.4f
        binding.clRightLayout.alpha = if (isEnable) 1.0f else 0.4f
    }


    /**
     * Passes three drawables per view to setCheckedAndEnableBackground, which chooses among them
     * from isChecked and isEnable. The info button uses the same drawable in two of its slots.
     */
    fun setItemBackground(isChecked: Boolean, isEnable: Boolean) {
        binding.clLiftLayout.setCheckedAndEnableBackground(
            isChecked, isEnable,
            R.drawable.item_lpoint_ex, R.drawable.item_lpoint_deadline, R.drawable.item_left_point_on_time
        )
        binding.clRightLayout.setCheckedAndEnableBackground(
            isChecked, isEnable,
            R.drawable.item_rpoint_ex, R.drawable.item_rpoint_deadline, R.drawable.item_right_point_on_time
        )
        binding.tikInfoButton.setCheckedAndEnableBackground(
            isChecked, isEnable,
            R.drawable.btn_dropdown_lined_info, R.drawable.btn_dropdown_lined_info_on, R.drawable.btn_dropdown_lined_info
        )
    }

    /**
     * The first tint is blue when checked; otherwise it is grayscale_2 if enabled or grayscale_4
     * if not. A disabled radio button also stops forwarding taps to the container.
     */
    private fun setRadioButtonStyle(isChecked: Boolean, isEnable: Boolean) {
        binding.radioButton.setCheckBoxButtonTint(
            if (isChecked) R.color.secondary_blue else
                if (isEnable) R.color.grayscale_2 else R.color.grayscale_4,
            R.color.secondary_blue
        )
        binding.radioButton.isEnabled = isEnable
    }

    private fun setRadioButtonVisible(isVisible: Boolean) {
        if (isVisible) binding.radioButton.visibility = View.VISIBLE
        else binding.radioButton.visibility = View.GONE
    }

    private fun setInfoButtonVisible(isVisible: Boolean) {
        if (isVisible) binding.tikInfoButton.visibility = View.VISIBLE
        else binding.tikInfoButton.visibility = View.GONE
    }


    /**
     * USABLE hides the label, and USED, EXPIRED and EXPIRING each set text, background and color
     * together. Any other value changes nothing, so the label keeps what it last showed.
     */
    private fun setStatusTextStyle(status: Int) {
        if (status == TicketStatusType.USABLE.value)
            binding.tvStatus.isVisible = false
        else if (status == TicketStatusType.USED.value) {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = itemView.context.getString(R.string.ticket_title_used)
            binding.tvStatus.background = ContextCompat.getDrawable(
                itemView.context, R.drawable.radius_car_ticket_gray_2
            )
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.grayscale_2
                )
            )
        } else if (status == TicketStatusType.EXPIRED.value) {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = itemView.context.getString(R.string.ticket_title_disable)
            binding.tvStatus.background = ContextCompat.getDrawable(
                itemView.context, R.drawable.radius_carticket_gray
            )
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.white
                )
            )
        } else if (status == TicketStatusType.EXPIRING.value) {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = itemView.context.getString(R.string.ticket_title_expired)
            binding.tvStatus.background = ContextCompat.getDrawable(
                itemView.context, R.drawable.radius_car_ticket_red
            )
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.white
                )
            )
        }
    }

    /**
     * The count label shows only when remainingTickets is present. The number is found in the
     * formatted text and colored. For example, if the resource formats 3 into "Remaining 3
     * tickets", lastIndexOf("3") is 10 and the span covers 10 to 11. lastIndexOf picks the final
     * occurrence when the digits appear more than once.
     */
    private fun setTikGroupCount(info: CarTicketUIModel, status: Int?, ticketEnable: Boolean) {
        binding.tvCount.isVisible = info.ticketObj.remainingTickets != null
        info.ticketObj.remainingTickets?.let {
            val prefixText = itemView.context.getString(
                R.string.ticket_title_remaining_tickets,
                it.toString()
            )
            val spannableString: Spannable = SpannableString(prefixText)
            val fontSizeSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.grayscale_1
                )
            )
            spannableString.setSpan(
                fontSizeSpan,
                prefixText.lastIndexOf(it.toString()),
                prefixText.lastIndexOf(it.toString()) + it.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCount.text = spannableString
        }
    }

}
