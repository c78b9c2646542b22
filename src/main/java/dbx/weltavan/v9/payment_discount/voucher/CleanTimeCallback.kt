package dbx.weltavan.v9.payment_discount.voucher

import androidx.recyclerview.widget.DiffUtil
import dbx.weltavan.v9.base.model.api_object.TicketObj

/**
 * Same diff policy as the redeem list's callback: items are never reported as the same, so each
 * list submission rebinds every row rather than diffing.
 */
class CleanTimeCallback : DiffUtil.ItemCallback<TicketObj>() {

    override fun areItemsTheSame(oldItem: TicketObj, newItem: TicketObj): Boolean = false

    /**
     * Always false as well, since it delegates to areItemsTheSame.
     */
    override fun areContentsTheSame(oldItem: TicketObj, newItem: TicketObj): Boolean =
        areItemsTheSame(oldItem, newItem)
}
