/*
 * Shows a list of tickets as selectable voucher cards, allowing at most one selection at a time,
 * and reports each selection change to a TicketClickInterface. Selection lives in two adapter
 * fields: selectedTicket and selectedPosition. bind() reads them to decide whether a row is
 * highlighted. A row's click listener updates them and asks the adapter to rebind the affected
 * rows. Colours and backgrounds come from the PaymentStyleEnum, with gray overrides for disabled
 * tickets.
 */
package dbx.weltavan.v9.payment_discount.voucher

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemVoucherBinding
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

/**
 * selectedTicket can be preset by the caller, and a matching row is then highlighted on first
 * bind. Rows are diffed through the ListAdapter item callback whenever a new list is submitted.
 */
class TicketAdapter(
    private val ticketClickInterface: TicketClickInterface,
    var selectedTicket: TicketObj?,
    val paymentStyle: PaymentStyleEnum?
) : ListAdapter<TicketObj, TicketAdapter.TicketHolder>(CleanTimeCallback()) {
    /**
     * -1 means no row has been pinned yet, so a row matching selectedTicket by tid may claim the
     * selection. -2 is set after the user clears a selection. Any other value is the selected
     * row's position.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TicketAdapter.TicketHolder = from(parent)

    override fun onBindViewHolder(holder: TicketHolder, position: Int) {
        holder.bind(getItem(position)!!, position, ticketClickInterface)
    }

    /**
     * On an empty list, selectedTicket becomes null, but selectedPosition is still 0 and the
     * callback receives null.
     */
    fun setFirstSelectPosition() {
        selectedPosition = 0
        selectedTicket = currentList.firstOrNull()
        notifyItemChanged(selectedPosition)
        ticketClickInterface.onTicketSelected(selectedTicket)
    }

    inner class TicketHolder(
        private var binding: ItemVoucherBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(ticketObj: TicketObj, position: Int, ticketClickInterface: TicketClickInterface) {
            // A row counts as selected only if it is enabled, its tid matches selectedTicket, and
            // either it owns selectedPosition or nothing is pinned yet. For example, with
            // selectedTicket tid "A" and rows 1 and 3 both tid "A", row 1 binds first and pins
            // selectedPosition to 1. Row 3 then fails the position check and stays plain.
            val isSelected = ticketObj.ticketEnable == true && (selectedTicket?.tid == ticketObj.tid && (selectedPosition == position || selectedPosition == -1))
            if (isSelected) {
                //設定自動選點的
                selectedPosition = position
            }

            binding.apply {
                //優惠券顯示
                couponTitle.text = ticketObj.aname
                couponPrice.text = ticketObj.ticketValue
                couponQuantity.text = binding.root.context.getString(R.string.house_coupon_quantity, ticketObj.remainingTickets)
                couponInfo.setOnClickListener {
                    ticketClickInterface.onInfoClick(ticketObj)
                }
                //expireHint
                couponExpireHint.isVisible = ticketObj.isExpiry == true
            }

            val context = binding.root.context
            // If paymentStyle is null, none of the styling below runs and no click listener is
            // attached, so taps on the row do nothing.
            context?.let { ctx ->
                paymentStyle?.let {
                    val couponBackground: Int = it.couponBackground
                    val quantityColor: Int = it.quantityColor
                    val infoBackground: Int = it.infoBackground
                    val primaryColor: Int = it.primaryColor
                    val priceColor: Int = it.priceColor

                    // The styled background is used only for the selected row. Every other row,
                    // including disabled ones, gets the plain background.
                    val backgroundRef =
                        if (isSelected && ticketObj.ticketEnable == true) couponBackground else R.drawable.coupon_clean_background
                    // Disabled tickets are drawn at alpha 122 of 255, about half opacity. Enabled
                    // tickets are reset to full opacity so a recycled view does not keep the faded
                    // look.
                    val background: Drawable? = ContextCompat.getDrawable(ctx, backgroundRef)
                    //可以使用盡量使用
                    if (ticketObj.ticketEnable == false) {
                        //可以使用盡量使用 disable
                        background?.alpha = 122
                    } else {
                        //可以使用盡量使用 enable
                        background?.alpha = 255
                    }
                    //背景
                    binding.root.background = background

                    //dashLine color
                    val wrappedDrawable: Drawable =
                        DrawableCompat.wrap(binding.dashLine.background)
                            .mutate()

                    // The dash line's drawable is mutated before tinting, so the tint does not
                    // leak into other rows that share its state. The title, quantity, price, hint
                    // and info colour choices below use the same priority: disabled gray first,
                    // then the style colour when selected, then a default.
                    when {
                        ticketObj.ticketEnable == false ->
                            DrawableCompat.setTint(
                                wrappedDrawable,
                                ContextCompat.getColor(
                                    ctx,
                                    R.color.gray_300
                                )
                            )

                        isSelected ->
                            DrawableCompat.setTint(
                                wrappedDrawable,
                                ContextCompat.getColor(
                                    ctx,
                                    primaryColor
                                )
                            )

                        else ->
                            DrawableCompat.setTint(
                                wrappedDrawable,
                                ContextCompat.getColor(
                                    ctx,
                                    R.color.gray_400
                                )
                            )
                    }

                    //優惠券標題
                    binding.couponTitle.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            when {
                                ticketObj.ticketEnable == false -> R.color.gray_300
                                isSelected -> primaryColor
                                else -> R.color.gray_750
                            }
                        )
                    )

                    //優惠券數量
                    binding.couponQuantity.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            when {
                                ticketObj.ticketEnable == false -> R.color.gray_300
                                isSelected -> quantityColor
                                else -> R.color.gray_600
                            }
                        )
                    )

                    //優惠券金額
                    binding.couponPrice.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            when {
                                ticketObj.ticketEnable == false -> R.color.gray_300
                                isSelected -> primaryColor
                                else -> priceColor
                            }
                        )
                    )
                    //優惠券優惠券提示文字
                    binding.couponExpireHint.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            when {
                                ticketObj.ticketEnable == false -> R.color.gray_300
                                isSelected -> primaryColor
                                else -> R.color.primary_red
                            }
                        )
                    )


                    //詳細優惠券
                    binding.couponInfo.setPadding(8.dpToPx(), 4.dpToPx(), 8.dpToPx(), 4.dpToPx())
                    //詳細優惠券color
                    binding.couponInfo.setTextColor(
                        ContextCompat.getColorStateList(
                            ctx,
                            when {
                                ticketObj.ticketEnable == false -> R.color.gray_300
                                isSelected -> primaryColor
                                else -> R.color.black
                            }
                        )
                    )

                    val infoBackgroundRef = infoBackground

                    // The info background is reloaded on every bind. Because of this, the gray
                    // tint applied below for a disabled ticket does not carry over when the holder
                    // is reused for an enabled ticket.
                    binding.couponInfo.background =
                        ContextCompat.getDrawable(ctx, infoBackgroundRef)

                    if (ticketObj.ticketEnable == false) {
                        val wrappedInfoDrawable: Drawable =
                            DrawableCompat.wrap(binding.couponInfo.background).mutate()
                        DrawableCompat.setTint(wrappedInfoDrawable, ContextCompat.getColor(ctx, R.color.gray_150))
                    }
                    // The view's selected state lets state-based backgrounds or colours on the
                    // info button react to the selection.
                    binding.couponInfo.isSelected = isSelected
                    binding.root.setOnClickListener {
                        val isEnable = ticketObj.ticketEnable
                        if (isEnable == false) return@setOnClickListener

                        // Tapping a different row saves the old position before it is overwritten,
                        // so both the old and the new row are rebound. Tapping the
                        // already-selected row clears the selection and reports null.
                        if (selectedPosition != position) {//選沒點過的
                            selectedTicket = ticketObj
                            val previousPosition = selectedPosition
                            selectedPosition = position
                            this@TicketAdapter.notifyItemChanged(previousPosition)
                            this@TicketAdapter.notifyItemChanged(selectedPosition)
                            ticketClickInterface.onTicketSelected(ticketObj)
                        } else {//選點過的
                            //比對他已選點
                            this@TicketAdapter.notifyItemChanged(selectedPosition)
                            //清空點選
                            selectedTicket = null
                            // -2 matches no row position and also differs from -1, so after
                            // clearing, no row can reclaim the selection through the tid check
                            // until the user taps again.
                            selectedPosition = -2
                            ticketClickInterface.onTicketSelected(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * The view is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    private fun from(parent: ViewGroup): TicketHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TicketHolder(ItemVoucherBinding.inflate(layoutInflater, parent, false))
    }

}
