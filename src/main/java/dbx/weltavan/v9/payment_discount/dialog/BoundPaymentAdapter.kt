/*
 * Renders a list of bound payment methods as rows. Each row shows an icon, a name, the last four
 * digits and an expired hint, and its end icon and background depend on whether it is selected,
 * whether it has expired and which colour scheme integer was passed in. onBindViewHolder passes
 * each item, together with the adapter's constructor values, to PaymentHolder.bind, which works
 * out whether the row is selected and then runs the view setters. Holders are inner classes, so
 * they read and write the adapter's shared selectedItem position and call notifyItemChanged.
 * Clicking a row that has not expired refreshes the old and new positions and passes the item to
 * the PaymentClickListener.
 */
package dbx.weltavan.v9.payment_discount.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemBoundPaymentBinding
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.util.ImageLoadUtil

/**
 * The constructor values apply to every row. selectedId is public and mutable, and
 * onBindViewHolder passes whatever value it holds when each row is bound.
 */
class BoundPaymentAdapter(
    private val itemClickListener: PaymentClickListener,
    var selectedId: Int?,
    private val paymentItemBackGround: Int?,
    private val boundPaymentSelected: Boolean?
) : ListAdapter<NCPMObj, BoundPaymentAdapter.PaymentHolder>(CleanTimeCallback()) {

    /**
     * Adapter position of the row last bound as selected or last clicked, and -1 until either
     * happens. All holders share it through the inner class.
     */
    private var selectedItem: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentHolder =
        from(parent)

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        holder.bind(getItem(position), position, itemClickListener, selectedId, paymentItemBackGround, boundPaymentSelected)
    }

    private fun from(parent: ViewGroup) = PaymentHolder(
        ItemBoundPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class PaymentHolder(private var binding: ItemBoundPaymentBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(
            item: NCPMObj,
            position: Int,
            itemClickListener: PaymentClickListener,
            paymentId: Int?,
            paymentItemBackGround: Int?,
            boundPaymentSelected: Boolean?,
        ) {

            // A row is selected only when its paymentID equals the passed id and
            // boundPaymentSelected is exactly true. A null or false flag leaves every row
            // unselected, whatever the id.
            val isSelected = paymentId == item.paymentID && boundPaymentSelected == true
            val isExpired = item.expired

            // Records the selected row's position so the click handler knows which row to refresh
            // when the selection moves.
            if (isSelected) selectedItem = position

            this.setEndIcon(
                isSelected = isSelected,
                isExpired = isExpired,
                paymentItemBackGround = paymentItemBackGround
            )
            this.setBackground(isSelected, isExpired, paymentItemBackGround)
            this.setStartIcon(item.icon)
            this.setCardText(item.customName)
            this.setCardNumber(item)
            this.setExpiredHint(isExpired)

            // The listener is replaced on every bind, so it captures this bind's item and
            // position.
            itemView.setOnClickListener {
                // Expired payments can't be selected
                if (item.expired == true) return@setOnClickListener

                // Refreshes the previously selected row and then the clicked one, so moving from
                // position 2 to 0 notifies 2 and then 0. Clicking the row that is already selected
                // skips both notifications but still reports the item.
                if (selectedItem != position) {
                    notifyItemChanged(selectedItem)
                    selectedItem = position
                    notifyItemChanged(selectedItem)
                }

                itemClickListener.onItemClick(item)
            }
        }

        private fun setExpiredHint(isExpired: Boolean?) {
            binding.tvExpiredHint.visibility = if(isExpired == true) View.VISIBLE else View.GONE
        }

        private fun setCardText(displayText: String?) {
            binding.tvCardName.text = displayText
        }

        private fun setCardNumber(defaultNcpmObj: NCPMObj?) {
            // The string template renders a null object or a null lastFourNumber as the text null.
            binding.tvCardNumber.text = "···· ${defaultNcpmObj?.lastFourNumber}"
        }

        private fun setStartIcon(icon: String?) {
            ImageLoadUtil.loadWithDiskCache(itemView.context, binding.ivCardIcon, icon ?: "")
        }

        private fun setEndIcon(
            isSelected: Boolean,
            isExpired: Boolean?,
            paymentItemBackGround: Int?
        ) {
            // When the row is selected, expiry takes priority over colour, and an unselected row
            // always gets the off icon. For example, selected, not expired and scheme 0 (BLUE)
            // gives ic_payment_on_blue, while selected with a null scheme falls through to
            // ic_payment_off.
            val icon = when {
                isSelected && isExpired == true -> {
                    R.drawable.ic_payment_expired
                }

                // The green case sets its drawable here and returns early, so the shared
                // assignment at the end is skipped.
                isSelected && paymentItemBackGround == PaymentItemBackGround.GREEN.value -> {
                    binding.imgEndIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_payment_on)
                    )
                    return
                }

                isSelected && paymentItemBackGround == PaymentItemBackGround.BLUE.value -> {
                    R.drawable.ic_payment_on_blue
                }

                else -> {
                    R.drawable.ic_payment_off
                }
            }

            binding.imgEndIcon.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, icon)
            )
        }

        private fun setBackground(
            isSelected: Boolean,
            isExpired: Boolean?,
            paymentItemBackGround: Int?
        ) {
            // The root's selected state is true only for a selected row whose expired flag is
            // exactly false; a null flag keeps it false.
            binding.root.isSelected = isSelected && isExpired == false
            // The disable overlay shows on expired rows that are not selected; a selected expired
            // row gets the expired background instead.
            binding.viewDisableOverlay.visibility = if (isExpired == true && !isSelected) View.VISIBLE else View.GONE

            // Scheme 1 (GREEN) is the only value that gives the green background. BLUE, null and
            // any other value all end at bg_payment_blue, unless the row is both selected and
            // expired.
            val background = when {
                isExpired == true && isSelected -> {
                    R.drawable.bg_house_payment_expired
                }

                paymentItemBackGround != null && paymentItemBackGround == PaymentItemBackGround.GREEN.value -> {
                    R.drawable.btn_house_payment_bg
                }

                paymentItemBackGround != null && paymentItemBackGround == PaymentItemBackGround.BLUE.value -> {
                    R.drawable.bg_payment_blue
                }

                else -> {
                    R.drawable.bg_payment_blue
                }
            }

            binding.root.setBackgroundResource(background)
        }
    }
}
