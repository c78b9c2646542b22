/*
 * Supplies DiffUtil's item callback for PayOptInfoObj lists, reporting every old and new pair as
 * different so that no row is matched across two submissions.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import androidx.recyclerview.widget.DiffUtil
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj

/**
 * Same diff policy as the other payment and discount lists' callbacks: items are never reported
 * as the same, so each list submission rebinds every row. OtherPaymentAdapter keeps its checked
 * row as a position outside the items, so a full rebind is what redraws it.
 */
class OtherPaymentCallback : DiffUtil.ItemCallback<PayOptInfoObj>() {

    /**
     * Returning false for every pair means DiffUtil finds nothing to keep or move, so each
     * submission replaces every row.
     */
    override fun areItemsTheSame(oldItem: PayOptInfoObj, newItem: PayOptInfoObj): Boolean = false

    /**
     * Always false as well, since it delegates to areItemsTheSame.
     */
    override fun areContentsTheSame(oldItem: PayOptInfoObj, newItem: PayOptInfoObj): Boolean =
        areItemsTheSame(oldItem, newItem)
}
