package dbx.weltavan.v9.payment_discount.dialog

import androidx.recyclerview.widget.DiffUtil
import dbx.weltavan.v9.base.model.api_object.NCPMObj

/**
 * Same diff policy as the redeem list's callback: items are never reported as the same, so each
 * list submission rebinds every row rather than diffing.
 */
class CleanTimeCallback : DiffUtil.ItemCallback<NCPMObj>() {

    override fun areItemsTheSame(oldItem: NCPMObj, newItem: NCPMObj): Boolean = false

    /**
     * Always false as well, since it delegates to areItemsTheSame.
     */
    override fun areContentsTheSame(oldItem: NCPMObj, newItem: NCPMObj): Boolean =
        areItemsTheSame(oldItem, newItem)
}
