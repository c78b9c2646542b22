/*
 * Lets the list diff match ticket rule rows by key and rebind when contents differ.
 */
package dbx.weltavan.v9.payment.dialog

import androidx.recyclerview.widget.DiffUtil

import dbx.weltavan.v9.base.model.api_object.StatementObj

/**
 * Rule rows have no id, so a row is the same item when its key matches.
 */
class TicketRuleCallback : DiffUtil.ItemCallback<StatementObj>() {
    override fun areItemsTheSame(oldItem: StatementObj, newItem: StatementObj): Boolean =
        oldItem.key == newItem.key

    /**
     * Relies on StatementObj's equals; with identity equality, every new object counts as changed.
     */
    override fun areContentsTheSame(oldItem: StatementObj, newItem: StatementObj): Boolean =
        oldItem == newItem
}
