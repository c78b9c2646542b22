/*
 * Tells DiffUtil that items at the same position are the same item. Their contents match only when
 * the two models are equal.
 */
package dbx.weltavan.v9.quotation.adapter

import androidx.recyclerview.widget.DiffUtil

import dbx.weltavan.v9.quotation.model.EditTextUIModel

internal class ItemDiffCallback : DiffUtil.ItemCallback<EditTextUIModel>() {

    override fun areItemsTheSame(
        oldItem: EditTextUIModel,
        newItem: EditTextUIModel
    ): Boolean = oldItem.position == newItem.position

    override fun areContentsTheSame(
        oldItem: EditTextUIModel,
        newItem: EditTextUIModel
    ): Boolean = oldItem == newItem
}
